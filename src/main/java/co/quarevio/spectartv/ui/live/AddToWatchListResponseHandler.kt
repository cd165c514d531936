/*
 * Looks through a watch-list response for the entry whose programme ID matches, stores it in the
 * view state, and then runs the callback.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.model.UserContent
import retrofit2.Response

fun addToWatchListResponseHandler(
    response: Response<List<UserContent>>,
    callBack: () -> Unit,
    programId: String,
    model: LiveTvViewModel
) {
    response.body()?.let { list ->
        list.forEach { content ->
            if (content.epgProgramId == programId) {
                model.viewState.watchListData = content
            }
        }
        callBack()
    }
}
