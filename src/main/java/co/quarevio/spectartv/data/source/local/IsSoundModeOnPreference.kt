/*
 * A delegate that keeps the sound mode switch as one boolean preference.
 */
package co.quarevio.spectartv.data.source.local

import kotlin.reflect.KProperty

class IsSoundModeOnPreference : SharedPreferenceReadWrite<Any, Boolean>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        // Nothing stored yet gives false.
        return prefs.getBoolean(IS_SOUND_MODE_ON, false)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // apply saves to disk in the background; reads right after already see the new value.
        prefs.edit().putBoolean(IS_SOUND_MODE_ON, value).apply()
    }
}
