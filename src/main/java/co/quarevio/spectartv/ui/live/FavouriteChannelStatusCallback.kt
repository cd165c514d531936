/*
 * Reports to a listener whether one channel appears in a favourites-list response.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.model.ChannelFavouriteResponse
import retrofit2.Response

class FavouriteChannelStatusCallback(
    private val isChannelInFavouriteCallback: (isFav: Boolean) -> Unit,
    private val channelId: String,
) : (Response<List<ChannelFavouriteResponse>>?) -> Unit {
  
  override fun invoke(response: Response<List<ChannelFavouriteResponse>>?) {
    // A null response, a missing body or no matching id all give false.
    isChannelInFavouriteCallback.invoke(
      response?.body()?.any { it.id == channelId } == true
    )
  }
}
