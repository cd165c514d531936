package co.quarevio.spectartv.ui.live

import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.extensions.animateHideViewToRight
import co.quarevio.spectartv.extensions.animateShowViewFromRight
import co.quarevio.spectartv.extensions.fadeInView
import co.quarevio.spectartv.extensions.fadeOutView
import co.quarevio.spectartv.extensions.getSecondsBetweenDateAndNow
import co.quarevio.spectartv.extensions.getSecondsBetweenDates
import co.quarevio.spectartv.extensions.getVideoTime
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.isScreenLandscape
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.showCustomToast
import co.quarevio.spectartv.player.ExoAudio
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.live.adapter.EpgClickListener
import co.quarevio.spectartv.ui.live.settings.PlayerSettings
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.Localization
import com.bumptech.glide.Glide
import org.koin.core.component.KoinComponent

class LiveTvFragment : BaseFragment<LiveTvViewModel>(), EpgClickListener, KoinComponent,
    ExoPlayerUtil.PlayerStateListener {


    // views
    private lateinit var exoStartTime: TextView
    private lateinit var videoChannel: ImageView
    private lateinit var videoTitle: TextView
    private lateinit var exoEndTime: TextView
    private lateinit var exoProgress: SeekBar
    private lateinit var fullscreenButton: ImageView
    private lateinit var backToLiveButton: ImageView
    private lateinit var saveToWatchListButton: ImageView
    private lateinit var channelFavouriteButton: ImageView
    private lateinit var videoControlHolder: FrameLayout
    private lateinit var bottomVideoControlHolder: ConstraintLayout


    private var currentProgressStep = 0
    private var progressStepRange = 0
    private var isDragging = false

    private var isVideoResumeLocked = false

    private lateinit var controllerViewState: VideoPlayerViewState

    private lateinit var playerSettings: PlayerSettings

    /**
     * selected means the programme is already in the watchlist. The method returns silently when
     * the programme, its channel or its EPG id is missing.
     */
    private fun addOrRemoveFromWatchlist(selected: Boolean, currentVideo: EpgProgramme?) {
        if (currentVideo == null) {
            return
        }
        currentVideo.epgAttributes?.channel?.let { channelId ->
            val epgId = currentVideo.epgAttributes?.id ?: return
            if (selected) {
                val watchListData = getWatchListData()
                // Removal uses the user content id from the watchlist data, not the EPG id, and
                // does nothing when there is no entry.
                watchListData?.id?.let { userContentId ->
                    mViewModel.removeFromWatchList(userContentId) {
                        // The button state changes only inside the view model callback.
                        saveToWatchListButton.isSelected = false
                        requireActivity().showCustomToast(
                            Localization.getByResName("lbl_watchlist_removed"),
                            configRepository.selectedColor
                        )
                    }
                }
            } else {
                mViewModel.addToWatchList(channelId, epgId) {
                    saveToWatchListButton.isSelected = true
                    requireActivity().showCustomToast(
                        Localization.getByResName("lbl_watchlist_added"),
                        configRepository.selectedColor
                    )
                }
            }
        }
    }

    private fun setVideoInfoContent(epgChannel: EpgChannel, isCatchup: Boolean) {
        val currentClickedProgram = mViewModel.viewState.currentClickedProgram
        Log.d(
            "TestEPG",
            "setVideoInfoContent - title: ${currentClickedProgram?.title}, ${currentClickedProgram?.epgAttributes?.id}"
        )

        videoChannel.layout(0, 0, 0, 0)

        // These two configurations never show the watchlist button. Otherwise it is shown only
        // when the channel has EPG data.
        if (Config.isCgt || Config.isHajduk) {
            saveToWatchListButton.hide()
        } else {
            if (mViewModel.isAnyEpgInChannel(epgChannel.id)) {
                setupWatchListView(currentClickedProgram)
            } else {
                saveToWatchListButton.hide()
            }
        }

        // The favourite button is set up only when the feature is enabled in the config.
        if (Config.isChannelFavouriteEnabled) {
            setupChannelFavourite(epgChannel.id)
        } else {
            channelFavouriteButton.hide()
        }

        Glide.with(requireContext())
            .load(ImageRequest().getUrl(mViewModel.getChannelImage(epgChannel.id)))
            .into(videoChannel)

        videoTitle.text = currentClickedProgram?.title

        // These click listeners are reassigned on every content update and replace the previous
        // ones.
        fullscreenButton.setOnSafeClickListener {
            onFullscreenButtonClick()
        }

        backToLiveButton.setOnSafeClickListener {
            onBackToLiveButtonClicked()
        }

        mViewModel.fetchCurrentEpgInfo()

        val videoStartTime = currentClickedProgram?.epgAttributes?.start?.let { getVideoTime(it) }
        // A time label is hidden when the time is missing or formats to an empty string.
        if (videoStartTime.isNullOrEmpty()) {
            exoStartTime.hide()
        } else {
            exoStartTime.show()
            exoStartTime.text = videoStartTime
        }

        val endTime = currentClickedProgram?.epgAttributes?.stop?.let { getVideoTime(it) }
        if (endTime.isNullOrEmpty()) {
            exoEndTime.hide()
        } else {
            exoEndTime.show()
            exoEndTime.text = endTime
        }

        // Programme length in seconds, used as the seek bar maximum. For a 20:00 to 21:30
        // programme this is 5400. It falls back to 0 when either time is missing.
        progressStepRange = getSecondsBetweenDates(
            currentClickedProgram?.epgAttributes?.start,
            currentClickedProgram?.epgAttributes?.stop
        )
            ?.toInt() ?: 0

        // Catch-up playback starts from the beginning. Live playback starts at the seconds elapsed
        // since the programme began, so 15 minutes in gives 900, or 0 if the start is unknown.
        currentProgressStep = if (isCatchup) {
            0
        } else {
            getSecondsBetweenDateAndNow(
                currentClickedProgram?.epgAttributes?.start
            )?.toInt() ?: 0
        }

        checkProgressColorAndSet()

        // With no known programme times the maximum is 0, so the bar cannot be dragged.
        exoProgress.max = progressStepRange
        // Setting the listener replaces any earlier one, so repeated calls to this method do not
        // stack listeners.
        exoProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromTouch: Boolean) {
                // The programme is re-read when the event fires, because the selected programme
                // may have changed since this listener was attached.
                val currentClickedProgram = mViewModel.viewState.currentClickedProgram
                // Only user drags move the step. Progress set from code is ignored here, so it
                // cannot loop back into updateProgressBar.
                if (fromTouch) {
                    currentProgressStep = progress
                    showCurrentDurationView(currentClickedProgram?.epgAttributes?.start)
                    // A manual seek releases the resume lock.
                    isVideoResumeLocked = false
                    updateProgressBar()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isDragging = true
            }

            // Watching is logged only for local playback, then the player is moved to the chosen
            // step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val currentClickedProgram = mViewModel.viewState.currentClickedProgram
                if (!exoPlayerUtil.isCurrentlyCasting) {
                    logWatchingWhenFromLive()
                }
                updateVideoProgress(currentClickedProgram, true)
            }
        })

        updateVideoInfoView(epgChannel)

        // Tablets have their own orientation handling. Phones choose controls and caption layout
        // from the current orientation.
        if (isTablet) {
            updateTabletViewOnOrientationChange()
        } else {
            if (isScreenLandscape()) {
                setControllerButtonsIfLandscape()
                setupCaptionViewForLandscape()
            } else {
                setControllerButtonsIfPortrait()
                setupCaptionViewForPortrait()
            }
        }
    }

    /**
     * This reverses showPlayerSettingsViewSelection: the state returns to Default, the panel
     * slides out and the controls fade back in.
     */
    private fun hideCaptionSelectionView() {
        controllerViewState = VideoPlayerViewState.Default
        binding.playerSettingsHolder.playerLanguagePickerHolder.animateHideViewToRight()
        videoControlHolder.fadeInView()
        bottomVideoControlHolder.fadeInView()
    }

    private fun showPlayerSettingsViewSelection(
        captionList: Array<String>,
        audioList: Array<ExoAudio>,
        bitrateList: Array<PlayerSettings.Bitrate>,
        currentlyPlayingCaption: String?,
        currentlyPlayingAudio: String?,
        currentlyPlayingQuality: String?,
        currentlyPlayingAspect: PlayerSettings.AspectRatio
    ) {
        // The player controller is hidden so it does not sit on top of the settings panel.
        if (binding.playerView.isControllerVisible) {
            binding.playerView.hideController()
        }
        controllerViewState = VideoPlayerViewState.Caption
        binding.playerSettingsHolder.title.text = Localization.getByResName("lbl_player_settings_player")
        binding.playerSettingsHolder.playerLanguagePickerHolder.animateShowViewFromRight()
        videoControlHolder.fadeOutView()
        bottomVideoControlHolder.fadeOutView()

        fillWithPlayerSettingList(
            captionList = captionList,
            audioList = audioList,
            bitrateList = bitrateList,
            currentlyPlayingCaption = currentlyPlayingCaption,
            currentlyPlayingAudio = currentlyPlayingAudio,
            currentlyPlayingQuality = currentlyPlayingQuality,
            currentlyPlayingAspect = currentlyPlayingAspect
        )

        // The quality list is opened as the first child list when the panel appears.
        onPlayerSettingQualityControlClick(currentlyPlayingQuality, bitrateList)
        val colorPrimaryDark = ContextCompat.getColor(requireActivity(), R.color.player_dim_bg)
        binding.playerSettingsHolder.playerLanguagePickerHolder.setBackgroundColor(
            colorPrimaryDark
        )
        binding.playerSettingsHolder.playerChildItemContainer.show()
    }

    private fun fillWithPlayerSettingList(
        captionList: Array<String>,
        audioList: Array<ExoAudio>,
        bitrateList: Array<PlayerSettings.Bitrate>,
        currentlyPlayingCaption: String?,
        currentlyPlayingAudio: String?,
        currentlyPlayingQuality: String?,
        currentlyPlayingAspect: PlayerSettings.AspectRatio
    ) {
        playerSettings.generatePlayerSettingList(
            holder = binding.playerSettingsHolder.playerSettingsContainer,
            defaultBitrate = currentlyPlayingQuality,
            captionFormatsList = captionList,
            audioFormatsList = audioList,
            bitrateList = bitrateList,
            aspectList = currentlyPlayingAspect,
            selectedAudio = currentlyPlayingAudio,
            selectedCaption = currentlyPlayingCaption,
            listener = object : PlayerSettings.PlayerSettingsClickListener {
                override fun onCaptionClick() {
                    onPlayerSettingCaptionClick()
                }

                override fun onAudioClick() {
                    onPlayerSettingAudioClick()
                }

                // Uses the quality captured when the list was built, paired with the bitrates
                // passed in by the click.
                override fun onQualityControlClick(bitrates: Array<PlayerSettings.Bitrate>) {
                    onPlayerSettingQualityControlClick(currentlyPlayingQuality, bitrates)
                }

                override fun onAspectRatioClick() {
                    // Passes the aspect ratio captured when the list was built, not the one stored
                    // in selectedAspect.
                    onPlayerSettingAspectRatioClick(currentlyPlayingAspect)
                }
            }
        )
    }

    private fun onPlayerSettingAspectRatioClick(aspectRatio: PlayerSettings.AspectRatio) {
        playerSettings.updateItemClick(PlayerSettings.PlayerSettingsScreen.ASPECT)
        playerSettings.fillAspectRationList(
            holder = binding.playerSettingsHolder.playerChildItemContainer,
            aspectRatio = aspectRatio,
            listener = object : PlayerSettings.PlayerSettingsAspectListener {
                override fun onAspectChanged(aspectRatio: PlayerSettings.AspectRatio) {
                    // The choice is stored before it is applied, so later reads of selectedAspect
                    // see the new value.
                    playerSettings.selectedAspect = aspectRatio
                    updateAspectRationSettings(aspectRatio)
                }
            }
        )
    }

}
