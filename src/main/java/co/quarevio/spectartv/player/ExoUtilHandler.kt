package co.quarevio.spectartv.player

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Forwards the screen's lifecycle to the player: starting builds the player for the set URL,
 * pausing may hand audio to the background service, and stopping releases the local player.
 */
class ExoUtilHandler(private val exoUtil: ExoPlayerUtil) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        exoUtil.onStart()
    }

    override fun onResume(owner: LifecycleOwner) {
        exoUtil.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        exoUtil.onPause()
    }

    override fun onStop(owner: LifecycleOwner) {
        exoUtil.onStop()
    }
}
