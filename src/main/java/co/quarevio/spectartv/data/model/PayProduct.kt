/*
 * Moshi model of a payable product, Serializable for Java serialization; the identifier and price
 * are nullable strings.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

import java.io.Serializable

data class PayProduct(
    @Json(name = "id") val id: String = "",
    @Json(name = "product_identifier") val productIdentifier: String? = "",
    @Json(name = "price") val price: String? = ""
) : Serializable
