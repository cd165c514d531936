/*
 * Moshi model pairing a required uri with nullable attributes read from "@attributes".
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class ResourceData(
    @Json(name = "uri") val uri: String,
    @Json(name = "@attributes") val attributes: ResourceAttributes?
)
