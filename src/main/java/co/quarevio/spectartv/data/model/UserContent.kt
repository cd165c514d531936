package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * One watch-list or watched entry of the user. An entry without offset is a watch-list entry.
 */
data class UserContent(
    @Json(name = "id") val id: String?,
    @Json(name = "video_id") val videoId: String?,
    @Json(name = "epg_program_id") val epgProgramId: String?,
    @Json(name = "offset") var offset: String?,
    @Json(name = "max_offset") val maxOffset: String?
)
