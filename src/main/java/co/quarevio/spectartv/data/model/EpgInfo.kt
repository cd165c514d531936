/*
 * Holds a single programme under the "programme" key, null when missing.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class EpgInfo(
    @Json(name = "programme") val programme: EpgProgramme?
)
