package co.quarevio.spectartv.ui.vod_player

import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the VOD pause settings from the view model and updates the play/pause holder.
 */
internal class PauseFlowCollector(
    private val fragment: VodPlayerFragment
) {
    suspend fun invoke() {
        // collectLatest drops any unfinished update when a newer pause value arrives.
        fragment.mViewModel
            .vodPause
            .collectLatest { currentPause ->
                PauseVisibilityCollector(fragment).invoke(currentPause)
            }
    }
}
