/*
 * Reads the "resources" object into ReminderResources. If the key is absent, resources stays null.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class ReminderModule(
    @Json(name = "resources")
    val resources: ReminderResources? = null
)
