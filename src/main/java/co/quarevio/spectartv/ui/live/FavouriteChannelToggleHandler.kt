/*
 * Turns a change in the favourite button's check state into an action, based on isSelected as it
 * was when the handler was built. A checked event on an already selected channel removes the
 * favourite, and an unchecked event on an unselected one creates it. The two other cases only
 * update the button's selected state.
 */
package co.quarevio.spectartv.ui.live

internal class FavouriteChannelToggleHandler(
    private val isSelected: Boolean,
    private val fragment: LiveTvFragment,
    private val channelId: String,
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        if (isChecked) {
            if (isSelected) {
                fragment.mViewModel.removeFavouriteChannel(
                    channelId,
                    RemoveFavouriteChannelCallback(fragment)
                )
            } else {
                fragment.channelFavouriteButton.isSelected = true
            }
        } else {
            if (isSelected) {
                fragment.channelFavouriteButton.isSelected = false
            } else {
                fragment.mViewModel.createFavouriteChannel(
                    channelId,
                    AddFavouriteChannelCallback(fragment)
                )
            }
        }
    }
}
