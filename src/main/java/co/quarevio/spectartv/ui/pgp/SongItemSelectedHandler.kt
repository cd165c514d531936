/*
 * Saves watched time for the selected song row, then hands the item, index, position and pause
 * state on to WatchedListCallback.
 */
package co.quarevio.spectartv.ui.pgp

import co.quarevio.spectartv.data.model.VodRowItem

internal class SongItemSelectedHandler(
    private val fragment: PGPPlayerFragment,
    private val playbackPosition: Long,
    private val isPlaybackPaused: Boolean
) : (VodRowItem, Int) -> Unit {
    override fun invoke(item: VodRowItem, index: Int) {
        // Cleared before the save starts.
        fragment.songSetupWithPositionReset = false
        fragment.saveVideoWatchedTime(item, playbackPosition, WatchedListCallback(fragment, item, index, playbackPosition, isPlaybackPaused))
    }
}
