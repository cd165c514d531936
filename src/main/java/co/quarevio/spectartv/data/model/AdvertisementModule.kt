/*
 * Moshi model whose optional resources block holds the VMAP ad resource data.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class AdvertisementModule(
    val resources: Resources? = null
)
{
    data class Resources(
        @Json(name = "vmap")
        val vmap: ResourceData? = null
    )
}
