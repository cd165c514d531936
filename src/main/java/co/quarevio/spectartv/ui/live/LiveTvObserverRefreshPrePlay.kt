/*
 * Refreshes the fragment's catch-up item from the reported playback duration and current position.
 */
package co.quarevio.spectartv.ui.live

import android.util.Log

internal class LiveTvObserverRefreshPrePlay(
    private val fragment: LiveTvFragment
) : (Int?, Int?) -> Unit {
    override fun invoke(curPos: Int?, duration: Int?) {
        Log.d("Test EPG Play", "RefreshPrePlayCatchup - updateCatchupItem, "+fragment.backFromProgramDetailsPlayEpg)
        // updateCatchupItem takes duration before position, the reverse of this callback's
        // parameter order.
        fragment.updateCatchupItem(duration, curPos, true)
    }
}
