/*
 * Wraps the JSON "reminder" array. A missing key yields null, not an empty list.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class ReminderListResponse(
    @Json(name = "reminder")
    var reminder: MutableList<Reminder>?
)
