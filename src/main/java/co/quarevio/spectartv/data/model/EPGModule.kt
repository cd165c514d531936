/*
 * Outer wrapper for the EPG module payload.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * A missing "resources" key decodes to null.
 */
data class EPGModule(
    @Json(name = "resources")
    val resources: EPGModuleResources? = null
)
