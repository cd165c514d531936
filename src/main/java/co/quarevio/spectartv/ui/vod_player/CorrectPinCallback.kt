/*
 * Runs after a correct parental PIN: it temporarily lifts the parent lock for the loaded video,
 * starts the player with that video's data and clears the dialog flag.
 */
package co.quarevio.spectartv.ui.vod_player

import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.LoggerUtil

internal class CorrectPinCallback(
    private val event: VodPlayerViewEvent,
    private val fragment: VodPlayerFragment
) : () -> Unit {

    override fun invoke() {
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: correct PIN")
        // The event must be a VideoDataLoaded, or these casts throw ClassCastException.
        LockVideoUtil().setParentLockTempEnabled(
            (event as VodPlayerViewEvent.VideoDataLoaded).videoData?.isAdult,
            (event as VodPlayerViewEvent.VideoDataLoaded).videoData?.parentalRating?.first
        )
        fragment.setupVideoPlayer((event as VodPlayerViewEvent.VideoDataLoaded).videoData)
        fragment.isDialogShowed = false
    }
}
