/*
 * A second stateless no-op callback of the () -> Unit function type.
 */
package co.quarevio.spectartv.ui.vod_player

internal object EmptyBindCallbackB : () -> Unit {
    override fun invoke() {}
}
