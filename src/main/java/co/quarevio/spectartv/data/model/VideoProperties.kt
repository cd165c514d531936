/*
 * Year, genres and run time of a video, each nullable; the run time stays as the text sent.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class VideoProperties(
    @Json(name = "year") val year: String?,
    @Json(name = "genres") val genres: List<GenreEntity>?,
    @Json(name = "display_run_time") val displayRunTime: String?
)
