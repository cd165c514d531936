/*
 * Moshi-mapped holder of purchase-related ResourceData entries, one property per JSON key, such as
 * "list", "refund" or "card_details".
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so JSON that omits a key or sends null still
 * parses and leaves that resource null, and callers must check before using it.
 */
data class PurchaseResources(
    @Json(name = "list") val list: ResourceData? = null,
    @Json(name = "list_owned_packages") val listOwnedPackages: ResourceData? = null,
    @Json(name = "content_buy_options") val contentBuyOptions: ResourceData? = null,
    @Json(name = "create") val create: ResourceData? = null,
    @Json(name = "transaction_log") val transactionLog: ResourceData? = null,
    @Json(name = "transaction_info") val transactionInfo: ResourceData? = null,
    @Json(name = "cancel_order") val cancelOrder: ResourceData? = null,
    @Json(name = "cancel_package") val cancelPackage: ResourceData? = null,
    @Json(name = "refund") val refund: ResourceData? = null,
    @Json(name = "payment_data") val paymentData: ResourceData? = null,
    @Json(name = "update_purchase") val updatePurchase: ResourceData? = null,
    @Json(name = "view_bill") val viewBill: ResourceData? = null,
    @Json(name = "change_subscription_plan") val changeSubscriptionPlan: ResourceData? = null,
    @Json(name = "card_details") val cardDetails: ResourceData? = null
)
