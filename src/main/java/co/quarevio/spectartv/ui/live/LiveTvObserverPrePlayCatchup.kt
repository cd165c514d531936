/*
 * For a PrePlayCatchup event, starts catch-up of its programme at the navigation offset, refreshes
 * the catch-up item from the reported duration and position, and then calls delayedPrePlay.
 */
package co.quarevio.spectartv.ui.live

import android.util.Log

internal class LiveTvObserverPrePlayCatchup(
    private val fragment: LiveTvFragment,
    private val event: LiveTvViewEvent
) : (Int?, Int?) -> Unit {
    override fun invoke(curPos: Int?, duration: Int?) {
        // The cast throws ClassCastException for any other event type, so only PrePlayCatchup
        // events may be passed in.
        fragment.playCatchup((event as LiveTvViewEvent.PrePlayCatchup).epg, fragment.liveTvArgs.epgProgramOffset)
        Log.d("Test EPG Play", "PrePlayCatchup - updateCatchupItem, "+fragment.backFromProgramDetailsPlayEpg)
        fragment.updateCatchupItem(duration, curPos, true, true)
        Log.d("New EPG Test", "delayedPrePlay 2")
        fragment.mViewModel.delayedPrePlay((event as LiveTvViewEvent.PrePlayCatchup).epg)
    }
}
