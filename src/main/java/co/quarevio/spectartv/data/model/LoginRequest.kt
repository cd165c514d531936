/*
 * Login body; both fields are non-null, so Moshi always writes them.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class LoginRequest(
    @Json(name = "username") val username: String,
    @Json(name = "password") val password: String
)
