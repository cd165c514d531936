/*
 * Applies a fetched streaming URL to a video, keeping its existing movieData.url when the result
 * is null or the URL empty, then hands the video to onVideoDataPrepared.
 */
package co.quarevio.spectartv.ui.vod_player

import co.quarevio.spectartv.data.model.VideoData
import co.quarevio.spectartv.data.model.VodStreamingUrl

class FetchVideoDataByIdUrlCallback(private val video: VideoData,
                                    private val model: co.quarevio.spectartv.ui.vod_player.VodPlayerViewModel)  : (VodStreamingUrl?) -> Unit {

    override fun invoke(it: VodStreamingUrl?) {

        if (!it?.url.isNullOrEmpty()) {
            video.movieData?.url = it?.url ?: ""
        }

        model.onVideoDataPrepared(video)
    }
}
