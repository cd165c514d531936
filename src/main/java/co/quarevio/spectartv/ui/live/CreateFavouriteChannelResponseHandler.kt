/*
 * Runs the callback only when the favourite-channel response has a non-null body.
 */
package co.quarevio.spectartv.ui.live

import okhttp3.ResponseBody
import retrofit2.Response

fun createFavouriteChannelResponseHandler(response: Response<ResponseBody>, callBack: () -> Unit) {
    response.body()?.let {
        callBack()
    }
}
