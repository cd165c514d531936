/*
 * Resolves icon names either to a glyph string from the bundled webkit-icons.json asset or to a
 * drawable resource picked by build flavor flags in Config. getIcon parses the asset with Gson on
 * every call, scans each icon set's selection and returns the first matching unicode. getIconRes
 * chooses one of six name-to-drawable tables from Config checks. Each table returns null for names
 * it does not list, and the tables accept different names.
 */
package co.quarevio.spectartv.utils

import android.content.Context
import androidx.annotation.DrawableRes
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.WebkitIcon
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class IconHelper {

    companion object {
        /**
         * Every drawable table below maps this name to ic_hamburger.
         */
        const val BOTTOM_BAR_MENU_ICON_NAME = "menu"
    }

    /**
     * Sets are searched in file order and the first match wins. A null icon never matches because
     * the entry name must be non-null. Nothing is cached, so each call re-reads and re-parses the
     * asset.
     */
    fun getIcon(context: Context, icon: String?): String {
        val jsonStr = context.readJsonAsset("webkit-icons.json")
        // The JSON root is parsed as a single WebkitIcon object, not as a list.
        val listUserType = object : TypeToken<WebkitIcon>() {}.type
        val iconData: WebkitIcon = Gson().fromJson(jsonStr, listUserType)
        for (data in iconData.iconSets) {
            // Icon sets with a null selection are skipped.
            data.selection?.forEach { sel ->
                if (sel.name == icon && sel.name != null && sel.unicode != null) {
                    // The condition above already checked unicode for null, so this assertion
                    // holds.
                    return sel.unicode!!
                }
            }
        }
        // An empty string means no entry matched.
        return ""
    }

    /**
     * The default table is used when none of the five Config checks is true. Otherwise the first
     * true check in the order RTS, RTCG, DigitAlb, MKSVOD, Hajduk decides, and MKSVOD builds use
     * the gley table. For example, on an RTS build getIconRes("rts-home") gives rts_home, while
     * getIconRes("home") gives null.
     */
    @DrawableRes
    fun getIconRes(icon: String?): Int? {
        return when {
            !Config.isRTS() && !Config.isRTCG() && !Config.isDigitAlb() && !Config.isMKSVOD() && !Config.isHajduk() -> getDefaultIconsRes(
                icon
            )
            Config.isRTS() -> getRTSIconRes(icon)
            Config.isRTCG() -> getRTCGIconRes(icon)
            Config.isDigitAlb() -> getDigitAlbIconRes(icon)
            Config.isMKSVOD() -> getGleyIconRes(icon)
            Config.isHajduk() -> getHajdukIconRes(icon)
            else -> null
        }
    }

    /**
     * back-to-live, full-screen and minimize all share ic_back_to_live, and menu and hamburger
     * share ic_hamburger.
     */
    @DrawableRes
    fun getDefaultIconsRes(icon: String?): Int? =
        when (icon) {
            "back-to-live" -> R.drawable.ic_back_to_live
            "full-screen" -> R.drawable.ic_back_to_live
            "notification" -> R.drawable.ic_notification
            "search" -> R.drawable.ic_search
            "minimize" -> R.drawable.ic_back_to_live
            "menu" -> R.drawable.ic_hamburger
            "movie" -> R.drawable.ic_movie
            "family" -> R.drawable.ic_family
            "sport" -> R.drawable.ic_sport
            "kids" -> R.drawable.ic_kids
            "hamburger" -> R.drawable.ic_hamburger
            "home" -> R.drawable.ic_home
            "live" -> R.drawable.ic_live
            "epg" -> R.drawable.ic_epg
            "videos" -> R.drawable.ic_videos
            "karaoke" -> R.drawable.ic_karaoke
            "settings" -> R.drawable.ic_settings
            "cutv" -> R.drawable.ic_cutv
            "cinema" -> R.drawable.ic_cinema
            "logout" -> R.drawable.ic_logout
            "profile" -> R.drawable.ic_profile
            "my-content" -> R.drawable.ic_my_content
            "transaction" -> R.drawable.ic_transaction
            else -> null
        }

    /**
     * Most names map to rtcg_ drawables, but menu, hamburger and cutv use the shared ic_
     * drawables.
     */
    @DrawableRes
    fun getRTCGIconRes(icon: String?): Int? =
        when (icon) {
            "home" -> R.drawable.rtcg_home
            "menu" -> R.drawable.ic_hamburger
            "live" -> R.drawable.rtcg_live
            "movie" -> R.drawable.rtcg_movie
            "series" -> R.drawable.rtcg_series
            "aod" -> R.drawable.rtcg_aod
            "hamburger" -> R.drawable.ic_hamburger
            "settings" -> R.drawable.rtcg_settings
            "logout" -> R.drawable.rtcg_logout
            "crnom_gorom" -> R.drawable.rtcg_crnom_gorom
            "mastograd" -> R.drawable.rtcg_mastograd
            "my-content" -> R.drawable.rtcg_my_content
            "cutv" -> R.drawable.ic_cutv
            else -> null
        }

    /**
     * Keys here mostly carry an rts- prefix, so plain names such as home return null. Of the plain
     * names, only menu and cutv are listed, and cutv maps to ic_catchup_movie.
     */
    @DrawableRes
    fun getRTSIconRes(icon: String?): Int? =
        when (icon) {
            "rts-odjava" -> R.drawable.rts_odjava
            "rts-bioskop" -> R.drawable.rts_bioskop
            "rts-home" -> R.drawable.rts_home
            "rts-serija" -> R.drawable.rts_serija
            "rts-videoteka" -> R.drawable.rts_videoteka
            "rts-mojgrad" -> R.drawable.rts_mojgrad
            "rts-pretplata" -> R.drawable.rts_pretplata
            "menu" -> R.drawable.ic_hamburger
            "rts-uzivo" -> R.drawable.rts_uzivo
            "rts-mojsadrzaj" -> R.drawable.rts_mojsadrzaj
            "rts-pgp" -> R.drawable.rts_pgp
            "rts-slusaonica" -> R.drawable.rts_slusaonica
            "rts-podsetnici" -> R.drawable.rts_podsetnici
            "rts-mojaskola" -> R.drawable.rts_mojaskola
            "rts-podesavanja" -> R.drawable.rts_podesavanja
            "cutv" -> R.drawable.ic_catchup_movie
            else -> null
        }

    /**
     * Apart from menu, activation is the only name here mapped to an ic_ drawable instead of a
     * digitalb_ one.
     */
    @DrawableRes
    fun getDigitAlbIconRes(icon: String?): Int? =
        when (icon) {
            "home" -> R.drawable.digitalb_home
            "menu" -> R.drawable.ic_hamburger
            "my-content" -> R.drawable.digitalb_my_content
            "tv" -> R.drawable.digitalb_tv
            "movie" -> R.drawable.digitalb_movie
            "documentary" -> R.drawable.digitalb_documentary
            "epg" -> R.drawable.digitalb_epg
            "search" -> R.drawable.digitalb_search
            "settings" -> R.drawable.digitalb_settings
            "logout" -> R.drawable.digitalb_logout
            "activation" -> R.drawable.ic_activation
            "notification" -> R.drawable.digitalb_notification
            else -> null
        }

    /**
     * Table for MKSVOD builds. Every name except menu maps to a gley_ drawable.
     */
    @DrawableRes
    fun getGleyIconRes(icon: String?): Int? =
        when (icon) {
            "home" -> R.drawable.gley_home
            "menu" -> R.drawable.ic_hamburger
            "my-content" -> R.drawable.gley_my_content
            "tv" -> R.drawable.gley_tv
            "movie" -> R.drawable.gley_movie
            "kids" -> R.drawable.gley_kids
            "series" -> R.drawable.gley_series
            "sport" -> R.drawable.gley_sport
            "search" -> R.drawable.gley_search
            "settings" -> R.drawable.gley_settings
            "logout" -> R.drawable.gley_logout
            else -> null
        }

    /**
     * This table has video and weekly-recap but no movie or live, so those two names return null
     * here.
     */
    @DrawableRes
    fun getHajdukIconRes(icon: String?): Int? =
        when (icon) {
            "home" -> R.drawable.hajduk_home
            "video" -> R.drawable.hajduk_video
            "weekly-recap" -> R.drawable.hajduk_weekly_recap
            "menu" -> R.drawable.ic_hamburger
            "my-content" -> R.drawable.hajduk_my_content
            "coach-players" -> R.drawable.hajduk_coach_players
            "settings" -> R.drawable.hajduk_settings
            "search" -> R.drawable.hajduk_search
            "logout" -> R.drawable.hajduk_logout
            else -> null
        }


}
