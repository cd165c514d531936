/*
 * Turns a checkpoint response into one optional message: a body counts as success and the callback
 * gets null, while an unsuccessful response has its error body parsed as BaseResponse JSON and the
 * callback gets error.message.
 */
package co.quarevio.spectartv.ui.vod_player

import co.quarevio.spectartv.data.model.BaseResponse
import co.quarevio.spectartv.utils.JsonUtil
import okhttp3.ResponseBody
import retrofit2.Response

class CallCheckpointApiLambda(
    private val callBack: (String?) -> Unit) {


    suspend operator fun invoke(response: Response<ResponseBody>) {
        if (response.body() != null) {
           callBack(null)
        }

        if (!response.isSuccessful) {
            var error: BaseResponse? = null

            val responseBody = response.errorBody()

            if (responseBody != null) { val errorJson = responseBody.string()
                if (errorJson != null) {
                    // Parse failures are swallowed and leave error null, so malformed JSON or a
                    // missing message produces no callback at all.
                    try {
                        error = JsonUtil.moshi.adapter(BaseResponse::class.java).fromJson(errorJson)
                    } catch (e: Exception) {
                    }
                }
            }

            error?.let {
                if (it.error != null) {
                    it.error?.message?.let { errorMessage: String -> callBack(errorMessage) }
                }
            }
        }
    }
}
