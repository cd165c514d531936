/*
 * Holds the live TV screen's state in one object whose fields all default to null, so a state can
 * start empty and be filled in piece by piece.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.data.model.ChannelFavouriteResponse
import co.quarevio.spectartv.data.model.CurrentEpg
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.data.model.Reminder
import co.quarevio.spectartv.data.model.UserContent
import co.quarevio.spectartv.data.model.VideoData
import java.time.LocalDate

/**
 * Because every property is a var, equality and copy() work on the current field values. copy() is
 * shallow, so a copied state still shares its lists and models with the original.
 */
data class LiveTVViewState(
    var channelData: List<EpgChannel>? =null,
    var viewPagerData: MutableList<ViewPagerData>?=null,
    var currentClickedChannel: EpgChannel?=null,
    var currentClickedProgram: EpgProgramme?=null,
    var lastClickedProgram: EpgProgramme?=null,
    var currentVideo: VideoData? = null,
    var reminderList: List<Reminder>? = null,
    var watchListData: UserContent? = null,
    var lastClickedChannel: String? = null,
    var currentEpgInfoData: List<CurrentEpg>? = null,
    var epgProgramTomorrow: List<EpgProgramme>? = null,
    var channelFavouriteList: List<ChannelFavouriteResponse>? = null,
    var currentDate: LocalDate? = null
)
