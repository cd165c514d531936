/*
 * Moshi request body with snake_case keys: googlePay defaults to true, offerCode and orderNumber
 * default to empty, and purchaseToken must be passed.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class PurchaseCreateRequest(
    @Json(name = "offer_code")
    val offerCode: String? = "",

    @Json(name = "google_pay")
    val googlePay: Boolean = true,

    @Json(name = "order_number")
    val orderNumber: String? = "",

    @Json(name = "google_token")
    val purchaseToken: String?
)
