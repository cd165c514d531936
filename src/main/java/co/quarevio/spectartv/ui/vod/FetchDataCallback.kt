/*
 * A shared singleton callback whose invocation does nothing at all.
 */
package co.quarevio.spectartv.ui.vod

object FetchDataCallback : () -> Unit {
    override fun invoke() {

    }

}
