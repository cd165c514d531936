/*
 * Holds menu navigation UI state in one shared StateFlow that screens can collect.
 * setSideMenuItems stores the full menu and works out which entries fill the bottom bar and which
 * slot is selected. Other methods each change a single field: the selected index or bar
 * visibility. When Config disables the bottom menu, init switches to the side drawer and
 * destination-based bar toggling does nothing. Every write goes through _state.update, which
 * applies each change to the latest state value.
 */
package co.quarevio.spectartv.ui.menu

import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.UserSideMenu
import co.quarevio.spectartv.utils.Config
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

object MenuNavigationManager {

    /**
     * With more entries than this, the bar shows only 4 entries and sets showMainBottomBarItem.
     */
    private const val BOTTOM_NAV_ITEMS_MAX_COUNT = 5

    private var allSideMenuItems : List<UserSideMenu> = listOf()

    private val _state = MutableStateFlow(MenuNavigationUiState())
    val state: StateFlow<MenuNavigationUiState> = _state

    /**
     * Destinations where the bottom bar is shown, unless forceHide is set.
     */
    private val destinationToShowBottomBar = listOf(
        R.id.vodFragment, R.id.channelListFragment, R.id.liveTvFragment, R.id.settingsFragment
    )

    /**
     * Read from Config on every access, not cached.
     */
    private val appConfigShowingBottomBar: Boolean
        get() = Config.isBottomMenuEnabled()

    init {
        if (!appConfigShowingBottomBar)
            _state.update { it.copy(showSideDrawer = true, showBottomNavigationBar = false) }
    }

    /**
     * Example: 7 entries give hasMenuInBottomBar true, so 4 bar items and showMainBottomBarItem
     * true. 5 entries give 5 bar items and false.
     */
    fun setSideMenuItems(sideMenuItems: List<UserSideMenu>, vodCategoryId: String? = null) {

        allSideMenuItems = sideMenuItems

        _state.update { currentState ->

            val hasSideMenuInBottomBar = hasMenuInBottomBar(sideMenuItems.size)
            currentState.copy(
                showSideDrawer = !appConfigShowingBottomBar,
                menuItems = sideMenuItems,
                bottomBarItems = sideMenuItems.take(if (hasSideMenuInBottomBar) 4 else 5),
                indexOfSelectedBottomBarItem = getSelectedBottomBarIndex(
                    vodCategoryId, sideMenuItems
                ),
                showMainBottomBarItem = hasSideMenuInBottomBar
            )
        }
    }

    private fun getSelectedBottomBarIndex(
        vodCategoryId: String?, sideMenuItems: List<UserSideMenu>
    ): Int {
        // With id "12", this matches a uriid containing "category=12&" and "://vod", ignoring
        // case; the trailing & rules out "category=123". No match gives -1, and a null id keeps
        // the current index.
        return vodCategoryId?.let { id ->
            sideMenuItems.indexOfFirst {
                (it.uriid.orEmpty()).contains("category=$id&", true)
                        && (it.uriid.orEmpty()).contains("://vod", true)
            }
        } ?: _state.value.indexOfSelectedBottomBarItem
    }

    /**
     * MenuAdapter.setCurrentClickedItem calls this with a side menu list index.
     */
    fun updateSelectedBottomBarItem(position: Int) {
        _state.update { it.copy(indexOfSelectedBottomBarItem = position) }
    }

    /**
     * forceHide wins over the destination list.
     */
    fun showHideBottomBarBasedOnDestination(destinationId: Int, forceHide: Boolean) {
        if (!appConfigShowingBottomBar)
            return

        _state.update {
            val shouldShowBottomBar =
                if (forceHide)
                    false
                else
                    destinationToShowBottomBar.contains(destinationId)

            it.copy(showBottomNavigationBar = shouldShowBottomBar)
        }
    }

    fun showHideBottomBar(itemString: String) {
        // Uses the same split as setSideMenuItems (6 entries give the first 4). The bar is shown
        // when any of these uriids contains itemString, ignoring case, and there is no Config
        // check here.
        val list = if (allSideMenuItems.size > 5) allSideMenuItems.take(4) else allSideMenuItems.take(5)
        _state.update { it.copy(showBottomNavigationBar = list.any { menu -> menu.uriid.orEmpty().contains(itemString, true) }) }

    }
    /**
     * Strictly greater, so exactly 5 entries all fit in the bar.
     */
    private fun hasMenuInBottomBar(sideMenuItemsSize: Int) = sideMenuItemsSize > BOTTOM_NAV_ITEMS_MAX_COUNT
}
