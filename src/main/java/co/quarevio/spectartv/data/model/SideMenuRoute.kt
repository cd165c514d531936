/*
 * Closed set of side-menu destinations; each subtype passes its iconName up as the shared icon
 * property, which is an empty string unless one is given.
 */
package co.quarevio.spectartv.data.model

sealed class SideMenuRoute(val icon: String) {
    /**
     * Vod and PGP are the only routes that also carry a categoryId; the rest differ only by type
     * and icon.
     */
    data class Vod(val categoryId: String, val iconName: String = "") : SideMenuRoute(iconName)
    data class PGP(val categoryId: String, val iconName: String = "") : SideMenuRoute(iconName)
    data class LiveTv(val iconName: String = "") : SideMenuRoute(iconName)
    data class ChannelList(val iconName: String = "") : SideMenuRoute(iconName)
    data class Reminders(val iconName: String = "") : SideMenuRoute(iconName)
    data class Packages(val iconName: String = "") : SideMenuRoute(iconName)
    data class Settings(val iconName: String = "") : SideMenuRoute(iconName)
    data class Logout(val iconName: String = "") : SideMenuRoute(iconName)
    data class Activation(val iconName: String = "") : SideMenuRoute(iconName)
}
