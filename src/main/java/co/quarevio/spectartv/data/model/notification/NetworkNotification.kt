/*
 * Moshi model of one notification from the server, mapping snake_case JSON keys to camelCase
 * fields; only id and type are declared non-null.
 */
package co.quarevio.spectartv.data.model.notification

import com.squareup.moshi.Json

data class NetworkNotification(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String?,
    @Json(name = "message")
    val message: String?,
    @Json(name = "type")
    val type: String,
    @Json(name = "custom_thumbnail_url")
    val customThumbnailUrl: String?,
    @Json(name = "uri")
    val uri: String?,
    @Json(name = "message_status_log")
    val messageStatusLog: Any?,
    @Json(name = "created_at")
    val createdAt: String?,
    @Json(name = "created_at_tz")
    val createdAtTz: String?
) {
    data class MessageStatusLog(
        @Json(name = "id")
        val id: String,
        @Json(name = "status")
        val status: String?
    )
}
