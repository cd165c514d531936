/*
 * Subscriber settings; maxAllowedDevices is a string defaulting to empty, not a number.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class SubscriberInfo(
    @Json(name = "is_app_install_delete_enabled") val isAppInstallDeleteEnabled: Boolean = false,
    @Json(name = "max_allowed_devices") val maxAllowedDevices: String? = ""
)
