package co.quarevio.spectartv.data.source.local

import kotlin.reflect.KProperty

class TempParentLockEnabledPreference : SharedPreferenceReadWrite<Any, String?>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): String? = prefs.getString(TEMP_PARENT_LOCK_ENABLED, null)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // A null value removes the key, so the next read gives null again.
        prefs.edit().putString(TEMP_PARENT_LOCK_ENABLED, value).apply()
    }
}
