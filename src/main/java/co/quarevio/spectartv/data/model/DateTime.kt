/*
 * Date text with its timezone; both are non-null, so parsing fails when either is missing.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class DateTime(
    @Json(name = "date") val date: String,
    @Json(name = "timezone") val timezone: String
)
