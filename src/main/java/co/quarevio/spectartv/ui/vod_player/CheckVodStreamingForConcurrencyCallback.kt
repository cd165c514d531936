/*
 * Normalises a concurrency check result: a non-blank value other than "ok" in any case is passed
 * on, so "OK", blank or null become null.
 */
package co.quarevio.spectartv.ui.vod_player

class CheckVodStreamingForConcurrencyCallback(private val errorMessage: (String?) -> Unit
) : (String?) -> Unit {

    override fun invoke(error: String?) {
        var errorMessage1: String?
        if(error != null && error.isNotBlank() && !error.equals("ok", ignoreCase = true)) {
            errorMessage(error)
        } else {
            errorMessage1= null
            errorMessage(errorMessage1)
        }
    }
}
