/*
 * Keeps refresh_interval as text rather than a number. It is null when the key is missing.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class ResourceAttributes(
    @Json(name = "refresh_interval")
    val refreshInterval: String?
)
