/*
 * Displays the localized wrong-PIN text in a snackbar on the VOD root view, tinted with the
 * configured selected color, and logs it.
 */
package co.quarevio.spectartv.ui.vod

import co.quarevio.spectartv.extensions.showSnackbar
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil

class WrongPinSnackbar(private val fragment: VodFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.vodRootView.showSnackbar(
            Localization.getByResName("lbl_parental_control_wrong_pin"),
            backgroundColor = fragment.configRepository.getSelectedColor()
        )
        LoggerUtil().log(LoggerUtil.LOG.DEBUG,"Event: wrong PIN!")
    }

}
