package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * Device identify body. POST sends only device; PUT adds the device data. Null fields are left
 * out of the JSON.
 */
data class ConfigRequest(
    @Json(name = "device") val device: String,
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "android_api_version") val android_api_version: String? = null,
    @Json(name = "app_version") val app_version: String? = null,
    @Json(name = "screen_height") val screen_height: Int? = null,
    @Json(name = "screen_width") val screen_width: Int? = null,
    @Json(name = "device_name") val device_name: String? = null,
    @Json(name = "push_notification_token") val pushNotificationToken: String? = null
)
