/*
 * Holds build-flavor feature switches for the app. Every flavor check is a substring test on the
 * fixed string "rts_planeta_prd", so results never change at runtime, and the feature toggles
 * combine those checks with OR or negation. serviceUrl lets a JVM system property redirect service
 * hosts, and getUserAgent builds the identification string from the flavor and version literals.
 */
package co.quarevio.spectartv.utils

import android.os.Build

object Config {
    const val GOOGLE_CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com"
    const val STG_FLAVOR = "rts_planeta_stg"
    private const val EXO_PLAYER_VERSION: String = "2.14.2"
    const val SIDE_MENU_PARENT_ID: String = "56"
    const val SOUND_CATEGORY_ID:String = "597"

    /**
     * A built-in service URL moved to the host given by the Java system property
     * "spectartv.service.url" (e.g. "http://127.0.0.1:8089/") when that is set; the path is kept.
     * Unset, the URL stays as written.
     */
    fun serviceUrl(url: String): String {
        // A missing or blank property returns the URL untouched, so nothing is rewritten unless
        // the property holds text.
        val host = System.getProperty("spectartv.service.url")?.takeIf { it.isNotBlank() } ?: return url
        return url.replaceFirst(Regex("^https?://[^/]+/"), host.trimEnd('/') + "/")
    }

    fun getUserAgent() : String {
        // The literal contains no "STG", so the else branch always applies and version is "3.1.1
        // PRD".
        val version = if("3.1.1".contains("STG")) "3.1.1" else "3.1.1" + " PRD"

        // Stripping "_prd" leaves "rts_planeta", so the result starts "rts_planeta/3.1.1 PRD
        // (Android " followed by the device release and a fixed package name.
        return "${"rts_planeta_prd".replace("_prd", "")}/${version} (Android ${Build.VERSION.RELEASE}) com.morescreens.rts"
    }

    /**
     * With the flavor fixed to "rts_planeta_prd", isRTS is the only flavor check below that
     * returns true, and every other one, including isStgFlavor, returns false.
     */
    fun isMoviemix() : Boolean {
        return "rts_planeta_prd".contains("moviemix")
    }

    fun isRTS() : Boolean {
        return ("rts_planeta_prd".contains("rts_planeta") || "rts_planeta_prd".contains("rts_sound"))
    }

    fun isRTSSound() : Boolean {
        return "rts_planeta_prd".contains("rts_sound")
    }


    fun isRTSSVOD() : Boolean {
        return "rts_planeta_prd".contains("rts_svod")
    }

    fun isMKSVOD() : Boolean {
        return "rts_planeta_prd".contains("mk_svod")
    }

    fun isCgt() : Boolean {
        return "rts_planeta_prd".contains("cgt")
    }

    fun isNeon() : Boolean {
        return "rts_planeta_prd".contains("neon")
    }

    fun isTouch() : Boolean {
        return "rts_planeta_prd".contains("touch") || "rts_planeta_prd".contains("ovm") || "rts_planeta_prd".contains("fibex")
    }

    fun isDigitAlb() : Boolean {
        return "rts_planeta_prd".contains("digitalb")
    }

    fun isZmones() : Boolean {
        return "rts_planeta_prd".contains("zmones")
    }

    fun isMBS() : Boolean {
        return "rts_planeta_prd".contains("mbs")
    }

    fun isHajduk() : Boolean {
        return "rts_planeta_prd".contains("hajduk")
    }

    fun isMobinet() : Boolean {
        return "rts_planeta_prd".contains("mobinet")
    }

    fun isRTCG() : Boolean {
        return "rts_planeta_prd".contains("rtcg")
    }

    fun isStgFlavor() : Boolean {
        return "rts_planeta_prd".contains("_stg")
    }

    fun isParentalEnabled(): Boolean {
        return !isCgt()
    }

    fun isShareOnVodDetailsEnabled(): Boolean {
        return isHajduk() || isRTS() || isRTCG()
    }

    fun isNotificationEnabled(): Boolean {
        return isMobinet() || isRTCG() || isRTS() || isTouch() || isDigitAlb() || isMKSVOD()
    }

    fun isSearchEnabled(): Boolean {
        return !isCgt() && !isNeon() && !isMBS()
    }

    fun isVideoSettingsEnabled(): Boolean {
        return isMobinet()
    }

    fun isCommentAndRatingEnabled(): Boolean {
        return isMobinet() || isRTCG() || isRTS() || isTouch()
    }

    /**
     * Declared inside Config, so it can only be called where Config is the receiver scope; null
     * and any value other than "2" give false.
     */
    fun String?.isPortraitTemplate(): Boolean {
        this ?: return false
        return this == "2"
    }

    fun isChannelFavouriteEnabled(): Boolean {
        return isMBS() || isMobinet() || isRTCG() || isTouch()
    }

    fun isDeleteAccountEnabled(): Boolean {
        return isRTSSound() || isMobinet() || isRTS() || isRTCG() || isTouch()
    }

    fun isVerticalPlayerOnDetailsViewEnabled(): Boolean {
        return isRTS() || isRTSSound() || isRTCG()
    }

    fun isCaptionEnabled(): Boolean {
        return isMoviemix() || isMKSVOD() || isRTSSVOD() || isTouch() || isDigitAlb() || isMobinet() || isRTCG() || isMobinet() || isZmones() || isHajduk() || isRTS() || isMBS()
    }

    /**
     * False for the current flavor because isRTS is true.
     */
    fun isPhoneSettingsEnabled(): Boolean {
        return !isRTS() && !isRTCG() && !isMBS()
    }

    fun isUserInfoEnabled(): Boolean {
        return !isMBS()
    }

    fun isParentalPINResetEnabled(): Boolean {
        return !isMBS()
    }

    fun isMaxAllowedDeviceNumberHidden(): Boolean {
        return isDigitAlb()
    }

    fun isAspectRatioSettingsEnabled(): Boolean {
        return !isHajduk()
    }

    fun isQualityDefaultSettingsEnabled(): Boolean {
        return !isHajduk()
    }

    /**
     * isRTS is not among these checks, so this is false for the current flavor.
     */
    fun isSearchGridListEnabled(): Boolean {
        return isMoviemix() || isMKSVOD() || isRTSSVOD() || isTouch() || isDigitAlb() ||
        isMobinet() || isRTCG() || isZmones() || isHajduk()
    }

    fun isBottomMenuEnabled(): Boolean {
        return true
    }

    fun isChannelCategoryFilterEnabled(): Boolean {
        return false
    }

    fun isToolbarLogoCentered(): Boolean {
        return false
    }

    fun openChannelListFirstEnabled(): Boolean {
        return true
    }
}
