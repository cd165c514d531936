/*
 * Rating response whose message and grade default to empty strings; ratedContents stays null when
 * absent.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class Rating(
    @Json(name = "message") val message: String = "",
    @Json(name = "grade") val grade: String = "",
    @Json(name = "rated_contents") val ratedContents: List<RatedContent>? = null
)
