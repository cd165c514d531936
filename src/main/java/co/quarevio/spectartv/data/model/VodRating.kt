/*
 * The VOD rating module as Moshi reads it; its resources give the create and list ResourceData
 * entries, each null when absent.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class VodRating(
    @Json(name = "resources") val resources: Resources? = null
) {
    data class Resources(
        @Json(name = "create") val create: ResourceData? = null,
        @Json(name = "list") val list: ResourceData? = null
    )
}
