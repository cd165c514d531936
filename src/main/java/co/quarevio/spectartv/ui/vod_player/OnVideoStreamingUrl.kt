/*
 * Copies a non-empty streaming URL into the video's movie data, then passes the video data on as
 * prepared.
 */
package co.quarevio.spectartv.ui.vod_player

import co.quarevio.spectartv.data.model.VideoData
import co.quarevio.spectartv.data.model.VodStreamingUrl

private fun VodPlayerViewModel.onVideoStreamingUrl(videoData: VideoData, url: VodStreamingUrl?) {
    // A null or empty URL leaves the existing movie URL unchanged.
    if (url?.url?.isNotEmpty() == true) {
        videoData.movieData?.apply {
            this.url = url?.url ?: ""
        }
    }

    onVideoDataPrepared(videoData)
}
