/*
 * Holds the optional resource descriptors decoded for a user account; each is nullable and
 * defaults to null when its key is absent.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class UserResources(

    @Json(name = "profile") val profile: ResourceData? = null,
    @Json(name = "update")  val update: ResourceData? = null,
    @Json(name = "delete")  val delete: ResourceData? = null,
    @Json(name = "reset_purchase_pin") val resetPurchasePin: ResourceData? = null
)
