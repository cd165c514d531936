/*
 * Handles Cast media notification and media-button intents: each override runs the framework's
 * default handling first, then notifies the injected ExoPlayerUtil.
 */
package co.quarevio.spectartv.player

import android.content.Context
import android.content.Intent
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Fires one of
 * [onReceiveActionTogglePlayback],
 * [onReceiveActionMediaButton],
 * [onReceiveActionRewind],
 * [onReceiveActionForward] or
 * [onReceiveOtherAction]
 * from [exoPlayerUtil]
 */
class SpectarMediaIntentReceiver: MediaIntentReceiver(), KoinComponent {

    /**
     * Resolved lazily from Koin on first use, so the Koin graph must be started before any intent
     * arrives.
     */
    private val exoPlayerUtil: ExoPlayerUtil by inject()

    /**
     * The session is not passed on; ExoPlayerUtil receives only the event itself.
     */
    override fun onReceiveActionTogglePlayback(session: Session) {
        super.onReceiveActionTogglePlayback(session)
        exoPlayerUtil.onReceiveActionTogglePlayback()
    }

    override fun onReceiveActionMediaButton(session: Session, intent: Intent) {
        super.onReceiveActionMediaButton(session, intent)
        exoPlayerUtil.onReceiveActionMediaButton()
    }

    /**
     * The seek position supplied by the framework is dropped; only the event is forwarded.
     */
    override fun onReceiveActionRewind(session: Session, position: Long) {
        super.onReceiveActionRewind(session, position)
        exoPlayerUtil.onReceiveActionRewind()
    }

    override fun onReceiveActionForward(session: Session, position: Long) {
        super.onReceiveActionForward(session, position)
        exoPlayerUtil.onReceiveActionForward()
    }

    /**
     * Called for actions that the base class does not handle itself; the context may be null.
     */
    override fun onReceiveOtherAction(context: Context?, action: String, intent: Intent) {
        super.onReceiveOtherAction(context, action, intent)
        exoPlayerUtil.onReceiveOtherAction()
    }
}
