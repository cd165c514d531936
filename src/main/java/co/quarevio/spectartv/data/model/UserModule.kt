/*
 * A Moshi-mapped user module holding optional UserResources from the resources key, null by
 * default.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class UserModule (
    @Json(name = "resources") val resources: UserResources? = null
)
