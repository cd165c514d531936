/*
 * The user content module, whose resources are a UserContentResources object, null by default.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class UserContentModule(
    @Json(name = "resources") val resources: UserContentResources? = null
)
