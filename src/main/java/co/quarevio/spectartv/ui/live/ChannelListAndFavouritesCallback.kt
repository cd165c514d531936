/*
 * A singleton function object that can be passed wherever a callback taking a nullable list of
 * channel favourites is expected.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.model.ChannelFavouriteResponse

object ChannelListAndFavouritesCallback : (List<ChannelFavouriteResponse>?) -> Unit {
    override fun invoke(list: List<ChannelFavouriteResponse>?) {
    }
}
