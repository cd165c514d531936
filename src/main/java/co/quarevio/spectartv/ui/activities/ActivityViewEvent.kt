/*
 * Sealed event type with two cases: a loaded side-menu list, or one clicked entry.
 */
package co.quarevio.spectartv.ui.activities

import co.quarevio.spectartv.data.model.UserSideMenu

sealed class ActivityViewEvent {
    data class SideMenuLoad(val sideMenu: List<UserSideMenu>) : ActivityViewEvent()
    data class SideMenuClick(val sideMenu: UserSideMenu) : ActivityViewEvent()
}
