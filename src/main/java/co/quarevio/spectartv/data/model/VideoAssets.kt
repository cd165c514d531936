/*
 * Holds the movie, ppv and preview Movie lists decoded by Moshi; each may be null.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class VideoAssets(
    @Json(name = "movie") val movie: List<Movie>?,
    @Json(name = "ppv") val ppv: List<Movie>?,
    @Json(name = "preview") val preview: List<Movie>?,
)
