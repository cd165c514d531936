package co.quarevio.spectartv.ui.vod.adapter

import co.quarevio.spectartv.data.model.VodRowData
import co.quarevio.spectartv.data.model.VodRowItem

/**
 * Where isLocked is passed, the handler decides how a locked item behaves. A row may have no
 * template id.
 */
interface VodCatalogClickListener {
    fun onVideoClicked(vodItem: VodRowItem, isLocked: Boolean)
    fun onVideoPlay(vodItem: VodRowItem, isLocked: Boolean)
    fun onSpotlightListingClick(listing: VodRowItem)
    fun onTitleListingClick(listing: VodRowItem, isLocked: Boolean)
    fun onPgpClick(vodListing: VodRowData)
    fun onShowAll(id: String, templateId: String?)
}
