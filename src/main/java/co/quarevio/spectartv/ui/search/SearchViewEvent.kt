/*
 * Events the search screen receives: loading switched on or off, and loaded VOD results.
 */
package co.quarevio.spectartv.ui.search

import co.quarevio.spectartv.data.model.VodListingData

/**
 * A sealed hierarchy, so a when over these events can be exhaustive without an else branch.
 */
sealed class SearchViewEvent {
    data class Loading(val isLoading: Boolean) : SearchViewEvent()
    data class VodDataLoaded(val vodListingData: VodListingData) : SearchViewEvent()
}
