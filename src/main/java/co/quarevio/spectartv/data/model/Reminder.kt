/*
 * Holds one reminder as Moshi reads it from JSON. Every field is a nullable string that defaults
 * to null, so a missing key leaves null instead of failing the parse. Implementing Serializable
 * lets the object pass through java.io serialization.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json
import java.io.Serializable

data class Reminder(
    @Json(name = "id")
    var id: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "start")
    val start: String? = null,

    @Json(name = "stop")
    val stop: String? = null,

    @Json(name = "start_tz")
    val startTz: String? = null,

    @Json(name = "stop_tz")
    val stopTz: String? = null,

    @Json(name = "timezone")
    val timezone: String? = null,

    @Json(name = "reminder_type")
    val reminderType: String? = null,

    @Json(name = "programe_id")
    var programeId: String? = null,

    @Json(name = "channel_id")
    val channelId: String? = null,

    @Json(name = "channel_name")
    val channelName: String? = null,

    @Json(name = "video_id")
    val videoId: String? = null,

    @Json(name = "icon")
    val icon: String? = null,

    @Json(name = "description")
    val description: String? = null
) : Serializable
