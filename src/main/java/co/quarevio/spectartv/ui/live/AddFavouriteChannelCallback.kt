/*
 * Callback handed to createFavouriteChannel; invoking it calls the fragment's
 * onFavouriteChannelAdded.
 */
package co.quarevio.spectartv.ui.live

internal class AddFavouriteChannelCallback(
    private val fragment: LiveTvFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.onFavouriteChannelAdded()
    }
}
