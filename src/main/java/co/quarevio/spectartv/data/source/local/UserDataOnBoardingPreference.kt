package co.quarevio.spectartv.data.source.local

import kotlin.reflect.KProperty

class UserDataOnBoardingPreference : SharedPreferenceReadWrite<Any, String?>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): String? = prefs.getString(USER_DATA_ON_BOARD, null)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // A null value removes the key, so the next read gives null again.
        prefs.edit().putString(USER_DATA_ON_BOARD, value).apply()
    }
}
