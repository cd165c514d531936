/*
 * Resolves the app's branding colours into Android colour ints, reading the persisted AppBranding
 * and falling back to built-in hex defaults. Each getter uses the same two-step fallback: ifBlank
 * replaces an empty or whitespace-only stored value, and the elvis operator covers a missing
 * branding object or a null field. The chosen hex then gets a leading '#' and goes through
 * Color.parseColor, which throws IllegalArgumentException on a malformed string.
 */
package co.quarevio.spectartv.data.repository

import android.graphics.Color
import co.quarevio.spectartv.data.model.AppBranding
import co.quarevio.spectartv.data.source.local.AppBrandingPreference
import co.quarevio.spectartv.utils.Config

/**
 * Hex without '#', shared by several getters; getLoaderColor picks between this and the next
 * constant depending on Config.isCgt().
 */
const val DEFAULT_FOREGROUND_COLOR = "e62825"
const val DEFAULT_FOREGROUND_COLOR_CGT = "e20074"

class ConfigRepository : BaseRepository() {
    /**
     * Reads and writes go through the AppBrandingPreference delegate rather than a backing field;
     * appBranding below is only a read-only view of it.
     */
    var appBrandingData: AppBranding? by AppBrandingPreference()

    val appBranding: AppBranding?
        get() = appBrandingData

    fun getAccentColor(): Int {
            // For example, a stored value of "" becomes DEFAULT_FOREGROUND_COLOR here and parses
            // as #e62825, while a null appBranding leaves colour null and the elvis on the next
            // line supplies the same default.
            val colour = appBranding?.appForegroundColor?.ifBlank { DEFAULT_FOREGROUND_COLOR }
            return Color.parseColor("#${colour ?: DEFAULT_FOREGROUND_COLOR}")
        }

    fun getInActiveColor(): Int {
            val colour = appBranding?.appInactiveColor?.ifBlank { "7c7c7c" }
            return Color.parseColor("#${colour ?: "7c7c7c"}")
        }

    fun getMenuBackground(): Int {
            val colour = appBranding?.appMenuBackground?.ifBlank { "13131a" }
            return Color.parseColor("#${colour ?: "13131a"}")
        }

    fun getScreenBackground(): Int {
            val colour = appBranding?.appScreenColor?.ifBlank { "13131a" }
            return Color.parseColor("#${colour ?: "13131a"}")
        }

    fun getLoaderColor(): Int {
            val colour = appBranding?.appLoaderColor?.ifBlank { if(Config.isCgt()) DEFAULT_FOREGROUND_COLOR_CGT else DEFAULT_FOREGROUND_COLOR }
            return Color.parseColor("#${colour ?: if(Config.isCgt()) DEFAULT_FOREGROUND_COLOR_CGT else DEFAULT_FOREGROUND_COLOR}")
        }

    fun getCatchupTimelineColor(): Int {
            val colour = appBranding?.appCatchupTimeline?.ifBlank { DEFAULT_FOREGROUND_COLOR }
            return Color.parseColor("#${colour ?: DEFAULT_FOREGROUND_COLOR}")
        }

    fun getNonCatchupTimelineColor(): Int {
            val colour = appBranding?.appNonCatchupTimeline?.ifBlank { DEFAULT_FOREGROUND_COLOR }
            return Color.parseColor("#${colour ?: DEFAULT_FOREGROUND_COLOR}")
        }

    fun getRemainingTimelineColor(): Int {
            val colour = appBranding?.appRemainingTimeline?.ifBlank { "7c7c7c" }
            return Color.parseColor("#${colour ?: "7c7c7c"}")
        }

    fun getSelectedColor(): Int {
            val colour = appBranding?.appSelectedColor?.ifBlank { DEFAULT_FOREGROUND_COLOR }
            return Color.parseColor("#${colour ?: DEFAULT_FOREGROUND_COLOR}")
        }

    fun getSelectedStart(): Int {
            val colour = appBranding?.appSelectedStart?.ifBlank { "f51f58" }
            return Color.parseColor("#${colour ?: "f51f58"}")
        }

    fun getSelectedEnd(): Int {
            val colour = appBranding?.appSelectedEnd?.ifBlank { "07fefe" }
            return Color.parseColor("#${colour ?: "07fefe"}")
        }

    fun getSelectedColorWithAlpha(): Int {
            val colour = appBranding?.appSelectedColor?.ifBlank { DEFAULT_FOREGROUND_COLOR }
            // The '26' prefix is an alpha byte, turning the six-digit colour into the #AARRGGBB
            // form Color.parseColor accepts, so the alpha stays fixed whatever colour is stored.
            return Color.parseColor("#26${colour ?: DEFAULT_FOREGROUND_COLOR}")
        }
}
