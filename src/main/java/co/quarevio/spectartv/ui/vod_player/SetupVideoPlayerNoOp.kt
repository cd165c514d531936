/*
 * Callback that does nothing when invoked, kept as one shared stateless instance.
 */
package co.quarevio.spectartv.ui.vod_player

internal object SetupVideoPlayerNoOp : () -> Unit {

    override fun invoke() {
    }
}
