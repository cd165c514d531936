/*
 * Holds the "current" resource of the EPG module.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * Defaults to null when the key is absent.
 */
data class EPGModuleResources(
    @Json(name = "current")
    val current: ResourceData? = null
)
