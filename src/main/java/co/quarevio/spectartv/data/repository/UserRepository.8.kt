package co.quarevio.spectartv.data.repository

import co.quarevio.spectartv.data.model.Card
import co.quarevio.spectartv.data.model.ContentBuyOption
import co.quarevio.spectartv.data.model.EpgData
import co.quarevio.spectartv.data.model.EpgInfo
import co.quarevio.spectartv.data.model.PurchaseContent
import co.quarevio.spectartv.data.model.PurchaseCreateRequest
import co.quarevio.spectartv.data.model.UserProfile
import co.quarevio.spectartv.data.model.UserProfileRequest
import co.quarevio.spectartv.data.source.remote.ApiResult
import co.quarevio.spectartv.data.source.remote.ApiService
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Each call returns the raw Retrofit Response wrapped in ApiResult, so callers can check the HTTP
 * status themselves.
 */
class UserRepository(
    private val apiService: ApiService,
) : BaseRepository() {

    suspend fun updateLanguage(language: String): ApiResult<Response<UserProfile>> {
        return safeApiCall {
            val url = getUpdateUserUrl()
            val request = UserProfileRequest(language = language)
            apiService.updateUserProfile(url, request)
        }
    }

    /**
     * Despite the parameter name, the value is sent as the caption field. Only that field is named
     * in the request.
     */
    suspend fun updateCaption(language: String): ApiResult<Response<UserProfile>> {
        return safeApiCall {
            val url = getUpdateUserUrl()
            val request = UserProfileRequest(caption = language)
            apiService.updateUserProfile(url, request)
        }
    }

    /**
     * The value goes into the audio field, not the language field.
     */
    suspend fun updateAudio(language: String): ApiResult<Response<UserProfile>> {
        return safeApiCall {
            val url = getUpdateUserUrl()
            val request = UserProfileRequest(audio = language)
            apiService.updateUserProfile(url, request)
        }
    }

    suspend fun fetchAppLocalization(): ApiResult<Response<ResponseBody>> {
        return safeApiCall {
            val url = getLocalizationUrl()
            apiService.fetchAppLocalization(url)
        }
    }

    suspend fun sendNotificationCallBack(url: String): ApiResult<Response<ResponseBody>> {
        return safeApiCall {
            // The caller's URL is passed through getSendNotificationCallBackUrl before the
            // request, so it is not used as given.
            val finalUrl = getSendNotificationCallBackUrl(url)
            apiService.sendNotificationCallBack(finalUrl)
        }
    }

    suspend fun fetchEpgInfo(epgId: String): ApiResult<Response<EpgInfo>> {
        return safeApiCall {
            val url = getFetchEpgInfoUrl(epgId)
            apiService.fetchEpgInfo(url)
        }
    }

    /**
     * Builds the same URL as fetchEpgInfo but reads the reply as EpgData instead of EpgInfo.
     */
    suspend fun reFetchEpgInfo(epgId: String): ApiResult<Response<EpgData>> {
        return safeApiCall {
            val url = getFetchEpgInfoUrl(epgId)
            apiService.reFetchEpgInfo(url)
        }
    }

    suspend fun fetchPurchaseList(): ApiResult<Response<PurchaseContent>> {
        return safeApiCall {
            val url = getPurchaseListUrl()
            apiService.fetchPurchaseList(url)
        }
    }

    suspend fun fetchSubscriptionCardDetails(): ApiResult<Response<Card>> {
        return safeApiCall {
            val url = getSubscriptionCardDetails()
            apiService.fetchCardDetails(url)
        }
    }

    suspend fun fetchPurchaseContentButOption(videoId: String): ApiResult<Response<ContentBuyOption>> {
        return safeApiCall {
            val url = getPurchaseContentBuyOptionUrl(videoId)
            apiService.fetchPurchaseContentBuyOption(url)
        }
    }

    suspend fun createPurchase(offer: String, purchaseOrderId: String, purchaseToken: String? = null): ApiResult<Response<PurchaseContent>> {
        return safeApiCall {
            val url = getPurchaseCreateUrl()
            // Arguments are positional, so their order must match the PurchaseCreateRequest
            // constructor. The flag is always sent as true here, and a null purchaseToken is
            // passed through unchanged.
            val request = PurchaseCreateRequest(offer, true, purchaseOrderId, purchaseToken)
            apiService.purchaseCreate(url, request)
        }
    }
}
