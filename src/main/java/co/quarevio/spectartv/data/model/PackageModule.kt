/*
 * Maps a package module whose optional resources object is read from the resources key.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class PackageModule(
    @Json(name = "resources")
    val resources: PackageModuleResources? = null
)
