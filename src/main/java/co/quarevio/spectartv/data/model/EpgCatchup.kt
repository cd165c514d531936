package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * value is "1" when the programme can be watched again.
 */
data class EpgCatchup(
    @Json(name = "value") val value: String?
) : Serializable
