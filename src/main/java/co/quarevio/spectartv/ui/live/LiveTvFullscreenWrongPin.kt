/*
 * Runs after a wrong PIN in fullscreen: shows the localized wrong-PIN toast in the configured
 * colour and logs the event.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.extensions.showCustomToast
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil

internal class LiveTvFullscreenWrongPin(
    private val fragment: LiveTvFragment
) : () -> Unit {
    override fun invoke() {
        // The flag is reset so that the next locked-channel click can show the PIN dialog again.
        fragment.isPinDialogShown = false
        fragment.requireActivity().showCustomToast(
            Localization.getByResName("lbl_parental_control_wrong_pin"),
            fragment.configRepository.getSelectedColor()
        )
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: wrong PIN!")
    }
}
