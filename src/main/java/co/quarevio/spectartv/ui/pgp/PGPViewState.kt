/*
 * Holds mutable screen state: listing data, menu categories, selected category id, nested menu
 * position and the menu-open flag.
 */
package co.quarevio.spectartv.ui.pgp

import co.quarevio.spectartv.data.model.VodCategory
import co.quarevio.spectartv.data.model.VodListingData

data class PGPViewState(
    var pgpListingData: VodListingData? = null,
    var vodMenuData: List<VodCategory>? = null,
    var currentCategoryId: String = "",
    var vodMenuCurrentState: PgpMenuState = PgpMenuState(),
    var isVodMenuOpen: Boolean = false,
)
