/*
 * Reads a country's name from a nested "@attributes" object; each level is nullable.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class CountryAttributes(
    @Json(name = "@attributes") val attributes: Attributes?
) {
    data class Attributes(
        @Json(name = "name") val name: String?
    )
}
