/*
 * Carries the profile settings a client sends to the server, with each field mapped by Moshi to
 * its snake_case JSON key.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * Every field defaults to null, so a caller fills in only the settings it changes; the on/off
 * settings are passed as strings, not booleans.
 */
data class UserProfileRequest(
    @Json(name = "rating") val ratingMode: String? = null,
    @Json(name = "current_pin_code") val currentPinCode: String? = null,
    @Json(name = "pin_code") val pinCode: String? = null,
    @Json(name = "activation_password") val password: String? = null,
    @Json(name = "use_mobile_networks") val useMobileNetwork: String? = null,
    @Json(name = "application_language") val language: String? = null,
    @Json(name = "push_notifications") val enableNotifications: String? = null,
    @Json(name = "caption_language") val caption: String? = null,
    @Json(name = "audio_language") val audio: String? = null
)
