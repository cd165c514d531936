/*
 * A delegate that keeps the adult parental control switch as one boolean preference.
 */
package co.quarevio.spectartv.data.source.local

import kotlin.reflect.KProperty

class AdultParentControlEnabledPreference : SharedPreferenceReadWrite<Any, Boolean>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        // Nothing stored yet gives false.
        return prefs.getBoolean(ADULT_PARENT_CONTROL_ENABLED, false)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // apply writes to disk asynchronously; a read right after still sees the new value from
        // memory.
        prefs.edit().putBoolean(ADULT_PARENT_CONTROL_ENABLED, value).apply()
    }
}
