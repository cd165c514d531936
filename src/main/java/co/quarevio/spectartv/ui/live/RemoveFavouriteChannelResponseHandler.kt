/*
 * Fires callBack only when the given response has a body; otherwise the caller hears nothing.
 */
package co.quarevio.spectartv.ui.live

import okhttp3.ResponseBody
import retrofit2.Response

class RemoveFavouriteChannelResponseHandler(
  private val callBack: () -> Unit
) {
  suspend operator fun invoke(response: Response<ResponseBody>) {
    if (response.body() != null) {
      callBack.invoke()
    }
  }
}
