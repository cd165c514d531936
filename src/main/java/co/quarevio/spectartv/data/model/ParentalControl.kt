/*
 * A parental control setting whose rating arrives as text, null when absent.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class ParentalControl(
    @Json(name = "rating") val rating: String?
)
