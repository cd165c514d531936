/*
 * A delegate that keeps whether push notifications are enabled as one boolean preference.
 */
package co.quarevio.spectartv.data.source.local

import kotlin.reflect.KProperty

class PushNotificationEnabledPreference : SharedPreferenceReadWrite<Any, Boolean>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        // Nothing stored yet gives false.
        return prefs.getBoolean(PUSH_NOTIFICATION_ENABLED, false)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // Written with apply, so the call returns before the value reaches disk.
        prefs.edit().putBoolean(PUSH_NOTIFICATION_ENABLED, value).apply()
    }
}
