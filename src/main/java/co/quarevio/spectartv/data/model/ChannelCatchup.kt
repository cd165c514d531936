package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * enabled is 1 when catch-up is on. duration counts durationUnit ("days", else hours) and is
 * required, since callers parse it without a null check.
 */
data class ChannelCatchup(
    @Json(name = "enabled") val enabled: Int?,
    @Json(name = "url") val url: String?,
    @Json(name = "duration") val duration: String,
    @Json(name = "duration_unit") val durationUnit: String?
) : Serializable
