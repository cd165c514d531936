/*
 * Moshi model whose "adult" field is kept as text, null when missing.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class ContentAudience(
    @Json(name = "adult") val adult: String?
)
