/*
 * Keeps the EPG dump list as Gson JSON under EPG_DUMP, for use as a delegated property.
 */
package co.quarevio.spectartv.data.source.local

import co.quarevio.spectartv.data.model.EpgDailyItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.reflect.KProperty

class EpgDumpPreference : SharedPreferenceReadWrite<Any, List<EpgDailyItem>?>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): List<EpgDailyItem>? {
        val jsonString = prefs.getString(EPG_DUMP, null.toString())
        // Gson builds a new list from this MutableList token on every read, and a key that was
        // never written reads back as null.
        val type = object : TypeToken<MutableList<EpgDailyItem>?>() {}.type
        return Gson().fromJson(jsonString, type)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: List<EpgDailyItem>?) {
        // Writing null stores the text "null", which later reads back as null.
        prefs.edit().putString(EPG_DUMP, Gson().toJson(value)).apply()
    }
}
