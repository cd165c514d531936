/*
 * Reloads the VOD fragment's data, then repaints its catalog adapter from the current view state.
 */
package co.quarevio.spectartv.ui.vod

class CatalogRefresh(private val fragment: VodFragment) : () -> Unit {
    override fun invoke() {
        fragment.fetchData()
        // Skips the adapter update while no listing data exists yet; the adapter itself may also
        // be null.
        if (fragment.mViewModel.viewState.vodListingData != null) {
            fragment.vodCatalogAdapter?.notifyDataChanged(
                fragment.mViewModel.viewState.vodListingData?.vodList,
                fragment.isCompactLayout
            )
        }
    }

}
