/*
 * Defines the fixed set of live TV view events, each subclass carrying its own payload, such as a
 * loading flag, channel lists, programme pages or a single catchup programme.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.model.ChannelCatchup
import co.quarevio.spectartv.data.model.CurrentEpg
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.model.EpgProgramme

/**
 * Being sealed, any when over these events can be exhaustive without an else branch.
 */
sealed class LiveTvViewEvent {
    data class Loading(val isLoading: Boolean) : LiveTvViewEvent()
    /**
     * Carries no data, so one object instance serves every use.
     */
    object OpenPipPlayer : LiveTvViewEvent()
    data class ChannelDataLoaded(val channelList: List<EpgChannel>) : LiveTvViewEvent()
    data class ProgrammeDataUpdate(
        val viewPagerDataList: List<ViewPagerData>?,
        val currentChannel: EpgChannel?,
        val position: Int,
        val isCatchupEnabled: ChannelCatchup?
    ) : LiveTvViewEvent()

    /**
     * Only the last three parameters have defaults, so callers must always pass the page list,
     * channel and scroll flag.
     */
    data class ChannelClicked(
        val viewPagerDataList: List<ViewPagerData>?,
        val currentChannel: EpgChannel?,
        val lastClickedChannel: String? = null,
        val smoothScrollEnabled: Boolean,
        val defaultEpgInfo: EpgProgramme? = null,
        val defaultTabPosition: Int? = null
    ) : LiveTvViewEvent()

    data class NowPlayingInfoLoaded(val currentEPGData: List<CurrentEpg>) : LiveTvViewEvent()
    data class PrePlayCatchup(val epg: EpgProgramme) : LiveTvViewEvent()
    data class RefreshPrePlayCatchup(val epg: EpgProgramme) : LiveTvViewEvent()

    /**
     * Holds ChannelClicked's fields minus lastClickedChannel, with no defaults, so every value
     * must be given.
     */
    data class RefreshEpgProgramList(
        val viewPagerDataList: List<ViewPagerData>?,
        val currentChannel: EpgChannel?,
        val smoothScrollEnabled: Boolean,
        val defaultEpgInfo: EpgProgramme?,
        val defaultTabPosition: Int?
    ) : LiveTvViewEvent()

}
