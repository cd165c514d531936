/*
 * Moshi model holding a username, password, account type and a nested UserProfile.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * Every field has a default, so absent keys leave nulls and rememberPassword false.
 */
data class CloseResponse(
    @Json(name = "username") val username: String? = null,
    @Json(name = "password") val password: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "loginResponse") val loginResponse: UserProfile? = null,
    @Json(name = "rememberPassword") val rememberPassword: Boolean = false,

    )
