package co.quarevio.spectartv.ui.live

import android.util.Log
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.extensions.getDurationFromDisplayTimeSeconds
import co.quarevio.spectartv.extensions.getTimestampDelay
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.showCustomToast
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.dialog.PinCheckDialog
import co.quarevio.spectartv.ui.live.adapter.EpgAdapter
import co.quarevio.spectartv.ui.live.adapter.EpgClickListener
import co.quarevio.spectartv.ui.live.adapter.EpgViewPagerAdapter
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.LoggerUtil
import org.koin.core.component.KoinComponent

class LiveTvFragment : BaseFragment<LiveTvViewModel>(),
    KoinComponent,
    ExoPlayerUtil.PlayerStateListener,
    EpgClickListener {

    private lateinit var exoPlay: ImageView
    private lateinit var exoPause: ImageView

    private lateinit var castPlay: ImageView
    private lateinit var castPause: ImageView

    private var isPinDialogShown = false
    private var currentlySelectedTab = 0
    private var watchDataSecondsElapsed: Float = 0F
    private var currentProgressStep = 0

    private var catchupDelayLog: String? = null
    private var isCatchupLog = false

    private var lastWatchedVideo: EpgProgramme? = null
    private var lastWatchedChannel: EpgChannel? = null
    private var videoPlayerSetup = false
    private var deliveryMethod: String?=null
    private var programmeAdapter: EpgViewPagerAdapter? = null
    private var fullScreenProgrammeAdapter: EpgAdapter? = null
    private var liveLastPositionClick: Int? = null
    private var catchupLastPositionClick: Int? = null
    private var catchupLastParentPositionClick: Int? = null
    private var isBackToLiveEnabled = false
    private lateinit var backToLiveButton: ImageView
    var backFromProgramDetailsPlayEpg: EpgProgramme? = null
    private var isPaused = false

    //EPG onProgramClicked
    override fun onProgramClicked(
        epgProgramme: EpgProgramme,
        isLocked: Boolean,
        position: Int?,
        parentPosition: Int?
    ) {
        if (isLocked) {
            LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Show PIN popup")
            // Repeated taps while a PIN dialog is open are ignored; both the success and failure
            // callbacks clear the flag so the next tap can open a new dialog.
            if (isPinDialogShown) return

            val dialog = PinCheckDialog(requireContext())
            isPinDialogShown = true

            dialog.setParentalPin(mViewModel.parentalPin)
            dialog.onSuccess {
                isPinDialogShown = false
                LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: correct PIN")
                LockVideoUtil().setParentLockTempEnabled(epgProgramme.isAdult == 1, epgProgramme.rating?.value)
                if (position != null && parentPosition != null) {
                    programmeAdapter?.notifyDataSetChanged(position, parentPosition)
                }
                fullScreenProgrammeAdapter?.updateClickedItem(position)
                videoPlayerSetup = false
                navigateToEPGDetails(epgProgramme)
            }
            dialog.onFailure {
                isPinDialogShown = false
                requireActivity().showCustomToast(
                    Localization.getByResName("lbl_parental_control_wrong_pin"),
                    configRepository.getSelectedColor()
                )
                LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: wrong PIN!")
            }
            dialog.create().show()
        } else {
            fullScreenProgrammeAdapter?.updateClickedItem(position)
            navigateToEPGDetails(epgProgramme)
        }
    }

    private fun navigateToEPGDetails(epgProgramme: EpgProgramme) {
        val direction = HomeNavGraphDirections.toProgramDetails(epgProgramme)
            .setSlug(mViewModel.viewState.currentClickedChannel?.slug)
            .setListingId(liveTvArgs.listingId ?: "1")
            .setWithResumeClick(true)
        findNavController().navigate(direction)

        // The listener is registered after navigating and keeps this epgProgramme. When the
        // details screen posts "resumeClickCallback", that programme is kept in
        // backFromProgramDetailsPlayEpg.
        setFragmentResultListener("resumeClickCallback") { _, bundle ->
            findEpgAndPlayFromEpgDetails(epgProgramme)
        }

    }

    private fun findEpgAndPlayFromEpgDetails(epgProgramme: EpgProgramme) {
        backFromProgramDetailsPlayEpg = epgProgramme
    }

    //Fullscreen Catchup
    override fun onCatchupClicked(epgProgramme: EpgProgramme, position: Int?, parentPosition: Int?) {
        // Before catchup starts, the previous session gets a final WATCHING entry with the elapsed
        // seconds, then a STOP entry. Both are skipped while casting. isPaused is reset either way
        // so the next session starts unpaused.
        lastWatchedVideo?.let {
            if (!exoPlayerUtil.isCurrentlyCasting) {
                LoggerUtil().logWatchActivity(
                    LoggerUtil.WatchedLogs.WATCHING,
                    null,
                    lastWatchedVideo,
                    lastWatchedChannel,
                    deliveryMethod,
                    null,
                    watchDataSecondsElapsed,
                    isCatchupLog
                )
                LoggerUtil().logWatchActivity(
                    LoggerUtil.WatchedLogs.STOP,
                    null,
                    lastWatchedVideo,
                    lastWatchedChannel,
                    deliveryMethod,
                    null,
                    null,
                    isCatchupLog
                )
            }
            isPaused = false
        }
        playCatchup(epgProgramme)
        val epgProgrammeListForCatchup = mViewModel.getProgramListForDay(currentlySelectedTab)
        Log.d("Test EPG Play", "ProgrammeDataUpdate - 3")
        fullScreenProgrammeAdapter?.notifyDataChanged(epgProgrammeListForCatchup)

        // Without a parent position, the currently selected day tab is used. A programme missing
        // from that day's list falls back to position 0.
        val viewPagerChannelPosition = parentPosition ?: currentlySelectedTab
        val regularChannelPosition =
            mViewModel.getPositionForCurrentEpg(epgProgramme, currentlySelectedTab)
        updateCatchupItem(regularChannelPosition ?: 0, viewPagerChannelPosition)
        hideFullscreenProgramList()
    }

    fun updateCatchupItem(
        position: Int?,
        parentPosition: Int?,
        epgPreScrollEnabled: Boolean = false,
        forcePlay: Boolean=false
    ) {
        fullScreenProgrammeAdapter?.updateClickedItem(position)
        // The fullscreen list is updated even when both positions are null. Only the pager update
        // is skipped.
        if (position == null && parentPosition == null) return
        Log.d("Test EPG Play", "updateCatchupItem -> scroll: $epgPreScrollEnabled, position; $position")
        programmeAdapter?.notifyCatchupItemChange(
            position,
            parentPosition,
            catchupLastPositionClick,
            catchupLastParentPositionClick,
            forcePlay = forcePlay,
            epgPreScrollEnabled
        )
        // A catchup selection replaces any live selection. The stored positions are passed as the
        // previous ones on the next call, so the adapter can reset the old item.
        liveLastPositionClick = null
        catchupLastPositionClick = position
        catchupLastParentPositionClick = parentPosition
    }

    fun playCatchup(
        epgProgramme: EpgProgramme,
        epgOffset: String? = null
    ) {
        Log.d("TestSpeed", "playCatchup")
        setBackToLiveEnabled()
        // lastClickedProgram is only overwritten when a program was selected before, so an earlier
        // value is never replaced by null.
        if (mViewModel.viewState.currentClickedProgram != null)
            mViewModel.viewState.lastClickedProgram = mViewModel.viewState.currentClickedProgram
        mViewModel.viewState.currentClickedProgram = epgProgramme
        mViewModel.viewState.currentClickedChannel?.let {
            it.channelCatchup?.let { channelCatchup ->
                channelCatchup.url?.let { catchupUrl ->
                    val durationFromStart =
                        epgProgramme.epgAttributes?.start?.let { getTimestampDelay(it) }
                    // Delay is the time since the programme started minus the requested offset.
                    // With durationFromStart 1800 and an offset that parses to 600, the URL gets
                    // delay=1200. An offset that fails to parse counts as 0.
                    val delay = if (epgProgramme.epgAttributes != null && epgProgramme.epgAttributes.start != null && durationFromStart != null) {
                        durationFromStart - (
                                (epgOffset?.let { getDurationFromDisplayTimeSeconds(it) }
                                    ?: 0)
                                )
                    } else null
                    catchupDelayLog = delay.toString()
                    playVideoUrl(
                        "$catchupUrl&delay=$delay",
                        true
                    )
                    LoggerUtil().log(
                        LoggerUtil.LOG.DEBUG,
                        "Event: LIVE TV play catchup ${epgProgramme.epgAttributes?.id} with delay $delay"
                    )
                }
            }
        }

        // Progress starts at the offset in seconds, or 0 when there is no offset or it cannot be
        // parsed.
        currentProgressStep =
            if (epgOffset != null) getDurationFromDisplayTimeSeconds(epgOffset) ?: 0 else 0
        updateProgressBar()
    }

    // CATCHUP PAUSED BY USER
    override fun onCatchupPaused(
        epgProgramme: EpgProgramme,
        position: Int?,
        parentPosition: Int
    ) {
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: LIVE TV pause catchup ${epgProgramme.epgAttributes?.id}")
        // While casting, the cast session is paused and progress stops. The local pause control is
        // still clicked in both cases.
        if (exoPlayerUtil.isCurrentlyCasting) {
            exoPlayerUtil.pauseCasting()
            stopProgress()
            castPause.hide()
            castPlay.show()
        }
        // Clicking the player's own pause control keeps its state and listeners in step with a
        // pause started from the list.
        exoPause.performClick()
        catchupLastPositionClick = position
        catchupLastParentPositionClick = parentPosition
    }

    // CATCHUP PLAYED BY USER
    override fun onCatchupPlay(
        epgProgramme: EpgProgramme,
        position: Int?,
        parentPosition: Int
    ) {
        if (exoPlayerUtil.isCurrentlyCasting) {
            exoPlayerUtil.resumeCasting()
            castPlay.hide()
            castPause.show()
        }
        // The local play control is clicked even while casting, mirroring the pause handler.
        exoPlay.performClick()
        catchupLastPositionClick = position
        catchupLastParentPositionClick = parentPosition
    }

    //PLAY LIVE
    override fun onLivePlayClicked(epgProgramme: EpgProgramme, parentPosition: Int) {
        // Live is playing now, so the back-to-live control is shown as disabled.
        setBackToLiveDisabled()
        lastWatchedVideo?.let {
            // Unlike the catchup path, no entries are written here when playback was paused.
            if (!isPaused && !exoPlayerUtil.isCurrentlyCasting) {
                LoggerUtil().logWatchActivity(
                    LoggerUtil.WatchedLogs.WATCHING,
                    null,
                    lastWatchedVideo,
                    lastWatchedChannel,
                    deliveryMethod,
                    null,
                    watchDataSecondsElapsed,
                    isCatchupLog
                )
                LoggerUtil().logWatchActivity(
                    LoggerUtil.WatchedLogs.STOP,
                    null,
                    lastWatchedVideo,
                    lastWatchedChannel,
                    deliveryMethod,
                    null,
                    null,
                    isCatchupLog
                )
            }
            isPaused = false
        }
        if (mViewModel.viewState.currentClickedProgram != null)
            mViewModel.viewState.lastClickedProgram = mViewModel.viewState.currentClickedProgram
        mViewModel.viewState.currentClickedProgram = epgProgramme
        // Live playback has no catchup delay to log.
        catchupDelayLog=null //Reset catchup logs

        mViewModel.viewState.currentClickedChannel?.let {
            it.url?.let { streamUrl ->
                playVideoUrl(streamUrl)
            }
        }
        Log.d("Test EPG Play", "updateCatchupItem -> LIVE")
        // A null position marks the live item. The last catchup positions are passed so their
        // highlight can be cleared, and they are reset right after.
        programmeAdapter?.notifyCatchupItemChange(
            null,
            parentPosition,
            catchupLastPositionClick,
            catchupLastParentPositionClick
        )

        catchupLastPositionClick = null
        catchupLastParentPositionClick = null
        // Playback is started through the play control, as a user click would.
        exoPlay.performClick()
    }

    private fun setBackToLiveDisabled() {
        isBackToLiveEnabled = false
        backToLiveButton.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_live_play_white_disabled
            )
        )
    }

    private fun setBackToLiveEnabled() {
        isBackToLiveEnabled = true
        backToLiveButton.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_live_play_white
            )
        )
    }

    override fun onReminderClicked(epgProgramme: EpgProgramme) {
        mViewModel.onReminderClicked(epgProgramme) { list, programme ->
            programmeAdapter?.notifyProgramItemChange(
                list,
                programme, programme?.isReminder ?: false,
                binding.programList.currentItem
            )
            // A null programme is reported as a removed reminder.
            if (programme == null || !(programme.isReminder)) {
                showReminderRemovedPopup()
            } else {
                showReminderAddedPopup()
            }
        }
    }
}
