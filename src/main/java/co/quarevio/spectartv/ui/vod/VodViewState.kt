package co.quarevio.spectartv.ui.vod

import co.quarevio.spectartv.data.model.ChannelData
import co.quarevio.spectartv.data.model.PurchaseContentData
import co.quarevio.spectartv.data.model.UserContent
import co.quarevio.spectartv.data.model.VodCategory
import co.quarevio.spectartv.data.model.VodListingData

/**
 * All fields have defaults, so VodViewState() builds an empty state, and being var they can be
 * changed in place as well as through copy().
 */
data class VodViewState(
    var vodListingData: VodListingData? = null,

    // Holds the menu data
    var vodMenuData: List<VodCategory>? = null,

    // Holds the latest menu state
    var vodMenuCurrentState: VodMenuState = VodMenuState(),

    // Holds the menu open or close state
    var isVodMenuOpen: Boolean = false,

    var currentCategoryId: String = "",
    var purchaseContent: List<PurchaseContentData>? = null,
    var watchedVideoList: List<UserContent>? = null,
    var channelData: List<ChannelData>? = null,
)
