/*
 * Moshi model of a selection entry holding name, tempChar and unicode strings, each nullable.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class Selection(
    @Json(name = "name") val name: String?,
    @Json(name = "tempChar") val tempChar: String?,
    @Json(name = "unicode") val unicode: String?
)
