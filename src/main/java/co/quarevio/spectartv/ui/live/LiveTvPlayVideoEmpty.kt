/*
 * A no-op callback for places that need a () -> Unit but have nothing to run.
 */
package co.quarevio.spectartv.ui.live

internal object LiveTvPlayVideoEmpty : () -> Unit {
    override fun invoke() {}
}
