/*
 * A data class of mutable values for a video's comments and rating view, each defaulting to null
 * or false.
 */
package co.quarevio.spectartv.ui.vod.rating

import co.quarevio.spectartv.data.model.UserRating

/**
 * Because every field has a default, the state can be created empty and filled in later.
 */
data class UserCommentsAndRatingViewState(
    var videoId: String? = null,
    var videoTitle: String? = null,
    var videoRating: String? = null,
    var imageUrl: String? = null,
    var userRatingList: List<UserRating>? = null,
    var hasRating: Boolean = false
)
