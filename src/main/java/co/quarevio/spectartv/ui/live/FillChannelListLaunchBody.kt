/*
 * A suspending wrapper that passes a channel list to the view model's fill step.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.model.EpgChannel

suspend fun fillChannelListLaunchBody(model: LiveTvViewModel, channelList: List<EpgChannel>){
    model.fillChannelList(channelList)
}
