/*
 * Completes a TV show's video once its streaming URL arrives: a non-empty URL replaces
 * movieData.url, otherwise the existing URL stays.
 */
package co.quarevio.spectartv.ui.vod_player

import co.quarevio.spectartv.data.model.VideoData
import co.quarevio.spectartv.data.model.VodCatalogData
import co.quarevio.spectartv.data.model.VodStreamingUrl

class FetchTvShowDataUrlCallback(private val video: VideoData,
                                 private val model: co.quarevio.spectartv.ui.vod_player.VodPlayerViewModel,
                                 private val data: VodCatalogData
) : (VodStreamingUrl?) -> Unit {

    override fun invoke(it: VodStreamingUrl?) {
        if (!it?.url.isNullOrEmpty()) {
            video.movieData?.url = it?.url ?: ""
        }

        model.onVideoDataPrepared(video)
        // Runs after onVideoDataPrepared, so the prepared video is in place before checkForTvShow
        // sees the catalog data.
        model.checkForTvShow(data)



    }
}
