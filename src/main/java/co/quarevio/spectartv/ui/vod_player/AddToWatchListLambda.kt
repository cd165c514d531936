/*
 * Looks through a watch-list response for the entry with the constructed videoId, stores it as
 * viewState.watchListData and fires the callback.
 */
package co.quarevio.spectartv.ui.vod_player

import co.quarevio.spectartv.data.model.UserContent
import retrofit2.Response

class AddToWatchListLambda(private val videoId: String,
                           private val model: co.quarevio.spectartv.ui.vod_player.VodPlayerViewModel,
                           private val callBack: () -> Unit) {

    suspend operator fun invoke(response: Response<List<UserContent>>) {
        if (response.body() != null){
            val body = response.body()

            body?.forEach { userContent: UserContent ->
                if (userContent.videoId == videoId){
                    model.viewState.watchListData = userContent
                    callBack()
                    // Returning here keeps the first match and calls back at most once; with a
                    // null body or no match nothing is stored or called.
                    return
                }
            }

        }

    }

}
