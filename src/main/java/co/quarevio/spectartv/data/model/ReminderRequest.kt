/*
 * Request body for a reminder call. The property source_media_id is written and read under the
 * JSON key reminder_type.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class ReminderRequest(
    @Json(name = "programe_id")
    val programme_id: String?,

    @Json(name = "channel_id")
    val channel_id: String?,

    @Json(name = "reminder_type")
    val source_media_id: String?
)
