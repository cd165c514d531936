package co.quarevio.spectartv.data.repository

import android.app.Application
import co.quarevio.spectartv.data.model.DateTime
import co.quarevio.spectartv.data.model.LoggerRequest
import co.quarevio.spectartv.data.model.PaymentData
import co.quarevio.spectartv.data.model.PurchaseContent
import co.quarevio.spectartv.data.model.PurchasePackageRequest
import co.quarevio.spectartv.data.model.PurchaseVoucherCreateRequest
import co.quarevio.spectartv.data.model.UserContent
import co.quarevio.spectartv.data.model.UserContentRequest
import co.quarevio.spectartv.data.source.remote.ApiResult
import co.quarevio.spectartv.data.source.remote.ApiService
import co.quarevio.spectartv.extensions.getCurrentTimeForFormat
import co.quarevio.spectartv.extensions.getCurrentTimezone
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Wraps each API call in safeApiCall, which returns an ApiResult.
 */
class UserRepository(
    application: Application,
    private val apiService: ApiService
) : BaseRepository(application) {

    // Purchase methods
    suspend fun createVoucherPurchase(voucherCode: String, videoId: String): ApiResult<Response<PurchaseContent>> {
        return safeApiCall {
            apiService.purchaseVoucherCreate(getPurchaseCreateUrl(), PurchaseVoucherCreateRequest(voucherCode, videoId))
        }
    }

    suspend fun getPaymentData(offerCode: String): ApiResult<Response<PaymentData>> {
        val errorMessage = "Failed to fetch search results"
        return safeApiCall(errorMessage = errorMessage) {
            apiService.getPaymentData(getPaymentDataUrl(offerCode))
        }
    }

    suspend fun cancelPurchasedPackage(packageCode: String): ApiResult<Response<PurchaseContent>> {
        return safeApiCall {
            apiService.purchasedPackageCancel(getCancelPackageUrl(), PurchasePackageRequest(packageCode))
        }
    }
    // Watch and Watch list methods

    suspend fun addToWatchList(videoId: String, programId: String? = null): ApiResult<Response<List<UserContent>>> {
        val errorMessage = "Failed to set my content watchlist"
        return safeApiCall(errorMessage = errorMessage) {
            // epgId stays null unless a programme id is given, so a plain video entry carries only
            // the video id.
            val userContentPayload =  UserContentRequest(videoId = videoId,type = "watchlist", epgId = programId)
            apiService.userContentCreate(getUserContentCreateUrl(),userContentPayload)
        }
    }

    suspend fun removeFromWatchList(id: String): ApiResult<Response<ResponseBody>> {
        val errorMessage = "Failed to delete User content"
        return safeApiCall(errorMessage = errorMessage) {
            apiService.userContentDelete(getUserContentDeleteUrl(id))
        }
    }

    suspend fun userContentList(): ApiResult<Response<List<UserContent>>> {
        return safeApiCall {
            apiService.userContentList(getUserContentListUrl())
        }
    }

    suspend fun fetchLastWatchedEpisode(tvShowId: String): ApiResult<Response<List<UserContentRequest>>> {
        return safeApiCall {
            apiService.lastWatchedContent(getLastWatchedEpisodeUrl(tvShowId))
        }
    }

    /**
     * Watch progress goes to the same create URL as the watchlist; only the type "watched" tells
     * them apart. Offsets are sent as strings.
     */
    suspend fun watchedContentRequest(videoId: String? = null, id: String? = null,  currentOffset: String, maxOffset: String, ): ApiResult<Response<List<UserContent>>> {
        return safeApiCall {
            apiService.watchedContentRequest(getUserContentCreateUrl(),UserContentRequest(videoId = videoId, type = "watched", epgId = id, currentOffset = currentOffset, maxOffset = maxOffset))
        }
    }

    suspend fun logRequest(level: Int, message: String): ApiResult<Response<ResponseBody>> {
        return safeApiCall {
            val url = userConfigData.logUrl
            // A null project log name falls back to "prd_rts", so log entries always carry a
            // project name.
            val appName = userConfigData.projectLogName ?: "prd_rts"
            val appId = userConfigData.applicationId
            // With no device UUID the entry is still sent, with an empty device id.
            val deviceId = userUUID ?: ""
            // Null when no profile is loaded; the log entry is then sent without a user id.
            val userId = userProfileData?.id
            // Six fractional digits give microsecond width, e.g. "2000-01-01 12:00:00.000000".
            val formattedDate = getCurrentTimeForFormat("yyyy-MM-dd HH:mm:ss.SSSSSS")
            apiService.logRequest(url, LoggerRequest(projectName = appName, projectVersion = "mobile_android_v3", projectID = appId, platformName = "android", logLevel = level, message = message, logContext = "client_log", deviceId = deviceId, userID = userId, localTime = DateTime(formattedDate, getCurrentTimezone())))
        }
    }

    /**
     * The caller's request is sent as built; only the target URL comes from the user config.
     */
    suspend fun logWatchActivityRequest(loggerRequest: LoggerRequest): ApiResult<Response<ResponseBody>> {
        return safeApiCall {
            val url = userConfigData.logUrl
            apiService.logRequest(url, loggerRequest)
        }
    }

}
