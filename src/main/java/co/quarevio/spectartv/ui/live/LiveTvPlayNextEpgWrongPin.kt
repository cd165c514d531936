/*
 * Runs on a wrong PIN before the next programme: it shows the localized wrong-PIN toast in the
 * configured colour, clears the PIN and resume-lock flags, and steps currentProgressStep back by
 * 10 as the dismiss path does.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.extensions.showCustomToast
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil

internal class LiveTvPlayNextEpgWrongPin(
    private val fragment: LiveTvFragment
) : () -> Unit {
    override fun invoke() {
        fragment.isPinDialogShown = false
        fragment.requireActivity().showCustomToast(
            Localization.getByResName("lbl_parental_control_wrong_pin"),
            fragment.configRepository.getSelectedColor()
        )
        fragment.isWaitingForPin = false
        fragment.isVideoResumeLocked = false
        fragment.currentProgressStep -= 10 // Move back since the pin check failed
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: wrong PIN!")
    }
}
