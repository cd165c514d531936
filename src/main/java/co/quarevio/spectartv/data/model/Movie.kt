package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * url may hold a {TOKEN} placeholder for the secure streaming token.
 */
data class Movie(
    @Json(name = "url") val url: String?,
    @Json(name = "drm") val drm: Drm?,
    @Json(name = "captions") val captionList: List<Caption>?
)
