/*
 * Runs after a correct PIN in fullscreen: passes the channel's adult flag and rating to
 * LockVideoUtil, then asks the view model to open the channel.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.LoggerUtil

internal class LiveTvFullscreenCorrectPin(
    private val fragment: LiveTvFragment,
    private val channel: EpgChannel
) : () -> Unit {
    override fun invoke() {
        // Clearing the flag lets a later locked-channel click open a new PIN dialog, since the
        // click handler returns early while it is set.
        fragment.isPinDialogShown = false
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: correct PIN")
        LockVideoUtil().setParentLockTempEnabled(channel.isAdult, channel.rating)
        fragment.mViewModel.onChannelClick(channel)
        fragment.fullscreenProgramChanged = true
    }
}
