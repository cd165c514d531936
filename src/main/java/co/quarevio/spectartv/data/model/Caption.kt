/*
 * A caption track read by Moshi; it stays Serializable because the Serializable MovieData holds a
 * list of them.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json
import java.io.Serializable

data class Caption(
    @Json(name = "format") val format: String?,
    @Json(name = "culture") val culture: String?,
    @Json(name = "file") val file: String?
) : Serializable
