/*
 * DRM settings: whether CENC protection applies, and the Widevine URL.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class Drm(
    @Json(name = "cenc_protection") val cencProtection: Boolean?,
    @Json(name = "widevine_url") val widevineUrl: String?
)
