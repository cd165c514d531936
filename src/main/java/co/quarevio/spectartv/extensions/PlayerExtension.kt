/*
 * Hooks an ExoPlayerUtil to a lifecycle through ExoUtilHandler.
 */
package co.quarevio.spectartv.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.player.ExoUtilHandler

/* ------------------------------ Utility Player -------------------------------------------- */

fun Fragment.lifecycleAwareHandler(lifecycleOwner: LifecycleOwner, exoUtil: ExoPlayerUtil) {
    // Each call adds a new observer, so calling this twice for one owner forwards every event
    // twice.
    lifecycleOwner.lifecycle.addObserver(ExoUtilHandler(exoUtil))
}
