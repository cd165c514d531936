/*
 * Click handler that passes the selected state of saveToWatchListButton and the video to
 * addOrRemoveFromWatchlist; with null video data the click is ignored.
 */
package co.quarevio.spectartv.ui.vod_player

import android.view.View

import co.quarevio.spectartv.data.model.VideoData

internal class SaveToWatchlistClickListener(
    private val videoData: VideoData?,
    private val fragment: VodPlayerFragment
) : (@ParameterName(name = "it") View) -> Unit {

    override fun invoke(it: View) {
        videoData?.let {
            fragment.addOrRemoveFromWatchlist(fragment.saveToWatchListButton.isSelected, it)
        }
    }
}
