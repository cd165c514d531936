package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * All fields default to null, and Moshi leaves nulls out by default, so only the settings that are
 * set get sent.
 */
data class UserProfileRequest(
    @Json(name = "rating") val rating: String? = null,
    @Json(name = "current_pin_code") val currentPinCode: String? = null,
    @Json(name = "pin_code") val pinCode: String? = null,
    @Json(name = "activation_password") val activationPassword: String? = null,
    @Json(name = "use_mobile_networks") val useMobileNetworks: String? = null,
    @Json(name = "application_language") val applicationLanguage: String? = null,
    @Json(name = "push_notifications") val pushNotifications: String? = null,
    @Json(name = "caption_language") val captionLanguage: String? = null,
    @Json(name = "audio_language") val audioLanguage: String? = null
)
