/*
 * Handles a wrong PIN like WrongPinCallback but leaves channel clicks alone. It clears the dialog
 * flag, shows the localized wrong-PIN toast in the selected colour and logs the event.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.extensions.showCustomToast
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil

internal class WrongPinToastCallback(
    private val fragment: LiveTvFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.isPinDialogShown = false
        fragment.requireActivity().showCustomToast(
            Localization.getByResName("lbl_parental_control_wrong_pin"),
            fragment.configRepository.getSelectedColor()
        )
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: wrong PIN!")
    }
}
