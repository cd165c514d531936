package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * rating is text as sent; Imdb holds it parsed.
 */
data class ImdbData(
    @Json(name = "url") val url: String?,
    @Json(name = "rating") val rating: String?
)
