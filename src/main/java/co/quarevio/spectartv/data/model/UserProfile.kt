/*
 * Holds a user's profile as Moshi reads it from JSON. Each property is bound to a snake_case key
 * by @Json, and nested objects such as country, drm, services, subscription and packages map to
 * their own model types. All but four properties are var, so other code can reassign them after
 * parsing.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * Every property is nullable. Counts and flags such as max_allowed_devices, active_devices,
 * adult_enable and use_mobile_networks are kept as strings, so numeric or boolean use needs
 * parsing. Four parameters have defaults: pushNotifications is "60" and the last three are null.
 * subscriberType sits after pushNotifications and has no default, so code that builds a profile
 * must always pass it.
 */
data class UserProfile(
        @Json(name = "id") var id: Int?,
        @Json(name = "first_name") var firstName: String?,
        @Json(name = "last_name") var lastName: String?,
        @Json(name = "email") var email: String?,
        @Json(name = "phone") var phone: String?,
        @Json(name = "country") var country: CountryAttributes?,
        @Json(name = "partner_id") var partnerId: String?,
        @Json(name = "subscriber_id") var subscriberId: String?,
        @Json(name = "application_language") var applicationLanguage: String?,
        @Json(name = "application_branding") val applicationBranding: AppBranding?,
        @Json(name = "session_token") var sessionToken: String?,
        @Json(name = "secure_streaming_token")  var secureStreamingToken: String?,
        @Json(name = "drm") var drm: Drm?,
        @Json(name = "max_allowed_devices") var maxAllowedDevices: String?,
        @Json(name = "active_devices") var activeDevices: String?,
        @Json(name = "services") var services: Services?,
        @Json(name = "rating") var rating: String?,
        @Json(name = "pin_code") var pinCode: String?,
        @Json(name = "use_mobile_networks") var useMobileNetwork: String?,
        @Json(name = "subscription") var subscription: Subscription?,
        @Json(name = "packages") val userPackages: UserPackages?,
        @Json(name = "subscription_expiration_date") val subscriptionExpirationDate: String?,
        @Json(name = "adult_enable") val adultEnable: String?,
        @Json(name = "caption_language")  var captionLanguage: String?,
        @Json(name = "audio_language")  var audioLanguage: String?,
        @Json(name = "push_notifications")  var pushNotifications: String? = "60",
        @Json(name = "subscriber_type")  var subscriberType: String?,
        @Json(name = "is_profile_comments_rating_enabled")  var isCommentRatingsAllowed: String? = null,
        @Json(name = "device_uuid")  var deviceId: String? = null,
        @Json(name = "delivery_zone")  var deliveryZone: String? = null
)
