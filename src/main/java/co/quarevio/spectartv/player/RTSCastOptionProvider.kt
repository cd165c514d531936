/*
 * Builds the Cast framework options: a media notification that opens MainActivity and has rewind,
 * play/pause, forward and stop-casting buttons, media intents routed to
 * SpectarMediaIntentReceiver, and a receiver app that is stopped when the session ends.
 */
package co.quarevio.spectartv.player

import android.content.Context
import co.quarevio.spectartv.ui.activities.MainActivity
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions

class RTSCastOptionProvider: OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        val actions = ArrayList<String>()
        actions.add(MediaIntentReceiver.ACTION_REWIND)
        actions.add(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK)
        actions.add(MediaIntentReceiver.ACTION_FORWARD)
        actions.add(MediaIntentReceiver.ACTION_STOP_CASTING)

        // Indices into the actions list above: 1 is toggle playback and 3 is stop casting, and
        // these two are the buttons shown in the compact notification.
        val compatButtonActionsIndices = intArrayOf(1, 3)

        val notificationOptions = NotificationOptions.Builder()
            .setTargetActivityClassName(MainActivity::class.java.name)
            .setActions(actions, compatButtonActionsIndices)
            .setSkipStepMs(10000L)
            .build()

        val mediaOptions = CastMediaOptions.Builder()
            .setMediaIntentReceiverClassName(SpectarMediaIntentReceiver::class.java.name)
            .setNotificationOptions(notificationOptions)
            .build()

        return CastOptions.Builder()
            .setReceiverApplicationId("CAST_RECEIVER_APP_ID")
            .setCastMediaOptions(mediaOptions)
            .setStopReceiverApplicationWhenEndingSession(true)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? {
        // Null means there are no session providers beyond the default Cast one.
        return null
    }

}
