/*
 * Runs after a correct PIN: enables the temporary parental lock state for a title listing, then
 * forwards the click to the listener.
 */
package co.quarevio.spectartv.ui.vod

import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.LoggerUtil

class TitleListingPinAction(private val listingItem: VodRowItem, private val listener: VodFragmentCatalogClickListener) : () -> Unit {
    override fun invoke() {
        LoggerUtil().log(LoggerUtil.LOG.DEBUG,"Event: correct PIN")
        // The rating handed on combines the item's first parental rating with its channel rating.
        val adultRating = LockVideoUtil().takeHigherRating(listingItem.parentalRating.first, listingItem.channelRating)
        LockVideoUtil().setParentLockTempEnabled(listingItem.isAdult, adultRating)
        // Takes the not-locked path, since the PIN has just been accepted.
        listener.onTitleListingClickAndNotLocked(listingItem)
    }

}
