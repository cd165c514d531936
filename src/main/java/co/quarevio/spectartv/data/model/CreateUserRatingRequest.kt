/*
 * Moshi request body that sends a user's rating and comment for a video.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * The empty-string defaults keep comment and rating in the JSON, while a null videoId is left out
 * unless nulls are serialized.
 */
data class CreateUserRatingRequest(
    @Json(name = "comment") val comment: String = "",
    @Json(name = "rating") val rating: String = "",
    @Json(name = "video_id") val videoId: String? = null
)
