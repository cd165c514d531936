/*
 * Starts catch-up playback of the held programme at the EPG offset from the fragment's navigation
 * arguments, then passes that programme to the view model's delayedPrePlay.
 */
package co.quarevio.spectartv.ui.live

import android.util.Log
import co.quarevio.spectartv.data.model.EpgProgramme

internal class LiveTvObserverPlayCatchup(
    private val fragment: LiveTvFragment,
    private val programme: EpgProgramme
) : (Int?, Int?) -> Unit {
    override fun invoke(curPos: Int?, duration: Int?) {
        fragment.playCatchup(programme, fragment.liveTvArgs.epgProgramOffset)
        Log.d("New EPG Test", "delayedPrePlay 1")
        fragment.mViewModel.delayedPrePlay(programme)
    }
}
