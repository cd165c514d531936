package co.quarevio.spectartv.data.source.local

import co.quarevio.spectartv.data.model.UserConfigData
import co.quarevio.spectartv.utils.JsonUtil
import com.google.gson.Gson
import kotlin.reflect.KProperty

class UserConfigPreference : SharedPreferenceReadWrite<Any, UserConfigData>() {
    override fun getValue(thisRef: Any, property: KProperty<*>): UserConfigData {
        // Before any config is stored this is an empty config: every field at its default, so
        // uuid and sessionId are "" and the modules are null.
        val jsonString = prefs.getString(USER_CONFIG, null)
            ?: return JsonUtil.moshi.adapter(UserConfigData::class.java).fromJson("{}")!!
        return Gson().fromJson(jsonString, UserConfigData::class.java)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: UserConfigData) {
        prefs.edit().putString(USER_CONFIG, Gson().toJson(value)).apply()
    }
}
