/*
 * Invokes the callback only when the removal response carries a body; otherwise nothing happens.
 */
package co.quarevio.spectartv.ui.vod_player

import okhttp3.ResponseBody
import retrofit2.Response

class RemoveFromWatchListLambda(private val callBack: () -> Unit) {

    suspend operator fun invoke(response: Response<ResponseBody>) {
        if (response.body() != null) {
            callBack()
        }

    }
}
