/*
 * Callback handed to removeFavouriteChannel; invoking it calls the fragment's
 * onFavouriteChannelRemoved.
 */
package co.quarevio.spectartv.ui.live

internal class RemoveFavouriteChannelCallback(
    private val fragment: LiveTvFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.onFavouriteChannelRemoved()
    }
}
