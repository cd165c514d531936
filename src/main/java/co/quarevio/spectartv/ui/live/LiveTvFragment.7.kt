package co.quarevio.spectartv.ui.live

import android.util.Log
import android.widget.ImageView
import co.quarevio.spectartv.data.model.CurrentEpg
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.data.model.UserContent
import co.quarevio.spectartv.extensions.getSecondsBetweenDateAndNow
import co.quarevio.spectartv.extensions.getSecondsBetweenDates
import co.quarevio.spectartv.extensions.getTimestampDelay
import co.quarevio.spectartv.extensions.isScreenLandscape
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.dialog.PinCheckDialog
import co.quarevio.spectartv.ui.live.adapter.EpgClickListener
import co.quarevio.spectartv.ui.live.adapter.EpgViewPagerAdapter
import co.quarevio.spectartv.ui.live.settings.PlayerSettings
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.LoggerUtil
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import org.koin.core.component.KoinComponent

// LiveTvFragment: the live TV screen's player settings menus, channel favourite handling,
// parental lock checks, catch-up playback and the return to the live stream.
// Members used here but declared elsewhere in this class:
//   val binding: FragmentLiveTvBinding
//   protected fun getMViewModel(): LiveTvViewModel
//   fun getExoPlayerUtil(): ExoPlayerUtil
//   private fun onNowPlayingRefresh(currentEPGData: List<CurrentEpg>?)
//   fun playVideoUrl(s: String, z: Boolean = false)
//   private fun ImageView.updateChannelFavouriteButton(it: Boolean, channelId: String)
//   private fun hideCurrentDurationView()
//   private fun updateProgressBar()
//   private fun setBackToLiveDisabled()
//   private fun setBackToLiveEnabled()
//   private fun hideFullscreenChannelList()
//   private fun hideFullscreenProgramList()
//   private fun onScreenOrientationPortrait()
//   private fun onScreenOrientationLandscape()
class LiveTvFragment : BaseFragment<LiveTvViewModel>(),
    EpgClickListener,
    KoinComponent,
    ExoPlayerUtil.PlayerStateListener {
    internal var programmeAdapter: EpgViewPagerAdapter? = null

    private var watchDataSecondsElapsed: Float = 0f
    private var lastWatchedVideo: EpgProgramme? = null
    private var lastWatchedChannel: EpgChannel? = null
    private var deliveryMethod: String? = null

    //Catchup Variables
    private var catchupLastPositionClick: Int? = null
    private var catchupLastParentPositionClick: Int? = null
    private var isBackToLiveEnabled = false
    private lateinit var channelFavouriteButton: ImageView
    private var isCatchupLog = false
    private var catchupDelayLog: String? = null
    private var currentlySelectedTab: Int = 0
    private var isPaused = false
    private var controllerViewState: VideoPlayerViewState? = null
    internal var currentProgressStep = 0
    internal var fullscreenProgramChanged: Boolean = false
    internal var isPinDialogShown: Boolean = false
    private var isLandscape = false
    private var isFirstLoad = false
    private var isDragging = false
    private var progressSliderReadyForNextEpg = false

    //Player Settings
    private lateinit var playerSettings: PlayerSettings

    private fun updateAspectRationSettings(aspectRationValue: PlayerSettings.AspectRatio) {
        when (aspectRationValue) {
            PlayerSettings.AspectRatio.FULLSCREEN -> {
                // FILL ignores the video aspect ratio to cover the whole view. Every other setting
                // fits the video inside it.
                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            }

            else -> {
                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
        }
    }

    private fun onPlayerSettingQualityControlClick(
        currentQuality: String,
        bitrateList: Array<PlayerSettings.Bitrate>? = null,
    ) {
        playerSettings.updateItemClick(PlayerSettings.PlayerSettingsScreen.QUALITY)

        val qualityContainer = binding.playerSettingsHolder.playerChildItemContainer

        playerSettings.fillQualityControlList(qualityContainer,
            currentQuality,
            bitrateList = bitrateList,
            listener = object : PlayerSettings.PlayerSettingsQualityListener {
                override fun onQualityChanged(qualityValue: String) {
                    // This must be stored first, because updateQualityControlSettings picks the
                    // bitrate from selectedQuality, not from its argument.
                    playerSettings.selectedQuality = qualityValue
                    updateQualityControlSettings(qualityValue, mappedTrackInfo = getExoPlayerUtil().mappedTrackInfo)
                }
            })
    }

    //Update Video to desired quality value
    private fun updateQualityControlSettings(
        qualityValue: String,
        qualityListToUse: List<PlayerSettings.Bitrate>? = null,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo?,
    ) {
        // Quality values are display labels, so "auto" is detected by the localized label. Passing
        // null leaves bitrate choice to the player.
        if (qualityValue == Localization.getByResName("lbl_quality_auto")) {
            getExoPlayerUtil().updateVideoBitrate(null, mappedTrackInfo)
            return
        }

        val qualityList = qualityListToUse ?: getExoPlayerUtil().getBitRateList()

        // Picks the bitrate closest to the selected label, from the player's own list unless one
        // is passed in.
        getExoPlayerUtil().updateVideoBitrate(playerSettings.getClosestQualityItem(qualityList,
            playerSettings.selectedQuality))
    }

    private fun onPlayerSettingAudioClick() {
        playerSettings.updateItemClick(PlayerSettings.PlayerSettingsScreen.AUDIO)

        val audioList = getExoPlayerUtil().audioSelection

        val audioContainer = binding.playerSettingsHolder.playerChildItemContainer

        playerSettings.fillAudioLanguageList(audioContainer,
            audioList,
            listener = object : PlayerSettings.PlayerSettingsAudioListener {
                override fun onAudioChanged(languageCode: String) {
                    getExoPlayerUtil().updateMediaAudioSource(languageCode, 1)
                }
            })
    }

    private fun onPlayerSettingCaptionClick() {
        playerSettings.updateItemClick(PlayerSettings.PlayerSettingsScreen.CAPTION)

        val captionList = getExoPlayerUtil().captionList

        val audioContainer = binding.playerSettingsHolder.playerChildItemContainer

        playerSettings.fillCaptionList(audioContainer,
            captionList,
            listener = object : PlayerSettings.PlayerSettingsCaptionListener {
                override fun onCaptionChanged(lang: String) {
                    getExoPlayerUtil().updateCaptionMediaSource(lang, 2)
                }
            })
    }

    private fun setupChannelFavourite(channelId: String) {
        // The button stays hidden until the favourite status arrives.
        getMViewModel().getFavouriteChannelStatus(channelId) {
            channelFavouriteButton.show()
            channelFavouriteButton.updateChannelFavouriteButton(it, channelId)
        }
    }

    private fun getNowPlayingText(
        currentEpgInfo: List<CurrentEpg>?,
        id: String,
    ): String {
        // The first entry for the channel wins. "artist - title" is used only when both are
        // present, otherwise whichever is present. No list or no match gives "".
        currentEpgInfo?.forEach {
            if (it.linearChannelId == id) {
                return if (!it.artist.isNullOrEmpty() && !it.title.isNullOrEmpty()) {
                    "${it.artist} - ${it.title}"
                } else it.artist.orEmpty() + it.title.orEmpty()
            }
        }
        return ""
    }

    private fun onBackToLiveButtonClicked() {
        // Does nothing unless catch-up playback has enabled the button.
        if (isBackToLiveEnabled) {
            getMViewModel().fetchCurrentEpgInfo()
            checkParentalBeforePlayingLiveStream()
        }
    }


    private fun onFullscreenButtonClick() {

        isFirstLoad = true

        if (isTablet()) {

            // On tablets the toggle follows the controller state rather than the device
            // orientation.
            if (controllerViewState == VideoPlayerViewState.Minimized) {
                onScreenOrientationLandscape()
            } else {
                onScreenOrientationPortrait()
            }

        } else {
            isLandscape = true
            if (isScreenLandscape()) {
                closeFullscreenSideMenuIfNeeded()
                setOrientationPortraitAndUnspecified()
            } else {
                setOrientationLandscape()
            }
        }
    }

    private fun closeFullscreenSideMenuIfNeeded() {
        if (controllerViewState == VideoPlayerViewState.ProgramList) {
            hideFullscreenProgramList()
        } else if (controllerViewState == VideoPlayerViewState.ChannelList) {
            hideFullscreenChannelList()
        }

        // Leaving landscape re-runs the pre-play for a programme clicked in the side menu.
        if (getMViewModel().viewState.currentClickedProgram != null) {
            getMViewModel().delayedPrePlay(getMViewModel().viewState.currentClickedProgram!!)
        }
    }

    private fun updateCastVideo(currentVideo: EpgProgramme?) {
        if (currentVideo == null) return
        currentVideo.epgAttributes?.start?.getTimestampDelay()?.let { timestampDelay ->
            val delay = timestampDelay - currentProgressStep
            // Uses the same 4-second threshold as updateVideoProgress. Close to live, the default
            // cast URL is loaded.
            if (delay < 4) {
                getExoPlayerUtil().loadCastUrl()
            } else {

                // Marks later watch logs as catch-up.
                isCatchupLog = true

                getMViewModel().viewState.currentClickedChannel?.channelCatchup?.url?.let {
                    setBackToLiveEnabled()
                    getExoPlayerUtil().loadCastUrl(it + "&delay=$delay")
                }
            }
        }
    }

    private fun checkParentalBeforePlayingLiveStream() {
        val liveProgramme = getMViewModel().getLiveProgramme()
        // The lock decision is made from the adult flag and rating of the live programme.
        LockVideoUtil().checkIfLocked(liveProgramme?.isAdult == 1,
            liveProgramme?.rating?.value) {
            if (it) {
                // The flag stops a second PIN dialog from stacking. It is set before showing and
                // cleared on both success and failure.
                if (isPinDialogShown) return@checkIfLocked
                PinCheckDialog(requireContext()).apply {

                    isPinDialogShown = true

                    setParentalPin(getMViewModel().getParentalPin())

                    onSuccess {
                        isPinDialogShown = false
                        returnToLiveStream()
                        fullscreenProgramChanged = true
                    }
                    onFailure {
                        isPinDialogShown = false
                    }
                }.create().show()
            } else {
                returnToLiveStream()
                fullscreenProgramChanged = true
            }
        }
    }

    private fun logWatchingWhenFromLive() {
        // Live watch time is logged, WATCHING then STOP, only when leaving live playback, not when
        // leaving catch-up.
        if (!isBackToLiveEnabled) {
            LoggerUtil().logWatchActivity(LoggerUtil.WatchedLogs.WATCHING,
                programme = lastWatchedVideo,
                channel = lastWatchedChannel,
                deliveryMethod = deliveryMethod,
                secondsElapsed = watchDataSecondsElapsed,
                isCatchup = false)
            LoggerUtil().logWatchActivity(LoggerUtil.WatchedLogs.STOP,
                programme = lastWatchedVideo,
                channel = lastWatchedChannel,
                deliveryMethod = deliveryMethod,
                isCatchup = false)
        }
    }

    private fun getWatchListData(): UserContent? {
        return getMViewModel().viewState.watchListData
    }


    private fun updateVideoProgress(
        currentVideo: EpgProgramme?,
        isFromProgressSlide: Boolean = false,
    ) {
        currentVideo?.let { video ->
            hideCurrentDurationView()
            isDragging = false
            progressSliderReadyForNextEpg = false
            val currentTimeSeconds =
                video.epgAttributes?.start.getSecondsBetweenDateAndNow()?.toInt() ?: 0
            // Without start or stop times the duration falls back to the current step, so the
            // upper clamp below cannot fire.
            val totalDuration =
                video.epgAttributes?.start.getSecondsBetweenDates(video.epgAttributes?.stop)
                    ?: currentProgressStep.toLong()

            // && binds tighter than ||, so a channel without catch-up always snaps to the live
            // position, while on live playback a position ahead of now is pulled back to now.
            if (!isBackToLiveEnabled && currentTimeSeconds < currentProgressStep || !video.isCatchupForChannelEnabled) {
                currentProgressStep = currentTimeSeconds

                updateProgressBar()
                return
            } else if (currentProgressStep < 0) { //added negative value check, when item change occurs
                currentProgressStep = 0
                updateProgressBar()
                return
            } else if (currentProgressStep > totalDuration) {
                currentProgressStep = totalDuration.toInt()
                updateProgressBar()

                if (isFromProgressSlide) {
                    progressSliderReadyForNextEpg = true
                }
                return
            }

            // delay is how many seconds the chosen position sits behind the timestamp delay of the
            // programme start, e.g. 600 - 540 = 60. Under 4 seconds counts as live.
            video.epgAttributes?.start?.getTimestampDelay()?.let { timestampDelay ->
                val delay = timestampDelay - currentProgressStep
                if (delay < 4) {

                    returnToLiveStream()
                } else {
                    isCatchupLog = true

                    onNowPlayingRefresh(null)

                    getMViewModel().viewState.currentClickedChannel?.channelCatchup?.url?.let {
                        setBackToLiveEnabled()
                        // The catch-up URL must already carry a query string, since "&delay=" is
                        // appended as-is, e.g. "...?id=7" becomes "...?id=7&delay=60".
                        val urlWithDelay = "$it&delay=$delay"
                        if (getExoPlayerUtil().isCurrentlyCasting) {
                            getExoPlayerUtil().loadCastUrl(urlWithDelay)
                        } else {
                            getExoPlayerUtil().updateVideo(urlWithDelay, true)
                            getExoPlayerUtil().resetPlayer()
                        }
                    }
                }
            }
        }
    }

    internal fun returnToLiveStream() {
        getMViewModel().fetchCurrentEpgInfo()
        // Cleared before logging, so the entries below are recorded as live.
        isCatchupLog = false
        setBackToLiveDisabled()

        getMViewModel().setLiveAsCurrentProgramme()

        lastWatchedVideo?.let {
            watchDataSecondsElapsed = 0f
            // Paused or casting playback logs nothing, but isPaused is reset either way.
            if (!isPaused) {
                if (!getExoPlayerUtil().isCurrentlyCasting) {

                    LoggerUtil().logWatchActivity(LoggerUtil.WatchedLogs.WATCHING, programme = lastWatchedVideo, channel = lastWatchedChannel, deliveryMethod = deliveryMethod, secondsElapsed = watchDataSecondsElapsed, isCatchup = isCatchupLog)
                    LoggerUtil().logWatchActivity(LoggerUtil.WatchedLogs.STOP, programme = lastWatchedVideo, channel = lastWatchedChannel, deliveryMethod = deliveryMethod, isCatchup = isCatchupLog)
                }
            }
            isPaused = false
        }

        Log.d("Test EPG Play", "ProgrammeDataUpdate - 2")
        programmeAdapter?.apply {
            notifyDataChanged(
                getMViewModel().viewState.viewPagerData,
                getMViewModel().viewState.currentClickedChannel,
                null,
                getMViewModel().viewState.currentClickedChannel?.channelCatchup
            )
        }

        Log.d("Test EPG Play", "updateCatchupItem -> RETRUN LIVE")
        // The old catch-up positions are passed before being cleared below, so the previously
        // highlighted item can be redrawn.
        programmeAdapter?.notifyCatchupItemChange(catchupLastPositionClick,
            catchupLastParentPositionClick)


        catchupLastPositionClick = null
        catchupLastParentPositionClick = null
        catchupDelayLog = null
        getMViewModel().viewState.currentClickedChannel?.url?.let { playVideoUrl(it) }

        // The day tabs go back to the default tab once live playback resumes.
        currentlySelectedTab = getMViewModel().getTabDefaultClickItem()
        binding.dayTab.getTabAt(currentlySelectedTab)?.select()
    }

}
