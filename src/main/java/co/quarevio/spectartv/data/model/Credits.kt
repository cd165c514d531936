/*
 * Carries a media item's credits as decoded by Moshi from JSON, with one list of CreditItem per
 * role key. Implementing Serializable lets the whole object go through Java serialization, which
 * succeeds only if the CreditItem objects are serializable too.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json
import java.io.Serializable

data class Credits(
    @Json(name = "actors") val actors: List<CreditItem>?,
    @Json(name = "writers") val writers: List<CreditItem>?,
    @Json(name = "directors") val directors: List<CreditItem>?,
    @Json(name = "producers") val producers: List<CreditItem>?,
    @Json(name = "recording_artists") val recordingArtists: List<CreditItem>?,
    @Json(name = "studio_display") val studioDisplay: List<CreditItem>?,
    @Json(name = "author") val author: List<CreditItem>?,
    @Json(name = "editor") val editor: List<CreditItem>?,
    @Json(name = "journalist") val journalist: List<CreditItem>?,
    @Json(name = "camera") val camera: List<CreditItem>?,
    @Json(name = "performer") val performer: List<CreditItem>?,
    @Json(name = "composer") val composer: List<CreditItem>?,
    @Json(name = "lyricist") val lyricist: List<CreditItem>?,
    @Json(name = "arranger") val arranger: List<CreditItem>?,
    @Json(name = "production") val production: List<CreditItem>?,
    @Json(name = "isrc") val isrc: List<CreditItem>?,
    @Json(name = "presenter") val presenter: List<CreditItem>?,
    @Json(name = "host") val host: List<CreditItem>?,
    @Json(name = "guest") val guest: List<CreditItem>?,
    @Json(name = "radio_speaker") val radioSpeaker: List<CreditItem>?,
    @Json(name = "sound_engineer") val soundEngineer: List<CreditItem>?,
    @Json(name = "sound_designer") val soundDesigner: List<CreditItem>?,
    @Json(name = "audio_team") val audioTeam: List<CreditItem>?,
    @Json(name = "video_team") val videoTeam: List<CreditItem>?
) : Serializable
