package co.quarevio.spectartv.player

import android.media.AudioManager

/**
 * Audio policy focus change listener
 *
 * @property service [VideoPlayerService] that is stopped on focus loss
 */

class AudioFocusChangeListener(
    private val service: VideoPlayerService
) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        // Only permanent focus loss stops playback; transient loss and ducking leave it playing.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) service.stopPlayback(true)
    }
}
