/*
 * A list of parental control values as strings, null when the key is missing.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class ParentalControlValue(
    @Json(name = "value") val value: List<String>?
)
