package co.quarevio.spectartv.ui.vod_player

import co.quarevio.spectartv.data.model.ChannelDataPause
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.show

/**
 * Hides the play/pause holder when the pause setting is explicitly disabled, shows it otherwise.
 */
internal class PauseVisibilityCollector(
    private val fragment: VodPlayerFragment
) {
    fun invoke(pause: ChannelDataPause?) {
        // Only an explicit enabled == false hides the holder; a null pause or null enabled shows
        // it.
        val showPause = pause?.enabled == false
        if (showPause) fragment.playPauseHolder.hide() else fragment.playPauseHolder.show()
    }
}
