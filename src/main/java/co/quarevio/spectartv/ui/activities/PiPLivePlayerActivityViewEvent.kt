/*
 * Event emitted by PiPLivePlayerViewModel when a side menu entry is selected, with its position.
 */
package co.quarevio.spectartv.ui.activities

import co.quarevio.spectartv.data.model.UserSideMenu

sealed class PiPLivePlayerActivityViewEvent {
    data class SideMenuClick(val sideMenu: UserSideMenu, val position: Int)
        : PiPLivePlayerActivityViewEvent()
}
