/*
 * Starts two coroutines in the given scope, one following pause settings and one following playing
 * state; both are cancelled with the scope.
 */
package co.quarevio.spectartv.ui.vod_player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PauseObserverLauncher(private val fragment: VodPlayerFragment) {
    fun invoke(scope: CoroutineScope) {
        scope.launch { PauseFlowCollector(fragment).invoke() }
        scope.launch { PlayingFlowCollector(fragment).invoke() }
    }
}
