/*
 * Moshi model mapping the JSON keys "url" and "pause"; each is null by default.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class VodStreamingUrl(

    @Json(name = "url")
    val url: String? = null,

    @Json(name = "pause")
    val pause: ChannelDataPause? = null
)
