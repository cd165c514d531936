/*
 * Maps the JSON object of feature modules to one property per module, binding each snake_case key
 * to its property through Moshi's Json annotation.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * Every property defaults to null, so a missing key yields null and callers must check a module
 * before reading it.
 */
data class Modules(
    @Json(name = "image")
    val image: Image? = null,
    @Json(name = "channel")
    val channel: Channel? = null,
    /** video on demand */
    @Json(name = "vod_catalog")
    val vodCatalog: VodCatalog? = null,
    @Json(name = "menu")
    val menu: Menu? = null,
    /** video on demand */
    @Json(name = "vod_rating")
    val vodRating: VodRating? = null,
    @Json(name = "reminder")
    val reminder: ReminderModule? = null,
    @Json(name = "user")
    val user: UserModule? = null,
    @Json(name = "purchase")
    val purchase: PurchaseModule? = null,
    @Json(name = "package")
    val packages: PackageModule? = null,
    @Json(name = "application_installation")
    val appInstallation: AppInstallModule? = null,
    @Json(name = "user_content")
    val userContent: UserContentModule? = null,
    @Json(name = "video")
    val video: VideoModule? = null,
    @Json(name = "epg")
    val epg: EPGModule? = null,
    @Json(name = "page")
    val page: PageModule? = null,
    @Json(name = "favorite_channel")
    val favoriteChannel: FavouriteChannelModule? = null,
    @Json(name = "message")
    val message: MessageModule? = null,
    @Json(name = "notification")
    val notification: NotificationModule? = null,
    @Json(name = "advertisement")
    val advertisement: AdvertisementModule? = null,
    @Json(name = "user_rating")
    val userRating: UserRatingModule? = null
)
