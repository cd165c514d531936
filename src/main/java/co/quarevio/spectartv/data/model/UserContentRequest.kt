/*
 * A Moshi-mapped user content request in which every field is a nullable String defaulting to
 * null, so callers fill in only the keys they need.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class UserContentRequest(
    @Json(name = "id") val id: String? = null,
    @Json(name = "video_id") val videoId: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "offset") val offset: String? = null,
    @Json(name = "epg_program_id") val epgId: String? = null,
    @Json(name = "max_offset") val maxOffset: String? = null,
    @Json(name = "episode_number") val episodeNumber : String? = null,
    @Json(name = "season_number") val seasonNumber : String? = null,
)
