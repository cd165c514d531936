/*
 * Error body holding a message and an integer status. Both are null when absent.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class RequestError(
    @Json(name = "message")
    val message: String?,

    @Json(name = "status")
    val status: Int?
)
