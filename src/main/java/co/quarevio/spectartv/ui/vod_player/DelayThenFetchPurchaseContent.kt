/*
 * Suspends for refreshInterval milliseconds, then fetches purchase content again.
 */
package co.quarevio.spectartv.ui.vod_player

import kotlinx.coroutines.delay

private suspend fun VodPlayerViewModel.delayThenFetchPurchaseContent(refreshInterval: Int) {
    delay(refreshInterval.toLong())
    fetchPurchaseContent()
}
