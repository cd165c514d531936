/*
 * Stores a watched-videos response as viewState.watchedVideoList and then always invokes the
 * callback; a null body leaves the previous list unchanged.
 */
package co.quarevio.spectartv.ui.vod_player

import co.quarevio.spectartv.data.model.UserContent
import retrofit2.Response

class FetchWatchedVideoListLambda(private val callBack: () -> Unit,
                                  private val model: co.quarevio.spectartv.ui.vod_player.VodPlayerViewModel
) {

    suspend operator fun invoke(response: Response<List<UserContent>>) {
        val body = response.body()
        if (body != null) {
            model.viewState.watchedVideoList = body
        }

        callBack()

    }
}
