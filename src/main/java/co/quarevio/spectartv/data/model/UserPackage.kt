/*
 * A Moshi-mapped description of one user package, including its external pay products and its
 * billing end date.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class UserPackage(
    @Json(name = "id") val id: Int?,
    @Json(name = "code") val code: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "short_description") val shortDescription: String?,
    @Json(name = "marketing_description") val marketingDescription: String?,
    @Json(name = "position") val position: String?,
    @Json(name = "external_products") val externalProducts: List<PayProduct>? = null,
    @Json(name= "is_subscription_package") val isSubscriptionPackage: Boolean = false,
    @Json(name = "included") val included: Boolean? = false,
    @Json(name = "end_date") val nextBillingDate: String?

)
