/*
 * Keeps reminder notifications as a Gson JSON list under REMINDER_NOTIFICATION, read and written
 * as a delegated property.
 */
package co.quarevio.spectartv.data.source.local

import co.quarevio.spectartv.data.model.Reminder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.reflect.KProperty

class ReminderNotificationPreference : SharedPreferenceReadWrite<Any, List<Reminder>?>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): List<Reminder>? {
        // A key that was never written gives the text "null", so the getter returns null rather
        // than an empty list.
        val jsonString = prefs.getString(REMINDER_NOTIFICATION, null.toString())
        val type = object : TypeToken<MutableList<Reminder>?>() {}.type
        return Gson().fromJson(jsonString, type)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: List<Reminder>?) {
        // Each write replaces the whole list; single items cannot be updated on their own.
        prefs.edit().putString(REMINDER_NOTIFICATION, Gson().toJson(value)).apply()
    }
}
