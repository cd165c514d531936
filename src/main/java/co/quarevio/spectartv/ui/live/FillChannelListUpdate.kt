/*
 * Sends the loaded channel list as a view event, then sends a loading-finished event, in that
 * order.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.model.EpgChannel

fun fillChannelListUpdate(model: LiveTvViewModel, newChannelList: List<EpgChannel>){
    model.viewEvent.value = LiveTvViewEvent.ChannelDataLoaded(newChannelList)
    model.viewEvent.value = LiveTvViewEvent.Loading(false)
}
