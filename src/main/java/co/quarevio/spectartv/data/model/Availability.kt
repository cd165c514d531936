/*
 * Holds an availability window's start and end dates as raw, nullable strings.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class Availability (
    @Json(name = "start_date") val startDate: String?,
    @Json(name = "end_date") val endDate: String?)
