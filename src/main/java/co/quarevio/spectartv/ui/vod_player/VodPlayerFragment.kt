/*
 * Plays a video-on-demand title full screen, along with its info, rating, watch-list and
 * player-settings overlays. The title comes from the navigation arguments or an id, and
 * VodPlayerViewModel loads it. The loaded event goes through a lock check, and setupVideoPlayer
 * then configures the injected ExoPlayerUtil with the URL, captions, audio, bitrate, DRM and
 * resume position. While the video plays, main-looper Handlers run repeating Runnables: one
 * refreshes progress every second, one counts watched time in half-second steps for logging and
 * position sync, and one polls for concurrent streaming every ten seconds. Pausing, onPause and
 * onStop cancel these loops. Near the end of a TV episode a countdown overlay starts, and the next
 * episode then loads through the same fetch-and-setup path after the per-video flags are reset.
 */
package co.quarevio.spectartv.ui.vod_player

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.Display
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import co.quarevio.spectartv.data.model.TvShowData
import co.quarevio.spectartv.data.model.UserContent
import co.quarevio.spectartv.data.model.VideoData
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.databinding.FragmentVodPlayerBinding
import co.quarevio.spectartv.extensions.animateHideViewToBottom
import co.quarevio.spectartv.extensions.animateHideViewToRight
import co.quarevio.spectartv.extensions.animateShowViewFromBottom
import co.quarevio.spectartv.extensions.animateShowViewFromRight
import co.quarevio.spectartv.extensions.fadeInView
import co.quarevio.spectartv.extensions.fadeOutView
import co.quarevio.spectartv.extensions.getDurationFromDisplayTimeSeconds
import co.quarevio.spectartv.extensions.getDurationInMinutes
import co.quarevio.spectartv.extensions.getOffsetTimeOfVOD
import co.quarevio.spectartv.extensions.getPPVDate
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.invisible
import co.quarevio.spectartv.extensions.isScreenLandscape
import co.quarevio.spectartv.extensions.lifecycleAwareHandler
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.setSelectorColor
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.showDialogWithBranding
import co.quarevio.spectartv.extensions.showSnackbar
import co.quarevio.spectartv.extensions.toPx
import co.quarevio.spectartv.player.CastSessionListener
import co.quarevio.spectartv.player.ExoAudio
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.ui.NavSharedDataViewModel
import co.quarevio.spectartv.ui.activities.BaseActivity
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.live.settings.PlayerSettings
import co.quarevio.spectartv.ui.live.settings.PlayerSettings.Bitrate
import co.quarevio.spectartv.ui.vod.credits.CreditsAdapter
import co.quarevio.spectartv.ui.widgets.StarRatingBar
import co.quarevio.spectartv.ui.widgets.TagTextView
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.CreditsHelper
import co.quarevio.spectartv.utils.ImageLoadHelper
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.KeyEvents
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.PlayerSwipeGestureListener
import co.quarevio.spectartv.utils.ShareUtil
import co.quarevio.spectartv.utils.VodUtil
import co.quarevio.spectartv.utils.viewBinding
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.gms.cast.framework.CastButtonFactory
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * Registers itself with ExoPlayerUtil as the PlayerStateListener in setupVideoPlayer, so state and
 * isPlaying callbacks from the player drive logging, progress polling and the concurrency checks
 * here.
 */
class VodPlayerFragment : BaseFragment<VodPlayerViewModel>(co.quarevio.spectartv.R.layout.fragment_vod_player), KoinComponent,
    ExoPlayerUtil.PlayerStateListener {
    internal val binding by viewBinding(FragmentVodPlayerBinding::bind)
    override val mViewModel: VodPlayerViewModel by viewModel()

    private val navigationData by inject<NavSharedDataViewModel>()
    private val userRepository by inject<UserRepository>()
    internal val configRepository by inject<ConfigRepository>()
    /**
     * Reconfigured on every setupVideoPlayer call (listener, URL, captions, bitrate, DRM and
     * position), so values from a previous episode are overwritten when the next one starts.
     */
    internal val exoPlayerUtil by inject<ExoPlayerUtil>()

    /**
     * Set after the one-time reset of the playback position that happens when the reported
     * duration equals 120; it stops that reset from repeating on later play events.
     */
    private var isFirstStreamingVideoPlay = false
    /**
     * Holds the playback state from the previous onPlayerStateChanged call, so a transition from
     * BUFFERING straight to IDLE can be detected.
     */
    private var lastPlayerState: Int? = null
    /**
     * Records which overlay is open. Click handlers only open a panel from Default, and
     * onBackPress uses the state to choose which panel to close.
     */
    internal var controllerViewState: ControllerViewState = ControllerViewState.Default
    /**
     * Baseline percent (0 to 100) that each volume swipe delta is added to. It stays null until
     * the last callback of PlayerSwipeGestureListener copies lastSavedVolume into it, so the first
     * gesture starts from 0.
     */
    private var curVolumeValue: Float? = null
    /**
     * Baseline percent for brightness swipes, handled exactly like curVolumeValue but copied from
     * lastSavedBrightness.
     */
    private var curBrightnessValue: Float? = null

    /**
     * Number of counted seconds before the first watched-position sync of each video. Later syncs
     * use syncWatchedInterval instead.
     */
    private val initSyncWatchedInterval = 60
    /**
     * Seconds between later watched-position syncs; setupView replaces the default of 15 with the
     * view model value when one exists.
     */
    private var syncWatchedInterval = 15
    /**
     * Runtime string used with currentProgress to compute the percent watched; the loaded video's
     * runTimeDuration overrides the value taken from the row arguments.
     */
    private var maxProgress: String? = null
    /**
     * Set when playback stops, so the next start is logged as RESUME instead of PLAY.
     */
    private var isPaused = false
    private var lastSavedBrightness: Float? = null
    private var lastSavedVolume: Float? = null

    /**
     * Resume position as a display-time string. It is cleared when the next episode opens and when
     * the reset for a duration of 120 fires, so those cases start at 0.
     */
    private var currentProgress: String? = null
    private var isTrailer = false
    /**
     * Sent with every watch-activity log; it changes to "hls" only when the loaded URL carries
     * detected_delivery_method=hls.
     */
    private var deliveryMethod: String = "dash"
    /**
     * Once set, every later start of playback opens the cast controller.
     */
    private var isCastAlreadyStarted = false
    /**
     * Makes the audio-source update and the enabling of the settings button run only on the first
     * play of each video; openNextEpisode sets it back to true.
     */
    private var defaultCaptionNeeded = true

    private lateinit var imageOverVideo: ImageView
    private lateinit var closePlayerButton: ImageView
    private lateinit var exoProgressCustom: SeekBar
    private lateinit var exoDuration: TextView
    private lateinit var exoPosition: TextView
    private lateinit var exoProgress: DefaultTimeBar
    private lateinit var lockControlsPlayerButtonHolder: FrameLayout
    private lateinit var mediaRouteButton: MediaRouteButton
    lateinit var videoSettingsButton: ImageView
    lateinit var playPauseHolder: FrameLayout
    lateinit var saveToWatchListButton: ImageView
    private lateinit var bottomVideoControlHolder: ConstraintLayout
    private lateinit var exoControlView: FrameLayout
    lateinit var exoPlay: ImageView
    private lateinit var exoPause: ImageView
    private lateinit var lockControlsPlayerButton: ImageView
    private lateinit var showVodInfoButton: ImageView
    private lateinit var skipToNextEpisodeButton: ImageView
    private lateinit var videoControlHolder: FrameLayout
    private lateinit var videoTitle: TextView

    /**
     * Season list from the row arguments; index 0 is season 1. It is filled only on the row path
     * of fetchData, so a next episode can only be found from there.
     */
    private var currentTvShowList: List<TvShowData>? = null

    private var creditsAdapter: CreditsAdapter? = null
    /**
     * Star value last picked in ratingBar. It stays 0 when untouched, and that value is what the
     * rate button sends.
     */
    private var clickedRateValue = 0
    var isDialogShowed: Boolean = false
    private var isDragging: Boolean = false
    var pausedAtMs: Long? = null
    /**
     * Set while the end-of-episode countdown runs, so checkIfNeedsNextEpisodeCounting starts it
     * only once per episode.
     */
    var isNextEpisodeCounterStarted = false

    /* Handler for player progress */
    private var playerProgressHandler = Handler(Looper.getMainLooper())
    /**
     * Runs nextEpisodeProgressBarRunnable every 10 ms to shrink the countdown overlay;
     * closeVodPlayer and onNextEpisodeCountingDone cancel it.
     */
    private var nextEpisodeProgressBarHandler = Handler(Looper.getMainLooper())

    private val args: VodPlayerFragmentArgs by navArgs()
    /**
     * Resolution of the custom PPV seek bar. The PPV time window is split into this many steps, so
     * progress is elapsed time divided by one step.
     */
    private var maxCustomProgress = 1000
    private var brightnessAndVolumeProgressHandler = Handler(Looper.getMainLooper())
    /**
     * Value used both as the pivot for the progress bars (after toPx) and as the divisor that
     * turns swipe distance into percent.
     */
    private var brightnessVolumeControllerHeight = 120

    private var playerSettings = PlayerSettings()

    /**
     * Makes sure onVideoPlayingDone closes the player only once, even though the progress loop can
     * call it on many ticks.
     */
    private var isCloseVodTriggered = false

    /**
     * Time from SystemClock.elapsedRealtime of the last controller toggle, used by
     * changeControllerVisibility as a 300 ms debounce.
     */
    private var lastControlVisibilityChange = 0L

    /* Concurrency */
    var isConcurrencyActive = false
    private var isConcurrencyErrorDialogShowing = false
    /**
     * Blocks startOrContinueConcurrencyCheck from restarting the loop while a check is already
     * queued. Each run of the runnable and pauseConcurrencyCheck clear it.
     */
    private var isConcurrencyCheckTriggered = false

    /**
     * Posted with a 5 s delay to hide the brightness bar. It returns early when the fragment has
     * no view, which is the case if it fires after the view is destroyed.
     */
    private val brightnessProgressRunnable = Runnable {
        view ?: return@Runnable
        binding.brightnessHolder?.invisible()
    }

    /**
     * Hides the volume bar 5 s after the last volume change, with the same guard against a missing
     * view.
     */
    private val volumeProgressRunnable = Runnable {
        view ?: return@Runnable
        binding.volumeHolder?.invisible()
    }

    /* Watched handler */
    private val mainWatchedHandler = Handler(Looper.getMainLooper())
    /**
     * Seconds counted toward the next watched-position sync; updateWatchedCount resets it to 0
     * whenever it reaches watchedContentCountMax.
     */
    private var watchedContentCount: Float = 0.0f
    /**
     * Seconds watched since the last WATCHING log, sent as watchedInterval.
     */
    private var watchDataSecondsElapsed: Float = 0F
    /**
     * Target for watchedContentCount: initSyncWatchedInterval for the first sync of a video, then
     * syncWatchedInterval.
     */
    private var watchedContentCountMax: Float = 0.0f
    /**
     * Seconds since the last WATCHING log, compared against the view model's log interval.
     */
    private var watchedDataIntervalCount: Float = 0.0f

    /* Concurrency handler */
    private val concurrencyHandler = Handler(Looper.getMainLooper())

    /**
     * Starts playerSettings from the quality and aspect ratio saved in UserRepository. A missing
     * quality becomes an empty string, which later makes showPlayerSettingsViewSelection and
     * updateQualityControl fall back.
     */
    private fun updateDefaultPlayerSettings() {
        // For quality control
        playerSettings.selectedQuality = userRepository.playerSettingQualityControl ?: ""
        // For aspect ratio
        playerSettings.selectedAspect = userRepository.playerSettingAspectRatio
    }

    /**
     * Takes the resume position and max offset from the row arguments before fetchData starts
     * loading, so they are in place when setupVideoPlayer reads them.
     */
    override fun setupView() {
        args.vodRowData?.let {
            it.currentProgress?.let { position ->
                currentProgress = position
            }
            it.maxOffset?.let { offset ->
                maxProgress = offset
            }
        }

        fetchData()

        mViewModel.getSyncWatchedInterval()?.let {
            syncWatchedInterval = it
        }

        updateDefaultPlayerSettings()
    }

    /**
     * Looks up the controls inside the player view's controller layout. bindView calls it first
     * because every lateinit view below is used by the click handlers and by setupVideoPlayer.
     */
    private fun setupPlayerView() {
        imageOverVideo = binding.playerView.findViewById(co.quarevio.spectartv.R.id.imageOverVideo)
        closePlayerButton = binding.playerView.findViewById(co.quarevio.spectartv.R.id.closePlayerButton)
        exoProgressCustom = binding.playerView.findViewById(co.quarevio.spectartv.R.id.exoProgressCustom)
        exoDuration = binding.playerView.findViewById(co.quarevio.spectartv.R.id.exo_duration)
        exoPosition = binding.playerView.findViewById(co.quarevio.spectartv.R.id.exo_position)
        exoProgress = binding.playerView.findViewById(co.quarevio.spectartv.R.id.exo_progress)
        lockControlsPlayerButtonHolder =
            binding.playerView.findViewById(co.quarevio.spectartv.R.id.lockControlsPlayerButtonHolder)
        mediaRouteButton = binding.playerView.findViewById(co.quarevio.spectartv.R.id.mediaRouteButton)
        videoSettingsButton = binding.playerView.findViewById(co.quarevio.spectartv.R.id.videoSettingsButton)
        playPauseHolder = binding.playerView.findViewById(co.quarevio.spectartv.R.id.play_pause_holder)
        saveToWatchListButton = binding.playerView.findViewById(co.quarevio.spectartv.R.id.saveToWatchListButton)
        bottomVideoControlHolder = binding.playerView.findViewById(co.quarevio.spectartv.R.id.bottomVideoControlHolder)
        exoControlView = binding.playerView.findViewById(co.quarevio.spectartv.R.id.exoControlView)
        exoPause = binding.playerView.findViewById(co.quarevio.spectartv.R.id.exo_pause)
        exoPlay = binding.playerView.findViewById(co.quarevio.spectartv.R.id.exo_play)
        lockControlsPlayerButton = binding.playerView.findViewById(co.quarevio.spectartv.R.id.lockControlsPlayerButton)
        showVodInfoButton = binding.playerView.findViewById(co.quarevio.spectartv.R.id.showVodInfoButton)
        skipToNextEpisodeButton =
            binding.playerView.findViewById(co.quarevio.spectartv.R.id.skipToNextEpisodeButton)
        videoControlHolder = binding.playerView.findViewById(co.quarevio.spectartv.R.id.videoControlHolder)
        videoTitle = binding.playerView.findViewById(co.quarevio.spectartv.R.id.videoTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LoggerUtil().log(LoggerUtil.LOG.INFO, "Screen view: Vod Player")

        // bindView must run before initObservers, because the observers touch lateinit views such
        // as saveToWatchListButton that bindView sets up.
        bindView()
        initObservers()
    }

    /**
     * Picks the source in a fixed order: a full VideoData object, then an id, then the row URL.
     * Only the VideoData path honours isTrailer, and only the row path sets currentTvShowList.
     */
    private fun fetchData() {
        if (args.vodVideoData != null){
            if (args.isTrailer) isTrailer = true
            mViewModel.updateVideoData(args.vodVideoData!!)
        } else if (args.vodId != null) {
            mViewModel.fetchVideoDataById(args.vodId!!)
        } else {
            currentTvShowList = args.vodTvShowRowData?.tvShowList

            mViewModel.fetchVideoData(args.vodRowData?.url)
        }
    }

    fun initObservers() {
        mViewModel.errorConnectionMessage.observe(viewLifecycleOwner, {
            // A ForbiddenException message logs the user out, finishes this activity and starts a
            // fresh MainActivity.
            if (it.contains("ForbiddenException")) {
                mViewModel.logoutUser(true)
                requireActivity().finish()
                val intent = Intent(requireActivity(), MainActivity::class.java)
                requireActivity().startActivity(intent)
            }
        })

        mViewModel.viewEvent.observe(viewLifecycleOwner, { event ->
            when (event) {
                is VodPlayerViewEvent.VideoDataLoaded -> {
                    // Clears the guard set by openNextEpisode, so once this video has loaded, the
                    // following episode can be opened.
                    isOpenNextEpisodeStarted = false

                    // Trailers play trailerData and everything else plays movieData;
                    // setupVideoPlayer makes the same choice again.
                    val movieData = if (isTrailer) {
                        event.videoData?.trailerData
                    } else {
                        event.videoData?.movieData
                    }
                    if (movieData?.url?.contains("detected_delivery_method=hls", ignoreCase = true) == true) {
                        deliveryMethod = "hls"
                    }
                    // The loaded runtime replaces any maxOffset from the row, so the 95 percent
                    // restart rule uses the real duration.
                    event.videoData?.runTimeDuration?.let {
                        maxProgress = it
                    }

                    // Hands the load event to LockVideoUtil with the adult flag and the first
                    // parental rating; ShowPinPopupHandler receives the result.
                    LockVideoUtil().checkIfLocked(
                        event.videoData?.isAdult ?: false,
                        event.videoData?.parentalRating?.first,
                        callBack = ShowPinPopupHandler(this, event)
                    )
                }
                is VodPlayerViewEvent.VideoRated -> {
                    // A null grade means the server refused the rating, so the already-rated
                    // dialog is shown instead of updating the stars.
                    if (event.grade == null)
                        openAlreadyRatedDialog()
                    else
                        onVideoRated(event.grade)
                }
                is VodPlayerViewEvent.UserContentListLoaded -> {
                    // Captured when the event arrives, so the click handlers below act on the
                    // video that was current then.
                    val currentVideo = mViewModel.viewState.videoData

                    saveToWatchListButton.show()
                    binding.myContentButton.show()
                    // Both watch-list buttons mirror the same state, and their isSelected value
                    // decides on each click whether the item is added or removed.
                    saveToWatchListButton.isSelected = event.contentListLoaded
                    binding.myContentButton.isSelected = event.contentListLoaded

                    saveToWatchListButton.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            requireContext().resources,
                            co.quarevio.spectartv.R.drawable.ic_my_content_selector,
                            null
                        )
                    )
                    binding.myContentButton.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            requireContext().resources,
                            co.quarevio.spectartv.R.drawable.ic_my_content_selector,
                            null
                        )
                    )
                    saveToWatchListButton.setSelectorColor(configRepository.getSelectedColor())
                    binding.myContentButton.setSelectorColor(configRepository.getSelectedColor())

                    saveToWatchListButton.setOnSafeClickListener {
                        currentVideo?.let { video ->
                            addOrRemoveFromWatchlist(saveToWatchListButton.isSelected, video)
                        }
                    }
                    binding.myContentButton.setOnSafeClickListener {
                        currentVideo?.let { video ->
                            addOrRemoveFromWatchlist(binding.myContentButton.isSelected, video)
                        }
                    }
                }
                is VodPlayerViewEvent.OnBack -> {
                    findNavController().navigateUp()
                }
                else -> {}
            }
        })
    }

    /**
     * Shows a simple error dialog whose OK button only dismisses it, styled with the selected
     * brand color.
     */
    private fun openAlreadyRatedDialog() {
        val alert = AlertDialog.Builder(requireContext())
        alert.setTitle(Localization.getByResName("lbl_error"))
        alert.setMessage(Localization.getByResName("lbl_user_cant_rate"))
        alert.setPositiveButton(Localization.getByResName("lbl_popup_confirm_btn_ok")) { _, _ -> }
        alert.showDialogWithBranding(configRepository.getSelectedColor())
    }

    /**
     * Configures ExoPlayerUtil for one video. It runs for the first video and again for each next
     * episode, so every setting is written again rather than left from before. A null videoData
     * skips player setup and only installs the lifecycle handler and the casting and Hajduk
     * handling at the end.
     */
    fun setupVideoPlayer(videoData: VideoData?) {
        val movieData = if (isTrailer) {
            videoData?.trailerData
        } else {
            videoData?.movieData
        }

        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: open vod ${movieData?.url}")
        // Stops any running watch counter and restarts the sync cycle, so the first sync of this
        // video happens after initSyncWatchedInterval seconds.
        pauseWatchedCount()
        watchedContentCount = 0F
        watchedContentCountMax = initSyncWatchedInterval.toFloat()

        if (videoData != null) {
            exoPlayerUtil.apply {
                setMetaData(
                    videoData.title ?: "",
                    videoData.summary ?: "",
                    mViewModel.getCastVideoImage(videoData.id, args.vodRowData?.displayId)
                )

                // Connects the route button to the cast framework; it is shown only when the view
                // model enables it and always hidden when Config.isRTSSound() is true.
                CastButtonFactory.setUpMediaRouteButton(requireActivity(), mediaRouteButton)
                mediaRouteButton.isVisible = mViewModel.isChromeCastEnabled()

                if (Config.isRTSSound()) mediaRouteButton.hide()

                setCastListener(object : CastSessionListener {
                    override fun onCastSessionStatusChange(isCasting: Boolean, lastCastStreamPosition: Long) {
                        // Starting a cast session clicks the local pause button, so the phone
                        // stops playing while the receiver takes over, and marks casting as
                        // started so later plays open the cast controller.
                        if (isCasting) {
                            exoPlayerUtil.isCurrentlyCasting = true
                            exoPause.performClick()
                            isCastAlreadyStarted = true
                        } else exoPlayerUtil.isCurrentlyCasting = false
                    }

                    override fun onReceiveActionTogglePlayback() {
                    }

                    override fun onReceiveActionForward() {
                    }

                    override fun onReceiveActionRewind() {
                    }

                    // When a cast session becomes available, the current local position is handed
                    // to loadCastUrl so the receiver continues from there.
                    override fun onCastSessionAvailable() {
                        exoPlayerUtil.loadCastUrl(null, exoPlayerUtil.getPlaybackPosition())
                    }
                })

                setOpenCastControllerListener {
                }
                // The view, the listener and the URL are set before the caption, bitrate and
                // position settings below.
                setPlayerView(binding.playerView)
                setListener(this@VodPlayerFragment)
                setUrl(movieData?.url)

                // Hides any countdown overlay left from the previous episode.
                closeNextEpisodeProgressView()

                setPlaylist(null)
                setDebugLogger(true)
                setDefaultCaption("")
                setBitrateConfig(mViewModel.getBitrateSettings())
                setCaptionList(movieData?.captionList ?: emptyList())

                // PPV titles get no settings button here; for others the button is shown in white
                // and opens the settings panel only from the Default state.
                if (!videoData.isPPV) {
                    videoSettingsButton.show()
                    videoSettingsButton.setColorFilter(
                        ContextCompat.getColor(
                            requireContext(),
                            co.quarevio.spectartv.R.color.white
                        )
                    )

                    videoSettingsButton.setOnSafeClickListener {
                        if (controllerViewState == ControllerViewState.Default) showPlayerSettingsViewSelection()
                    }
                }

                // Uses the saved default caption only if one of this video's captions has the same
                // culture. For example, if the saved value is "de" and the cultures are en and de,
                // then de is selected and passed to ExoPlayerUtil; if there is no match,
                // selectedCaption becomes empty and no default is set.
                movieData?.captionList?.let {
                    val selectedCaption = mViewModel.getDefaultCaption()
                    if (selectedCaption != null && selectedCaption != "") {
                        var matchingCaption = ""
                        it.forEach { caption ->
                            if (caption.culture == selectedCaption) {
                                matchingCaption = caption.culture
                            }
                        }
                        playerSettings.selectedCaption = matchingCaption.ifEmpty { "" }
                        it.forEach { caption ->
                            if (playerSettings.selectedCaption == caption.culture) {
                                exoPlayerUtil.setDefaultCaption(caption.culture)
                            }
                        }
                    } else {
                        playerSettings.selectedCaption = ""
                        exoPlayerUtil.setDefaultCaption("")
                    }
                }

                // A null or empty saved audio language clears both the player default and the
                // settings selection; otherwise both receive it.
                val defaultAudio = mViewModel.getDefaultAudio()
                if (defaultAudio == null || defaultAudio.isEmpty()) {
                    playerSettings.selectedAudioLanguage = ""
                    exoPlayerUtil.setDefaultAudio("")
                } else {
                    playerSettings.selectedAudioLanguage = defaultAudio
                    exoPlayerUtil.setDefaultAudio(defaultAudio)
                }

                // The old position is cleared and the saved quality is applied before the resume
                // position is computed.
                resetPlaybackPosition()
                updateQualityControl()

                var currentPositionInSeconds = 0
                currentProgress?.getDurationFromDisplayTimeSeconds()?.let {
                    currentPositionInSeconds = it
                }

                // Above 95 percent watched the video starts over. For example, if
                // getProgressFromOffset returns 97 the position becomes 0, while at 50 it resumes;
                // the seconds are multiplied by 1000 because setPlaybackPosition takes
                // milliseconds, so 754 s becomes 754000.
                if (VodUtil.getProgressFromOffset(
                        currentProgress,
                        maxProgress
                    ) > 95
                ) currentPositionInSeconds = 0
                setPlaybackPosition(currentPositionInSeconds * 1000)
                isAudio(false, videoData.audioOnly)

                setLive(false)
                // Detect HLS
                if (movieData?.url?.contains("hls/") == true) isHLS(true) else isHLS(
                    movieData?.url?.contains(
                        "detected_delivery_method=hls"
                    ) ?: false
                )

                // Audio-only titles show the title image over the empty video surface; other
                // titles hide it.
                if (videoData.audioOnly) {
                    imageOverVideo.show()
                    Glide.with(requireContext())
                        .load(
                            ImageRequest().getUrl(
                                url = mViewModel.getVideoImage(
                                    videoData.id,
                                    args.vodRowData?.displayId
                                )
                            )
                        )
                        .into(imageOverVideo)
                } else {
                    imageOverVideo.hide()
                }

                // DRM
                if (!movieData?.drmUrl.isNullOrBlank()) {
                    setDrmUrl(movieData?.drmUrl)
                } else {
                    setDrmUrl(null)
                }
            }

            videoTitle.text = videoData.title

            setVideoInfoContent(videoData)

            // The skip button appears only when getNextEpisode finds a following episode in
            // currentTvShowList.
            val nextEpisode = getNextEpisode(videoData)
            if (nextEpisode == null) {
                skipToNextEpisodeButton.hide()
            } else {
                skipToNextEpisodeButton.show()
                skipToNextEpisodeButton.setOnSafeClickListener {
                    onNextEpisodeTrigger(nextEpisode)
                }
            }

            // PPV
            if (videoData.isPPV) {
                val startTime = videoData.ppvStartTime?.getPPVDate() ?: return
                val endTime = videoData.ppvEndTime?.getPPVDate() ?: return
                val currentTime = Calendar.getInstance().time

                val timeTotal = endTime.time - startTime.time
                val currentTimeCount = currentTime.time - startTime.time

                //Hide exoProgress and show custom
                exoProgress.hide()
                exoProgressCustom.show()

                //Hide durations
                exoDuration.invisible()
                exoPosition.invisible()

                val premierProgressCount = timeTotal / maxCustomProgress
                exoProgressCustom.max = maxCustomProgress
                exoProgressCustom.progress = (currentTimeCount / premierProgressCount).toInt()

                //Disable the share button
                binding.shareButton.hide()

            } else {
                exoProgress.show()
                exoProgressCustom.hide()
            }
        }
        // Binds ExoPlayerUtil to this fragment through the lifecycleAwareHandler extension.
        lifecycleAwareHandler(this, exoPlayerUtil)

        // If a cast session is already running, the new video is sent to the receiver at once.
        if (exoPlayerUtil.isCurrentlyCasting) {
            exoPlayerUtil.loadCastUrl()
            isCastAlreadyStarted = true
        }

        // When Config.isHajduk() is true, non-PPV titles show the settings button greyed out with
        // no click listener; onPlayerStateChangedTriggered also skips enabling it in that case.
        if (Config.isHajduk() && videoData != null && !videoData.isPPV) {
            videoSettingsButton.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    co.quarevio.spectartv.R.color.disabled_button
                )
            )
            videoSettingsButton.show()
            videoSettingsButton.setOnClickListener(null)
        }
    }

    /**
     * Returns to the Default state, slides the info panel down and fades the controls back in.
     */
    private fun hideVideoInfoView() {
        controllerViewState = ControllerViewState.Default
        binding.bottomSlideView.animateHideViewToBottom()
        videoControlHolder.fadeInView()
        binding.playerView.show()
    }

    /**
     * Hides the controller before opening the info panel so the two don't overlap, and hides the
     * rating buttons until openRateView shows them.
     */
    private fun showVideoInfoView() {
        if (binding.playerView.isControllerVisible) binding.playerView.hideController()
        controllerViewState = ControllerViewState.VideoInfo
        binding.bottomSlideView.animateShowViewFromBottom()
        videoControlHolder.fadeOutView()
        bottomVideoControlHolder.hide()
        binding.cancelButton.invisible()
        binding.rateButton.invisible()
    }

    private fun hideCaptionSelectionView() {
        controllerViewState = ControllerViewState.Default
        binding.playerSettingsHolder.playerLanguagePickerHolder.animateHideViewToRight()
        videoControlHolder.fadeInView()
        bottomVideoControlHolder.show()
    }

    /**
     * Builds the settings panel from the tracks the player currently reports. For caption and
     * audio, a saved choice wins; otherwise the app language is used if it is among the available
     * tracks, else an empty value.
     */
    fun showPlayerSettingsViewSelection() {
        val audioSelection: Array<ExoAudio> = exoPlayerUtil.getAudioSelection().toTypedArray()
        val captionSelection: Array<String> = exoPlayerUtil.getCaptionList().toTypedArray()
        val videoQualityList: Array<Bitrate> = exoPlayerUtil.getQualityList().toTypedArray()

        // check if settings are not set, on first time setting it
        var defaultCaption = ""
        // check if caption in caption selection matches the app language caption
        captionSelection.forEach { caption ->
            if (caption == userRepository.appCaption) {
                // If so default to app language caption if user has not selected yet
                defaultCaption = userRepository.appCaption ?: ""
            }
        }
        var defaultAudio = ""
        // Check if audio language code matches the app language
        audioSelection.forEach { audio ->
            if (audio.languageCode == userRepository.appAudio) {
                // If so default to app language audio
                defaultAudio = userRepository.appAudio ?: ""
            }
        }
        // An empty selectedCaption counts as "not chosen yet", so the app-language default
        // applies.
        val currentCaption = if (playerSettings.selectedCaption == "") {
            defaultCaption
        } else playerSettings.selectedCaption

        val currentAudio = if (playerSettings.selectedAudioLanguage == "") {
            defaultAudio
        } else playerSettings.selectedAudioLanguage

        val currentQuality = playerSettings.selectedQuality.ifEmpty {
            userRepository.playerSettingQualityControl ?: ""
        }

        // The aspect ratio falls back from the current choice to the saved one and finally to
        // ORIGINAL.
        val currentAspect = playerSettings.selectedAspect ?: userRepository.playerSettingAspectRatio ?: PlayerSettings.AspectRatio.ORIGINAL

        if (binding.playerView.isControllerVisible) binding.playerView.hideController()
        controllerViewState = ControllerViewState.Caption
        binding.playerSettingsHolder.playerLanguagePickerHolder.animateShowViewFromRight()
        videoControlHolder.fadeOutView()
        bottomVideoControlHolder.hide()

        fillWithPlayerSettingList(
            captionSelection,
            audioSelection,
            videoQualityList,
            currentCaption,
            currentAudio,
            currentQuality,
            currentAspect
        )

        // Opens the quality list straight away, so the child container is never empty when the
        // panel appears.
        onPlayerSettingQualityControlClick(currentQuality, videoQualityList)

        binding.playerSettingsHolder.playerLanguagePickerHolder
            .setBackgroundColor(ContextCompat.getColor(requireActivity(), co.quarevio.spectartv.R.color.player_dim_bg))
        binding.playerSettingsHolder.playerChildItemContainer.show()
    }

    /**
     * The listener closures capture the current values as they were when the panel opened, so
     * reopening a submenu marks the value from that moment, not a value chosen since.
     */
    private fun fillWithPlayerSettingList(
        captionSelection: Array<String>,
        audioSelection: Array<ExoAudio>,
        videoQualityList: Array<Bitrate>,
        currentCaption: String,
        currentAudio: String,
        currentQuality: String,
        currentAspect: PlayerSettings.AspectRatio
    ) {
        playerSettings.generatePlayerSettingList(
            playerSettingsContainer = binding.playerSettingsHolder.playerSettingsContainer,
            defaultQualityValue = currentQuality,
            captionList = captionSelection,
            audioList = audioSelection,
            bitrateList = videoQualityList,
            defaultAspectRating = currentAspect,
            defaultAudioLanguage = currentAudio,
            defaultCaptionLanguage = currentCaption,
            clickListener = object : PlayerSettings.PlayerSettingsClickListener {
                override fun onCaptionClick() {
                    onPlayerSettingCaptionClick(currentCaption)
                }

                override fun onAudioClick() {
                    onPlayerSettingAudioClick(currentAudio)
                }

                override fun onQualityControlClick(videoQualityList: Array<Bitrate>?) {
                    onPlayerSettingQualityControlClick(currentQuality, videoQualityList)
                }

                override fun onAspectRatioClick() {
                    onPlayerSettingAspectRatioClick(currentAspect)
                }
            }
        )
    }

    /**
     * Choosing a ratio stores it in playerSettings and applies it at once through
     * updateAspectRatio.
     */
    private fun onPlayerSettingAspectRatioClick(currentAspect: PlayerSettings.AspectRatio) {
        playerSettings.updateItemClick(PlayerSettings.PlayerSettingsScreen.ASPECT)
        playerSettings.fillAspectRationList(
            playerChildItemContainer = binding.playerSettingsHolder.playerChildItemContainer,
            defaultAspectRatioValue = currentAspect,
            playerSettingsAudioListener = object : PlayerSettings.PlayerSettingsAspectListener {
                override fun onAspectChanged(aspectRationValue: PlayerSettings.AspectRatio) {
                    playerSettings.selectedAspect = aspectRationValue
                    updateAspectRatio()
                }
            }
        )
    }

    /**
     * Only FULLSCREEN stretches the video to fill the view; every other ratio, ORIGINAL included,
     * fits it inside the view.
     */
    private fun updateAspectRatio() {
        if (playerSettings.selectedAspect == PlayerSettings.AspectRatio.FULLSCREEN) {
            binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        } else {
            binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }

    /**
     * Choosing a quality stores the label and applies it at once through updateQualityControl.
     */
    private fun onPlayerSettingQualityControlClick(
        currentQuality: String,
        videoQualityList: Array<Bitrate>? = null
    ) {
        playerSettings.updateItemClick(PlayerSettings.PlayerSettingsScreen.QUALITY)
        playerSettings.fillQualityControlList(
            playerChildItemContainer = binding.playerSettingsHolder.playerChildItemContainer,
            defaultQualityValue = currentQuality,
            bitrateList = videoQualityList,
            playerSettingsAudioListener = object : PlayerSettings.PlayerSettingsQualityListener {
                override fun onQualityChanged(qualityValue: String) {
                    playerSettings.selectedQuality = qualityValue
                    updateQualityControl()
                }
            }
        )
    }

    /**
     * The localized "auto" label lifts the bitrate limit by passing null. Any other label is
     * matched to the closest bitrate the stream offers, so a saved quality still works when the
     * exact value is missing.
     */
    private fun updateQualityControl() {
        if (playerSettings.selectedQuality == Localization.getByResName("lbl_quality_auto")) {
            exoPlayerUtil.updateVideoBitrate(null)
            return
        }
        val bitrateList: List<Bitrate> = exoPlayerUtil.getBitRateList()
        val qualitySelectedOnClosestAvailableValue = playerSettings.getClosestQualityItem(
            bitrateList,
            playerSettings.selectedQuality
        )
        exoPlayerUtil.updateVideoBitrate(qualitySelectedOnClosestAvailableValue)
    }

    /**
     * The chosen language code goes to ExoPlayerUtil together with the value 1; the currentAudio
     * parameter is not used here.
     */
    private fun onPlayerSettingAudioClick(currentAudio: String) {
        playerSettings.updateItemClick(PlayerSettings.PlayerSettingsScreen.AUDIO)
        val audioSelection = exoPlayerUtil.getAudioSelection()
        playerSettings.fillAudioLanguageList(
            playerChildItemContainer = binding.playerSettingsHolder.playerChildItemContainer,
            audioList = audioSelection,
            playerSettingsAudioListener = object : PlayerSettings.PlayerSettingsAudioListener {
                override fun onAudioChanged(languageCode: String) {
                    exoPlayerUtil.updateMediaAudioSource(languageCode, 1)
                }
            }
        )
    }

    /**
     * Builds the caption list from the text tracks the track selector has mapped right now, taking
     * the language of the first format in each group. Groups with no language are skipped, and the
     * list is empty if no tracks are mapped yet.
     */
    private fun onPlayerSettingCaptionClick(currentCaption: String) {
        playerSettings.updateItemClick(PlayerSettings.PlayerSettingsScreen.CAPTION)

        val trackSelector: DefaultTrackSelector? = exoPlayerUtil.mTrackSelector
        val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? =
            trackSelector?.currentMappedTrackInfo
        // Renderer index 2 holds the text tracks
        val trackGroups: TrackGroupArray? = mappedTrackInfo?.getTrackGroups(2)

        val mutableList = mutableListOf<String>()
        val trackGroupsLength = trackGroups?.length ?: 0
        for (index in 0 until trackGroupsLength) {
            val format: Format? = trackGroups?.get(index)?.getFormat(0)
            format?.language?.let {
                mutableList.add(it)
            }
        }

        playerSettings.fillCaptionList(
            playerChildItemContainer = binding.playerSettingsHolder.playerChildItemContainer,
            captionList = mutableList,
            playerSettingsCaptionListener = object : PlayerSettings.PlayerSettingsCaptionListener {
                override fun onCaptionChanged(lang: String) {
                    exoPlayerUtil.updateCaptionMediaSource(lang, 2)
                }
            }
        )
    }

    private fun setVideoInfoContent(videoData: VideoData) {
        // Clears the star listeners first, because this method runs again for each episode and
        // would otherwise stack listeners.
        binding.ratingBar.addOnStarChangeListener(null)
        binding.ratingInVideoInfo.addOnStarChangeListener(null)

        exoProgress.setPlayedColor(configRepository.getCatchupTimelineColor())
        exoProgress.setUnplayedColor(configRepository.getRemainingTimelineColor())
        exoProgress.setBufferedColor(configRepository.getRemainingTimelineColor())
        binding.videoInfoTitle.text = videoData.title

        // When Config.isMKSVOD() is true, the original title is shown as the main title and the
        // normal title as a subtitle.
        if (Config.isMKSVOD()) {
            binding.videoInfoSubTitle.show()
            binding.videoInfoTitle.text = videoData.originalTitle
            binding.videoInfoSubTitle.text = videoData.title
        }

        binding.videoInfoSubTitle.setTextColor(configRepository.getSelectedColor())

        setupWatchListView(videoData)

        // Tags
        binding.videoInfoTagHolder.removeAllViews()
        // Genre
        videoData.genre?.forEach { genre ->
            addTagToList(genre.name)
        }
        // Duration
        videoData.runTimeDuration?.let { addTagToList(it.getDurationInMinutes()) } ?: addTagToList(null)
        // Year
        addTagToList(videoData.year)
        // Show IMDB Rating - only for MM and rts svod
        if (Config.isMoviemix() || Config.isRTSSVOD()) {
            videoData.imdb?.rating?.let {
                if (it >= 7.0f) // Only display rating if imdb rating is 7 or higher
                    addImdbToTagList(it)
            }
        }
        // Description
        binding.videoDescription.text = videoData.summary

        // Video image
        Glide.with(requireContext())
            .load(
                ImageRequest().getUrl(
                    url = mViewModel.getVideoImage(
                        videoData.id,
                        args.vodRowData?.displayId
                    )
                )
            )
            .into(binding.videoImage)

        binding.ratingBar.setStarColor(configRepository.getSelectedColor())
        // Only records the picked value; the rating is sent when the rate button in openRateView
        // is pressed.
        binding.ratingBar.addOnStarChangeListener { rating ->
            clickedRateValue = rating
        }
        binding.ratingBar.apply {
            setStarColor(configRepository.getSelectedColor())
        }
        // Click updates are turned off on this read-only bar, so tapping it opens the rate view
        // instead of changing its value.
        binding.ratingInVideoInfo.apply {
            isOnClickUpdateEnabled = false
            starSize = StarRatingBar.Size.MIDDLE
            setRating(videoData.userRating, configRepository.getSelectedColor())
            setRating(videoData.userRating, configRepository.getSelectedColor())
            addOnStarChangeListener {
                openRateView()
            }
        }

        // A new CreditsAdapter is created on every call, and the field points to the newest one,
        // so updateCreditsList fills the adapter that is attached.
        binding.creditsList.apply {
            adapter = CreditsAdapter()
                .also { creditsAdapter = it }
            layoutManager = LinearLayoutManager(requireContext())
        }

        updateCreditsList(videoData)

        binding.shareButton.setOnSafeClickListener {
            ShareUtil.shareUrl(
                requireActivity(),
                videoData.shareUrl,
                videoData.title
            )
        }

        // The share button is shown except when Config.isMoviemix() or Config.isRTSSVOD() is true;
        // PPV hides it again in setupVideoPlayer.
        if (!Config.isMoviemix() && !Config.isRTSSVOD()) {
            binding.shareButton.show()
        }
    }

    /**
     * Fills credits only for the listed Config variants, and never when Config.isHajduk() is true;
     * a null credits value leaves the list empty.
     */
    private fun updateCreditsList(currentVideo: VideoData) {
        if (Config.isHajduk()) return

        if (Config.isMoviemix() || Config.isMKSVOD() || Config.isRTSSVOD() || Config.isRTS() || Config.isTouch() || Config.isDigitAlb() || Config.isMobinet() || Config.isRTCG() || Config.isZmones()) {
            currentVideo.credits?.let {
                val creditsList = CreditsHelper.generateCreditsList(it)
                creditsAdapter?.submitList(creditsList)
            }
        }
    }

    private fun addImdbToTagList(rating: Float) {
        val tagViewText = TagTextView(requireContext())
        val value = rating.toString()
        tagViewText.text = value
        tagViewText.setImdbView()
        binding.videoInfoTagHolder.addView(tagViewText)
    }

    /**
     * Trailers, TV shows, PPV titles and the Cgt and Neon configs hide both watch-list buttons;
     * otherwise the status request leads to a UserContentListLoaded event that shows them.
     */
    private fun setupWatchListView(videoData: VideoData) {
        if (isTrailer || videoData.isTvShow || Config.isCgt() || Config.isNeon() || videoData.isPPV) {
            saveToWatchListButton.hide()
            binding.myContentButton.hide()
        } else {
            getWatchListStatus(videoData.id)
        }
    }

    private fun getWatchListStatus(videoId: String) {
        mViewModel.getUserContentList(videoId)
    }

    /**
     * A selected button means the title is already listed. Removing it needs the watch-list entry
     * id from the view state, and nothing happens if that id is null. The button state changes
     * only in the success callback.
     */
    fun addOrRemoveFromWatchlist(selected: Boolean, currentVideo: VideoData) {
        val videoId = currentVideo.id
        if (selected) {
            // remove from watch list with data id
            getWatchListData()?.id?.let { watchListId ->
                mViewModel.removeFromWatchList(watchListId) {
                    saveToWatchListButton.isSelected = false
                    binding.myContentButton?.isSelected = false
                    binding.vodRootView.showSnackbar(
                        Localization.getByResName("lbl_watchlist_removed"),
                        backgroundColor = configRepository.getSelectedColor()
                    )
                }
            }
        } else {
            // Add to watch list
            mViewModel.addToWatchList(videoId) {
                saveToWatchListButton.isSelected = true
                binding.myContentButton?.isSelected = true
                binding.vodRootView.showSnackbar(
                    Localization.getByResName("lbl_watchlist_added"),
                    backgroundColor = configRepository.getSelectedColor()
                )
            }
        }
    }

    /**
     * Returns the watch-list entry stored in the view model by the last content-list load, or null
     * if there is none.
     */
    private fun getWatchListData(): UserContent? {
        return mViewModel.viewState.watchListData
    }

    /**
     * Null values are skipped, so optional fields such as year add no empty tag.
     */
    private fun addTagToList(tagName: String?) {
        tagName ?: return
        val tagViewText = TagTextView(requireContext())
        tagViewText.text = tagName
        binding.videoInfoTagHolder.addView(tagViewText)
    }

    /**
     * Switches the info panel to the rating form. Rate sends clickedRateValue, and the VideoRated
     * event then closes the form.
     */
    private fun openRateView() {
        controllerViewState = ControllerViewState.Rate
        binding.rateHolder.fadeInView()
        binding.videoInfoHolder.fadeOutView()
        binding.cancelButton.show()
        binding.rateButton.show()

        binding.rateTitle.text = Localization.getByResName("lbl_vod_rate_title")
        binding.cancelButton.text = Localization.getByResName("lbl_vod_rate_cancel")
        binding.cancelButton.setOnClickListener {
            closeRateView()
        }
        binding.rateButton.background.setTint(configRepository.getSelectedColor())
        binding.rateButton.text = Localization.getByResName("lbl_vod_rate_rate")
        binding.rateButton.setOnClickListener {
            mViewModel.onRate(clickedRateValue)
        }
    }

    private fun closeRateView() {
        controllerViewState = ControllerViewState.VideoInfo
        binding.rateHolder.fadeOutView()
        binding.videoInfoHolder.fadeInView()
        binding.cancelButton.invisible()
        binding.rateButton.invisible()
    }

    /**
     * Shows the returned grade in the accent color and goes back to the info panel.
     */
    private fun onVideoRated(grade: String) {
        binding.ratingInVideoInfo.setRating(grade, configRepository.getAccentColor())
        closeRateView()
    }

    /**
     * Wires the controls once per view. It is called from onViewCreated before initObservers, so
     * the lateinit views exist before any event handler touches them.
     */
    private fun bindView() {
        setupPlayerView()

        binding.playerView.setOnClickListener {
            if (controllerViewState == ControllerViewState.Caption) hideCaptionSelectionView()
        }
        // Vertical swipes call onBrightnessChange and onVolumeChange; the last callback copies the
        // last saved values into the baselines so the next swipe continues from them.
        binding.playerView.setOnTouchListener(
            PlayerSwipeGestureListener(requireContext(), binding.playerView, {}, {},
                ::onBrightnessChange, ::onVolumeChange, {
                    curVolumeValue = lastSavedVolume
                    curBrightnessValue = lastSavedBrightness
                })
        )
        binding.playerView.setControllerVisibilityListener { visibility ->
            when (visibility) {
                View.GONE -> {
                    resetPlayerControlView()
                }
                View.VISIBLE -> {
                    checkLastControlViewState()
                }
            }
        }

        // The info button is hidden for these Config variants, although its click listener is
        // still set below.
        if (Config.isMoviemix() ||
            Config.isMKSVOD() ||
            Config.isRTSSVOD() ||
            Config.isTouch() ||
            Config.isDigitAlb() ||
            Config.isMobinet() ||
            Config.isRTCG() ||
            Config.isZmones() ||
            Config.isHajduk()
        ) {
            showVodInfoButton.hide()
        }
        showVodInfoButton.setOnClickListener {
            if (controllerViewState == ControllerViewState.Default) showVideoInfoView()
        }
        videoSettingsButton.setOnSafeClickListener {
            if (controllerViewState == ControllerViewState.Default) showPlayerSettingsViewSelection()
        }
        binding.arrowUp.setOnClickListener {
            if (controllerViewState == ControllerViewState.VideoInfo) hideVideoInfoView()
        }
        // The lock flag lives in the view model's viewState, which the swipe handlers also read,
        // so locking blocks volume and brightness gestures as well as hiding the buttons.
        lockControlsPlayerButtonHolder.setOnSafeClickListener {
            if (mViewModel.viewState.isControlLocked) {
                mViewModel.viewState.isControlLocked = false
                unlockControls()
            } else {
                mViewModel.viewState.isControlLocked = true
                lockControls()
            }
        }

        setupBrightnessGestureControl()
        setupAudioGestureControl()

        closePlayerButton.setOnSafeClickListener {
            closeVodPlayer()
        }

        exoProgress.setPlayedColor(configRepository.getAccentColor())
        // isDragging is true while the user scrubs, which stops checkIfNeedsNextEpisodeCounting
        // from starting the countdown mid-seek.
        exoProgress.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                isDragging = true
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
            }

            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                isDragging = false
            }
        })

        // PauseObserverLauncher runs each time the view reaches STARTED and is cancelled when it
        // drops below, through repeatOnLifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                PauseObserverLauncher(this@VodPlayerFragment).invoke(this)
            }
        }

        // When MainActivity reports that a notification opened this title, the data is fetched
        // again.
        if (activity is MainActivity) {
            // lastVodIdClickedFromNotification
            if ((activity as MainActivity).lastVodIdClickedFromNotification) {
                fetchData()
            }
        }
    }

    /**
     * Ignores toggles that come within 300 ms of the last one. For example, a call 200 ms after
     * the previous toggle returns without changing anything.
     */
    private fun changeControllerVisibility() {
        if (SystemClock.elapsedRealtime() - lastControlVisibilityChange < 300) {
            return
        }
        lastControlVisibilityChange = SystemClock.elapsedRealtime()

        if (binding.playerView.isControllerVisible) {
            binding.playerView.hideController()
        } else {
            binding.playerView.showController()
        }
    }

    /**
     * Turns swipe distance into percent by dividing by 120 × 2 / 100 = 2.4. A swipe from 500 to
     * 440 gives a movement of 60, which is 25 percent added to the baseline; moving the other way
     * gives a negative value. Nothing changes while the controls are locked.
     */
    private fun onVolumeChange(position: Float, defaultPosition: Float) {
        if (mViewModel.viewState.isControlLocked) return

        val movement = defaultPosition - position
        val progressValue = movement / (brightnessVolumeControllerHeight.toFloat() * 2 / 100)
        Log.d(
            "TestVolume",
            "progressValue: $progressValue, defapos: $defaultPosition, pos: $position, volume: ${binding.volumeProgressView.scaleY}"
        )

        updateVolumeProgress(progressValue)

        binding.volumeHolder?.visibility = View.VISIBLE
    }

    private fun onBrightnessChange(position: Float, defaultPosition: Float) {
        if (mViewModel.viewState.isControlLocked) return

        val movement = defaultPosition - position
        val progressValue = movement / (brightnessVolumeControllerHeight.toFloat() * 2 / 100)
        Log.d(
            "TestVolume",
            "Brgiht: progressValue: $progressValue, defapos: $defaultPosition, pos: $position, volume: ${binding.brightnessProgressView.scaleY}"
        )

        updateBrightnessProgress(progressValue)

        binding.brightnessHolder?.visibility = View.VISIBLE
    }

    /*
    * Volume
    * */
    private fun setupAudioGestureControl() {
        // The pivot is set from the 120 value converted with toPx, so scaleY changes from 0 to 1
        // relative to that point.
        binding.volumeProgressView.pivotY = brightnessVolumeControllerHeight.toPx().toFloat()
        binding.volumeProgressView.setBackgroundColor(configRepository.getSelectedColor())

        // Matches the bar to the system volume without showing it.
        updateVolume(getCurrentVolumeAsPercent(), false)

        // Hardware volume keys read the system volume again and show the bar. The update runs in
        // the view lifecycle scope, and the listener does nothing once the view is gone.
        val keyEvent = object : KeyEvents {
            override fun onVolumeDown() {
                view ?: return
                viewLifecycleOwner.lifecycleScope.launch {
                    updateVolume(getCurrentVolumeAsPercent())
                }
            }

            override fun onVolumeUp() {
                view ?: return
                viewLifecycleOwner.lifecycleScope.launch {
                    updateVolume(getCurrentVolumeAsPercent())
                }
            }
        }
        if (requireActivity() is MainActivity) {
            (activity as? MainActivity)?.setKeyDownListener(keyEvent)
        }
    }

    /**
     * Takes a fraction from 0 to 1, scales the bar and prints it as a whole percent. Each call
     * restarts the 5 s hide timer, so the bar stays visible while changes keep coming.
     */
    internal fun updateVolume(currentVolumeAsPercent: Float, showOnValueChange: Boolean = true) {
        view ?: return

        binding.volumeProgressView?.scaleY = currentVolumeAsPercent
        binding.volumeProgressText?.text = "${(currentVolumeAsPercent * 100).toInt()}%"

        if (showOnValueChange) {
            binding.volumeHolder?.visibility = View.VISIBLE
        }

        brightnessAndVolumeProgressHandler.removeCallbacks(volumeProgressRunnable)
        brightnessAndVolumeProgressHandler.postDelayed(volumeProgressRunnable, 5000L)
    }

    /**
     * Turns the music stream index into a fraction. For example, index 9 × 6.6666665 = 59.99…,
     * which toInt makes 59, and the method returns 0.59; a missing AudioManager gives 0.
     */
    fun getCurrentVolumeAsPercent(): Float {
        val audioManager =
            requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        val curVolumeValue = (audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0)
        val percent = (curVolumeValue * 6.6666665f).toInt()
        return percent / 100.0f
    }

    /**
     * Adds the swipe percent to the baseline, limits the sum to 0–100, updates the bar, then sets
     * the stream index to percent divided by 6.6666665 and truncated, so 50 percent becomes index
     * 7.
     */
    private fun updateVolumeProgress(progressValue: Float) {
        var progressValue = progressValue

        curVolumeValue?.let {
            progressValue += it
        }
        if (progressValue > 100.0f) progressValue = 100.0f
        if (progressValue <= 0.0f) progressValue = 0.0f

        lastSavedVolume = progressValue

        updateVolume(progressValue / 100)

        val newValue = (progressValue / 6.6666665f).toInt()

        val audioManager =
            requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, newValue, 0)
    }

    /*
    * Brightness
    * */
    private fun setupBrightnessGestureControl() {
        binding.brightnessProgressView.pivotY = brightnessVolumeControllerHeight.toPx().toFloat()
        binding.brightnessProgressView.setBackgroundColor(configRepository.getSelectedColor())

        updateBrightness(getCurrentBrightnessAsPercent(), false)
    }

    /**
     * Same display rule as updateVolume: the fraction goes into scaleY and a whole-percent label,
     * and the 5 s hide timer restarts.
     */
    private fun updateBrightness(
        currentBrightnessAsPercent: Float,
        showOnValueChange: Boolean = true
    ) {
        binding.brightnessProgressView.scaleY = currentBrightnessAsPercent
        binding.brightnessProgressText.text = "${(currentBrightnessAsPercent * 100).toInt()}%"

        if (showOnValueChange) {
            binding.brightnessHolder.visibility = View.VISIBLE
        }

        brightnessAndVolumeProgressHandler.removeCallbacks(brightnessProgressRunnable)
        brightnessAndVolumeProgressHandler.postDelayed(brightnessProgressRunnable, 5000L)
    }

    /**
     * A window brightness of -1 means the window does not override the system value, so the system
     * setting is read instead and divided by 2.55 and then by 100. For example, a setting of 128
     * gives about 0.50.
     */
    private fun getCurrentBrightnessAsPercent(): Float {
        val brightness = requireActivity().window.attributes.screenBrightness
        return if (brightness == -1F) Settings.System.getInt(
            requireActivity().contentResolver, Settings.System.SCREEN_BRIGHTNESS
        ) / 2.55f / 100 else brightness
    }

    /**
     * Adds the swipe percent to the baseline, limits it to 0–100, and writes the fraction to this
     * window's screenBrightness, so the system setting itself is not changed.
     */
    private fun updateBrightnessProgress(progressValue: Float) {
        var progressValue = progressValue

        curBrightnessValue?.let {
            progressValue += it
        }
        if (progressValue > 100.0f) progressValue = 100.0f
        if (progressValue <= 0.0f) progressValue = 0.0f

        lastSavedBrightness = progressValue

        val newValue = progressValue / 100

        updateBrightness(newValue)

        val window = requireActivity().window
        val layoutParams = requireActivity().window.attributes
        layoutParams.screenBrightness = newValue
        window.attributes = layoutParams
    }

    /**
     * Hides the gesture bars and every control except the lock button, which switches to the
     * locked icon.
     */
    private fun lockControls() {
        binding.brightnessHolder.hide()
        binding.volumeHolder.hide()

        closePlayerButton.hide()
        playPauseHolder.hide()
        bottomVideoControlHolder.hide()

        lockControlsPlayerButton.setImageDrawable(
            ResourcesCompat.getDrawable(
                requireContext().resources,
                co.quarevio.spectartv.R.drawable.ic_lock,
                null
            )
        )
    }

    /**
     * Shows the controls again but not the gesture bars; those reappear on the next swipe or
     * volume key.
     */
    private fun unlockControls() {
        closePlayerButton.show()
        playPauseHolder.show()
        bottomVideoControlHolder.show()

        lockControlsPlayerButton.setImageDrawable(
            ResourcesCompat.getDrawable(
                requireContext().resources,
                co.quarevio.spectartv.R.drawable.ic_lock_unlocked,
                null
            )
        )
    }

    /**
     * Phones are forced into landscape with a full-screen layout on every resume; tablets keep
     * their orientation.
     */
    override fun onResume() {
        super.onResume()

        if (!isTablet()) {
            setOrientationLandscape()
            onScreenOrientationLandscape()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isScreenLandscape()) {
            onScreenOrientationLandscape()
        }
    }

    private fun onScreenOrientationLandscape() {
        (requireActivity() as BaseActivity).resetWindowInset()
        setFullscreen()
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun isDrawerMenuLocked(): Boolean {
        return true
    }

    override fun isOnlyPortrait(): Boolean {
        return false
    }

    /**
     * Panels close one step at a time only while the controller is visible; otherwise Back closes
     * the player even if a panel is open.
     */
    override fun onBackPress() {
        if (binding.playerView.isControllerVisible && controllerViewState == ControllerViewState.VideoInfo) {
            hideVideoInfoView()
        } else if (binding.playerView.isControllerVisible && controllerViewState == ControllerViewState.Rate) {
            closeRateView()
        } else if (binding.playerView.isControllerVisible && controllerViewState == ControllerViewState.Caption) {
            hideCaptionSelectionView()
        } else {
            closeVodPlayer()
        }
    }

    /**
     * Stops the countdown loop and sends playerClosed=true under the "vodPlayerCallback" result
     * key before the base class handles the back navigation.
     */
    private fun closeVodPlayer() {
        nextEpisodeProgressBarHandler.removeCallbacks(nextEpisodeProgressBarRunnable)
        val bundle = Bundle()
        bundle.putBoolean("playerClosed", true)
        setFragmentResult("vodPlayerCallback", bundle)
        super.onBackPress()
    }

    /**
     * Reads the navigation argument directly, while the isTrailer field is set only on the
     * VideoData path of fetchData.
     */
    fun isTrailer(): Boolean {
        return args.isTrailer
    }

    fun getLastPlayerState(): Int? {
        return lastPlayerState
    }

    fun setLastPlayerState(state: Int?) {
        lastPlayerState = state
    }

    /**
     * Going to IDLE straight from BUFFERING starts a concurrency check that does not queue the
     * extra 10 s run. The new state is stored last, so the next call compares against this one.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_IDLE) {
            // Idle state reached right after buffering
            if (getLastPlayerState() != null && getLastPlayerState() == Player.STATE_BUFFERING) {
                // Concurrency check
                startOrContinueConcurrencyCheck(true)
            }
        }

        // Passes whether the player is actually playing rather than playWhenReady;
        // onIsPlayingChanged also calls the same method, so one change can run it twice.
        onPlayerStateChangedTriggered(exoPlayerUtil.isPlaying())

        setLastPlayerState(playbackState)
    }

    /**
     * The playing branch starts the progress and watch loops, the concurrency loop and the PLAY or
     * RESUME logs. The stopped branch flushes the elapsed WATCHING seconds, logs PAUSE and cancels
     * the loops.
     */
    private fun onPlayerStateChangedTriggered(state: Boolean) {
        view ?: return

        // Keeps the screen on only while the video is actually playing.
        binding.playerView.keepScreenOn = exoPlayerUtil.isPlaying()

        if (state) {
            if (isCastAlreadyStarted) {
                exoPlayerUtil.openCastController()
            }

            // When the player reports a duration of exactly 120 the first time it plays, the saved
            // resume position is dropped and playback jumps to 0, once per fragment.
            if (exoPlayerUtil.getVideoDuration() == 120L && !isFirstStreamingVideoPlay) {
                currentProgress = null
                exoPlayerUtil.setPlaybackPosition(progressSec = 0)
                isFirstStreamingVideoPlay = true
            }

            // Update exo progress
            playerProgressHandler.post(playerProgressListener)

            // This runs once per video. On the first play the audio source is updated, and
            // afterwards the settings button is enabled for non-PPV content, except on Hajduk. openNextEpisode sets
            // the flag again.
            if (defaultCaptionNeeded) {
                defaultCaptionNeeded = false
                exoPlayerUtil.updateMediaAudioSource {
                    val currentVideo = mViewModel.viewState.videoData
                    if (currentVideo?.isPPV == false && !Config.isHajduk()) {
                        videoSettingsButton.show()
                        videoSettingsButton.setOnSafeClickListener {
                            if (controllerViewState == ControllerViewState.Default) showPlayerSettingsViewSelection()
                        }
                    }
                }
            }

            // The aspect ratio is applied again on each start, so the chosen resize mode still
            // holds after the source changes.
            updateAspectRatio()

            if (isPaused) {
                isPaused = false
                LoggerUtil().logWatchActivity(
                    LoggerUtil.WatchedLogs.RESUME,
                    mViewModel.viewState.videoData,
                    delivery = deliveryMethod
                )

            } else {
                LoggerUtil().logWatchActivity(
                    LoggerUtil.WatchedLogs.PLAY,
                    mViewModel.viewState.videoData,
                    delivery = deliveryMethod
                )
            }

            // The per-session counters restart on every play, so the next WATCHING log covers only
            // time since this start.
            watchDataSecondsElapsed = 0.0F
            watchedDataIntervalCount = 0.0F
            startOrContinueWatchedCount()
            startOrContinueConcurrencyCheck(false)
        } else {
            // Update exo progress
            playerProgressHandler.removeCallbacks(playerProgressListener)
            LoggerUtil().logWatchActivity(
                LoggerUtil.WatchedLogs.WATCHING,
                mViewModel.viewState.videoData,
                delivery = deliveryMethod,
                watchedInterval = watchDataSecondsElapsed
            )
            LoggerUtil().logWatchActivity(
                LoggerUtil.WatchedLogs.PAUSE,
                mViewModel.viewState.videoData,
                delivery = deliveryMethod
            )
            isPaused = true
            pauseConcurrencyCheck()
            pauseWatchedCount()
        }
    }

    /**
     * Compares the video and screen aspect ratios. For a 1920×1080 video (1.78) on a 2400×1080
     * screen (2.22), the video is narrower, so the container is centred with match_parent; for a
     * wider video, the container height becomes its width divided by the video ratio.
     */
    private fun applyAspectRatio(container: FrameLayout, exoPlayer: SimpleExoPlayer) {
        val videoWidth = exoPlayer.videoFormat!!.width.toFloat()
        val videoHeight = exoPlayer.videoFormat!!.height.toFloat()
        val videoAspectRatio = videoWidth / videoHeight
        //get screen full width
        val display: Display = requireActivity().windowManager.defaultDisplay
        val screenSize = Point()
        display.getSize(screenSize)
        val screenWidth = screenSize.x.toFloat()
        val screenHeight = screenSize.y.toFloat()
        val screenAspectRatio = screenWidth / screenHeight

        if (videoAspectRatio > screenAspectRatio) { // X > Y
            val calculatedNewHeight: Int =
                (container.measuredWidth / videoAspectRatio).roundToInt()
            container.layoutParams.height = calculatedNewHeight
            container.requestLayout()
        } else {
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            params.gravity = Gravity.CENTER
            container.layoutParams = params
        }
    }

    private val playerProgressListener: Runnable = object : Runnable {
        override fun run() {
            // Reposts itself before doing any work, so the one-second loop keeps running even when
            // the PPV branch returns early on unparseable dates.
            playerProgressHandler.postDelayed(this, 1000)
            // Handle play progress start

            Log.d("PPVTest", "playerProgressListener")

            val videoData = mViewModel.viewState.videoData
            if (videoData?.isPPV == true) {
                val startTime = videoData.ppvStartTime?.getPPVDate() ?: return
                val endTime = videoData.ppvEndTime?.getPPVDate() ?: return
                val currentTime = Calendar.getInstance().time

                val totalDuration = endTime.time - startTime.time
                val viewingTime = currentTime.time - startTime.time

                Log.d("PPVTest", "timeTotal: $totalDuration, currentTime: $viewingTime, startTime: ${videoData.ppvStartTime}, endtime: ${videoData.ppvEndTime}")


                // A PPV ends once the current time passes the end time, less 2 ms; the custom bar
                // then updates with the same step maths as setupVideoPlayer.
                if (viewingTime + 2 > totalDuration) {
                    onVideoPlayingDone()
                }

                val premierProgressCount = totalDuration / maxCustomProgress
                exoProgressCustom.max = maxCustomProgress
                exoProgressCustom.progress = (viewingTime / premierProgressCount).toInt()
                Log.d("PPVTest", "exoProgressCustom -> ${exoProgressCustom.max}, - ${exoProgressCustom.progress}")

            }

            // For non-PPV titles the position in milliseconds is turned into whole seconds, so
            // 61,500 ms becomes 61.
            if (videoData?.isPPV == false) exoPlayerUtil.getPlaybackPosition()
                ?.let { onPlayerProgressChange((it / 1000).toInt()) }
        }
    }

    /**
     * Ticks every 10 ms so the countdown overlay shrinks smoothly; it runs until it is removed.
     */
    private val nextEpisodeProgressBarRunnable = object : Runnable {
        override fun run() {
            nextEpisodeProgressBarHandler.postDelayed(this, 10)
            // Handle play progress start
            onNextEpisodeProgressBarChange()
        }
    }

    /**
     * Exposes the watch-count handler so code outside this class can post to it or cancel it.
     */
    fun getMainWatchedHandler(): Handler {
        return mainWatchedHandler
    }

    fun getConcurrencyHandler(): Handler {
        return concurrencyHandler
    }

    /**
     * The showing flag stops repeated failed checks from stacking dialogs. The dialog cannot be
     * cancelled, so the user must press OK, which closes the player.
     */
    private fun openConcurrencyErrorDialog(error: String) {
        if (isConcurrencyErrorDialogShowing) return
        isConcurrencyErrorDialogShowing = true
        val alert = AlertDialog.Builder(requireContext())
        alert.setMessage(error)
        alert.setCancelable(false)
        alert.setPositiveButton(
            Localization.getByResName(
                "lbl_popup_confirm_btn_ok"
            )
        ) { _, _ ->
            isConcurrencyErrorDialogShowing = false
            closeVodPlayer()
        }
        alert.showDialogWithBranding(configRepository.getAccentColor())
    }

    // Watch Count
    private val updateWatchedCount: Runnable = object : Runnable {
        // Runs every 500 ms and adds 0.5 s to each counter. Steps of 0.5 are exact in floating
        // point, so the equality check hits the target exactly. For example, the first sync fires
        // after 120 ticks (60 s), and each later one after syncWatchedInterval seconds.
        override fun run() {
            watchedContentCount += 0.5F
            mainWatchedHandler.postDelayed(this, 500)

            // Log watching activity once the log interval is reached
            mViewModel.getWatchedLogInterval()?.let {
                if (watchedDataIntervalCount >= it) {
                    LoggerUtil().logWatchActivity(
                        LoggerUtil.WatchedLogs.WATCHING,
                        mViewModel.viewState.videoData,
                        delivery = deliveryMethod,
                        watchedInterval = watchDataSecondsElapsed
                    )
                    watchDataSecondsElapsed = 0.0F
                    watchedDataIntervalCount = 0.0F
                }
            }

            watchDataSecondsElapsed += 0.5F
            watchedDataIntervalCount += 0.5F
            // When it reaches the watchedContentCountMax it will
            // add all of the count and put it into watchedvideo api
            if (watchedContentCount == watchedContentCountMax) {
                watchedContentCount = 0F
                // Set max to sync interval
                watchedContentCountMax = syncWatchedInterval.toFloat()
                saveVideoWatchedTime()
            }
        }
    }

    // Concurrency check runnable
    private val concurrencyCheckRunnable: Runnable = object : Runnable {
        // Queues the next run 10 s ahead before calling the server, so the loop continues until
        // pauseConcurrencyCheck removes it. Clearing the triggered flag lets a later start call
        // get through, and a reported error goes first to ConcurrencyCheckCallback and then to the
        // dialog.
        override fun run() {
            concurrencyHandler.postDelayed(this, (10 * 1000).toLong())
            isConcurrencyCheckTriggered = false
            // Trigger concurrency check
            mViewModel.checkVodStreamingForConcurrency {
                ConcurrencyCheckCallback(this@VodPlayerFragment)(it)
                openConcurrencyErrorDialog(it)
            }
        }
    }

    /**
     * Computes the milliseconds left in the video and resizes the countdown overlay to match; it
     * does nothing while the position is unknown.
     */
    private fun onNextEpisodeProgressBarChange() {
        val playbackPosition = exoPlayerUtil.getPlaybackPosition() ?: return
        val countProgress = exoPlayerUtil.getVideoDurationMS() - playbackPosition
        updateNextEpisodeProgressBar(countProgress)
    }

    /**
     * Works in seconds and acts only in the last 12 seconds of the video, or on every tick for
     * trailers. TV episodes go to the countdown unless a concurrency error is active. Other titles
     * close about 1 s after fewer than 2 seconds remain; for example, with a duration of 1500,
     * progress 1499 closes the player.
     */
    private fun onPlayerProgressChange(currentProgress: Int) {
        val currentVideo = mViewModel.viewState.videoData
        // Check if the current progress has reach the end of the video
        if (currentProgress >= exoPlayerUtil.getVideoDuration() - 12 || isTrailer) {
            if (currentVideo?.isTvShow == true && !isTrailer && !isConcurrencyActive) {
                checkIfNeedsNextEpisodeCounting(currentTimePosition = currentProgress, currentVideo)
            } else if (exoPlayerUtil.getVideoDuration() - currentProgress < 2) {
                binding.playerView.postDelayed({
                    onVideoPlayingDone()
                }, 1000)
            }
        }
    }

    /**
     * Closes the player only once, on the UI thread, and ignores calls that come after the view is
     * gone.
     */
    private fun onVideoPlayingDone() {
        view ?: return

        if (!isCloseVodTriggered) {
            requireActivity().runOnUiThread {
                isCloseVodTriggered = true
                closeVodPlayer()
            }
        }
    }

    /**
     * The countdown starts once the position passes duration − 30 + 19, so 1489 s for a 1500 s
     * episode. The overlay appears only if a next episode exists. With fewer than 2 s left the
     * trigger fires, and with no next episode it closes the player.
     */
    private fun checkIfNeedsNextEpisodeCounting(currentTimePosition: Int, currentVideoData: VideoData?) {
        // 30 is the duration of the counting
        val timeForStartingCountForTrigger = exoPlayerUtil.getVideoDuration() - 30 + 19
        // Get next episode
        val nextEpisode = getNextEpisode(currentVideoData)
        if (!isDragging) {
            if (currentTimePosition > timeForStartingCountForTrigger && !isNextEpisodeCounterStarted) {
                isNextEpisodeCounterStarted = true

                if (nextEpisode != null) {
                    nextEpisodeProgressBarHandler.post(nextEpisodeProgressBarRunnable)

                    if (binding.nextEpisodeProgressHolder?.visibility != View.VISIBLE) openNextEpisodeProgressView(nextEpisode)
                }

            }
        }


        if (isNextEpisodeCounterStarted) {
            // Handle when the count is nearing the end
            if (exoPlayerUtil.getVideoDuration() - currentTimePosition < 2) {
                onNextEpisodeCountingDone(nextEpisode)
            }
        }


    }

    /**
     * Sizes the overlay from the time left. With a 300 px image and 6000 ms remaining, the width
     * is 300 / 10000 × (6000 − 1000) = 150 px. Before the image has been laid out (width 0), the
     * default dimension minus a ten-thousandth of it is used.
     */
    private fun updateNextEpisodeProgressBar(countProgress: Long) {
        val nextEpisodeImageWidth = binding.nextEpisodeImage?.width?.toFloat()
        val nextEpisodeImageDefaultWidth =
            resources.getDimension(co.quarevio.spectartv.R.dimen.next_episode_image_width).toInt()
        val newWidth = if (nextEpisodeImageWidth != null && nextEpisodeImageWidth != 0f) {
            ((nextEpisodeImageWidth / 10000) * (countProgress - 1000)).toInt()
        } else {
            nextEpisodeImageDefaultWidth - (nextEpisodeImageDefaultWidth / 10000)
        }

        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        //Change width
        layoutParams.width = newWidth
        // A height of 0 with top and bottom constraints means the overlay spans exactly the image
        // height in ConstraintLayout.
        layoutParams.height = 0

        binding.progressOverlay.layoutParams = layoutParams

        // Reconstraint
        val constraintSet = ConstraintSet()
        // The constraints are re-applied on every tick because replacing the layout params removes
        // the old ones.
        constraintSet.clone(binding.nextEpisodeProgressHolder)

        constraintSet.connect(
            binding.progressOverlay.id,
            ConstraintSet.TOP,
            binding.nextEpisodeImage.id,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            binding.progressOverlay.id,
            ConstraintSet.BOTTOM,
            binding.nextEpisodeImage.id,
            ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            binding.progressOverlay.id,
            ConstraintSet.RIGHT,
            binding.nextEpisodeImage.id,
            ConstraintSet.RIGHT
        )

        constraintSet.applyTo(binding.nextEpisodeProgressHolder)
    }

    /**
     * Episode numbers start at 1, so getOrNull(currentEpisodeNumber) is the element after the
     * current one. For example, season 2 episode 3 looks at season index 1, element 3; if that
     * element is missing, it takes element 0 of season index 2. It returns null for non-numeric
     * values or when there is no season list.
     */
    private fun getNextEpisode(currentVideoData: VideoData?): VodRowItem? {
        // Get the season number and episode number

        // Get the next episode
        // If there's next episode in the current season, then fetch the url and play it

        // Otherwise, check the next season list, then fetch the first episode

        val currentEpisodeNumber = currentVideoData?.episodeNumber?.toIntOrNull()
        val currentSeasonNumber = currentVideoData?.seasonNumber?.toIntOrNull()
        var nextVideoEpisode: VodRowItem? = null

        if (currentEpisodeNumber == null || currentSeasonNumber == null) {
            return nextVideoEpisode
        }

        val currentSeasonIndex = currentSeasonNumber - 1

        val currentSeason =
            currentTvShowList
                ?.getOrNull(currentSeasonIndex)
                ?.videoList
                ?.getOrNull(currentEpisodeNumber)

        if (currentSeason != null) {
            // Play next episode by grabbing the url
            nextVideoEpisode = currentSeason
        } else {
            // The season number is the index of the next season, take its first episode
            nextVideoEpisode = currentTvShowList?.getOrNull(currentSeasonNumber)?.videoList?.getOrNull(0)
        }

        return nextVideoEpisode
    }

    /**
     * Stops the countdown loop and opens the next episode or closes the player. The counter flag
     * clears a second later, so progress ticks during the switch cannot start a new countdown.
     */
    private fun onNextEpisodeCountingDone(nextEpisode: VodRowItem?) {
        nextEpisodeProgressBarHandler.removeCallbacks(nextEpisodeProgressBarRunnable)
        onNextEpisodeTrigger(nextEpisode)
        binding.nextEpisodeProgressHolder?.postDelayed({
            isNextEpisodeCounterStarted = false
        }, 1000)
    }

    private fun closeNextEpisodeProgressView() {
        binding.nextEpisodeProgressHolder?.hide()
    }

    /**
     * Fills the overlay with the season and episode label, the upcoming text in the accent color
     * and the next episode's large image, and starts it at the full image width.
     */
    private fun openNextEpisodeProgressView(nextEpisode: VodRowItem?) {
        binding.nextEpisodeProgressHolder?.show()

        // Assign episode info
        binding.nextEpisodeInfo.text = "${
            Localization.getByResName("lbl_season").capitalize()
        } ${nextEpisode?.seasonNumber}, ${
            Localization.getByResName("lbl_episode").capitalize()
        } ${nextEpisode?.episodeNumber}"

        binding.nextEpisodeTitle.text = Localization.getByResName("status_upcoming")
        binding.nextEpisodeTitle.setTextColor(configRepository.getAccentColor())

        nextEpisode?.id?.let {
            val vodUrl = ImageLoadHelper.getVodBigImage(userRepository.baseRepo, it)
            Glide
                .with(this)
                .load(ImageRequest().getUrl(url = vodUrl))
                .into(binding.nextEpisodeImage)
        }

        binding.progressOverlay.layoutParams.width = binding.nextEpisodeImage.width

        // Initialize click
        binding.nextSeasonPlayButton.setOnSafeClickListener {
            onNextEpisodeCountingDone(nextEpisode)
        }

        // Dismissing the countdown closes the whole player rather than just the overlay.
        binding.closeNextEpisodeButton.setOnSafeClickListener {
            requireActivity().runOnUiThread {
                closeVodPlayer()
            }
        }
    }

    /**
     * With no next episode it hides the overlay and closes the player; otherwise it loads the next
     * episode and goes back to the Default state, both on the UI thread.
     */
    private fun onNextEpisodeTrigger(nextEpisode: VodRowItem?) {
        if (nextEpisode == null) {
            requireActivity().runOnUiThread {
                closeNextEpisodeProgressView()
                closeVodPlayer()
            }
            return
        }

        requireActivity().runOnUiThread {
            openNextEpisode(nextEpisode)
            controllerViewState = ControllerViewState.Default
        }
    }

    /**
     * Stops double taps or repeated countdown triggers from loading the next episode more than
     * once; the VideoDataLoaded observer clears it.
     */
    private var isOpenNextEpisodeStarted = false
    /**
     * Resets the flags for the new video so it starts at 0, repeats the first-play setup and goes
     * through fetchVideoData, the load event and setupVideoPlayer again.
     */
    private fun openNextEpisode(nextEpisode: VodRowItem?) {
        if (isOpenNextEpisodeStarted) return
        defaultCaptionNeeded = true
        currentProgress = null
        isOpenNextEpisodeStarted = true
        // open the video
        mViewModel.fetchVideoData(nextEpisode?.url)
    }

    /**
     * Sends the current position as an offset string, or "00:00:00" when the position is unknown;
     * trailers, as given by the navigation argument, are never saved.
     */
    private fun saveVideoWatchedTime() {
        if (isTrailer()) return

        val videoData = mViewModel.viewState.videoData
        var offsetInHHmmss = exoPlayerUtil.getPlaybackPosition()?.getOffsetTimeOfVOD()
        if (offsetInHHmmss == null) offsetInHHmmss = "00:00:00"
        mViewModel.setVideoWatchedStatus(videoData?.id, offsetInHHmmss, videoData?.runTimeDuration)
    }

    private fun pauseWatchedCount() {
        mainWatchedHandler.removeCallbacks(updateWatchedCount)
    }

    /**
     * The callbacks are removed before posting so that a second start does not run two counting
     * loops at once.
     */
    private fun startOrContinueWatchedCount() {
        watchedDataIntervalCount = 0F
        mainWatchedHandler.removeCallbacks(updateWatchedCount)
        mainWatchedHandler.post(updateWatchedCount)
    }

    /**
     * Clears any queued run and starts a check at once; when isOneTime is false, another run is
     * also queued 10 s later. Calls made while a check is marked as triggered return without doing
     * anything.
     */
    private fun startOrContinueConcurrencyCheck(isOneTime: Boolean) {
        if (isConcurrencyCheckTriggered) return

        isConcurrencyCheckTriggered = true
        concurrencyHandler.removeCallbacks(concurrencyCheckRunnable)
        concurrencyHandler.post(concurrencyCheckRunnable)

        if (!isOneTime) concurrencyHandler.postDelayed(
            concurrencyCheckRunnable,
            (10 * 1000).toLong()
        )
    }

    /**
     * Clears the triggered flag as well as the callbacks so that the next play can start the loop
     * again.
     */
    fun pauseConcurrencyCheck() {
        isConcurrencyCheckTriggered = false
        concurrencyHandler.removeCallbacks(concurrencyCheckRunnable)
    }

    /**
     * Flushes the elapsed WATCHING seconds and logs STOP, then stops both loops so nothing counts
     * in the background.
     */
    override fun onStop() {
        super.onStop()
        LoggerUtil().logWatchActivity(
            LoggerUtil.WatchedLogs.WATCHING,
            mViewModel.viewState.videoData,
            delivery = deliveryMethod,
            watchedInterval = watchDataSecondsElapsed
        )
        LoggerUtil().logWatchActivity(
            LoggerUtil.WatchedLogs.STOP,
            mViewModel.viewState.videoData,
            delivery = deliveryMethod
        )

        pauseWatchedCount()
        pauseConcurrencyCheck()

    }

    /**
     * Stops both loops as soon as the fragment loses focus; onPlayerStateChangedTriggered starts
     * them again when playback resumes.
     */
    override fun onPause() {
        super.onPause()
        pauseConcurrencyCheck()
        pauseWatchedCount()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        onPlayerStateChangedTriggered(isPlaying)
    }

    /**
     * Playback errors are only logged; the player stays open.
     */
    override fun onPlayerError(error: PlaybackException) {
        LoggerUtil().log(LoggerUtil.LOG.ERROR, "Failed to play video")
    }

    private fun checkLastControlViewState() {
    }

    private fun resetPlayerControlView() {
    }
}
