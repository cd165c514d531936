/*
 * Wraps the config's "caption_language" array, which getCaptionList returns, null when absent.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class CaptionLanguagesObject(
    @Json(name = "caption_language") val list: List<CaptionLanguage>?
)
