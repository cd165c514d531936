/*
 * Moshi request body that sets one status on the single notification with this id.
 */
package co.quarevio.spectartv.data.model.notification

import com.squareup.moshi.Json

data class PutNotificationRequestBody(
    @Json(name = "id")
    val id: String,
    @Json(name = "status")
    val status: String
)
