package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * A null channelId is omitted from the JSON body unless nulls are serialized.
 */
data class ChannelFavouriteRequest(
    @Json(name = "channel_id") val channelId: String? = null
)
