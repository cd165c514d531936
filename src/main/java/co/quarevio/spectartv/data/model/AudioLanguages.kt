/*
 * Moshi model for the audio_language JSON array; a missing array leaves list null.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class AudioLanguages (
    @Json(name = "audio_language") val list : List<Language>?)
