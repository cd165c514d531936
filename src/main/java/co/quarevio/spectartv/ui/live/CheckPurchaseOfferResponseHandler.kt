/*
 * Hands the purchase-offer body to the callback, and skips the callback when the body is null.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.model.ContentBuyOption
import retrofit2.Response

fun checkPurchaseOfferResponseHandler(response: Response<ContentBuyOption>, callBack: (ContentBuyOption) -> Unit) {
    response.body()?.let { callBack(it) }
}
