/*
 * Holds the VOD player's current video, watch-list entry, watched list, purchase content, row item
 * and control lock flag.
 */
package co.quarevio.spectartv.ui.vod_player

import co.quarevio.spectartv.data.model.PurchaseContentData
import co.quarevio.spectartv.data.model.UserContent
import co.quarevio.spectartv.data.model.VideoData
import co.quarevio.spectartv.data.model.VodRowItem

/**
 * Every property defaults to null or false and is a mutable var.
 */
data class VodPlayerViewState(
    var videoData: VideoData? = null,
    var watchListData: UserContent? = null,
    var watchedVideoList:List<UserContent>? = null,
    var purchaseContentData:List<PurchaseContentData>? = null,
    var vodData: VodRowItem? = null,
    var isControlLocked: Boolean = false
)
