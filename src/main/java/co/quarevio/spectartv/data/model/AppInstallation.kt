/*
 * Moshi model pairing optional subscriber info with a nullable list of device installations; only
 * subscriberInfo has a default.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class AppInstallation(
    @Json(name = "subscriber_info")
    val subscriberInfo: SubscriberInfo? = null,
    @Json(name = "application_installations")
    val applicationInstallations: List<DeviceInstallation>?
)
