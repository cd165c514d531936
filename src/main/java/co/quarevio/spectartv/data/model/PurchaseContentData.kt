/*
 * Serializable Moshi model of one purchased item with nullable id, end_date and end_date_tz
 * strings; containId matches on its id.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

import java.io.Serializable

class PurchaseContentData(
    @Json(name = "id") val id: String? = null,
    @Json(name = "end_date") val endDate: String? = null,
    @Json(name = "end_date_tz") val endDateTz: String? = null
) : Serializable
