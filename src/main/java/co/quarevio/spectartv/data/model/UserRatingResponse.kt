/*
 * Moshi-mapped rating entry for a user; every field is nullable, so missing JSON keys decode as
 * null.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class UserRatingResponse(

    @Json(name = "id") val id: String?,
    @Json(name = "rating") val rating: String?,
    @Json(name = "comment") val comment: String?,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "is_my_rating") val isMyRating: Boolean?
)
