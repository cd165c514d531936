/*
 * The VOD catalog module as Moshi reads it; its resources give the search and structure
 * ResourceData entries, each null when absent.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class VodCatalog(
    @Json(name = "resources") val resources: Resources? = null
) {
    data class Resources(
        @Json(name = "search") val search: ResourceData? = null,
        @Json(name = "structure") val structure: ResourceData? = null
    )
}
