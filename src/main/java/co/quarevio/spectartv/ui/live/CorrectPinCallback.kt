/*
 * Handles a correct parental PIN for a channel. It clears the dialog flag and temporarily enables
 * the parental lock from the channel's adult flag and rating. It then redraws the channel list
 * without losing its scroll position and passes the channel to the view model as a click.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.LoggerUtil

internal class CorrectPinCallback(
    private val fragment: LiveTvFragment,
    private val channel: EpgChannel,
) : () -> Unit {
    override fun invoke() {
        fragment.isPinDialogShown = false
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: correct PIN")
        LockVideoUtil().setParentLockTempEnabled(channel.isAdult, channel.rating)
        // Keep the channel list scroll position across the adapter refresh
        val recyclerViewState = fragment.binding.channelList.layoutManager?.onSaveInstanceState()
        fragment.channelAdapter?.notifyDataSetChanged()
        fragment.binding.channelList.layoutManager?.onRestoreInstanceState(recyclerViewState)
        fragment.mViewModel.onChannelClick(channel)
        // Set only after onChannelClick has run, so that call still sees the previous clicked
        // channel.
        fragment.mViewModel.viewState.currentClickedChannel = channel
    }
}
