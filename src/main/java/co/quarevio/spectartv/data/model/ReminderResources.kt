/*
 * Groups the ResourceData entries for the reminder operations: create, delete, list and
 * update_notification_sent. Each entry is null when its key is absent from the JSON.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class ReminderResources(
    @Json(name = "create")
    val create: ResourceData? = null,

    @Json(name = "delete")
    val delete: ResourceData? = null,

    @Json(name = "list")
    val list: ResourceData? = null,

    @Json(name = "update_notification_sent")
    val updateNotificationSent: ResourceData? = null
)
