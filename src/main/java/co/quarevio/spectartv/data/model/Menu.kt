/*
 * The menu module as Moshi reads it; its resources hold only the list ResourceData.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class Menu(
    @Json(name = "resources") val resources: Resources? = null
) {
    data class Resources(
        @Json(name = "list") val list: ResourceData? = null
    )
}
