/*
 * Runs when a programme passes the parental check. It clears the dialog flag, temporarily enables
 * the parental lock from the programme's rating and adult flag, then returns to the live stream.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.utils.LockVideoUtil

internal class ParentalCheckPassedCallback(
    private val fragment: LiveTvFragment,
    private val liveEpg: EpgProgramme?,
) : () -> Unit {
    override fun invoke() {
        fragment.isPinDialogShown = false
        LockVideoUtil().setParentLockTempEnabled(
            liveEpg?.isAdult == 1,
            liveEpg?.rating?.value
        )
        fragment.returnToLiveStream()
        fragment.fullscreenProgramChanged = true
    }
}
