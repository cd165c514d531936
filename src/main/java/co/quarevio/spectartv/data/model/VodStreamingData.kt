/*
 * Moshi model that maps the JSON key "response" to a VodStreamingUrl.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class VodStreamingData(

    @Json(name = "response")
    val response: VodStreamingUrl? = null
)
