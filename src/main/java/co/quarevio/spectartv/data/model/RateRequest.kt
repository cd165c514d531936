/*
 * Request body sending a grade, as a string, for one video id.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class RateRequest(
    @Json(name = "video_id") val video_id: String,
    @Json(name = "grade") val grade: String
)
