/*
 * A Moshi-mapped response whose packages key holds a nullable list of UserPackage entries.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class UserPackageResponse(
    @Json(name = "packages") val userPackageList: List<UserPackage>?
)
