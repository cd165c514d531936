/*
 * Keeps the AppBranding object as Gson JSON text under one preference key and parses it back on
 * each read.
 */
package co.quarevio.spectartv.data.source.local

import co.quarevio.spectartv.data.model.AppBranding
import com.google.gson.Gson
import kotlin.reflect.KProperty

class AppBrandingPreference : SharedPreferenceReadWrite<Any, AppBranding?>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): AppBranding? {
        // An absent key yields the text "null", which Gson reads as null.
        val jsonString = prefs.getString(APP_BRANDING, null.toString())
        return Gson().fromJson(jsonString, AppBranding::class.java)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: AppBranding?) {
        // Gson writes a null value as the text "null", which reads back as null.
        prefs.edit().putString(APP_BRANDING, Gson().toJson(value)).apply()
    }
}
