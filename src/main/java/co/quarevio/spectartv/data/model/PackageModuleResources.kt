/*
 * Moshi model holding the optional ResourceData found under the JSON "list" key.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class PackageModuleResources(
    @Json(name = "list") val list: ResourceData? = null
)
