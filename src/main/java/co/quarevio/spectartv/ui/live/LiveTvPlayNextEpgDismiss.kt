package co.quarevio.spectartv.ui.live

/**
 * Runs when the next-programme PIN dialog is dismissed: it clears the PIN and resume-lock flags
 * and steps currentProgressStep back by 10.
 */
internal class LiveTvPlayNextEpgDismiss(
    private val fragment: LiveTvFragment
) : () -> Unit {
    override fun invoke() {
        fragment.isPinDialogShown = false
        fragment.isWaitingForPin = false
        fragment.isVideoResumeLocked = false
        fragment.currentProgressStep -= 10
    }
}
