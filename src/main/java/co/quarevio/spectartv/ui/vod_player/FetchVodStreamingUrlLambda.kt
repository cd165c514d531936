/*
 * Unpacks a streaming-URL response: a missing response, body or url sends null to the callback,
 * otherwise the URL and pause value go onto the view model.
 */
package co.quarevio.spectartv.ui.vod_player

import co.quarevio.spectartv.data.model.VodStreamingUrl
import retrofit2.Response

class FetchVodStreamingUrlLambda(private val callBack: (VodStreamingUrl?) -> Unit,
                                 private val model: co.quarevio.spectartv.ui.vod_player.VodPlayerViewModel
) {

    operator fun invoke(response: Response<VodStreamingUrl>?) {
        if (response?.body() != null) {
            response.body()?.let {
                if(it.url == null){
                    callBack(null)
                    return
                }
                it.url?.let { streamUrl ->
                    model.currentStreamingUrl = streamUrl
                    // Both model fields are written before callBack, so the callback can read the
                    // new currentStreamingUrl and pause state.
                    model._vodPause.value = it.pause
                    callBack(it)
                }


            }
        } else {
            callBack(null)
        }

    }
}
