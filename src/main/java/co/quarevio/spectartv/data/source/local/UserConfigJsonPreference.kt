package co.quarevio.spectartv.data.source.local

import kotlin.reflect.KProperty

class UserConfigJsonPreference : SharedPreferenceReadWrite<Any, String?>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): String? = prefs.getString(USER_CONFIG_JSON, null)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // A null value removes the key, so the next read gives null again.
        prefs.edit().putString(USER_CONFIG_JSON, value).apply()
    }
}
