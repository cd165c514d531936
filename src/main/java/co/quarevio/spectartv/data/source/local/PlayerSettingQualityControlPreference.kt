package co.quarevio.spectartv.data.source.local

import kotlin.reflect.KProperty

class PlayerSettingQualityControlPreference : SharedPreferenceReadWrite<Any, String?>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): String? = prefs.getString(PLAYER_SETTING_QUALITY_CONTROL, null)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // A null value removes the key, so the next read gives null again.
        prefs.edit().putString(PLAYER_SETTING_QUALITY_CONTROL, value).apply()
    }
}
