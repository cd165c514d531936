/*
 * Holds the parsed configuration payload as a Moshi-mapped Kotlin data class. Each property is
 * bound to a snake_case JSON key through @Json, so a Kotlin name can differ from its key, as
 * projectLogName reads project_name and epgDailyDump reads
 * epg_daily_dump_segmented_manifest_url_localized. The class has no behavior of its own, and other
 * code reads its properties after parsing.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * Some parameters have defaults: uuid and sessionId default to "", applicationId and loginRequired
 * to 0, and vodConcurrencyHelper and applicationStartFromSmallestBitrate to "0". Most parameters,
 * such as defaultLanguage, have no default, so Kotlin code building this class directly must pass
 * them. Many numeric or on/off settings are typed String? and not Int or Boolean, so readers must
 * convert them. The var properties, such as defaultLanguage and the share URLs, can be reassigned
 * after parsing. parentalControlMapping and playIntroVideo are Any?, so their runtime type follows
 * the shape of the JSON value. Equality and copy() cover every constructor property.
 */
data class UserConfigData(

        @Json(name = "uuid")
        val uuid: String = "",

        @Json(name = "session_id")
        val sessionId: String = "",

        @Json(name = "application_id")
        val applicationId: Int = 0,

        @Json(name = "login_required")
        val loginRequired: Int = 0,

        @Json(name = "modules")
        val modules: Modules? = null,

        @Json(name = "variables")
        val variables: Variables? = null,

        @Json(name = "epg_daily_dump_segmented_manifest_url_localized")
        val epgDailyDump: String? = null,

        @Json(name = "parental_control_values")
        val parentalControlValues: ParentalControlValue? = null,

        @Json(name = "parental_control_mapping")
        val parentalControlMapping: Any? = null,

        @Json(name = "default_language")
        var defaultLanguage: String?,

        @Json(name = "languages")
        val languages: UserLanguages?,

        @Json(name = "audio_languages")
        val audioLanguages: AudioLanguages?,

        @Json(name = "language_source")
        val languageSource: String?,

        @Json(name = "application_branding")
        val applicationBranding: AppBranding?,

        @Json(name = "chromecast_app_id")
        val chromeCastAppId: String?,

        @Json(name = "fetch_vod_streaming_url")
        val fetchVodStreamingUrl: String?,

        @Json(name = "refresh_interval_unit")
        val refreshIntervalUnit: String?,

        @Json(name = "sync_watched_list_interval")
        val syncWatchedListInterval: String?,

        @Json(name = "restrictions_reset_timer_value")
        val restrictionsResetTimerValue: String?,

        @Json(name = "restrictions_simple_mode")
        val restrictionsSimpleMode: String?,

        @Json(name = "log_url")
        val logUrl: String?,

        @Json(name = "log_level")
        val logLevel: String?,

        @Json(name = "watching_activity_log_enable")
        val watchingActivityLogEnable: String?,

        @Json(name = "watching_activity_log_interval")
        val watchingActivityLogInterval: String?,

        @Json(name = "caption_languages")
        val captionLanguages: CaptionLanguagesObject?,

        @Json(name = "chromecast_enabled")
        val chromecastEnabled: String?,

        @Json(name = "project_name")
        val projectLogName: String?,

        @Json(name = "vod_concurrency_helper")
        val vodConcurrencyHelper: String? = "0",

        @Json(name = "application_min_bitrate")
        val applicationMinBitrate: String? = null,

        @Json(name = "application_max_bitrate")
        val applicationMaxBitrate: String? = null,

        @Json(name = "application_start_min_bitrate")
        val applicationStartMinBitrate: String? = null,

        @Json(name = "application_start_from_smallest_bitrate")
        val applicationStartFromSmallestBitrate: String? = "0",

        @Json(name = "payment")
        val payment: Payment? = null,

        @Json(name = "epg_current_refresh_interval")
        var epgCurrentRefreshInterval: String?,

        @Json(name = "epg_share_url")
        var epgShareUrl: String?,

        @Json(name = "live_share_url")
        var liveShareUrl: String?,

        @Json(name = "vod_share_url")
        var vodShareUrl: String?,

        @Json(name = "category_share_url")
        var categoryShareUrl: String?,

        @Json(name = "listing_share_url")
        var listingShareUrl: String?,

        @Json(name = "vertical_welcome_slider")
        var verticalWelcomeSlider: String?,

        @Json(name = "horizontal_welcome_slider")
        var horizontalWelcomeSlider: String?,

        @Json(name = "play_intro_video")
        val playIntroVideo: Any?,

        @Json(name = "intro_video_url")
        val introVideoUrl: String?,

        @Json(name = "comment_ratings_enabled")
        val commentRatingsEnabled: String?,

        @Json(name = "user_comment_max_character_limit")
        val userCommentMaxCharacterLimit: String?

)
