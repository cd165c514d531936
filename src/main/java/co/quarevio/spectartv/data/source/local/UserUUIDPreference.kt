package co.quarevio.spectartv.data.source.local

import kotlin.reflect.KProperty

class UserUUIDPreference : SharedPreferenceReadWrite<Any, String?>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): String? = prefs.getString(USER_UUID, null)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // A null value removes the key, so the next read gives null again.
        prefs.edit().putString(USER_UUID, value).apply()
    }
}
