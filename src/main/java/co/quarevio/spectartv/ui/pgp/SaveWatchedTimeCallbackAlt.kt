/*
 * Passes each received UserContent list straight to the wrapped callback, the same as
 * SaveWatchedTimeCallback.
 */
package co.quarevio.spectartv.ui.pgp

import co.quarevio.spectartv.data.model.UserContent

private class SaveWatchedTimeCallbackAlt(private val callback: (List<UserContent>) -> Unit) : (List<UserContent>) -> Unit {
    override fun invoke(newWatchedList: List<UserContent>) {
        callback(newWatchedList)
    }
}
