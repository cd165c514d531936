/*
 * Handles a wrong parental PIN for a channel. It clears the dialog flag, shows the localized
 * wrong-PIN toast in the configured selected colour, logs the event and then resets the click on
 * that channel.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.extensions.showCustomToast
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil

internal class WrongPinCallback(
    private val fragment: LiveTvFragment,
    private val channel: EpgChannel,
) : () -> Unit {
    override fun invoke() {
        fragment.isPinDialogShown = false
        fragment.requireActivity().showCustomToast(
            Localization.getByResName("lbl_parental_control_wrong_pin"),
            fragment.configRepository.getSelectedColor()
        )
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: wrong PIN!")
        fragment.resetChannelClick(channel.id)
    }
}
