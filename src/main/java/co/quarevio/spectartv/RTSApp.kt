/*
 * Starts the app: onCreate launches Koin with getAppModules and the app context, logging only
 * errors, then sets up the Facebook SDK and app activation events only when facebook_app_id is not
 * empty, and finally registers itself with ProcessLifecycleOwner. From then on, process-wide
 * ON_START and ON_STOP events toggle the shared isInBackground flag in the companion object, and
 * every other event is ignored.
 */
package co.quarevio.spectartv

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import co.quarevio.spectartv.di.getAppModules
import co.quarevio.spectartv.utils.LoggerUtil
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class RTSApp: Application(), LifecycleEventObserver
{
    companion object {
        /**
         * Starts true, so the process reads as backgrounded until the first ON_START arrives.
         */
        var isInBackground = true
    }

    override fun onCreate() {
        super.onCreate()

        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@RTSApp)
            modules(getAppModules())
        }

        if(getString(R.string.facebook_app_id) != "")
        {
            FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext())
            AppEventsLogger.activateApp(this)
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event)
        {
            // These events come from the process lifecycle, so they describe the whole app leaving
            // or entering view rather than a single activity.
            Lifecycle.Event.ON_STOP ->
            {
                LoggerUtil().log(LoggerUtil.LOG.INFO, "ON APP BACKGROUNDED")
                isInBackground = true
            }
            Lifecycle.Event.ON_START ->
            {
                LoggerUtil().log(LoggerUtil.LOG.INFO, "ON APP FOREGROUNDED")
                isInBackground = false
            }
            else -> {}
        }
    }
}
