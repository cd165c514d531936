/*
 * A delegate that keeps whether the welcome slider should be shown as one boolean preference.
 */
package co.quarevio.spectartv.data.source.local

import kotlin.reflect.KProperty

class ShouldShowWelcomeSliderPreference : SharedPreferenceReadWrite<Any, Boolean>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        // Nothing stored yet gives true.
        return prefs.getBoolean(SHOULD_SHOW_WELCOME_SLIDER, true)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // Once false is stored, the default of true no longer applies.
        prefs.edit().putBoolean(SHOULD_SHOW_WELCOME_SLIDER, value).apply()
    }
}
