/*
 * Reacts to whether a PIN check is needed before a loaded video plays. When it is, it shows a
 * PinCheckDialog with the parental PIN and with success, failure and back-press callbacks bound to
 * the fragment. When it is not, it sets up the player right away.
 */
package co.quarevio.spectartv.ui.vod_player

import co.quarevio.spectartv.ui.dialog.PinCheckDialog
import co.quarevio.spectartv.utils.LoggerUtil

internal class ShowPinPopupHandler(
    private val fragment: VodPlayerFragment,
    private val event: VodPlayerViewEvent
) : (@ParameterName(name = "show") Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        if (show) {
            LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Show PIN popup")
            // The isDialogShowed flag stops repeated true values from opening a second dialog;
            // nothing here sets it back to false.
            if (!fragment.isDialogShowed) {
                PinCheckDialog(fragment.requireContext()).apply {
                    setParentalPin(fragment.mViewModel.getParentalPin())
                    onSuccess(CorrectPinCallback(event, fragment))
                    // A wrong PIN or a back press leaves the player, not the whole activity.
                    onFailure(WrongPinCallback(fragment))
                    onBackPressed(PinDismissCallback(fragment))
                    create().show()
                }
                fragment.isDialogShowed = true
            }
        } else {
            // This cast throws ClassCastException unless the event is a VideoDataLoaded.
            val data = event as VodPlayerViewEvent.VideoDataLoaded
            fragment.setupVideoPlayer(data.videoData)
        }
    }
}
