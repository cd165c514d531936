/*
 * Applies a newly saved watched list to the view state and the song adapter, then switches
 * playback to the chosen song.
 */
package co.quarevio.spectartv.ui.pgp

import co.quarevio.spectartv.data.model.UserContent
import co.quarevio.spectartv.data.model.VodRowItem

internal class WatchedListCallback(
    private val fragment: PGPPlayerFragment,
    private val item: VodRowItem,
    private val index: Int,
    private val playbackPosition: Long,
    private val isPlaybackPaused: Boolean
) : (List<UserContent>) -> Unit {
    override fun invoke(newWatchedList: List<UserContent>) {
        fragment.mViewModel.playerViewState.watchedVideoList = newWatchedList
        // Skipped when the adapter is null, but the view state update and the song change still
        // happen.
        fragment.songAdapter?.updateWatchedList(newWatchedList, item.id)
        fragment.onSongChange(item, index, playbackPosition, isPlaybackPaused, true)
    }
}
