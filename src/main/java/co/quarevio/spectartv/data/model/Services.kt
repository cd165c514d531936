/*
 * Service settings as nullable strings; only pushNotifications is mutable after parsing.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class Services(
    @Json(name = "parental_control") val parentalControl: String?,
    @Json(name = "push_notifications") var pushNotifications: String?
)
