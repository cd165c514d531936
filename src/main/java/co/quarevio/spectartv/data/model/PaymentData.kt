/*
 * Moshi model holding only an optional "checkout_point" string, null by default.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

class PaymentData(
    @Json(name = "checkout_point") val checkoutPoint: String? = null
)
