/*
 * Builds a display credit list from the credits with CreditsHelper and posts it to viewEvent as an
 * UpdateCreditList event.
 */
package co.quarevio.spectartv.ui.vod_player

import android.util.Log
import co.quarevio.spectartv.data.model.Credits
import co.quarevio.spectartv.utils.CreditsHelper

private fun VodPlayerViewModel.updateCreditList(credits: Credits) {
    // SpeedTest debug logs mark checkpoints around the credit list generation.
    Log.d("SpeedTest", "updateCreditList 1")
    val creditList = CreditsHelper.generateCreditsList(credits)
    Log.d("SpeedTest", "updateCreditList 2")
    Log.d("SpeedTest", "updateCreditList 3")
    viewEvent.postValue(VodPlayerViewEvent.UpdateCreditList(creditList))
}
