/*
 * Base for the preference delegates. It gives them one SharedPreferences file and the key names
 * they store values under. The SharedPreference provider comes from Koin and is resolved only when
 * prefs is first used, so Koin must be started before any delegate is read or written.
 */
package co.quarevio.spectartv.data.source.local

import android.content.SharedPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class RTSSharePreference : KoinComponent {

    /**
     * Each constant is the literal key string in storage. Changing a value leaves data saved under
     * the old key unreachable, and two constants with the same value would share one entry.
     */
    companion object {
        const val USER_UUID = "first_open"
        const val USER_CONFIG = "user_config"
        const val ACCESS_TOKEN = "access_token"
        const val REMEMBER_PASS = "remember_pass"
        const val USER_PROFILE = "user_profile"
        const val APP_LANGUAGE = "app_language"
        const val APP_LOCALIZATION = "app_localization"
        const val IS_SOUND_MODE_ON = "is_sound_mode_on"
        const val USER_CONFIG_JSON = "user_config_json"
        const val CHANNEL_INTENT = "channel_intent"
        const val EPG_DUMP = "epg_dump"
        const val EPG_PROGRAM_TODAY = "epg_program_today"
        const val SHOULD_SHOW_WELCOME_SLIDER = "should_show_welcome_slider"
        const val APP_AUDIO = "app_audio"
        const val APP_CAPTION = "app_caption"
        const val APP_BRANDING = "app_branding"
        const val PLAYER_SETTING_QUALITY_CONTROL = "quality_control"
        const val PLAYER_SETTING_ASPECT_RATIO = "aspect_ratio"
        const val USER_SIDED_MENU = "user_side_menu"
        const val SUBSCRIPTION_USER_DATA = "subscription_user_data"
        const val REMINDER_NOTIFICATION = "reminder_notification"
        const val PARENT_CONTROL_ENABLED = "parent_control_enabled"
        const val ADULT_PARENT_CONTROL_ENABLED = "adult_parent_control_enabled"
        const val TEMP_PARENT_LOCK_RATING = "temp_parent_lock_rating"
        const val TEMP_PARENT_LOCK_ENABLED = "temp_parent_lock_enabled_from_date"
        const val USER_PUSH_NOTIFICATION_TOKEN = "user_push_notification_token"
        const val PUSH_NOTIFICATION_ENABLED = "push_notification_enabled"
        const val USER_DATA_ON_BOARD = "user_data_on_board"

    }

    private val sharedPreference: SharedPreference by inject()
    /**
     * Both this property and the injected provider are resolved on first access, not when the
     * delegate object is created.
     */
    protected val prefs: SharedPreferences by lazy { sharedPreference.provideSharedPreferences() }

}
