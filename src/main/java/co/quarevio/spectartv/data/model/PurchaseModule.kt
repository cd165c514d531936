/*
 * The purchase module, whose resources are a PurchaseResources object, null by default.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class PurchaseModule(
    @Json(name = "resources") val resources: PurchaseResources? = null
)
