package co.quarevio.spectartv.data.source.local

import kotlin.reflect.KProperty

class SubscriptionUserDataPreference : SharedPreferenceReadWrite<Any, String?>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): String? = prefs.getString(SUBSCRIPTION_USER_DATA, null)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // A null value removes the key, so the next read gives null again.
        prefs.edit().putString(SUBSCRIPTION_USER_DATA, value).apply()
    }
}
