package co.quarevio.spectartv.ui.search

import co.quarevio.spectartv.data.model.PurchaseContentData
import co.quarevio.spectartv.data.model.UserContent
import co.quarevio.spectartv.data.model.VodListingData

/**
 * The last search result and the lists it is filtered against; all empty until fetched.
 */
data class SearchViewState(
    var vodData: VodListingData? = null,
    var purchaseContent: List<PurchaseContentData>? = null,
    var searchKeyword: String? = null,
    var watchedVideoList: List<UserContent>? = null,
)
