/*
 * After a wrong parental PIN, shows a localized snackbar in the selected colour, logs the event,
 * leaves the player screen and clears the dialog-shown flag.
 */
package co.quarevio.spectartv.ui.vod_player

import androidx.navigation.fragment.findNavController
import co.quarevio.spectartv.extensions.showSnackbar
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil

internal class WrongPinCallback(private val fragment: VodPlayerFragment) : () -> Unit {

    override fun invoke() {
        fragment.binding.vodRootView.showSnackbar(
            Localization.getByResName("lbl_parental_control_wrong_pin"),
            backgroundColor = fragment.configRepository.getSelectedColor()
        )
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: wrong PIN!")
        fragment.findNavController().navigateUp()
        fragment.isDialogShowed = false
    }
}
