/*
 * The image module as Moshi reads it; its resources hold only the transform ResourceData, null
 * when absent.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class Image(
    @Json(name = "resources") val resources: Resources? = null
) {
    data class Resources(
        @Json(name = "transform") val transform: ResourceData? = null
    )
}
