package co.quarevio.spectartv.data.source.local

import kotlin.reflect.KProperty

class UserPushNotificationTokenPreference : SharedPreferenceReadWrite<Any, String?>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): String? = prefs.getString(USER_PUSH_NOTIFICATION_TOKEN, null)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // A null value removes the key, so the next read gives null again.
        prefs.edit().putString(USER_PUSH_NOTIFICATION_TOKEN, value).apply()
    }
}
