package co.quarevio.spectartv.data.repository

import android.net.UrlQuerySanitizer
import co.quarevio.spectartv.data.model.ConfigRequest
import co.quarevio.spectartv.data.model.LoginRequest
import co.quarevio.spectartv.data.model.PaymentItem
import co.quarevio.spectartv.data.model.VodCatalogData
import co.quarevio.spectartv.data.model.userPackages
import co.quarevio.spectartv.data.source.remote.ApiService
import co.quarevio.spectartv.utils.Config
import javax.inject.Inject

class UserRepository @Inject constructor(
    private val apiService: ApiService
) : BaseRepository() {

    /**
     * Method that extracts the user card logo url
     */
    fun getCardLogo(cardType: String?): PaymentItem {
        // Matching ignores case, so "MasterCard" and "MASTERCARD" both pick the Mastercard logo. A
        // null or unknown card type gives an empty logo url with the label "-".
        return when (cardType?.lowercase()) {
            "maestro" -> PaymentItem(getUserConfigData().payment?.maestroLogo.orEmpty(), "Maestro")
            "mastercard" -> PaymentItem(getUserConfigData().payment?.mastercardLogo.orEmpty(), "Mastercard")
            "diners" -> PaymentItem(getUserConfigData().payment?.dinersLogo.orEmpty(), "Diners")
            "opay" -> PaymentItem(getUserConfigData().payment?.opayLogo.orEmpty(), "OPAY")
            else -> PaymentItem("", "-")
        }
    }

    /**
     * Method that helps to extract the value from a uri
     */
    fun getHomeCategoryId(): String {
        val menuUri = getUserSideMenu()
            ?.firstOrNull {
                // The match is case-sensitive and the first matching side-menu entry wins.
                it.uriid?.contains("menu://home", ignoreCase = false) == true
            }

        // This takes the first entry whose pid equals the home entry's id and reads its "category"
        // query parameter. If there is no such value, or it is blank, "2" is returned.
        return (getUserSideMenu()?.filter { it.pid == menuUri?.id }
            ?.firstOrNull()
            ?.let {
                val sanitizer = UrlQuerySanitizer(it.uriid)
                sanitizer.getValue("category") ?: ""
            } ?: "").ifBlank { "2" }
    }

    /**
     * Method that collects the login request Response.
     */
    suspend fun userLogin(loginRequest: LoginRequest) = safeApiCall("Login failed") {
        apiService.login(
            sessionId = getUserConfigData().sessionId,
            loginRequest = loginRequest
        )
    }

    /**
     * Method that generates The UUID Request.
     */
    suspend fun generateUUID(request: ConfigRequest) =
        safeApiCall("Failed to generate UUID") { apiService.postIdentify(request) }

    /**
     * Method that Collect the same data as [generateUUID] method
     */
    suspend fun requestConfig(request: ConfigRequest) =
        safeApiCall("Failed to fetch config") { apiService.putIdentify(request) }

    /**
     * Method that performs the api call for logout,
     */
    suspend fun logout() = safeApiCall {
        apiService.logout(
            sessionId = getUserConfigData().sessionId
        )
    }

    /**
     * Method that makes a request to collect the channel list
     */
    suspend fun channelListRequest() = safeApiCall("Failed to fetch channels") {
        apiService.channelList(getChannelListUrl(getUserConfigData().sessionId, getAccessToken()))
    }

    /**
     * Method that return the [VodCatalogData] for Home Screen, it includes categoryId, package ids and Limit
     */
    suspend fun vodSearchHomeRequest(categoryId: String) =
        safeApiCall("Failed to fetch vod video listings for $categoryId") {
            apiService.vodCatalogSearch(
                "${getHomeVodSearchUrl()}/category_id/$categoryId${getChannelStructurePackagesUrl()}${getLimit()}"
            )
        }

    private val limitVodItemsValue = 10

    private fun getLimit(offset: Int? = null): String {
        // The limit is always 10 on these configs, whatever offset is passed.
        return if (Config.isMobinet || Config.isTouch || Config.isRTCG) "/limit/$limitVodItemsValue" else ""
    }

    private fun getOffset(offset: Int?): String {
        return if (Config.isMobinet || Config.isTouch || Config.isRTCG) {
            // The offset segment is added only on these configs and only when an offset is given.
            // For example, offset 20 gives "/offset/20".
            if (offset != null) "/offset/$offset" else ""
        } else {
            ""
        }
    }

    /**
     * Method that return the [VodCatalogData] for Item Screen, it includes listingId, package ids, Offset and Limit
     */
    suspend fun vodListingRequest(listingId: String, offset: Int? = null) =
        safeApiCall("Failed to fetch vod video listings for $listingId") {
            apiService.vodCatalogSearch(
                "${getHomeVodSearchUrl()}/listing_id/$listingId${getChannelStructurePackagesUrl()}${getOffset(offset)}${
                    getLimit(
                        offset
                    )
                }"
            )
        }

    /**
     * Method that return the [VodCatalogData] for the given url, with "{profile_id}" replaced by the user's profile id
     */
    suspend fun vodMyContentRequest(
        url: String
    ) =
        safeApiCall {
            apiService.vodMyContent(
                url.replace(
                    "{profile_id}",
                    getUserProfileData()?.id.toString()
                )
            )
        }

    /**
     * Method that checks the specific configuration and returns a different part of string
     * "/package_ids/342,343,345,348,350,351,355,356,373"
     */
    private fun getChannelStructurePackagesUrl(): String {
        // RTCG is not excluded here, so RTCG requests still carry package ids while the limit
        // applies too.
        return if (Config.isMobinet || Config.isTouch) {
            ""
        } else {
            var channelListUrl = ""
            // A null profile or a null package list gives "". An empty list still gives
            // "/package_ids/" with no ids. For example, ids 342 and 343 give
            // "/package_ids/342,343".
            getUserProfileData()?.userPackages?.let { packages ->
                channelListUrl = "/package_ids/"
                packages.forEachIndexed { index, it ->
                    if (index != 0) channelListUrl += ","
                    channelListUrl += it.id
                }
            }

            channelListUrl
        }
    }

}
