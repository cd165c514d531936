/*
 * Shows a network-error alert whose texts come from Localization resource names, displayed through
 * showDialogWithBranding with the given accent color.
 */
package co.quarevio.spectartv.utils

import android.app.AlertDialog
import android.content.Context
import co.quarevio.spectartv.extensions.showDialogWithBranding

fun Context.showNoConnectionDialog(accentColor: Int, retryCallBack: () -> Unit) {
    val builder = AlertDialog.Builder(this).apply {
        setTitle(Localization.getByResName("lbl_client_identify_network_error_title"))
        setMessage(Localization.getByResName("lbl_404_check_internet"))
        // It can't be dismissed by back or outside taps, so the button, which runs retryCallBack,
        // is the only way out.
        setCancelable(false)

        setPositiveButton(Localization.getByResName("lbl_error_login_btn_ok")) { _, _ ->
            retryCallBack.invoke()
        }
    }

    builder.showDialogWithBranding(accentColor)

}
