/*
 * Runs when the PIN is accepted before the next EPG programme plays: it unlocks video resume,
 * clicks the play control and applies the parental lock setting for the channel and programme
 * rating.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.LoggerUtil

internal class LiveTvPlayNextEpgCorrectPin(
    private val fragment: LiveTvFragment,
    private val isChannelAdult: Boolean,
    private val epgRating: String,
    private val currentPosition: Int?,
    private val lastPosition: Int?,
    private val parentPosition: Int,
    private val nextEpg: EpgProgramme
) : () -> Unit {
    override fun invoke() {
        fragment.isPinDialogShown = false
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: correct PIN")
        fragment.isVideoResumeLocked = false
        // Triggers the play control's click handling as if the user had tapped it.
        fragment.exoPlay.performClick()

        LockVideoUtil().setParentLockTempEnabled(isChannelAdult, epgRating)
        // Moves the view on to the next programme using the positions captured when the dialog was
        // opened.
        fragment.updateNextEpgView(currentPosition, lastPosition, parentPosition, nextEpg)
        fragment.isWaitingForPin = false
    }
}
