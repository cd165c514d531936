/*
 * When the PIN dialog is dismissed, leaves the player screen and clears the dialog-shown flag.
 */
package co.quarevio.spectartv.ui.vod_player

import androidx.navigation.fragment.findNavController

internal class PinDismissCallback(private val fragment: VodPlayerFragment) : () -> Unit {

    override fun invoke() {
        fragment.findNavController().navigateUp()
        fragment.isDialogShowed = false
    }
}
