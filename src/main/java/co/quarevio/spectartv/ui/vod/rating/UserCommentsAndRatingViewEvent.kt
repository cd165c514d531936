/*
 * Sealed hierarchy of rating-view events, so when-expressions over them can be exhaustive.
 */
package co.quarevio.spectartv.ui.vod.rating

import co.quarevio.spectartv.data.model.UserRating

sealed class UserCommentsAndRatingViewEvent {
    /**
     * The list and isShowAll may be null, and totalListCount is zero when omitted.
     */
    data class UserRatingListFetched(
        val userRatingList: List<UserRating>?,
        val isAfterDeleteFetch: Boolean,
        val totalListCount: Int = 0,
        val isShowAll: Boolean?
    ) : UserCommentsAndRatingViewEvent()
}
