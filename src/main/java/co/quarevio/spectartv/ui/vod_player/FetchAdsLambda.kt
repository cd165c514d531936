/*
 * Suspending handler that receives a response body and performs no work on it.
 */
package co.quarevio.spectartv.ui.vod_player

import okhttp3.ResponseBody

class FetchAdsLambda {

    suspend operator fun invoke(body: ResponseBody) {

    }
}
