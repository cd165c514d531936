/*
 * Holds the app install module's "resources" object as Moshi reads it; any of its four
 * ResourceData entries may be absent and then stays null.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class AppInstallModule(
    @Json(name = "resources") val resources: Resources? = null
) {
    data class Resources(
        @Json(name = "list") val list: ResourceData? = null,
        @Json(name = "delete") val delete: ResourceData? = null,
        @Json(name = "activate") val activate: ResourceData? = null,
        @Json(name = "update") val update: ResourceData? = null
    )
}
