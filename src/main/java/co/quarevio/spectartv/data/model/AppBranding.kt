/*
 * Moshi model for the app's branding values, mapping each snake_case JSON key to a property.
 * Colors, logos, timelines and the Chromecast flag are all kept as raw Strings, with no parsing
 * done here.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * appRemainingTimeline is the only non-nullable property. noThumbnailUrl and appScreenColor are
 * var, so they can be reassigned after parsing while the rest stay fixed, and
 * app_splash_loadbar_color lands in appLoaderColor.
 */
data class AppBranding (
    @Json(name = "app_menu_background")
    val appMenuBackground: String?,
    @Json(name = "app_foreground_color")
    val appForegroundColor: String?,
    @Json(name = "app_branding_logo")
    val appBrandingLogo: String?,
    @Json(name = "app_branding_logo_small")
    val appBrandingLogoSmall: String?,
    @Json(name = "app_inactive_color")
    val appInactiveColor: String?,
    @Json(name = "app_splash_loadbar_color")
    val appLoaderColor: String?,
    @Json(name = "app_catchup_timeline")
    val appCatchupTimeline: String?,
    @Json(name = "app_non_catchup_timeline")
    val appNonCatchupTimeline: String?,
    @Json(name = "app_remaining_timeline_time")
    val appRemainingTimeline: String,
    @Json(name = "app_selected_color")
    val appSelectedColor: String?,
    @Json(name = "app_selected_start")
    val appSelectedStart: String?,
    @Json(name = "app_selected_end")
    val appSelectedEnd: String?,
    @Json(name = "app_chromecast_enabled")
    val appChromecastEnabled: String?,
    @Json(name = "app_no_thumbnail")
    var noThumbnailUrl: String?,
    @Json(name = "app_screen_color")
    var appScreenColor: String?,

)
