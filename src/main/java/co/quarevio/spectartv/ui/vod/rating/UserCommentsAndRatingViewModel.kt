/*
 * Backs a screen that lists a video's user ratings and comments. setVideoInfo fills the shared
 * viewState, and fetch, add and delete return early when its videoId is null. fetchUserRating
 * loads ratings through the repository, pins the caller's own rating first and trims the list. It
 * then publishes the list both in viewState and as a viewEvent. Each successful add, update or
 * delete triggers a fresh fetch, so the shown list follows the server.
 */
package co.quarevio.spectartv.ui.vod.rating

import androidx.lifecycle.MutableLiveData
import co.quarevio.spectartv.data.model.UserRating
import co.quarevio.spectartv.data.model.getMyRating
import co.quarevio.spectartv.data.model.mapRatingList
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.ui.base.BaseViewModel

class UserCommentsAndRatingViewModel constructor(
    val userRepository: UserRepository
) : BaseViewModel() {

    val viewState = UserCommentsAndRatingViewState()
    val viewEvent by lazy { MutableLiveData<UserCommentsAndRatingViewEvent>() }

    fun fetchUserRating(isAfterDeleteFetch: Boolean = false, isShowAll: Boolean? = false) {
        val videoId = viewState.videoId ?: return

        safeRepositoryApiCall(
            {
                userRepository.fetchUserRating(videoId)
            }, { response ->
                val ratingList = response.body()?.mapRatingList()
                    .prioritizeMyRatingAndSortByDate { viewState.hasRating = it }
                    ?.toMutableList()

                // The user's own rating, shown first, gets one extra slot
                val shouldNumberOfShownUsers =  if (ratingList?.getOrNull(0)?.isMyRating == true) {
                    5
                } else 4
                val numberOfAllComments = ratingList?.count { !it.isMyRating } ?: 0

                // Example: own rating plus 8 others gives a 5-item list, own first, while
                // numberOfAllComments stays 8 because the own rating is never counted.
                val limitedRatingList = if (isShowAll == true) ratingList
                else ratingList?.take(shouldNumberOfShownUsers)

                viewState.userRatingList = limitedRatingList
                viewEvent.value = UserCommentsAndRatingViewEvent.UserRatingListFetched(
                    limitedRatingList,
                    isAfterDeleteFetch,
                    numberOfAllComments,
                    isShowAll
                )
            })
    }

    /**
     * Pins the first entry marked as the user's own and sorts the rest newest first. The sort
     * compares createdAt as strings, and a null date counts as "" so it sorts last. The callback
     * reports whether an own rating was found.
     */
    private fun List<UserRating>?.prioritizeMyRatingAndSortByDate(
        updateHasRating: (Boolean) -> Unit
    ): List<UserRating>? {
        this ?: return null

        val myRatingIndex = this.indexOfFirst { it.isMyRating }

        return if (myRatingIndex != -1) {
            updateHasRating(true)
            val myRatingItem = this[myRatingIndex]
            // The own item is removed from a copy before sorting, so it appears once and the
            // receiver list is left unchanged.
            val remainingItems = this.toMutableList().apply { removeAt(myRatingIndex) }
                .sortedByDescending { it.createdAt ?: "" }
            listOf(myRatingItem) + remainingItems
        } else {
            updateHasRating(false)
            this.sortedByDescending { it.createdAt ?: "" }
        }
    }

    fun setVideoInfo(
        videoId: String?,
        videoTitle: String?,
        videoRating: String?,
        imageUrl: String?
    ) {
        viewState.videoId = videoId
        viewState.videoTitle = videoTitle
        viewState.videoRating = videoRating
        viewState.imageUrl = imageUrl
    }

    fun createRating(
        currentText: String,
        currentClickedStar: Int,
        hasRating: Boolean
    ) {
        val videoId = viewState.videoId
        val myRatingId = viewState.userRatingList?.getMyRating()

        // Updating needs the own rating's id from the last fetched list; if that list holds no own
        // rating, updateRating silently does nothing.
        if (hasRating) {
            updateRating(currentText, currentClickedStar, myRatingId?.id)
        } else {
            addRating(currentText, currentClickedStar, videoId)
        }
    }

    private fun updateRating(currentText: String, currentClickedStar: Int, myRatingId: String?) {
        myRatingId ?: return

        safeRepositoryApiCall(
            {
                userRepository.updateCommentAndRating(currentText, currentClickedStar.toString(), myRatingId)
            }, { response ->
                if (response.isSuccessful) fetchUserRating()
            })
    }

    private fun addRating(currentText: String, currentClickedStar: Int, videoId: String?) {
        videoId ?: return

        safeRepositoryApiCall(
            {
                userRepository.addRating(currentText, currentClickedStar.toString(), videoId)
            }, { response ->
                if (response.isSuccessful) fetchUserRating()
            })
    }

    fun deleteRating() {
        val videoId = viewState.videoId ?: return
        safeRepositoryApiCall(
            {
                userRepository.deleteCommentAndRating(videoId)
            }, { response ->
                if (response.isSuccessful) fetchUserRating(isAfterDeleteFetch = true)
            })
    }

    /**
     * A null profile or any value other than "1" means false.
     */
    fun isCommentAndRatingAllowed() = userRepository.userProfileData?.isCommentRatingsAllowed == "1"

    fun getUserCommentMaxCharacterLimit(): Int {
        // Falls back to 160 only when the limit is null; a non-numeric string makes toInt throw.
        return userRepository.userConfigData.userCommentMaxCharacterLimit?.toInt() ?: 160
    }

}
