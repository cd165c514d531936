/*
 * Persists the user side menu entries as Gson JSON under USER_SIDED_MENU, for a delegated
 * property.
 */
package co.quarevio.spectartv.data.source.local

import co.quarevio.spectartv.data.model.UserSideMenu
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.reflect.KProperty

class UserSideMenuPreference : SharedPreferenceReadWrite<Any, List<UserSideMenu>?>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): List<UserSideMenu>? {
        // Missing data defaults to the text "null", which Gson parses to a null list instead of
        // throwing.
        val jsonString = prefs.getString(USER_SIDED_MENU, null.toString())
        val type = object : TypeToken<MutableList<UserSideMenu>?>() {}.type
        return Gson().fromJson(jsonString, type)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: List<UserSideMenu>?) {
        // Storing null writes the text "null", which reads back as null.
        prefs.edit().putString(USER_SIDED_MENU, Gson().toJson(value)).apply()
    }
}
