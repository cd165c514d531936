/*
 * Holds the visibility flags, menu and bottom-bar item lists and selected-bar index for menu
 * navigation.
 */
package co.quarevio.spectartv.ui.menu

import co.quarevio.spectartv.data.model.UserSideMenu

data class MenuNavigationUiState(
    val showSideDrawer: Boolean = false,
    val showBottomNavigationBar: Boolean = false,
    val menuItems: List<UserSideMenu> = emptyList(),
    val bottomBarItems: List<UserSideMenu> = emptyList(),
    val indexOfSelectedBottomBarItem: Int = -1,
    val showMainBottomBarItem: Boolean = false
)
