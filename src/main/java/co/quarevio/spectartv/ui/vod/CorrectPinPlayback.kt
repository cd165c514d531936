/*
 * Runs after a correct parental PIN: enables the temporary parental lock state for the video, then
 * opens it in the fragment.
 */
package co.quarevio.spectartv.ui.vod

import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.LoggerUtil

class CorrectPinPlayback(private val video: VodRowItem, private val fragment: VodFragment, private val isPlay:Boolean) : () -> Unit {
    override fun invoke() {
        LoggerUtil().log(LoggerUtil.LOG.DEBUG,"Event: correct PIN")
        // The rating handed on combines the item's first parental rating with its channel rating.
        val adultRating = LockVideoUtil().takeHigherRating(video.parentalRating.first, video.channelRating)
        LockVideoUtil().setParentLockTempEnabled(video.isAdult, adultRating)
        fragment.onVideoClick(video, isPlay)
        // Set after onVideoClick so the fragment knows its UI needs refreshing.
        fragment.needUIRefresh = true
    }

}
