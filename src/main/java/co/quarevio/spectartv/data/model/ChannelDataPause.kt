/*
 * Moshi model of a channel pause setting, measured in durationUnit.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * Because duration is Any?, Moshi keeps whatever JSON type arrives, such as Double.
 */
data class ChannelDataPause(
    val enabled: Boolean?,
    val duration: Any?,
    @Json(name = "duration_unit") val durationUnit: String
)
