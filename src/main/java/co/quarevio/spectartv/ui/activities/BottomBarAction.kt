/*
 * Callback for a side-menu item click with its index, and for setting a clicked id.
 */
package co.quarevio.spectartv.ui.activities

import co.quarevio.spectartv.data.model.UserSideMenu

interface BottomBarAction {
    fun onMenuItemClick(userSideMenu: UserSideMenu, clickedIndex: Int)
    fun setCurrentClickedItem(clickedId: Int)
}
