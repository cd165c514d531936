/*
 * Handles the result of a concurrency check for the VOD player. An error result is logged, further
 * checks are paused and captions are removed. A null or blank result restores the last caption
 * instead. Both paths set the fragment's isConcurrencyActive flag to true.
 */
package co.quarevio.spectartv.ui.vod_player

import androidx.core.content.ContextCompat
import co.quarevio.spectartv.R
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.LoggerUtil

internal class ConcurrencyCheckCallback(private val fragment: VodPlayerFragment) : (String?) -> Unit {

    override fun invoke(result: String?) {
        // A non-blank result is an error message from the concurrency check
        if (!result.isNullOrBlank()) {
            LoggerUtil().log(LoggerUtil.LOG.ERROR, result)
            fragment.isConcurrencyActive = true
            fragment.pauseConcurrencyCheck()
            fragment.exoPlayerUtil.removeCaption()
            // Only under this configuration is the settings button also unhooked and tinted with
            // the disabled colour.
            if (Config.isHajduk()) {
                fragment.videoSettingsButton.setOnClickListener(null)
                fragment.videoSettingsButton.setColorFilter(
                    ContextCompat.getColor(fragment.requireContext(), R.color.disabled_button)
                )
            }
        } else {
            fragment.isConcurrencyActive = true
            fragment.exoPlayerUtil.setLastCaption()
            LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Concurrency check OK")
        }
    }
}
