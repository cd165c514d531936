/*
 * Moshi model of one channel, bundling playback (url, drm), guide ids, catch-up, pause and
 * audience settings. Only id and externalId are non-nullable, and every other field may be null.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * audioOnly, liveImg, rating and contentAudience are var, so they can change after parsing. number
 * stays a string, not an int.
 */
data class ChannelData (
    @Json(name = "id") val id: String,
    @Json(name = "external_id") val externalId: String,
    @Json(name = "epg_channel_id") val epgChannelId: String?,
    @Json(name = "epg_channel_name") val epgChannelName: String?,
    @Json(name = "channel_group_id") val channelGroupId: String?,
    @Json(name = "channel_group") val channelGroup: String?,
    @Json(name = "number") val number: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "slug") val slug: String?,
    @Json(name = "img") val img: String?,
    @Json(name = "share_url") val shareUrl: String?,
    @Json(name = "drm") val drm: Drm?,
    @Json(name = "catchup") val catchup: ChannelCatchup?,
    @Json(name = "audio_only") var audioOnly: Boolean?,
    @Json(name = "live_img") var liveImg: String?,
    @Json(name = "rating") var rating: String?,
    @Json(name = "pause") val pause: ChannelDataPause?,
    @Json(name = "content_audience") var contentAudience: ContentAudience?

)
