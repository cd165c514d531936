/*
 * Moshi model of a page module whose optional resources object nests a further optional
 * ResourceData under "list".
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class PageModule(
    @Json(name = "resources") val resources: Resources? = null
) {
    data class Resources(
        @Json(name = "list") val list: ResourceData? = null
    )
}
