/*
 * Moshi request body carrying a single package_code, empty by default but nullable.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class PurchasePackageRequest(
    @Json(name = "package_code")
    val packageCode: String? = "",
)
