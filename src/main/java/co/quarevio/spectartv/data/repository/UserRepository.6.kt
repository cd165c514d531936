package co.quarevio.spectartv.data.repository

import co.quarevio.spectartv.data.model.ChannelFavouriteRequest
import co.quarevio.spectartv.data.model.CreateUserRatingRequest
import co.quarevio.spectartv.data.model.EpgDailyItem
import co.quarevio.spectartv.data.model.EpgData
import co.quarevio.spectartv.data.model.RateRequest
import co.quarevio.spectartv.data.model.Rating
import co.quarevio.spectartv.data.model.ReminderRequest
import co.quarevio.spectartv.data.model.ReminderResponse
import co.quarevio.spectartv.data.model.VodCatalogData
import co.quarevio.spectartv.data.source.remote.ApiResult
import co.quarevio.spectartv.data.source.remote.ApiService
import retrofit2.Response

/**
 * Each call builds its endpoint url, then runs the ApiService request inside safeApiCall, with an
 * optional message for that call.
 */
class UserRepository(private val apiService: ApiService) : BaseRepository() {

    suspend fun updateCommentAndRating(comment: String, rating: String, myRatingId: String): ApiResult<Response<okhttp3.ResponseBody>> = safeApiCall() {
        val url = updateRatingRequestUrl(myRatingId)
        val request = CreateUserRatingRequest(
            comment = comment,
            grade = rating
        )
        apiService.updateUserRating(url, request)
    }

    /**
     * Deletion is keyed by the video id, whereas the update is keyed by the rating's own id.
     */
    suspend fun deleteCommentAndRating(videoId: String): ApiResult<Response<okhttp3.ResponseBody>> = safeApiCall() {
        val url = deleteRatingRequestUrl(videoId)
        apiService.deleteUserRating(url)
    }

    suspend fun videoDataForTvShow(vodId: String, listingId: String): ApiResult<Response<VodCatalogData>> = safeApiCall() {
        val url = getVideoDataForTvShowUrl(vodId, listingId)
        apiService.vodCatalogSearch(url)
    }

    /**
     * The url has no id in it; the video and grade travel only in the request body.
     */
    suspend fun createRateRequest(grade: String, videoId: String): ApiResult<Response<Rating>> = safeApiCall() {
        val url = getCreateRateRequestUrl()
        val request = RateRequest(
            video_id = videoId,
            grade = grade
        )
        apiService.createRateRequest(url, request)
    }

    suspend fun listRateRequest(): ApiResult<Response<Rating>> = safeApiCall("Failed to fetch my ratings") {
        val url = getListRateRequestUrl()
        apiService.listRateRequest(url)
    }

    // ------------------------------------------------------------------------
    // EPG / REMINDER ENDPOINTS
    // ------------------------------------------------------------------------

    // Fetch the EPG manifest
    suspend fun epgDailyDumpRequest(): ApiResult<Response<List<EpgDailyItem>>> = safeApiCall("Failed to fetch EPG manifest") {
        val url = getEpgDailyDumpUrl()
        apiService.epgDailyDumpRequest(url)
    }

    // Fetch the EPG programme data from the given url
    suspend fun epgProgrammeRequest(url: String): ApiResult<Response<EpgData>> = safeApiCall("Failed to fetch epg for day") {
        // The url is used exactly as given, with no endpoint helper, so the caller must supply the
        // complete address for that day.
        apiService.epgProgrammeRequest(url)
    }


    suspend fun reminderCreate(programmeId: String, channelId: String): ApiResult<Response<ReminderResponse>> = safeApiCall("Failed to set reminder") {
        val url = getReminderCreateUrl()
        val request = ReminderRequest(
            programme_id = programmeId,
            channel_id = channelId,
            source_media_id = "reminder",
        )
        apiService.reminderCreate(url, request)
    }

    suspend fun reminderDelete(reminderId: String): ApiResult<Response<ReminderResponse>> = safeApiCall("Failed to remove reminder") {
        val url = getReminderDeleteUrl(reminderId)
        apiService.reminderDelete(url)
    }

    /**
     * The body is returned unparsed as a raw ResponseBody, so decoding it is left to the caller.
     */
    suspend fun reminderList(): ApiResult<Response<okhttp3.ResponseBody>> = safeApiCall {
        val url = getReminderListUrl()
        apiService.reminderList(url)
    }


    suspend fun channelFavouriteCreate(channelId: String): ApiResult<Response<okhttp3.ResponseBody>> = safeApiCall("Failed to set reminder") {
        val url = getChannelFavouriteCreateUrl()
        val request = ChannelFavouriteRequest(
            channel_id = channelId
        )
        apiService.channelFavouriteCreate(url, request)
    }

}
