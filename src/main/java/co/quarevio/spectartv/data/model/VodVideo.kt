/*
 * Holds one video entry decoded by Moshi from JSON, with each property bound to its JSON key
 * through @Json. Nearly every property is nullable, so absent keys decode as null, and the last
 * four also default to null. Several Kotlin names differ from their keys, such as start to
 * startTime, series to isTvShow and serie_id to tvShowId.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * title, offering and channelCategory are typed Any?, so Moshi fills them with whatever JSON shape
 * arrives (String, Double, Boolean, List or Map), and callers must check the type. url is the only
 * var, and changing it changes equals and hashCode.
 */
data class VodVideo(
    @Json(name = "id")
    val id: String,

    @Json(name = "is_encryption_required")
    val isEncryptionRequired: Boolean?,

    @Json(name = "title")
    val title: Any?,

    @Json(name = "linear_channel")
    val linearChannel: Boolean?,

    @Json(name = "properties")
    val properties: VideoProperties?,

    @Json(name = "user_rating")
    val userRating: String?,

    @Json(name = "number_of_ratings")
    val numberOfRatings: String?,

    @Json(name = "share_url")
    val shareUrl: String?,

    @Json(name = "parental_control")
    val parentalControl: ParentalControl?,

    @Json(name = "video_assets")
    val videoAssets: VideoAssets?,

    @Json(name = "url")
    var url: String?,

    @Json(name = "epg_program")
    val epgProgram: Boolean?,

    @Json(name = "audio_only")
    val audioOnly: Boolean?,

    @Json(name = "ppv")
    val ppv: Boolean?,

    @Json(name = "content_type")
    val contentType: String?,

    @Json(name = "is_adult")
    val isAdult: Boolean?,

    @Json(name = "credits")
    val credits: Credits?,

    @Json(name = "linear_channel_id")
    val linearChannelId: String?,

    @Json(name = "linear_channel_rating")
    val linearChannelRating: String?,

    @Json(name = "start")
    val startTime: String?,

    @Json(name = "stop")
    val stopTime: String?,


    @Json(name = "slug")
    val slug: String?,

    @Json(name = "imdb")
    val imdbData: ImdbData?,

    @Json(name = "series")
    val isTvShow: Boolean?,

    @Json(name = "episode_number")
    val episodeNumber: String?,

    @Json(name = "season_number")
    val seasonNumber: String?,

    @Json(name = "serie_id")
    val tvShowId: String?,

    @Json(name = "offering")
    val offering: Any? = null,

    @Json(name = "availability")
    val availability: Availability? = null,

    @Json(name = "channel")
    val channelId: String? = null,

    @Json(name = "category")
    val channelCategory: Any? = null
)
