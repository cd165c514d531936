/*
 * Moshi model of one card record. Every field is a nullable string with an empty-string default,
 * so callers must handle both null and empty values.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class Card(
    @Json(name = "id") val id: String? = "",
    @Json(name = "subscriber_id") val subscriberId: String? = "",
    @Json(name = "card_number") val cardNumber: String? = "",
    @Json(name = "card_type") val cardType: String? = "",
    @Json(name = "card_expiration") val cardExpiration: String? = "",
    @Json(name = "card_status") val cardStatus: String? = ""
)
