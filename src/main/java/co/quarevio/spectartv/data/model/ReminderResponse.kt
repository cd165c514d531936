/*
 * Carries a single reminder under the "reminder" key, together with whatever BaseResponse
 * contributes.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class ReminderResponse(
    @Json(name = "reminder")
    val reminder: Reminder?
) : BaseResponse()
