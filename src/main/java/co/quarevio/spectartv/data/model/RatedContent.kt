/*
 * Holds the id of one rated item from a rating response, defaulting to empty.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class RatedContent(
    @Json(name = "id") val id: String = ""
)
