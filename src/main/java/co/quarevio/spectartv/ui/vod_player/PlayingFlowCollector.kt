/*
 * Passes each playing-state value to an auto-resumer; collectLatest cancels a pending resume wait
 * on change.
 */
package co.quarevio.spectartv.ui.vod_player

import kotlinx.coroutines.flow.collectLatest

internal class PlayingFlowCollector(private val fragment: VodPlayerFragment) {
    suspend fun invoke() {
        fragment.exoPlayerUtil.isPlayingFlow.collectLatest { PlayingAutoResumer(fragment).invoke(it) }
    }
}
