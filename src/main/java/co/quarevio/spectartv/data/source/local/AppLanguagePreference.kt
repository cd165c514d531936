package co.quarevio.spectartv.data.source.local

import kotlin.reflect.KProperty

class AppLanguagePreference : SharedPreferenceReadWrite<Any, String?>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): String? = prefs.getString(APP_LANGUAGE, null)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // A null value removes the key, so the next read gives null again.
        prefs.edit().putString(APP_LANGUAGE, value).apply()
    }
}
