/*
 * Holds one subscription offer read from JSON, and is Serializable so the whole object can be
 * handed on as one value.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Fields stay nullable even with empty-string defaults, because the JSON may hold explicit nulls;
 * price and dates remain unparsed text.
 */
data class UserPurchaseOffer(
    @param:Json(name = "offer_code") val code: String? = "",
    @param:Json(name = "offer_name") val label: String? = "",
    @param:Json(name = "duration") val duration: String? = "",
    @param:Json(name = "price") val price: String? = "",
    @param:Json(name = "start_date") val startDate: String? = "",
    @param:Json(name = "end_date") val endDate: String? = ""
) : Serializable
