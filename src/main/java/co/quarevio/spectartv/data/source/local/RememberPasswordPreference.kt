/*
 * A delegate that keeps the remember-password choice as one boolean preference.
 */
package co.quarevio.spectartv.data.source.local

import kotlin.reflect.KProperty

class RememberPasswordPreference : SharedPreferenceReadWrite<Any, Boolean>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        // Nothing stored yet gives false.
        return prefs.getBoolean(REMEMBER_PASS, false)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // apply updates memory at once and disk later, so the value is lost if the process dies in
        // between.
        prefs.edit().putBoolean(REMEMBER_PASS, value).apply()
    }
}
