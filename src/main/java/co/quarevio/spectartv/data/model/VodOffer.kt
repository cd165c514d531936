/*
 * Holds a named offer with its external identifier and PurchaseOffer and PayProduct lists, mapped
 * from JSON keys.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * Every property is nullable with a default, so no-argument construction works.
 */
data class VodOffer(
    @Json(name = "name")
    val name: String? = "",

    @Json(name = "external_identifier")
    val externalIdentifier: String? = "",

    @Json(name = "offers")
    val offers: List<PurchaseOffer>? = null,

    @Json(name = "external_products")
    val externalProducts: List<PayProduct>? = null,
)
