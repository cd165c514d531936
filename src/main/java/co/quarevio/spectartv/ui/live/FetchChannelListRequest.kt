/*
 * A suspending shortcut that asks the view model's user repository for the channel list.
 */
package co.quarevio.spectartv.ui.live

suspend fun fetchChannelListRequest(model: LiveTvViewModel) = model.userRepository.channelListRequest()
