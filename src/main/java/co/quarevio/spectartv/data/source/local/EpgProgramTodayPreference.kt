/*
 * Persists today's EPG programme list as Gson JSON under EPG_PROGRAM_TODAY, through a delegated
 * property.
 */
package co.quarevio.spectartv.data.source.local

import co.quarevio.spectartv.data.model.EpgProgramme
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.reflect.KProperty

class EpgProgramTodayPreference : SharedPreferenceReadWrite<Any, List<EpgProgramme>?>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): List<EpgProgramme>? {
        // A missing key falls back to the text "null", which Gson turns into a null list.
        val jsonString = prefs.getString(EPG_PROGRAM_TODAY, null.toString())
        val type = object : TypeToken<MutableList<EpgProgramme>?>() {}.type
        return Gson().fromJson(jsonString, type)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: List<EpgProgramme>?) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        prefs.edit().putString(EPG_PROGRAM_TODAY, Gson().toJson(value)).apply()
    }
}
