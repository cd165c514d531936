@file:JvmName("UserSideMenuKt")

package co.quarevio.spectartv.data.model

import android.net.UrlQuerySanitizer

import co.quarevio.spectartv.utils.Config

const val BOTTOM_BAR_MENU_ITEM_URIID = ""

fun String.getSideMenuRoute() : SideMenuRoute? {
    // UrlQuerySanitizer returns null for a missing parameter, so an empty icon is used then.
    val iconRes = UrlQuerySanitizer(this).getValue("icon") ?: ""
    // Branches use contains and run top to bottom, so the first matching substring wins; a link
    // matching none gives null.
    return when {
        contains("services://tv") -> {
            // The same tv link opens the channel list or live TV depending on this config switch.
            if(Config.openChannelListFirstEnabled())
                SideMenuRoute.ChannelList(iconRes)
            else
                SideMenuRoute.LiveTv(iconRes)
        }
        contains("services://reminders")  -> SideMenuRoute.Reminders(iconRes)
        contains("services://packages")   -> SideMenuRoute.Packages(iconRes)
        contains("services://settings")   -> SideMenuRoute.Settings(iconRes)
        contains("services://logout")   -> SideMenuRoute.Logout(iconRes)
        contains("services://activation")   -> SideMenuRoute.Activation(iconRes)
        contains("services://music")   -> {
            val url = UrlQuerySanitizer(this).getValue("category")
            SideMenuRoute.PGP(url, iconRes)
        }
        contains("services://vod")   -> {
            val url = UrlQuerySanitizer(this).getValue("category")
            SideMenuRoute.Vod(url, iconRes)
        }
        else -> null
    }
}

fun filterSideMenuList(userSideMenuList: List<UserSideMenu>, soundModeOn : Boolean): List<UserSideMenu> {
    // Find the home menu entries
    val homeUriList = userSideMenuList.filter {
        it.uriid?.contains("menu://home") == true
    }
    // When several home entries exist, the last one supplies the parent id; with none, the fixed
    // id "56" is used.
    val firstHomeUri = if (homeUriList.isNotEmpty()) homeUriList.last().id.toString() else "56"

    // Keep only the children of the home menu entry
    val filteredList = userSideMenuList.filter {
        // Entries with a null pid never match.
        it.pid == firstHomeUri
    }

    return filteredList
}
