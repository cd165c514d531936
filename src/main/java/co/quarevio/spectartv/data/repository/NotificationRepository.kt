/*
 * Sends notification and message requests to the backend through ApiService, building each
 * endpoint from the module URIs in the stored user config. Each call runs inside BaseRepository's
 * safeApiCall with an error message and returns the Retrofit Response wrapped in ApiResult. The
 * URIs are read from the preferences and passed through setUrlPath with the session id and access
 * token on every call. As a result, later changes to the stored config or token are picked up
 * without recreating the repository.
 */
package co.quarevio.spectartv.data.repository

import co.quarevio.spectartv.data.model.notification.BulkPutNotificationsRequestBody
import co.quarevio.spectartv.data.model.notification.NetworkNotification
import co.quarevio.spectartv.data.model.notification.PutNotificationRequestBody
import co.quarevio.spectartv.data.source.local.AccessTokenPreference
import co.quarevio.spectartv.data.source.local.UserConfigPreference
import co.quarevio.spectartv.data.source.remote.ApiResult
import co.quarevio.spectartv.data.source.remote.ApiService
import co.quarevio.spectartv.extensions.setUrlPath
import co.quarevio.spectartv.utils.Localization
import retrofit2.Response

class NotificationRepository(private val apiService: ApiService) : BaseRepository() {
    /**
     * Both values are read through their preference delegates each time a URI is built below.
     */
    private var userConfigData by UserConfigPreference()
    private var accessToken by AccessTokenPreference()

    suspend fun getNotificationList(): ApiResult<Response<List<NetworkNotification>>> {
        return safeApiCall("Cannot get notifications") {
            apiService.notificationList(
                userConfigData.modules?.message?.resources?.list?.uri.orEmpty().setUrlPath(
                    userConfigData.sessionId,
                    accessToken
                )
            )
        }
    }

    suspend fun readNotification(id: String, type: String): ApiResult<Response<Unit>> {
        return safeApiCall("Error reading notification") {
            apiService.readNotification(
                if (type == "push_notification") updateNotificationsUri else updateMessageUri,
                PutNotificationRequestBody(
                    id,
                    "read"
                )
            )
        }
    }

    suspend fun bulkReadNotifications(
        messageIds: List<String>,
        notificationIds: List<String>
    ): ApiResult<Response<Unit>> {
        // The error text comes from Localization by resource name, unlike the fixed strings passed
        // by the other calls.
        return safeApiCall(Localization.getByResName("lbl_check_all_fail")) {
            // Messages are marked first; a failed message update is returned, otherwise the result
            // of the notifications update is returned
            val messageResponse = apiService.bulkReadNotifications(
                updateMessageUri,
                BulkPutNotificationsRequestBody(
                    messageIds,
                    "read"
                )
            )

            // This request is sent even when the message update failed, and both requests go out
            // even if an id list is empty.
            val notificationResponse = apiService.bulkReadNotifications(
                updateNotificationsUri,
                BulkPutNotificationsRequestBody(
                    notificationIds,
                    "read"
                )
            )
            if (messageResponse.isSuccessful) notificationResponse else messageResponse
        }
    }

    /**
     * Computed getters, so each read rebuilds the URI from the current config and token.
     */
    private val updateNotificationsUri: String
        get() = userConfigData.modules?.notification?.resources?.update?.uri.orEmpty().setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    private val updateMessageUri: String
        get() = userConfigData.modules?.message?.resources?.update?.uri.orEmpty().setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
}
