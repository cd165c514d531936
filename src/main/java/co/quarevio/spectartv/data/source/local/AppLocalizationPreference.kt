/*
 * Stores the localization response as Gson JSON under APP_LOCALIZATION, read and written as a
 * delegated property.
 */
package co.quarevio.spectartv.data.source.local

import co.quarevio.spectartv.data.model.LocalizationResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.reflect.KProperty

class AppLocalizationPreference: SharedPreferenceReadWrite<Any, LocalizationResponse?>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): LocalizationResponse? {
        // With no stored entry the default is the text "null", which Gson parses to null, so the
        // getter returns null instead of failing.
        val jsonString = prefs.getString(APP_LOCALIZATION, null.toString())
        val type = object : TypeToken<LocalizationResponse?>() {}.type
        return Gson().fromJson(jsonString, type)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: LocalizationResponse?) {
        prefs.edit().putString(APP_LOCALIZATION, Gson().toJson(value)).apply()
    }
}
