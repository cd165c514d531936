/*
 * Click handler that passes the selected state of myContentButton and the video to
 * addOrRemoveFromWatchlist; when no video data is present, a click does nothing.
 */
package co.quarevio.spectartv.ui.vod_player

import android.view.View

import co.quarevio.spectartv.data.model.VideoData

internal class MyContentClickListener(
    private val videoData: VideoData?,
    private val fragment: VodPlayerFragment
) : (@ParameterName(name = "it") View) -> Unit {

    override fun invoke(it: View) {
        videoData?.let {
            fragment.addOrRemoveFromWatchlist(fragment.binding.myContentButton.isSelected, it)
        }
    }
}
