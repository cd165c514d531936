package co.quarevio.spectartv.data.repository

import co.quarevio.spectartv.data.model.CreateUserRatingRequest
import co.quarevio.spectartv.data.model.UserRatingResponse
import co.quarevio.spectartv.data.model.UserSideMenu
import co.quarevio.spectartv.data.model.VodCatalogData
import co.quarevio.spectartv.data.model.VodCatalogStructure
import co.quarevio.spectartv.data.model.VodStreamingUrl
import co.quarevio.spectartv.data.model.getUserPackageName
import co.quarevio.spectartv.data.source.remote.ApiResult
import co.quarevio.spectartv.data.source.remote.ApiService
import okhttp3.ResponseBody
import retrofit2.Response

class UserRepository(
  private val apiService: ApiService
) : BaseRepository() {

  suspend fun vodSearchRequest(videoTitle: String): ApiResult<Response<VodCatalogData>> =
    safeApiCall("Failed to fetch search results") {
        apiService.vodCatalogSearch(getVodSearchUrl(videoTitle))
    }

  suspend fun vodMenuRequest(): ApiResult<Response<VodCatalogStructure>> =
    safeApiCall("Failed to fetch catalog structure") {
        apiService.vodCatalogStructure(getVodMenuUrl())
    }

  suspend fun sideMenuRequest(): ApiResult<Response<List<UserSideMenu>>> =
    safeApiCall("Failed to fetch menu items") {
        apiService.sideMenu(getSideMenuUrl())
    }

  suspend fun videoDataRequest(url: String): ApiResult<Response<VodCatalogData>> =
    safeApiCall("Failed to fetch vod video listings") {
        // This reuses the search endpoint; only the URL differs from a title search.
        apiService.vodCatalogSearch(getVideoDataRequestUrl(url))
    }

  fun fetchVodStreamingConcurrencyStatus(streamingUrl: String, callBack: (String) -> Unit) {
    // The flag is appended with "&", so streamingUrl must already carry a query string.
    val streamingUrlCloneRequest = "${streamingUrl}&ping_only=true"
    // Returns at once without suspending; callBack runs later, when the enqueued request
    // completes.
    apiService.fetchVodStreamingConcurrency(streamingUrlCloneRequest).also { request ->
      request.enqueue(VodStreamingConcurrencyStatusCallback(callBack))
    }
  }

  suspend fun userOwnedPackagesRawRequest(): ApiResult<Response<ResponseBody>> =
    safeApiCall("Failed to fetch") {
        apiService.userOwnedPackagesRaw(getUserOwnedPackagesUrl())
    }

  suspend fun fetchVodStreamingUrl(videoId: String): ApiResult<Response<VodStreamingUrl>> =
    safeApiCall {
        apiService.fetchVodStreamingUrl(getVodVideoStreamingUrl(videoId))
    }

  suspend fun videoDataByIdRequest(vodId: String): ApiResult<Response<VodCatalogData>> =
    safeApiCall {
        apiService.vodCatalogSearch(getVideoDataByIdRequestUrl(vodId))
    }

  suspend fun fetchAdsData(vodId: String): ApiResult<ResponseBody> {
    // When no profile is loaded, each of these is null and goes into the URL as the text "null".
    val subscriberId = getUserProfileData()?.subscriberId
    val profileId = getUserProfileData()?.id
    val packageName = getUserProfileData()?.let { getUserPackageName(it) }
    return safeApiCall {
      // Example: vodId "42", subscriber 7, profile 3 and package "p" give the base URL followed by
      // "vod_id/42/subscriber_id/7/profile_id/3/packages/p", so the base must end with "/".
      val url = getAdsDataRequestUrl() +
          "vod_id/" + vodId +
          "/subscriber_id/" + subscriberId +
          "/profile_id/" + profileId +
          "/packages/" + packageName

      apiService.fetchAdsData(url)
    }
  }

  suspend fun fetchUserRating(videoId: String): ApiResult<Response<List<UserRatingResponse>>> =
    safeApiCall {
        apiService.fetchUserRating(getUserRatingRequestUrl(videoId))
    }

  suspend fun addRating(comment: String, rating: String, videoId: String): ApiResult<Response<ResponseBody>> =
    safeApiCall {
      val url = createRatingRequestUrl(videoId)
      val request = CreateUserRatingRequest(
        comment = comment,
        rating = rating,
        videoId = videoId
      )
      apiService.createUserRating(url, request)
    }

}
