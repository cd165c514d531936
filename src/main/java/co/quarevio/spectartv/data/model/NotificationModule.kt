/*
 * Maps a notification module whose resources object may hold only an update entry.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class NotificationModule(
    val resources: Resources? = null
) {
    data class Resources(
        @Json(name = "update")
        val update: ResourceData? = null
    )
}
