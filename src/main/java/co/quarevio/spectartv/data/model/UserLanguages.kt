/*
 * A Moshi-mapped wrapper around the nullable language list read from the JSON language key.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class UserLanguages(
    @Json(name = "language") val language: List<Language>?,
)
