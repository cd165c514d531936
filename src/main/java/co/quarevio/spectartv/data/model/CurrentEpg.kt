/*
 * Moshi maps the JSON metadata for the item now playing on a channel onto nullable strings, with
 * hyphenated and snake_case keys renamed through @Json.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * Every property defaults to null, so a payload that leaves out any key still decodes.
 * Numeric-looking values such as bitrate stay strings.
 */
data class CurrentEpg(
    @Json(name = "artist")
    val artist: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "genre")
    val genre: String? = null,

    @Json(name = "bitrate")
    val bitrate: String? = null,

    @Json(name = "ice-channels")
    val iceChannels: String? = null,


    @Json(name = "ice-bitrate")
    val iceBitrate: String? = null,


    @Json(name = "ice-samplerate")
    val iceSamplerate: String? = null,

    @Json(name = "linear_channel_id")
    val linearChannelId: String? = null,

    @Json(name = "linear_channel_external_id")
    val linearChannelExternalId: String? = null,

    @Json(name = "linear_channel_name")
    val linearChannelName: String? = null

)
