/*
 * Holds the "vsc" ResourceData, which Moshi leaves null when it is absent.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class Variables(
    @Json(name = "vsc") val vsc: ResourceData? = null
)
