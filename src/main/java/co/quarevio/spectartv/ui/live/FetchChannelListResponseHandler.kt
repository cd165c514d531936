/*
 * Turns a channel-list response into EPG channels, narrows them by category and sound mode, picks
 * the current channel, and then starts filling the list in the view model's scope.
 */
package co.quarevio.spectartv.ui.live

import androidx.lifecycle.viewModelScope
import co.quarevio.spectartv.data.model.ChannelData
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.utils.Config
import kotlinx.coroutines.launch
import retrofit2.Response

fun fetchChannelListResponseHandler(
    response: Response<List<ChannelData>>,
    model: LiveTvViewModel,
    channelIdFilter: String?,
    channelId: String?
) {
    // This is set before the body check, so the picture-in-picture event fires even when the body
    // is null.
    model.viewEvent.value = LiveTvViewEvent.OpenPipPlayer
    response.body()?.let { list ->
        var channels: List<EpgChannel>? = model.userRepository.prepareEpgChannelData(list)

        // The filters stack: with filter "5" and sound mode on, only audio-only channels in group
        // "5" remain.
        if (Config.isChannelCategoryFilterEnabled() && channelIdFilter != null) {
            channels = channels?.filter { it.channelGroupId == channelIdFilter }
        }

        if (model.isSoundModeOn()) {
            channels = channels?.filter { it.audioOnly }
        }

        model.viewState.channelData = channels
        // With no requested ID, the first channel is marked selected. With an ID, nothing is
        // marked, and the current channel becomes null if no ID matches.
        if (channelId == null) {
            model.viewState.channelData?.firstOrNull()?.let { it1 ->
                it1.isSelected = true
                model.viewState.currentClickedChannel = it1
            }
        } else {
            model.viewState.currentClickedChannel =
                model.viewState.channelData?.firstOrNull { channel ->
                    channel.id == channelId
                }
        }
        // The fill runs in a separate coroutine on its own mutable copy, so this handler returns
        // before the fill finishes.
        model.viewState.channelData?.toMutableList()?.let { channelList ->
            model.viewModelScope.launch { fillChannelListLaunchBody(model, channelList) }
        }
    }
}
