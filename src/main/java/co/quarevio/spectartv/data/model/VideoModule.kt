/*
 * The video module as Moshi reads it; its resources give the get_streaming_url ResourceData, null
 * when absent.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class VideoModule(
    @Json(name = "resources") val resources: Resources? = null
) {
    data class Resources(
        @Json(name = "get_streaming_url") val getStreamingUrl: ResourceData? = null
    )
}
