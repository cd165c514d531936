/*
 * Defines the events the VOD screen reacts to: loading state, loaded catalog and menu data, menu
 * open and close, side menu content and fetched watched status. Because the class is sealed, a
 * when over it can cover every case without an else branch.
 */
package co.quarevio.spectartv.ui.vod

import co.quarevio.spectartv.data.model.UserContent
import co.quarevio.spectartv.data.model.UserSideMenu
import co.quarevio.spectartv.data.model.VodListingData

sealed class VodViewEvent {
    data class Loading(val isLoading: Boolean) : VodViewEvent()
    data class VodDataLoaded(val isFirstItemHeader: Boolean, val vodData: VodListingData?, val isCompactLayout: Boolean = false) : VodViewEvent()
    data class VodMenuDataLoaded(val vodMenuState: VodMenuState) : VodViewEvent()
    object VodMenuOpen : VodViewEvent()
    data class VodMenuClose(val newCategoryId: String?, val isCompactLayout: Boolean = false) : VodViewEvent()
    data class SideMenuLoad(val userSideMenu: List<UserSideMenu>) : VodViewEvent()
    data class WatchedVideoListFetched(val watchedStatusList: List<UserContent>) : VodViewEvent()
}
