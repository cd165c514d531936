/*
 * EPG entry attributes that can be passed through Java serialization.
 */
package co.quarevio.spectartv.data.model

import co.quarevio.spectartv.extensions.calculateDuration
import com.squareup.moshi.Json
import java.io.Serializable

data class EpgAttributes(
    @Json(name = "channel")
    val channel: String?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "start")
    val start: String?,
    @Json(name = "stop")
    val stop: String?
) : Serializable {
    /**
     * Recomputed from start and stop on every read, giving 0.0f when calculateDuration returns
     * null. Having no backing field, it stays out of equals.
     */
    val duration
        get() = calculateDuration(start, stop) ?: 0.0f
}
