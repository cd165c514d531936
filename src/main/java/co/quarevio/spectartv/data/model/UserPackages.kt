/*
 * A Moshi-mapped wrapper that reads the singular package key into a nullable UserPackage list.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class UserPackages(
    @Json(name = "package") val userPackage: List<UserPackage>?
)
