/*
 * A rating value kept as text; Serializable for Java serialization.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json
import java.io.Serializable

data class EpgRating(
    @Json(name = "value") val value: String?
) : Serializable
