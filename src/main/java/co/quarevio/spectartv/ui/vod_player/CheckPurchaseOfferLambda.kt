/*
 * Forwards the purchase option from a response body to the callback, skipping the call entirely
 * when the body is null.
 */
package co.quarevio.spectartv.ui.vod_player

import co.quarevio.spectartv.data.model.ContentBuyOption
import retrofit2.Response

class CheckPurchaseOfferLambda (private val callBack: (ContentBuyOption) -> Unit) {

    suspend operator fun invoke(response: Response<ContentBuyOption>) {
        if (response.body() != null) {
            response.body()?.let {
                callBack(it)
            }
        }
    }
}
