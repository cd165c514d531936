package co.quarevio.spectartv.data.source.local

import kotlin.reflect.KProperty

class AccessTokenPreference : SharedPreferenceReadWrite<Any, String?>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): String? = prefs.getString(ACCESS_TOKEN, null)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // A null value removes the key, so the next read gives null again.
        prefs.edit().putString(ACCESS_TOKEN, value).apply()
    }
}
