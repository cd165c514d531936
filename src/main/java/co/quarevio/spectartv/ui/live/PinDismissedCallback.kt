/*
 * When the PIN dialog is dismissed, clears the dialog flag and resets the click on that channel.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.model.EpgChannel

internal class PinDismissedCallback(
    private val fragment: LiveTvFragment,
    private val channel: EpgChannel,
) : () -> Unit {
    override fun invoke() {
        fragment.isPinDialogShown = false
        fragment.resetChannelClick(channel.id)
    }
}
