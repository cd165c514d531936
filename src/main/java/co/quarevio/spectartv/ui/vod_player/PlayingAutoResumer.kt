/*
 * Resumes playback after the configured pause duration by clicking the player's play control. The
 * fragment's pausedAtMs records when the current pause began, so a repeated paused value waits
 * only for the remainder.
 */
package co.quarevio.spectartv.ui.vod_player

import kotlinx.coroutines.delay

/**
 * Resumes playback automatically once the configured pause duration has elapsed.
 */
internal class PlayingAutoResumer(
    private val fragment: VodPlayerFragment
) {
    suspend fun invoke(playing: Boolean) {
        // Playing clears the start time before any early return, so the next pause waits the full
        // duration.
        if (playing) fragment.pausedAtMs = null
        val pause = fragment.mViewModel.vodPause.value ?: return
        if (pause.enabled == false) return
        if (playing) return

        // Example: duration 2 with unit "min" gives 2 * 60 * 1000 = 120000 ms. An unknown unit
        // returns, and a non-numeric duration becomes 0 and returns.
        val durationMs = when (pause.durationUnit) {
            "sec" -> (pause.duration?.toString()?.toIntOrNull() ?: 0)
            "min" -> (pause.duration?.toString()?.toIntOrNull() ?: 0) * 60
            else  -> return
        } * 1000L
        if (durationMs == 0L) return

        // When a pause is already running, only wait for the remaining time
        val pausedAt = fragment.pausedAtMs
        // Example: for 120000 ms, paused 50000 ms ago, the wait is 70000 ms, never below zero.
        val effectiveDelay = if (pausedAt != null) {
            (durationMs + pausedAt - System.currentTimeMillis()).coerceAtLeast(0L)
        } else {
            durationMs
        }

        fragment.pausedAtMs = System.currentTimeMillis()

        delay(effectiveDelay)
        fragment.exoPlay.performClick()
        fragment.pausedAtMs = null
    }
}
