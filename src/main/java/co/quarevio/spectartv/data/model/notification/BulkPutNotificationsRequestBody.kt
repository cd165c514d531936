/*
 * Moshi request body that sends a list of notification ids, under JSON key "id", together with one
 * status for all of them.
 */
package co.quarevio.spectartv.data.model.notification

import com.squareup.moshi.Json

data class BulkPutNotificationsRequestBody(
    @Json(name = "id")
    val ids: List<String>,
    @Json(name = "status")
    val status: String
)
