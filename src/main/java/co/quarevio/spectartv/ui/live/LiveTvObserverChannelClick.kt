/*
 * Decides what a channel click does: a locked channel opens a PinCheckDialog with success,
 * wrong-PIN and back-press callbacks, and an unlocked one plays its URL at once.
 */
package co.quarevio.spectartv.ui.live

import android.util.Log
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.ui.dialog.PinCheckDialog

/**
 * Click handler for a channel. needsPin is true when the channel needs the parental PIN before it plays.
 */
internal class LiveTvObserverChannelClick(
    private val fragment: LiveTvFragment,
    private val currentCh: EpgChannel,
    private val isAdult: Boolean,
    private val parentalRating: String?,
    private val event: LiveTvViewEvent
) : (Boolean) -> Unit {
    override fun invoke(needsPin: Boolean) {
        Log.d("TestSpeed", "ChannelClicked - locked")
        if (needsPin) {
            // While the fragment flags a dialog as shown, further clicks return here without
            // stacking a second dialog.
            if (fragment.isPinDialogShown) return
            val context = fragment.requireContext()
            val pinDialog = PinCheckDialog(context)
            // Set before the dialog is built and shown so that the guard above rejects any click
            // that comes in meanwhile.
            fragment.isPinDialogShown = true
            // The dialog checks entries against the parental PIN fetched from the view model at
            // click time.
            pinDialog.setParentalPin(fragment.mViewModel.getParentalPin())
            pinDialog.onSuccess(LiveTvObserverPinSuccess(fragment, isAdult, parentalRating, currentCh))
            pinDialog.onFailure(WrongPinCallback(fragment, currentCh))
            pinDialog.onBackPressed(PinDismissedCallback(fragment, currentCh))
            pinDialog.create().show()
        } else {
            Log.d("TestSpeed", "ChannelClicked - locked not")
            // An unlocked channel with a null url plays nothing and gives no feedback.
            currentCh.url?.let { fragment.playVideoUrl(it) }
        }
    }
}
