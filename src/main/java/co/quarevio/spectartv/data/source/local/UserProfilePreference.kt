/*
 * Keeps the UserProfile as Gson JSON text under one preference key and parses it back on each
 * read.
 */
package co.quarevio.spectartv.data.source.local

import co.quarevio.spectartv.data.model.UserProfile
import com.google.gson.Gson
import kotlin.reflect.KProperty

class UserProfilePreference : SharedPreferenceReadWrite<Any, UserProfile?>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): UserProfile? {
        // An absent key yields the text "null", which Gson reads as null.
        val jsonString = prefs.getString(USER_PROFILE, null.toString())
        return Gson().fromJson(jsonString, UserProfile::class.java)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: UserProfile?) {
        // Storing null writes the text "null", so later reads give null, just as when nothing was
        // stored.
        prefs.edit().putString(USER_PROFILE, Gson().toJson(value)).apply()
    }
}
