/*
 * Saves the player aspect ratio as Gson JSON under PLAYER_SETTING_ASPECT_RATIO, through a
 * delegated property.
 */
package co.quarevio.spectartv.data.source.local

import co.quarevio.spectartv.ui.live.settings.PlayerSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.reflect.KProperty

class PlayerSettingAspectRatioPreference : SharedPreferenceReadWrite<Any, PlayerSettings.AspectRatio?>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): PlayerSettings.AspectRatio? {
        // When nothing is stored, the default text "null" makes Gson return null, so callers must
        // handle a setting that was never saved.
        val jsonString = prefs.getString(PLAYER_SETTING_ASPECT_RATIO, null.toString())
        val type = object : TypeToken<PlayerSettings.AspectRatio?>() {}.type
        return Gson().fromJson(jsonString, type)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: PlayerSettings.AspectRatio?) {
        // Each write creates a new Gson and replaces the whole stored value.
        prefs.edit().putString(PLAYER_SETTING_ASPECT_RATIO, Gson().toJson(value)).apply()
    }
}
