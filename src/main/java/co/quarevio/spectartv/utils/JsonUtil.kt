/*
 * Holds a Koin-injected Moshi instance and JSON helpers built around it. Both String.fromJson
 * variants parse to T and turn any exception into null, and one of them also runs a callback on
 * failure. convertAnyToList re-encodes a list or map with Gson and decodes it as List<T>.
 * replaceNonObjectToArrayString rewrites JSON text so that a parameter holding one object becomes
 * a one-element array.
 */
package co.quarevio.spectartv.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Moshi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object JsonUtil : KoinComponent {
    val moshi: Moshi by inject()
}

inline fun <reified T> String.fromJson(): T? {
    return try {
        JsonUtil.moshi.adapter(T::class.java).fromJson(this)
    } catch (e: Exception) {
        null
    }
}

inline fun <reified T> String.fromJson(function: () -> Unit): T? {
    return try {
        JsonUtil.moshi.adapter(T::class.java).fromJson(this)
    } catch (e: Exception) {
        // The callback runs only on failure, before null is returned.
        function.invoke()
        null
    }
}

inline fun <reified T> convertAnyToList(input: Any): List<T> {
    val gson = Gson()
    return when {
        input is List<*> -> {
            val jsonString = gson.toJson(input)
            val type = object : TypeToken<List<T>>() {}.type
            gson.fromJson<List<T>>(jsonString, type)
        }
        input is Map<*, *> -> {
            val jsonString = gson.toJson(input)
            // A map is decoded as one T and wrapped in a single-item list.
            listOf(gson.fromJson(jsonString, T::class.java))
        }
        else -> emptyList()
    }
}


fun String.replaceNonObjectToArrayString(parameterName: String): String
{
    var string: String = this
    //Wraps a single object value of the parameter into an array
    if(string.contains("\"$parameterName\":{"))
    {
        string = string.replace("\"$parameterName\":{", "\"$parameterName\":[{")
        val lastIndex = string.indexOf("\"$parameterName\":[{",0)
        // The first } after the match is taken to end the object, and the character after it is
        // replaced by "]}". So {"a":{"x":1}} becomes {"a":[{"x":1}]}, which needs a flat object
        // that is the last member of its parent.
        val index = string.indexOf("}", lastIndex)
        val prefix = string.substring(0, index + 1)
        val suffix = string.substring(index + 2)
        string = "$prefix]}$suffix"
    }
    return string
}
