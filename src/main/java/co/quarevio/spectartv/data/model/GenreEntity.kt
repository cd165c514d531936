/*
 * Genre name as Moshi reads it from the genres list of VideoProperties.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class GenreEntity(
    @Json(name = "name") val name: String?
)
