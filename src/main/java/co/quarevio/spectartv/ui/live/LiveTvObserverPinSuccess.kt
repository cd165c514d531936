package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.LoggerUtil

/**
 * Correct PIN for the programme of a clicked channel: lifts the lock for that programme's adult
 * flag and rating, then plays the channel as an unlocked one would.
 */
internal class LiveTvObserverPinSuccess(
    private val fragment: LiveTvFragment,
    private val isAdult: Boolean,
    private val parentalRating: String?,
    private val currentCh: EpgChannel,
) : () -> Unit {
    override fun invoke() {
        fragment.isPinDialogShown = false
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: correct PIN")
        LockVideoUtil().setParentLockTempEnabled(isAdult, parentalRating)
        currentCh.url?.let { fragment.playVideoUrl(it) }
    }
}
