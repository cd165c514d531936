/*
 * Takes a UserContent list and a string and ignores both.
 */
package co.quarevio.spectartv.ui.pgp

import co.quarevio.spectartv.data.model.UserContent

private object NoOpSongProgressListener : (List<UserContent>, String) -> Unit {
    override fun invoke(p1: List<UserContent>, p2: String) = Unit
}
