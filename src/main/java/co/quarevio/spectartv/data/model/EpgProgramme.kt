/*
 * Models one EPG programme that Moshi decodes from the JSON keys named in the annotations,
 * including the "@attributes" object. It also carries mutable fields that the app fills in later
 * for image, reminder, catchup and selection state.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Implements Serializable; isAdult is read as an Int, not a Boolean.
 */
data class EpgProgramme(
    @Json(name = "@attributes") val epgAttributes: EpgAttributes?,
    @Json(name = "title") val title: String?,
    @Json(name = "category") val category: String?,
    @Json(name = "catchup") val catchup: EpgCatchup?,
    @Json(name = "desc") val desc: String?,
    var image: String? = "",
    var isReminder: Boolean = false,
    var reminderId: String? = null,
    var isCatchupPlaying: Boolean? = null,
    var isCatchupForChannelEnabled: Boolean =  true,
    var catchupDurationInHours:  Int? = null,
    var isSelected: Boolean = false,
    @Json(name = "rating") val rating: EpgRating? = null,
    @Json(name = "is_adult") val isAdult: Int? = null) : Serializable
