/*
 * Parcelable audio track entry holding a position, a language code and a language name.
 */
package co.quarevio.spectartv.player

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExoAudio(
    val position: Int,
    val languageCode: String,
    val language: String
) : Parcelable
