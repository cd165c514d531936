/*
 * Moshi model of a package offer; each parameter has a default, so it can be built with no
 * arguments, and both product lists may be null.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class PackageOffer(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String? = "",
    @Json(name = "code") val code: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "external_products") val externalProducts: List<PayProduct>? = null,
    @Json(name = "offers") val offers: List<PurchaseOffer>? = null
)
