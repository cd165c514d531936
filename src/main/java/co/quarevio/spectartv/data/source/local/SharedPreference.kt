/*
 * Opens the app's private SharedPreferences file, named by SHARED_PREFERENCE_KEY, from the
 * application context for the preference delegates.
 */
package co.quarevio.spectartv.data.source.local

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import org.koin.core.component.KoinComponent

class SharedPreference(private val appContext: Application) : KoinComponent  {

    companion object {
        private const val SHARED_PREFERENCE_KEY = "rts_local_storage"
    }

    /**
     * Each call asks the context again; Android returns the same instance for the same file name.
     */
    fun provideSharedPreferences(): SharedPreferences {
        return appContext.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE)
    }

}
