package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * A null channel_id is omitted from the JSON body unless nulls are serialized.
 */
data class ChannelFavouriteRequest(
    @Json(name = "channel_id") val channel_id: String? = null
)
