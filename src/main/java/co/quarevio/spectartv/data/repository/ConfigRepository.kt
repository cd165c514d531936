package co.quarevio.spectartv.data.repository

import android.graphics.Color
import co.quarevio.spectartv.data.model.AppBranding
import co.quarevio.spectartv.data.source.local.AppBrandingPreference
import co.quarevio.spectartv.utils.Config

/**
 * Used when branding is missing, null or blank; hex digits without the leading '#', which the
 * getters add.
 */
const val DEFAULT_FOREGROUND_COLOR = "e62825"
const val DEFAULT_FOREGROUND_COLOR_CGT = "e20074"

class ConfigRepository : BaseRepository() {
    /**
     * Read back through the preference delegate, so every colour getter sees the latest stored
     * branding.
     */
    var appBrandingData: AppBranding? by AppBrandingPreference()

    val appBranding: AppBranding?
        get() = appBrandingData

    val accentColor: Int
        get() {
            // ifBlank covers an empty stored value and ?: covers a missing branding or field, so
            // both fall back to the default.
            val colour = appBranding?.appForegroundColor?.ifBlank { DEFAULT_FOREGROUND_COLOR }
            // Color.parseColor throws IllegalArgumentException on any string that is not #RRGGBB
            // or #AARRGGBB.
            return Color.parseColor("#${colour ?: DEFAULT_FOREGROUND_COLOR}")
        }

    val inActiveColor: Int
        get() {
            val colour = appBranding?.appInactiveColor?.ifBlank { "7c7c7c" }
            return Color.parseColor("#${colour ?: "7c7c7c"}")
        }

    val menuBackground: Int
        get() {
            val colour = appBranding?.appMenuBackground?.ifBlank { "13131a" }
            return Color.parseColor("#${colour ?: "13131a"}")
        }

    val screenBackground: Int
        get() {
            val colour = appBranding?.appScreenColor?.ifBlank { "13131a" }
            return Color.parseColor("#${colour ?: "13131a"}")
        }

    val loaderColor: Int
        get() {
            // The fallback depends on Config.isCgt() and is checked on every read.
            val colour = appBranding?.appLoaderColor?.ifBlank { if(Config.isCgt()) DEFAULT_FOREGROUND_COLOR_CGT else DEFAULT_FOREGROUND_COLOR }
            return Color.parseColor("#${colour ?: if(Config.isCgt()) DEFAULT_FOREGROUND_COLOR_CGT else DEFAULT_FOREGROUND_COLOR}")
        }

    val catchupTimelineColor: Int
        get() {
            val colour = appBranding?.appCatchupTimeline?.ifBlank { DEFAULT_FOREGROUND_COLOR }
            return Color.parseColor("#${colour ?: DEFAULT_FOREGROUND_COLOR}")
        }

    val nonCatchupTimelineColor: Int
        get() {
            val colour = appBranding?.appNonCatchupTimeline?.ifBlank { DEFAULT_FOREGROUND_COLOR }
            return Color.parseColor("#${colour ?: DEFAULT_FOREGROUND_COLOR}")
        }

    val remainingTimelineColor: Int
        get() {
            val colour = appBranding?.appRemainingTimeline?.ifBlank { "7c7c7c" }
            return Color.parseColor("#${colour ?: "7c7c7c"}")
        }

    val selectedColor: Int
        get() {
            val colour = appBranding?.appSelectedColor?.ifBlank { DEFAULT_FOREGROUND_COLOR }
            return Color.parseColor("#${colour ?: DEFAULT_FOREGROUND_COLOR}")
        }

    val selectedStart: Int
        get() {
            val colour = appBranding?.appSelectedStart?.ifBlank { "f51f58" }
            return Color.parseColor("#${colour ?: "f51f58"}")
        }

    val selectedEnd: Int
        get() {
            val colour = appBranding?.appSelectedEnd?.ifBlank { "07fefe" }
            return Color.parseColor("#${colour ?: "07fefe"}")
        }

    val selectedColorWithAlpha: Int
        get() {
            val colour = appBranding?.appSelectedColor?.ifBlank { DEFAULT_FOREGROUND_COLOR }
            // "26" is the alpha byte: 0x26 = 38 of 255, about 15% opacity. A stored 8-digit value
            // would give 10 digits and make parseColor throw.
            return Color.parseColor("#26${colour ?: DEFAULT_FOREGROUND_COLOR}")
        }
}
