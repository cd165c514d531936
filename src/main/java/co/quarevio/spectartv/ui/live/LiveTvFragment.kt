package co.quarevio.spectartv.ui.live

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.util.Rational
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.ChannelDataPause
import co.quarevio.spectartv.data.model.CurrentEpg
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.data.model.UserContent
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.databinding.CustomEpgTabLayoutBinding
import co.quarevio.spectartv.databinding.FragmentLiveTvBinding
import co.quarevio.spectartv.extensions.animateHideViewToBottom
import co.quarevio.spectartv.extensions.animateHideViewToLeft
import co.quarevio.spectartv.extensions.animateHideViewToRight
import co.quarevio.spectartv.extensions.animateShowViewFromBottom
import co.quarevio.spectartv.extensions.animateShowViewFromLeft
import co.quarevio.spectartv.extensions.animateShowViewFromRight
import co.quarevio.spectartv.extensions.fadeInView
import co.quarevio.spectartv.extensions.fadeOutView
import co.quarevio.spectartv.extensions.getDayOld
import co.quarevio.spectartv.extensions.getDurationFromDisplayTimeSeconds
import co.quarevio.spectartv.extensions.getOffsetFromRangeInSec
import co.quarevio.spectartv.extensions.getOffsetTimeOfVideo
import co.quarevio.spectartv.extensions.getReminderFromToShortFormat
import co.quarevio.spectartv.extensions.getScreenWidth
import co.quarevio.spectartv.extensions.getSecondsBetweenDateAndNow
import co.quarevio.spectartv.extensions.getSecondsBetweenDates
import co.quarevio.spectartv.extensions.getTimeForVideoDelay
import co.quarevio.spectartv.extensions.getTimestampDelay
import co.quarevio.spectartv.extensions.getToolbarSize
import co.quarevio.spectartv.extensions.getVideoTime
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.isBefore
import co.quarevio.spectartv.extensions.isCatchupOldMoreThenAllowed
import co.quarevio.spectartv.extensions.isNow
import co.quarevio.spectartv.extensions.isScreenLandscape
import co.quarevio.spectartv.extensions.lifecycleAwareHandler
import co.quarevio.spectartv.extensions.postDelayed
import co.quarevio.spectartv.extensions.scrollTo
import co.quarevio.spectartv.extensions.setHeight
import co.quarevio.spectartv.extensions.setMargin
import co.quarevio.spectartv.extensions.setMarginBottom
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.setSelectorColor
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.showCustomToast
import co.quarevio.spectartv.extensions.showDialogWithBranding
import co.quarevio.spectartv.extensions.toDp
import co.quarevio.spectartv.extensions.toPx
import co.quarevio.spectartv.player.CastSessionListener
import co.quarevio.spectartv.player.ExoAudio
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.ui.NavSharedDataViewModel
import co.quarevio.spectartv.ui.activities.BaseActivity
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.activities.PiPLivePlayerActivity
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.dialog.PinCheckDialog
import co.quarevio.spectartv.ui.live.adapter.EpgAdapter
import co.quarevio.spectartv.ui.live.adapter.EpgChannelAdapter
import co.quarevio.spectartv.ui.live.adapter.EpgClickListener
import co.quarevio.spectartv.ui.live.adapter.EpgViewPagerAdapter
import co.quarevio.spectartv.ui.live.settings.PlayerSettings
import co.quarevio.spectartv.ui.menu.MenuNavigationManager
import co.quarevio.spectartv.ui.widgets.TagTextView
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.KeyEvents
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.LoggerUtil.LOG
import co.quarevio.spectartv.utils.LoggerUtil.WatchedLogs
import co.quarevio.spectartv.utils.PlayerSwipeGestureListener
import co.quarevio.spectartv.utils.ShareUtil
import co.quarevio.spectartv.utils.showNoConnectionDialog
import co.quarevio.spectartv.utils.viewBinding
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Live TV screen whose player swaps between a minimized portrait layout and a fullscreen landscape
 * layout on phones, and only re-places its controls on tablets.
 *
 * The fragment itself receives EPG click and player state callbacks; KoinComponent is what lets
 * the inject delegates below resolve.
 */
@SuppressLint("ClickableViewAccessibility")
class LiveTvFragment : BaseFragment<LiveTvViewModel>(R.layout.fragment_live_tv), EpgClickListener, KoinComponent, ExoPlayerUtil.PlayerStateListener {

    // LAYOUT REFERENCES
    internal val binding by viewBinding(FragmentLiveTvBinding::bind)

    /**
     * These lateinit views live inside the player's controller layout, not in the fragment
     * binding, so findViewById resolves them once per view; touching any of them before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var backToLiveButton: ImageView

    private lateinit var bottomPlayerControlHolder: LinearLayout

    private lateinit var bottomVideoControlHolder: ConstraintLayout

    private lateinit var castImage: ImageView

    private lateinit var castPause: ImageView

    private lateinit var castPlay: ImageView

    private lateinit var castPlayPauseHolder: FrameLayout

    /**
     * Internal rather than private, unlike most controller views, so code elsewhere in the module
     * that is handed this fragment can reach it; onFavouriteChannelAdded and
     * onFavouriteChannelRemoved flip its selected state.
     */
    internal lateinit var channelFavouriteButton: ImageView

    private lateinit var closePipButton: ImageView

    private lateinit var exoCurrentPosition: TextView

    private lateinit var exoEndTime: TextView

    private lateinit var exoPause: ImageView

    /**
     * Playback is started from code by calling performClick on this button, so the controller's
     * own play handling runs as it would for a tap.
     */
    internal lateinit var exoPlay: ImageView

    /**
     * Its max is the programme length in seconds (progressStepRange) and its progress is
     * currentProgressStep, so one seek bar unit equals one second of the programme.
     */
    private lateinit var exoProgress: SeekBar

    private lateinit var exoStartTime: TextView

    private lateinit var fullscreenButton: ImageView

    private lateinit var icShareControllerButton: ImageView

    private lateinit var imageOverVideo: ImageView

    private lateinit var lockControlsPlayerButton: ImageView

    private lateinit var lockControlsPlayerButtonHolder: FrameLayout

    /**
     * Shown or hidden in bindView from the Chromecast setting and hidden again in playVideo for
     * some channels, so its final state depends on which of the two ran last.
     */
    private lateinit var mediaRouteButton: MediaRouteButton

    private lateinit var nowPlayingText: TextView

    private lateinit var playPauseHolder: FrameLayout

    private lateinit var saveToWatchListButton: ImageView

    private lateinit var showProgramInfoButton: ImageView

    private lateinit var videoChannel: ImageView

    private lateinit var videoControlHolder: FrameLayout

    private lateinit var videoSettingsButton: ImageView

    private lateinit var videoTitle: TextView

    /**
     * Koin's viewModel delegate scopes this view model to the fragment, so it and its viewState
     * outlive a view recreation while the views and lateinit fields do not.
     */
    override val mViewModel: LiveTvViewModel by viewModel()

    internal val configRepository: ConfigRepository by inject()

    private val userRepository: UserRepository by inject()

    /**
     * Injected through Koin rather than created here; its isCurrentlyCasting flag is read and
     * written from many methods and decides whether local playback, logging and progress handling
     * run.
     */
    private val exoPlayerUtil: ExoPlayerUtil by inject()

    /**
     * Shared navigation state injected through Koin; this fragment reads and clears prePlayEpgData
     * there and stores the control-lock flag there, so the lock outlives this fragment instance.
     */
    val navigationData: NavSharedDataViewModel by inject()

    /**
     * Navigation arguments: an optional channel and programme to open, the PiP flag, a listing id,
     * a group filter and whether a missing channel should navigate back.
     */
    internal val liveTvArgs: LiveTvFragmentArgs by navArgs()

    /**
     * Adapter for the horizontal channel strip; bindView keeps an existing instance, so the
     * clicked highlight survives a view recreation.
     */
    internal var channelAdapter: EpgChannelAdapter? = null

    /** * Adapter for displaying the list of channels. */
    private var fullscreenChannelAdapter: EpgChannelAdapter? = null

    /** * Adapter for managing programs view. */
    internal var programmeAdapter: EpgViewPagerAdapter? = null

    /** Step used to calculate the current progress in the video. */
    internal var currentProgressStep: Int = 0

    /**
     * Index of the selected day page in the programme pager; restored on configuration changes and
     * used to pick the day shown in the fullscreen programme list.
     */
    private var currentlySelectedTab: Int = 0

    // PLAYER RELATED
    // User clicked on program details and back button
    internal var backFromProgramDetailsPlayEpg: EpgProgramme? = null

    /**
     * Paired with lastWatchedVideo: both are captured when a PLAY event is logged and reused for
     * the closing WATCHING and STOP events when playback moves elsewhere.
     */
    private var lastWatchedChannel: EpgChannel? = null

    /** * Adapter for displaying the list of programs. */
    internal var fullScreenProgrammeAdapter: EpgAdapter? = null

    /**
     * Set on each channel click so the next pager page selection, which comes from installing a
     * new pager adapter, is skipped; pageChangeListener clears it on its next call.
     */
    private var isChannelClicked = false

    /**
     * Volume on a 0–100 scale at the start of the current swipe, which the gesture delta is added
     * to; the gesture start callback copies lastSavedVolume into it.
     */
    private var curVolumeValue: Float? = null

    /**
     * Brightness on a 0–100 scale at the start of the current swipe, copied from
     * lastSavedBrightness when a gesture begins; while it is null the swipe delta is applied from
     * 0.
     */
    private var curBrightnessValue: Float? = null

    /**
     * Clamped 0–100 result of the latest volume swipe, kept so the next swipe continues from it
     * instead of from the start value.
     */
    private var lastSavedVolume: Float? = null

    /**
     * Clamped 0–100 result of the latest brightness swipe, kept so the next swipe continues from
     * it.
     */
    private var lastSavedBrightness: Float? = null

    /**
     * False until the player has been bound to the view once; setupOrUpdateVideoPlayer uses it to
     * choose full setup or a content update, and a correct PIN before opening programme details
     * sets it back to false.
     */
    private var videoPlayerSetup: Boolean = false

    /**
     * Set when the next programme needs a PIN; while it is true and the user has not paused, a
     * play callback pauses again. Any new playVideoUrl call and any seek bar drag clear it.
     */
    internal var isVideoResumeLocked = false

    /**
     * Which layout or overlay the player currently shows; swipes, back presses and page callbacks
     * branch on it, and Minimized marks the small player of portrait phones and minimized tablets.
     */
    private var controllerViewState: VideoPlayerViewState = VideoPlayerViewState.Minimized

    /**
     * Screen width in pixels, taken each time setVideoPlayerView runs; the minimized player height
     * is derived from it.
     */
    private var minimizedVideoWidth: Int = 0

    /**
     * currentProgressStep captured when casting started; onResume adds the cast position to it to
     * rebuild local progress.
     */
    private var lastCastProgressStep: Int = 0

    /**
     * Row of the live programme in today's page, used by playNextEpg when no catch-up row is
     * tracked; updateCatchupItem clears it when a catch-up row takes over.
     */
    internal var liveLastPositionClick: Int? = null

    /**
     * Position of the last clicked catch-up item. The parent position may be null.
     * Null means no catchup item is being tracked, and catchup items are then not refreshed on
     * play state changes.
     */
    private var catchupLastPositionClick: Int? = null
    /**
     * Day page index paired with catchupLastPositionClick; together they address the programme row
     * whose play state the pager adapter shows.
     */
    private var catchupLastParentPositionClick: Int? = null

    /**
     * Set to true on a phone fullscreen tap and back to false by the delayed portrait callback.
     */
    private var isLandscape: Boolean = false

    /**
     * Set to true after a channel is switched from the fullscreen channel list.
     * Cleared only by the delayed portrait callback, which then re-syncs the program list page.
     */
    internal var fullscreenProgramChanged: Boolean = false

    /**
     * True while a catch-up URL plays; it blanks the now-playing text and enables the periodic
     * saveVideoWatchedTime calls in updateWatchedCount.
     */
    private var catchupCurrentlyPlaying: Boolean = false

    /**
     * True while a delayed (catch-up) stream plays; it enables the back-to-live button, stops
     * logWatchingWhenFromLive from logging, and switches off the snap-to-live check at the start
     * of updateVideoProgress.
     */
    private var isBackToLiveEnabled: Boolean = false

    // Determines whether currently playing content is catchup or live. Defaults to false.
    private var isCatchupLog = false

    /**
     * True from touching the seek bar until the next updateVideoProgress; the progress timer does
     * not advance to the next programme while it is set.
     */
    private var isDragging: Boolean = false

    /**
     * Mirrors the picture-in-picture state; onStop finishes the host activity while it is true.
     */
    private var isInPipMode: Boolean = false

    /**
     * Set when a linked programme cannot be opened on its day; after that whenFromNotification
     * returns at once for this fragment instance.
     */
    private var isNotificationOpened: Boolean = false

    // For Pause Function
    private var isPaused: Boolean = false

    /** Flag indicating whether the PIN dialog is shown. */
    internal var isPinDialogShown: Boolean = false

    /**
     * Set when the player settings screen is opened by navigation; the next channel click then
     * keeps the chosen settings instead of resetting them, and clears the flag.
     */
    private var isPlayerSettingsOpened: Boolean = false

    /**
     * Guards playNextEpg: the progress timer sets it when the programme end is reached, so the
     * once-per-second tick does not call it again; a correct PIN or an unlocked next programme
     * clears it.
     */
    internal var isWaitingForPin: Boolean = false

    /**
     * Set when the user drags the seek bar past the programme end; updateNextEpgView then seeks
     * within the next programme instead of only restarting progress.
     */
    private var progressSliderReadyForNextEpg: Boolean = false

    /**
     * Set after a pre-play; the first time the progress timer reaches the programme end it clears
     * this flag and skips advancing to the next programme.
     */
    private var updateProgressAfterPrePlay: Boolean = false

    /**
     * elapsedRealtime of the last controller show or hide, used for the 300 ms debounce in
     * changeControllerVisibility.
     */
    private var lastControlVisibilityChange: Long = 0L

    /**
     * A java.util.Timer ticking once a second on its own thread; updateProgressBar replaces it and
     * stopProgress cancels it, so at most one timer runs.
     */
    private var progressTimer: Timer? = null

    /**
     * Programme for which the last PLAY was logged; while it is non-null, switching content closes
     * that session with WATCHING and STOP logs.
     */
    private var lastWatchedVideo: EpgProgramme? = null

    /**
     * Programme length in seconds from its start and stop times, or 0 when either is missing; it
     * is the seek bar max and the step at which the next programme is played.
     */
    private var progressStepRange: Int = 0

    /**
     * String form of the catch-up delay sent with the next PLAY log; cleared on channel clicks, on
     * return to live and when a live programme is played.
     */
    private var catchupDelayLog: String? = null

    // For Watched Video Percentage
    private var watchDataSecondsElapsed: Float = 0f

    /**
     * Seconds since the last periodic WATCHING log, counted in 0.5 s steps and compared with the
     * view model's log interval.
     */
    private var watchedDataIntervalCount: Float = 0f

    /**
     * Seconds since the last watched-position save, counted in 0.5 s steps; 0.5 is exact in binary
     * floating point, so the equality check against watchedContentCountMax can match.
     */
    private var watchedContentCount: Float = 0f

    /**
     * The first save happens after initSyncWatchedInterval seconds; after each save the threshold
     * becomes syncWatchedInterval.
     */
    private var watchedContentCountMax: Float = 0f

    /**
     * A fixed value kept apart from syncWatchedInterval, which is mutable.
     */
    private val initSyncWatchedInterval: Int = 60

    /**
     * Stays 15 unless the view model supplies a value in setupView.
     */
    private var syncWatchedInterval: Int = 15

    /**
     * Either "dash" or "hls", chosen in playVideo from the URL and sent with every watch log.
     */
    private var deliveryMethod: String? = "dash"

    /**
     * While true, page selections are ignored; RefreshEpgProgramList clears it and each fullscreen
     * button tap sets it again.
     */
    private var isFirstLoad: Boolean = true

    private var isInitialFetch: Boolean = true

    //Player Settings
    private var playerSettings = PlayerSettings()

    // BRIGHTNESS AND VOLUME
    private val brightnessAndVolumeProgressHandler = Handler(Looper.getMainLooper())

    /**
     * Height in pixels of the brightness and volume bars; it is their scale pivot and the divisor
     * that turns a swipe distance into percent, and it stays 0 until one of the layout methods
     * sets it.
     */
    private var brightnessVolumeControllerHeight: Int = 0

    /**
     * Hides the brightness bar after the delay, but only while the fragment is resumed, so a
     * paused screen is left untouched.
     */
    private val brightnessProgressRunnable = Runnable {
        if (isResumed) {
            val brightnessHolder = binding.brightnessHolder
            brightnessHolder.setVisibility(View.GONE)
        }
    }

    /**
     * Same delayed hide as the brightness runnable, for the volume bar.
     */
    private val volumeProgressRunnable = Runnable {
        if (isResumed) {
            val volumeHolder = binding.volumeHolder
            volumeHolder.setVisibility(View.GONE)
        }
    }

    // HANDLERS, CALLBACKS AND RECEIVERS
    private val observer: Observer<in LiveTvViewEvent> = Observer<LiveTvViewEvent> { event ->
        when (event) {
            is LiveTvViewEvent.Loading -> showOrHideLoading(event.isLoading)

            is LiveTvViewEvent.ChannelDataLoaded -> {
                Log.d("TestSpeed", "ChannelDataLoaded")

                // The strip and the fullscreen list get the same channel list.
                channelAdapter?.notifyDataChanged(event.channelList)
                fullscreenChannelAdapter?.notifyDataChanged(event.channelList)
                binding.channelList.run {
                    // A single channel needs no strip, so it is hidden; any other count, zero
                    // included, shows it.
                    when (event.channelList.size) {
                        1 -> hide()
                        else -> show()
                    }
                }
                // Prefers the channel already clicked in this view model over the navigation
                // argument, so a recreated view keeps the channel the user picked.
                val channelId = if (mViewModel.viewState.currentClickedChannel == null) {
                    liveTvArgs.channelId
                } else mViewModel.viewState.currentClickedChannel?.id

                var isValid = false

                if (!channelId.isNullOrEmpty()) {
                    // Every channel whose id matches starts the click path, so duplicate ids would
                    // run it more than once.
                    event.channelList.forEach { channel ->
                        if (channel.id == channelId) {
                            // With a programme id, the loader stays on while whenFromNotification
                            // works out which day page holds that programme.
                            if (liveTvArgs.programId != null) {
                                mViewModel.onChannelClick(channel)
                                mViewModel.viewEvent.value = LiveTvViewEvent.Loading(true)
                                // The linked programme (null when it can't be played) opens on its day.
                                whenFromNotification { epg, position ->
                                    mViewModel.fetchTodayProgram(epg, position)
                                }
                            } else {
                                mViewModel.onChannelClick(channel)
                                // Deferred to the channel list's message queue, so the request
                                // runs after this event has been handled.
                                binding.channelList.post {
                                    mViewModel.fetchTodayProgram()
                                }
                            }

                            isValid = true
                        }
                    }
                    // An id that matches no loaded channel shows the not-found popup, and no
                    // channel is clicked.
                    if (!isValid) showNotFoundChannelPopup()
                } else {
                    // Without any channel id no channel is clicked here; only today's programmes
                    // are requested.
                    binding.channelList.post {
                        mViewModel.fetchTodayProgram()
                    }
                }

                Log.d("TestSpeed", "ChannelDataLoaded end")
            }

            is LiveTvViewEvent.ChannelClicked -> {
                Log.d("TestSpeed", "ChannelClicked")

                // Lets pageChangeListener skip the page selection caused by installing the new
                // pager adapter below.
                isChannelClicked = true
                // A previous watch session is closed with WATCHING and then STOP before switching,
                // except while casting, where no local watch logs are written.
                lastWatchedVideo?.let {
                    if (!exoPlayerUtil.isCurrentlyCasting) {
                        LoggerUtil().logWatchActivity(LoggerUtil.WatchedLogs.WATCHING, watchedInterval = watchDataSecondsElapsed, program = lastWatchedVideo, isCatchup = isCatchupLog, channel = lastWatchedChannel, delivery = deliveryMethod)
                        LoggerUtil().logWatchActivity(LoggerUtil.WatchedLogs.STOP, program = lastWatchedVideo, channel = lastWatchedChannel, delivery = deliveryMethod, isCatchup = isCatchupLog)
                    }
                }

                mViewModel.resetViewPagerData()
                // Player settings reset on every channel change, except once right after returning
                // from the settings screen.
                if (!isPlayerSettingsOpened) {
                    playerSettings.resetSettings()
                } else {
                    isPlayerSettingsOpened = false
                }
                exoPlayerUtil.resetCaption()
                // A fresh pager adapter is built for every click, so the previous channel's
                // per-page state is dropped.
                programmeAdapter = EpgViewPagerAdapter(mViewModel.getDefaultTabList(), clickListener = this)
                binding.programList.adapter = programmeAdapter
                programmeAdapter?.notifyDataChanged(
                    mViewModel.viewState.viewPagerData,
                    currentChannel = event.currentChannel,
                    position = event.defaultTabPosition
                )
                // The new channel starts as live and not paused for logging.
                isCatchupLog = false
                isPaused = false

                LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: open channel ${event.currentChannel?.id}")
                setBackToLiveDisabled()
                // Rebuilt so the fullscreen programme adapter is bound to the newly clicked
                // channel.
                setupFullscreenProgramList()
                channelAdapter?.updateClickedItems(event.lastClickedChannel, event.currentChannel?.id)
                binding.channelList.scrollToChannelItem(event.currentChannel?.id, false)
                fullscreenChannelAdapter?.updateClickedItems(event.lastClickedChannel, event.currentChannel?.id)
                binding.fullscreenChannelList.scrollToChannelItem(event.currentChannel?.id, isFullscreen = true)
                // Today's programmes of the clicked channel, or null only when the event carries
                // no page data at all.
                val fullscreenProgramList = event.viewPagerDataList?.getFullscreenProgramList(event.currentChannel?.id)
                fullScreenProgrammeAdapter?.notifyDataChanged(fullscreenProgramList)

                getCurrentProgramItem(
                    fullscreenProgramList,
                    mViewModel.viewState.currentClickedProgram?.epgAttributes?.id
                ) {
                }

                Log.d("TestSpeed", "ChannelClicked - after getCurrentProgramItem")

                // The page listener skips this selection, so for a default page other than today
                // whenPageSelected is called by hand before that page is filtered for the channel.
                val currentProgrammeList =
                    if (event.defaultTabPosition == null ||
                        event.defaultTabPosition == mViewModel.getTabDefaultClickItem()
                    ) {
                        mViewModel.getTodayViewPagerData()?.programData?.filter {
                            it.epgAttributes?.channel == event.currentChannel?.id
                        }
                    } else {
                        Log.d("Test EPG Play", "After Channel Click - whenPageSelected: ${event.defaultTabPosition}")
                        whenPageSelected(event.defaultTabPosition!!)
                        mViewModel.viewState.viewPagerData?.get(event.defaultTabPosition!!)?.programData?.filter {
                            it.epgAttributes?.channel == event.currentChannel?.id
                        }
                    }

                Log.d("TestSpeed", "ChannelClicked - after getCurrentProgramItem 2")

                // The unavailable label shows whether the chosen day has any programme for this
                // channel.
                if (currentProgrammeList.isNullOrEmpty()) setProgramNotAvailable() else setProgramAvailable()

                Log.d("TestSpeed", "ChannelClicked - after getCurrentProgramItem 3")

                Log.d("Test EPG Play", "updateCatchupItem -> channelClick")
                // The old catch-up marker is refreshed with the old positions before those
                // positions are cleared further down.
                programmeAdapter?.notifyCatchupItemChange(
                    catchupLastPositionClick,
                    catchupLastParentPositionClick
                )

                Log.d("TestSpeed", "ChannelClicked - after getCurrentProgramItem 4")

                // With a default programme, the loader is switched off later, in the delayed
                // RefreshEpgProgramList step.
                if (event.defaultEpgInfo == null) mViewModel.viewEvent.value = LiveTvViewEvent.Loading(false)

                Log.d("TestSpeed", "ChannelClicked - after getCurrentProgramItem 5")

                // Once the rebuilt pager is laid out, the day pages are filled (RefreshEpgProgramList).
                binding.programList.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed on its first call, so the day pages are set up once per click
                        // even though layout passes repeat.
                        binding.programList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        mViewModel.setupEpgProgramListView(event.viewPagerDataList, event.currentChannel, event.smoothScrollEnabled, event.defaultEpgInfo, event.defaultTabPosition)
                    }
                })

                // Catch-up tracking starts empty for the new channel.
                catchupLastPositionClick = null
                catchupLastParentPositionClick = null
                catchupDelayLog = null

                Log.d("TestSpeed", "ChannelClicked - 1")

                // With a current programme, playback waits for the parental lock check; without
                // one, the channel's live URL plays directly.
                mViewModel.viewState.currentClickedChannel?.let { epgChannel ->
                    mViewModel.viewState.currentClickedProgram?.let {
                        Log.d("TestSpeed", "ChannelClicked - 2")
                        updatePlayPauseVisibility(exoPlayerUtil.isCurrentlyCasting, epgChannel.pause)
                        it.let { epg ->
                            val parentGuide: String? = epg.rating?.value
                            // The programme counts as adult when its own flag is 1 or the channel
                            // is marked adult; its rating value also goes to the lock check.
                            var isAdult = epg.isAdult == 1
                            val isChannelAdult = epgChannel.isAdult
                            if (isChannelAdult) isAdult = true
                            Log.d("TestSpeed", "ChannelClicked - 3")
                            // LiveTvObserverChannelClick receives the lock result and decides
                            // between playing and asking for the PIN.
                            LockVideoUtil().checkIfLocked(
                                isAdult = isAdult,
                                parentalRating = parentGuide,
                                callBack = LiveTvObserverChannelClick(this@LiveTvFragment, epgChannel, isAdult, parentGuide, event)
                            )
                        }
                    } ?: run {
                        Log.d("TestSpeed", "ChannelClicked - locked not 2")
                        epgChannel.url?.let { playVideoUrl(it) }
                    }
                }

                Log.d("TestSpeed", "ChannelClicked - 4")

                // A pending pre-play request is used once: prePlayEpg runs, the next
                // end-of-programme advance is suppressed, and the shared value is cleared.
                event.defaultEpgInfo?.let { data ->
                    navigationData.prePlayEpgData.value?.let {
                        mViewModel.prePlayEpg(data)
                        updateProgressAfterPrePlay = true
                        navigationData.prePlayEpgData.value = null
                    }

                    // When coming back from programme details, the pager is asked for that
                    // programme's row and LiveTvObserverPlayCatchup handles the position it finds.
                    backFromProgramDetailsPlayEpg?.let {
                        Log.d("Test EPG Play", "updateCatchupItem event.defaultEpgInfo")
                        programmeAdapter?.findCatchupPosition(it.epgAttributes?.id, LiveTvObserverPlayCatchup(this@LiveTvFragment, it))
                    }
                }

                Log.d("TestSpeed", "ChannelClicked end")
            }

            is LiveTvViewEvent.PrePlayCatchup -> {
                // The loader is cleared before the age check, so it is also off when the catch-up
                // is rejected.
                mViewModel.viewEvent.value = LiveTvViewEvent.Loading(false)
                // Catch-up window in hours: a "days" unit is multiplied by 24 and any other unit
                // is taken as hours, so 7 days gives 168 and 12 hours stays 12.
                val catchupHours = mViewModel.viewState.currentClickedChannel?.channelCatchup?.let {
                    when (it.durationUnit) {
                        "days" -> it.duration.toInt() * 24
                        else -> it.duration.toInt()
                    }
                }

                // A programme that started before the window ends the whole event without a
                // lookup; a channel without catch-up data skips this check.
                catchupHours?.let { timeshiftHours ->
                    if (event.epg.epgAttributes?.start.isCatchupOldMoreThenAllowed(timeshiftHours)
                    ) {
                        return@Observer
                    }
                }

                // The pager locates the programme's row and LiveTvObserverPrePlayCatchup acts on
                // the found position.
                programmeAdapter?.findCatchupPosition(event.epg.epgAttributes?.id, LiveTvObserverPrePlayCatchup(this@LiveTvFragment, event))
            }

            is LiveTvViewEvent.RefreshPrePlayCatchup -> {
                // Marks the programme's row again, then refreshes the fullscreen list with the
                // selected day's programmes.
                programmeAdapter?.findCatchupPosition(event.epg.epgAttributes?.id, LiveTvObserverRefreshPrePlay(this@LiveTvFragment))

                mViewModel.getProgramListForDay(currentlySelectedTab).let {
                    fullScreenProgrammeAdapter?.notifyDataChanged(it)
                }
            }

            is LiveTvViewEvent.RefreshEpgProgramList -> {

                Log.d("TestSpeed", "ChannelClicked - onGlobalLayout")

                Log.d("Test EPG Play", "ProgrammeDataUpdate - 4")

                // Day pages are filled now that the pager is laid out, with today as the default
                // page; the channel's catch-up data decides which rows offer catch-up.
                programmeAdapter?.notifyDataChanged(
                    event.viewPagerDataList,
                    currentChannel = event.currentChannel,
                    position = mViewModel.getTabDefaultClickItem(),
                    isCatchupEnabled = event.currentChannel?.channelCatchup
                )
                // From here on, page selections made by the user load their days.
                isFirstLoad = false
                // After returning from programme details the user's day stays selected; otherwise
                // today's page is chosen.
                var defaultSelectedTab =
                    if (backFromProgramDetailsPlayEpg != null) currentlySelectedTab else mViewModel.getTabDefaultClickItem()
                binding.programList.setCurrentItem(defaultSelectedTab, event.smoothScrollEnabled)
                currentlySelectedTab = defaultSelectedTab

                // The default programme is handled two seconds after the pages are filled.
                event.defaultEpgInfo?.let { data ->
                    val epgData = backFromProgramDetailsPlayEpg ?: data
                    binding.programList.postDelayed({
                        // The view may be gone after two seconds, in which case the callback
                        // stops.
                        view ?: return@postDelayed
                        // The return-from-details case only clears the stored programme and leaves
                        // the whole delayed callback, skipping the tab selection below.
                        backFromProgramDetailsPlayEpg?.let {
                            backFromProgramDetailsPlayEpg = null
                            return@postDelayed
                        } ?: run {
                            mViewModel.viewEvent.value = LiveTvViewEvent.Loading(false)
                            // Same days-to-hours rule as in PrePlayCatchup.
                            val catchupHours = mViewModel.viewState.currentClickedChannel?.channelCatchup?.let {
                                when (it.durationUnit) {
                                    "days" -> it.duration.toInt() * 24
                                    else -> it.duration.toInt()
                                }
                            }

                            // a catchup older than the allowed window keeps the tab but skips the catchup lookup
                            catchupHours?.let { timeshiftHours ->
                                if (epgData.epgAttributes?.start.isCatchupOldMoreThenAllowed(timeshiftHours)
                                ) {
                                    return@run
                                }
                            }

                            // In this branch the back-from-details programme was null when
                            // checked, so the day is the event's default page or today; the
                            // too-old return above skips this reassignment and keeps the earlier
                            // choice.
                            defaultSelectedTab =
                                if (backFromProgramDetailsPlayEpg != null) currentlySelectedTab
                                else event.defaultTabPosition ?: mViewModel.getTabDefaultClickItem()

                            // Marks the default programme in its day; playing it is left to the
                            // pre-play and program-details paths.
                            programmeAdapter?.findCatchupPosition(epgData.epgAttributes?.id, LiveTvObserverRefreshPrePlay(this@LiveTvFragment))
                        }

                        Log.d("TestEPG", "postDelayed getTabAt and select - $defaultSelectedTab")

                        // Selecting the tab moves the pager to the chosen day.
                        binding.dayTab.getTabAt(defaultSelectedTab)?.select()

                        backFromProgramDetailsPlayEpg = null
                    }, 2000)
                }

                when {
                    mViewModel.isAnyEpgInChannel(event.currentChannel?.id) -> exoProgress.show()
                    else -> exoProgress.show()
                }
            }

            is LiveTvViewEvent.NowPlayingInfoLoaded -> onNowPlayingRefresh(event.currentEPGData)
            else -> {}
        }
    }

    /**
     * These handlers all post to the main looper, so their runnables may touch views; removing
     * callbacks through one handler does not cancel runnables posted through another.
     * Bound to the main looper because the refresh runnable writes to nowPlayingText.
     */
    private val nowPlayingInfoHandler: Handler? = Handler(Looper.getMainLooper())

    // Periodically refreshes the "now playing" text
    private val nowPlayingInfoRunnable: Runnable = Runnable {
        // Requests fresh now-playing info; its NowPlayingInfoLoaded result calls
        // onNowPlayingRefresh, which posts this runnable again, so the two form a refresh loop
        // until callbacks are removed.
        mViewModel.fetchCurrentEpgInfo()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs every 500 ms on the main thread while playback is active and does two jobs: periodic
     * WATCHING logs and periodic watched-position saves.
     */
    private val updateWatchedCount = object : Runnable {
        override fun run() {
            watchedContentCount += 0.5f
            // Rescheduled before any other work, so the loop keeps going until pauseWatchedCount
            // removes the pending tick.
            mainHandler.postDelayed(this, 500L)

            // With an interval of 30, after 60 ticks both counters reach 30, a WATCHING entry is
            // logged and both reset. While casting the condition fails, so the counters keep
            // growing without logs; a null interval skips this part.
            mViewModel.getWatchedLogInterval()?.let { watchedInterval ->
                if (watchedDataIntervalCount >= watchedInterval && !exoPlayerUtil.isCurrentlyCasting) {
                    LoggerUtil().logWatchActivity(LoggerUtil.WatchedLogs.WATCHING, watchedInterval = watchDataSecondsElapsed, program = mViewModel.viewState.currentClickedProgram, channel = mViewModel.viewState.currentClickedChannel, delivery = deliveryMethod, isCatchup = isCatchupLog)
                    watchDataSecondsElapsed = 0f
                    watchedDataIntervalCount = 0f
                } else {
                    watchDataSecondsElapsed += 0.5f
                    watchedDataIntervalCount += 0.5f
                }
            }

            // check if logging time is reached
            if (watchedContentCount == watchedContentCountMax && catchupCurrentlyPlaying) {
                // Only during catch-up: with the defaults the first save comes after 120 ticks (60
                // s), then every 30 ticks (15 s). If the count passes the maximum while catch-up
                // is not playing, no save occurs until setupOrUpdateVideoPlayer resets the count.
                watchedContentCount = 0f

                // change logging interval from default to set log interval
                watchedContentCountMax = syncWatchedInterval.toFloat()
                saveVideoWatchedTime()
            }
        }
    }

    private val pageChangeListener: ViewPager2.OnPageChangeCallback = object :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Selections are skipped during first load, in the fullscreen Default state and right
            // after a channel click; the click flag is cleared by any skipped call, whatever the
            // reason for skipping.
            if (isFirstLoad || controllerViewState == VideoPlayerViewState.Default || isChannelClicked) {
                // ignore first page load which comes from channel click - we trigger whenPageSelected manually
                isChannelClicked = false
                return
            }

            super.onPageSelected(position)
            Log.d("Test EPG Play", "OnPageChangeCallback - whenPageSelected: $position")
            // whenPageSelected loads the day if needed and updates the unavailable label.
            whenPageSelected(position)
        }
    }

    /** Handler used to schedule the auto-hide of the fullscreen lists. */
    val hideHandle: Handler? = Handler(Looper.getMainLooper())

    /** Runnable that hides the currently shown fullscreen list. */
    var hideRunnable: Runnable = Runnable { }

    /**
     * The scroll listener currently attached to one of the fullscreen lists, kept so it can be
     * removed before another is added.
     */
    private var fullscreenScrollListener: RecyclerView.OnScrollListener? = null

    private val mediaActionBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    /**
     * Resolves the controller views inside the player view; onViewCreated calls it first because
     * nearly everything else uses these fields.
     */
    fun findViewById() {
        castImage = binding.playerView.findViewById(R.id.castImage)
        imageOverVideo = binding.playerView.findViewById(R.id.imageOverVideo)
        nowPlayingText = binding.playerView.findViewById(R.id.nowPlayingText)
        bottomPlayerControlHolder = binding.playerView.findViewById(R.id.bottomPlayerControlHolder)
        castPause = binding.playerView.findViewById(R.id.castPause)
        castPlay = binding.playerView.findViewById(R.id.castPlay)
        closePipButton = binding.playerView.findViewById(R.id.closePipButton)
        exoProgress = binding.playerView.findViewById(R.id.exoProgress)
        fullscreenButton = binding.playerView.findViewById(R.id.fullscreenButton)
        icShareControllerButton = binding.playerView.findViewById(R.id.icShareControllerButton)
        videoSettingsButton = binding.playerView.findViewById(R.id.videoSettingsButton)
        lockControlsPlayerButtonHolder =
            binding.playerView.findViewById(R.id.lockControlsPlayerButtonHolder)
        mediaRouteButton = binding.playerView.findViewById(R.id.mediaRouteButton)
        playPauseHolder = binding.playerView.findViewById(R.id.playPauseHolder)
        backToLiveButton = binding.playerView.findViewById(R.id.backToLiveButton)
        castPlayPauseHolder = binding.playerView.findViewById(R.id.castPlayPauseHolder)
        channelFavouriteButton = binding.playerView.findViewById(R.id.channelFavouriteButton)
        exoCurrentPosition = binding.playerView.findViewById(R.id.exoCurrentPosition)
        exoEndTime = binding.playerView.findViewById(R.id.exoEndTime)
        exoStartTime = binding.playerView.findViewById(R.id.exoStartTime)
        exoPause = binding.playerView.findViewById(R.id.exo_pause)
        exoPlay = binding.playerView.findViewById(R.id.exo_play)
        lockControlsPlayerButton = binding.playerView.findViewById(R.id.lockControlsPlayerButton)
        saveToWatchListButton = binding.playerView.findViewById(R.id.saveToWatchListButton)
        showProgramInfoButton = binding.playerView.findViewById(R.id.showProgramInfoButton)
        videoChannel = binding.playerView.findViewById(R.id.videoChannel)
        videoTitle = binding.playerView.findViewById(R.id.videoTitle)
        videoControlHolder = binding.playerView.findViewById(R.id.videoControlHolder)
        bottomVideoControlHolder = binding.playerView.findViewById(R.id.bottomVideoControlHolder)
    }

    override fun setupView() {
        // Unless this screen was opened from the PiP activity, a local broadcast asks any PiP
        // player listening in this process to close.
        if (!liveTvArgs.isFromPIP) {
            closePiPActivity()
        }
        // Phones are set to portrait with rotation left unspecified; tablets keep their current
        // orientation.
        if (!isTablet()) {
            setOrientationPortraitAndUnspecified()
        }
        Log.d("TestSpeed", "setupView")

        // A value from the view model replaces the default save interval used after the first
        // save.
        mViewModel.getSyncWatchedInterval()?.let {
            syncWatchedInterval = it
        }

        // Creating a channel whose id already exists only updates its name, so repeating this on
        // each setup keeps a single channel.
        setupPlayerBackgroundNotification()

        LoggerUtil().log(LoggerUtil.LOG.INFO, "Screen view: Live TV")

        // Unread notifications are checked only when notifications are enabled in Config.
        if (Config.isNotificationEnabled()) {
            mViewModel.checkUnreadNotifications()
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this process get it.
     */
    private fun closePiPActivity() {
        val intent = Intent()
        intent.action = "com.morescreens.rts.pip_broadcast_close"
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
    }

    /**
     * Order matters: controller views must exist before the data callbacks, view binding and
     * observers use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("TestSpeed", "onViewCreated")
        findViewById()
        fetchData()
        bindView()
        initObservers()
    }

    private fun setupPlayerBackgroundNotification() {
        val channel =
            NotificationChannel(
                "PLAYER_CHANNEL",
                getString(R.string.channel_name_player),
                NotificationManager.IMPORTANCE_LOW
            )
        (activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(channel)
    }

    fun fetchData() {
        // The side menu goes to the PiP activity when that is the host, otherwise to the shared
        // MenuNavigationManager; MainActivity also marks its live item.
        mViewModel.fetchSideMenu { sideMenu ->
            if (requireActivity() is PiPLivePlayerActivity) {
                val activity = requireActivity() as? PiPLivePlayerActivity
                activity?.updateSideMenu(sideMenu)
            } else {
                MenuNavigationManager.setSideMenuItems(sideMenu)
            }

            if (requireActivity() is MainActivity) {
                (requireActivity() as MainActivity).setMenuItemToLive()
            }
        }
        // Loads channels for the group filter, preferring the already clicked channel over the
        // navigation argument as the observer does; the no-connection dialog calls this again to
        // retry.
        mViewModel.fetchData(
            liveTvArgs.groupIdFilter,
            if (mViewModel.viewState.currentClickedChannel == null) {
                liveTvArgs.channelId
            } else {
                mViewModel.viewState.currentClickedChannel?.id
            }
        )
    }

    private fun onNowPlayingRefresh(currentEPGData: List<CurrentEpg>? = null) {
        // An empty id matches no entry, so without a channel the text becomes empty.
        val id = mViewModel.viewState.currentClickedChannel?.id ?: ""
        nowPlayingText.text =
            if (!catchupCurrentlyPlaying && currentEPGData != null) {
                getNowPlayingText(currentEPGData, id)
            } else {
                getNowPlayingText(null, id)
            }

        // Removing before posting keeps at most one pending refresh, however often this method
        // runs.
        nowPlayingInfoHandler?.apply {
            removeCallbacks(nowPlayingInfoRunnable)
            postDelayed(nowPlayingInfoRunnable, mViewModel.getCurrentEpgFetchInterval())
        }
    }

    /**
     * Clears the clicked highlight of a channel in both the strip and the fullscreen list.
     */
    internal fun resetChannelClick(currentChannel: String) {
        channelAdapter?.removeChannelClick(currentChannel)
        fullscreenChannelAdapter?.removeChannelClick(currentChannel)
    }

    /**
     * The message text is fixed English; OK navigates back only when the arguments ask for it.
     */
    private fun showNotFoundChannelPopup() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(Localization.getByResName("lbl_error"))
        builder.setMessage("Channel cannot be found")
        builder.setPositiveButton(Localization.getByResName("lbl_popup_confirm_btn_ok")) { _, _ ->
            if (liveTvArgs.ifChannelErrorGoBack) {
                findNavController().navigateUp()
            }
        }
        builder.showDialogWithBranding(configRepository.getSelectedColor())
    }

    fun setProgramNotAvailable() {
        binding.programNotAvailableLabel.text = Localization.getByResName("lbl_epg_unavailable")
        binding.programNotAvailableLabel.show()
    }

    fun setProgramAvailable() {
        binding.programNotAvailableLabel.hide()
    }

    /**
     * Resolves the programme named by a pending pre-play or by the arguments and passes it, with
     * the day page to show, to callBack; after a handled notification it does nothing.
     */
    private fun whenFromNotification(callBack: (EpgProgramme?, Int) -> Unit) {
        if (isNotificationOpened) return
        Log.d("TestSpeed", "whenFromNotification")
        val todayPositionIndex = mViewModel.getTabDefaultClickItem()

        // A programme already fetched for pre-play is used without another request.
        navigationData.prePlayEpgData.value?.let { epgProgramme ->
            onPrePlayEpgDataFetched(epgProgramme, todayPositionIndex, callBack)
            return
        }

        // The back-from-details programme wins over the argument; when both are null nothing is
        // fetched and callBack is never called.
        val id = if (backFromProgramDetailsPlayEpg != null) {
            backFromProgramDetailsPlayEpg?.epgAttributes?.id
        } else {
            liveTvArgs.programId
        }
        id?.let { programId ->
            mViewModel.fetchEpgInfo(programId) {
                onPrePlayEpgDataFetched(it, todayPositionIndex, callBack)
            }
        }
    }

    // Pre-play modal handling.
    private fun onPrePlayEpgDataFetched(epgInfo: EpgProgramme?, todayPositionIndex: Int, callBack: ((EpgProgramme?, Int) -> Unit)) {
        // Cases: no programme shows the not-found dialog; a programme on air goes to today's page;
        // an ended one inside the catch-up window goes to the page of its start day; anything
        // else, future programmes included, sends null with today's page.
        if (epgInfo == null) {
            onEpgNotFound()
        } else {
            if (isNow(epgInfo.epgAttributes?.start, epgInfo.epgAttributes?.stop)) {
                callBack(epgInfo, todayPositionIndex)
            } else {
                if (epgInfo.epgAttributes?.stop.isBefore()) {
                    // The channel's catch-up window wins; the programme's own
                    // catchupDurationInHours is used only when the channel has no catch-up data.
                    if (!epgInfo.epgAttributes?.start.isCatchupOldMoreThenAllowed(getCatchupDuration() ?: epgInfo.catchupDurationInHours)) {
                        // Pages run backwards from today by age in days: with today at index 7, a
                        // programme that started 2 days ago opens page 5.
                        callBack(epgInfo, todayPositionIndex - (epgInfo.epgAttributes?.start.getDayOld() ?: 0))
                        return
                    }
                }

                // From here the notification counts as handled, so later calls of
                // whenFromNotification return early.
                isNotificationOpened = true
                callBack(null, todayPositionIndex)
            }
        }
    }

    /**
     * Returns the channel's catch-up window in hours, or null without a channel or catch-up data;
     * a "days" unit is multiplied by 24.
     */
    private fun getCatchupDuration(): Int? {
        return mViewModel.viewState.currentClickedChannel?.channelCatchup?.let { catchup ->
            if (catchup.durationUnit == "days") {
                (catchup.duration.toInt() * 24)
            } else {
                (catchup.duration.toInt())
            }
        }
    }

    /**
     * After the error dialog, today's programmes are still requested.
     */
    private fun onEpgNotFound() {
        showEPGNoFoundDialog()
        binding.channelList.post {
            mViewModel.fetchTodayProgram()
        }
    }

    private fun showEPGNoFoundDialog() {
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(Localization.getByResName("lbl_error"))
            .setMessage(Localization.getByResName("lbl_epg_no_results"))
            .setPositiveButton(Localization.getByResName("lbl_popup_confirm_btn_ok")) { dialog, _ ->
            }
        builder.showDialogWithBranding(configRepository.getSelectedColor())
    }

    /**
     * Every play starts a new WATCHING interval and lifts the PIN resume lock. The stream plays
     * only on Wi-Fi or when mobile data is allowed; otherwise a dialog is shown and the current
     * stream is left unchanged.
     */
    internal fun playVideoUrl(urlToPlay: String, isCatchup: Boolean = false) {
        Log.d("TestSpeed", "playVideoUrl")
        isCatchupLog = isCatchup
        watchDataSecondsElapsed = 0.0f
        isVideoResumeLocked = false

        if (checkIfWifi() || mViewModel.useMobileData()) {
            setupOrUpdateVideoPlayer(urlToPlay, isCatchup)
        } else {
            AlertDialog.Builder(requireContext())
                .setTitle(Localization.getByResName("lbl_use_3g"))
                .setMessage(Localization.getByResName("lbl_popup_3g_disabled"))
                .setPositiveButton(Localization.getByResName("lbl_popup_confirm_btn_ok")) { _, _ ->
                }
                .showDialogWithBranding(configRepository.getSelectedColor())
        }
    }

    // Setup controls, or update playback content.
    private fun setupOrUpdateVideoPlayer(urlToPlay: String, isCatchup: Boolean) {
        // Restarts the watched-time counter so the first save for the new content comes after
        // initSyncWatchedInterval seconds.
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Open epg $urlToPlay")
        catchupCurrentlyPlaying = isCatchup

        Log.d("TestSpeed", "setupOrUpdateVideoPlayer - 1")

        pauseWatchedCount()
        watchedContentCount = 0.0f
        watchedContentCountMax = initSyncWatchedInterval.toFloat()

        // While casting, the local player is only updated and the URL goes to the cast session;
        // locally the first call binds the player, later calls swap content, and a play click then
        // starts it.
        val currentlyCasting = exoPlayerUtil.isCurrentlyCasting

        if (currentlyCasting) {
            castPlay.hide()
            castPause.show()

            Log.d("TestSpeed", "setupOrUpdateVideoPlayer - 2")
            updateVideoPlayer(urlToPlay, isCatchup)
            exoPlayerUtil.loadCastUrl(urlToPlay)
        } else {
            // The player is set up once; later calls only update its content.
            if (!videoPlayerSetup) {
                setupVideoPlayer(urlToPlay, isCatchup)
                videoPlayerSetup = true
            } else {
                updateVideoPlayer(urlToPlay, isCatchup)
            }

            // Starts local playback through the controller's play button.
            exoPlay.performClick()
        }
    }

    /**
     * Only the active network's type is compared: Ethernet or any other type counts as not Wi-Fi,
     * and no active network returns false.
     */
    private fun checkIfWifi(): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetwork: NetworkInfo? = cm?.activeNetworkInfo
        val isConnected: Boolean = activeNetwork?.isConnectedOrConnecting == true
        return activeNetwork?.type == (ConnectivityManager.TYPE_WIFI)
    }

    private fun initObservers() {
        // The details screen returns the programme with its reminder state; the cast throws when
        // the bundle has no EpgProgramme under "reminder".
        setFragmentResultListener("PROGRAM_DETAILS_TO_BACK") { key, bundle ->
            // Result returned from the details screen
            val resultKey = bundle.get("reminder") as EpgProgramme

            mViewModel.onReminderUpdate(resultKey)
            mViewModel.fetchAndUpdateReminderNotification()

            // Only the day page currently shown is refreshed for the changed reminder.
            programmeAdapter?.notifyProgramItemChange(
                mViewModel.viewState.viewPagerData,
                resultKey,
                resultKey.isReminder,
                binding.programList.currentItem
            )
        }
        // Both collectors start when the view reaches STARTED, are cancelled when it falls below,
        // and start again on the next STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { observeChannelFlowEvents() }
                launch { observeUnreadNotificationsCount() }
            }
        }

        // Removing first keeps a single registration of this observer if initObservers runs again
        // for a new view.
        mViewModel.viewEvent.removeObserver(observer)
        mViewModel.viewEvent.observe(viewLifecycleOwner, observer)
        mViewModel.errorConnectionMessage.observe(viewLifecycleOwner) {
            // A message containing ForbiddenException logs the user out and restarts MainActivity;
            // any other error offers a retry that calls fetchData.
            if (it.contains("ForbiddenException")) {
                mViewModel.logoutUser(true)
                requireActivity().finish()
                val intent = Intent(requireActivity(), MainActivity::class.java)
                requireActivity().startActivity(intent)
            } else {
                requireContext().showNoConnectionDialog(configRepository.getSelectedColor()) { fetchData() }
            }
        }
    }

    /**
     * Returns today's programmes for the channel whenever the receiver list is non-null; the
     * receiver's own content is not read.
     */
    private fun List<ViewPagerData>?.getFullscreenProgramList(currentChannelId: String?): List<EpgProgramme>? {
        return this?.let {
            mViewModel.getTodayViewPagerData()?.programData
                ?.filter { it.epgAttributes?.channel == currentChannelId }
        }
    }

    // Helper functions.
    private fun getChannelPositionById(currentChannelId: String?): Int? {
        // Linear search over the loaded channels; the first matching index wins, and null means
        // the channels are not loaded or the id is absent.
        mViewModel.viewState.channelData?.forEachIndexed { index, channel ->
            if (channel.id == currentChannelId) {
                return index
            }
        }

        return null
    }

    private fun RecyclerView.scrollToChannelItem(currentChannelId: String?, isFullscreen: Boolean) {
        // Scrolls only when the channel is found among the loaded channels.
        getChannelPositionById(currentChannelId)?.let { position ->
            scrollTo(position)
        }
    }

    /**
     * Calls positionCallback once for each programme whose id matches, so duplicates give several
     * calls and no match gives none.
     */
    private fun getCurrentProgramItem(currentChannel: List<EpgProgramme>?, currentClickedProgramId: String?, positionCallback: ((Int) -> Unit)? = null) {
        currentChannel?.forEachIndexed { position, programItem ->
            if (programItem.epgAttributes?.id == currentClickedProgramId) {
                positionCallback?.invoke(position)
            }
        }
    }

    // This function handles case where video player already exists, and we're just updating content.
    private fun updateVideoPlayer(urlToPlay: String, isCatchup: Boolean) {
        // Sets the new URL and metadata first, then reapplies the saved aspect ratio, the bitrate
        // config and the saved quality, and re-prepares local playback.
        Log.d("TestSpeed", "updateVideoPlayer - 1")
        playVideo(urlToPlay, isCatchup)

        Log.d("TestSpeed", "updateVideoPlayer - 3")

        userRepository.playerSettingAspectRatio?.let {
            updateAspectRationSettings(it)
        }

        // The bitrate config from the view model is applied again for every new URL.
        exoPlayerUtil.setBitrateConfig(mViewModel.getBitrateConfig())
        userRepository.playerSettingQualityControl?.let { quality ->
            updateQualityControlSettings(quality, null, exoPlayerUtil.mappedTrackInfo)
        }

        // Locally the player is reset and the controller hidden; while casting the local player is
        // left alone.
        if (!exoPlayerUtil.isCurrentlyCasting) {
            exoPlayerUtil.resetPlayer()
            binding.playerView.hideController()
        }

        Log.d("TestSpeed", "updateVideoPlayer - 2")
    }

    /**
     * First-time binding of the shared player to this view and this fragment as listener, then
     * playback; lifecycleAwareHandler ties the player to this fragment's lifecycle.
     */
    private fun setupVideoPlayer(urlToPlay: String, isCatchup: Boolean = false) {
        Log.d("TestSpeed", "setupVideoPlayer - 1")
        exoPlayerUtil.apply {
            setPlayerView(binding.playerView)
            setListener(this@LiveTvFragment)
            // The player is told whether its host is the PiP activity.
            setIsFromPiPActivity(requireActivity() is PiPLivePlayerActivity)
            setBitrateConfig(mViewModel.getBitrateConfig())
        }

        playVideo(urlToPlay, isCatchup)

        lifecycleAwareHandler(this@LiveTvFragment, exoPlayerUtil)
        videoPlayerSetup = true

        Log.d("TestSpeed", "setupVideoPlayer - 2")
    }

    /**
     * The lock flag lives in the shared navigation view model and defaults to unlocked, so it
     * survives recreation of this fragment.
     */
    private fun isControlLocked(): Boolean {
        return navigationData.isControlLocked.value ?: false
    }

    private fun setControlLocked(isLocked: Boolean) {
        navigationData.isControlLocked.value = isLocked
    }

    /**
     * The close-PiP button shows only in the PiP-launched screen, when not casting, not locked and
     * in portrait.
     */
    fun setPipButtonVisibility() {
        if (liveTvArgs.isFromPIP && !exoPlayerUtil.isCurrentlyCasting && !isControlLocked() && !isScreenLandscape()) {
            closePipButton.show()
        } else {
            closePipButton.hide()
        }
    }

    /**
     * Configures the shared player for the current channel; without a clicked channel nothing is
     * set and nothing plays.
     */
    private fun playVideo(urlToPlay: String, isCatchup: Boolean) {
        Log.d("TestSpeed", "playVideo - 1")

        val epgChannel = mViewModel.viewState.currentClickedChannel

        epgChannel?.apply {

            val currentVideo = mViewModel.viewState.currentClickedProgram
            // The player is marked live even for catch-up URLs; the delay is carried in the URL
            // itself.
            exoPlayerUtil.setLive(true)
            exoPlayerUtil.setMetaData(
                this.title ?: "",
                currentVideo?.title ?: "",
                mViewModel.getCastProgramImage(currentVideo?.epgAttributes?.id),
                this.title,
                this.id
            )

            // && binds tighter than ||, so the button hides when the channel is audio-only and
            // Config.isStgFlavor() is false, or whenever the second Config check is true.
            if (audioOnly && !Config.isStgFlavor() || Config.isRTSSound()) {
                mediaRouteButton.hide()
            }

            exoPlayerUtil.setUrl(urlToPlay)
            exoPlayerUtil.isAudio(audioOnly)

            Log.d("TestSpeed", "playVideo - 4")

            // Case-insensitive match on the URL; any other URL is treated as DASH.
            if (urlToPlay.contains("detected_delivery_method=hls", true)) {
                deliveryMethod = "hls"
                exoPlayerUtil.isHLS(true)
            } else {
                deliveryMethod = "dash"
                exoPlayerUtil.isHLS(false)
            }

            // Replaced on every playVideo call; the listener captures this call's currentVideo and
            // isCatchup.
            exoPlayerUtil.setCastListener(object : CastSessionListener {
                override fun onCastSessionStatusChange(
                    isCasting: Boolean,
                    lastCastStreamPosition: Long
                ) {
                    // A cast change switches which play/pause holder is visible.
                    updatePlayPauseVisibility(isCasting, mViewModel.viewState.currentClickedChannel?.pause)
                    if (isCasting) {
                        // When the flag is still false the session is new: the local player is
                        // paused and the cast side starts playing.
                        if (!exoPlayerUtil.isCurrentlyCasting) {
                            exoPause.performClick()
                            onCastPlay()
                        }
                        castImage.show()
                        Glide.with(requireContext()).load(ImageRequest().getUrl(mViewModel.getProgramImage(currentVideo?.epgAttributes?.id))).into(castImage)
                        // Position at cast start; onResume adds the cast position to it.
                        lastCastProgressStep = currentProgressStep
                        exoPlayerUtil.isCurrentlyCasting = true
                        updateProgressBar()
                    } else {
                        // Leaving the cast: the catch-up row is shown as not playing, the local
                        // position moves on by the cast position, and local playback resumes
                        // there.
                        exoPlayerUtil.isCurrentlyCasting = false
                        castImage.hide()

                        catchupLastPositionClick?.let {
                            programmeAdapter?.notifyCatchupItemChange(
                                it,
                                catchupLastParentPositionClick,
                                it,
                                catchupLastParentPositionClick,
                                false
                            )
                        }

                        if (lastCastStreamPosition > 0) {
                            // Milliseconds to whole seconds: a cast position of 95000 ms adds 95
                            // to the step.
                            currentProgressStep += (lastCastStreamPosition / 1000).toInt()
                        }
                        updateVideoProgress(currentVideo)
                        exoPlay.performClick()
                    }
                    setPipButtonVisibility()
                }

                override fun onCastSessionAvailable() {
                    // The catch-up delay is seconds since the programme start minus the position:
                    // started 3600 s ago at step 600 gives delay 3000. Live casts use loadCastUrl
                    // without a URL.
                    if (isCatchup) {
                        currentVideo?.epgAttributes?.start?.getTimestampDelay()
                            ?.let { timestampDelay ->
                                mViewModel.viewState.currentClickedChannel?.channelCatchup?.url?.let { url ->
                                    exoPlayerUtil.loadCastUrl(url + "&delay=${(timestampDelay - currentProgressStep)}")
                                }
                            }
                    } else {
                        exoPlayerUtil.loadCastUrl()
                    }
                }

                override fun onReceiveActionTogglePlayback() {
                    // A visible cast pause button means the cast is playing, so a toggle pauses
                    // it.
                    if (castPause.visibility == View.VISIBLE) {
                        onCastPause()
                    } else {
                        onCastPlay()
                    }
                }

                // Cast forward and rewind actions reuse the 10-second jump handlers.
                override fun onReceiveActionForward() {
                    onDoubleTabForward()
                }

                override fun onReceiveActionRewind() {
                    onDoubleTabBackward()
                }

            })

            Log.d("TestSpeed", "playVideo - 2")
            exoPlayerUtil.setOpenCastControllerListener(LiveTvPlayVideoEmpty)

            if (audioOnly) {
                // Audio-only channels show the channel image over the player.
                imageOverVideo.show()
                Glide.with(requireContext())
                    .load(
                        mViewModel.viewState.currentClickedChannel?.id?.let {
                            ImageRequest().getUrl(
                                mViewModel.getChannelImage(it)
                            )
                        }
                    )
                    .into(imageOverVideo)
            } else {
                imageOverVideo.hide()
            }
            exoPlayerUtil.setPlaylist(null)
            // Protected channels pass their DRM URL; other channels set it to null.
            if (isProtected) {
                exoPlayerUtil.setDrmUrl(drmUrl)
            } else {
                exoPlayerUtil.setDrmUrl(null)
            }

            Log.d("TestSpeed", "playVideo - 3")
            Log.d("TestEPG", "setVideoInfoContent - 1")
            // Fills titles, times, seek bar and buttons for the new content.
            setVideoInfoContent(this, isCatchup)
            Log.d("TestSpeed", "playVideo - 5")

        }
    }

    /**
     * While controls are locked nothing changes. A pause setting with enabled false hides both
     * holders, and a null pause setting counts as enabled; otherwise casting shows the cast holder
     * and local play the normal one.
     */
    private fun updatePlayPauseVisibility(
        isCasting: Boolean,
        pause: ChannelDataPause?
    ) {
        val isDisabled = pause?.enabled == false
        if (!isControlLocked()) {
            when {
                isDisabled -> {
                    castPlayPauseHolder.hide()
                    playPauseHolder.hide()
                }
                isCasting -> {
                    castPlayPauseHolder.show()
                    playPauseHolder.hide()
                }
                else -> {
                    castPlayPauseHolder.hide()
                    playPauseHolder.show()
                }
            }
        }
    }

    private fun getWatchListStatus(programId: String?, function: (Boolean) -> Unit) {
        mViewModel.getUserContentList(programId, function)
    }

    private fun setupWatchListView(currentVideo: EpgProgramme?) {
        // The button appears only after the watchlist status returns.
        getWatchListStatus(currentVideo?.epgAttributes?.id) { isSelected: Boolean ->
            saveToWatchListButton.show()
            updateWatchListButton(saveToWatchListButton, isSelected, currentVideo)
        }
    }

    private fun updateWatchListButton(
        buttonView: ImageView,
        selected: Boolean,
        currentVideo: EpgProgramme?
    ) {
        // isSelected holds the list status; the click listener reads it at click time, so it
        // follows later changes made by the add and remove callbacks.
        buttonView.isSelected = selected //Initial value
        buttonView.setImageDrawable(
            ResourcesCompat.getDrawable(
                requireContext().resources,
                R.drawable.ic_my_content_selector,
                null
            )
        )
        buttonView.setSelectorColor(
            configRepository.getLoaderColor(),
            configRepository.getLoaderColor()
        )
        buttonView.setOnSafeClickListener {
            addOrRemoveFromWatchlist(buttonView.isSelected, currentVideo)
        }
    }

    private fun updateChannelFavouriteButton(
        buttonView: ImageView,
        selected: Boolean,
        channelId: String
    ) {
        // Same pattern as the watchlist button: the listener reads isSelected at click time, not
        // the value passed in.
        buttonView.isSelected = selected //Initial value
        buttonView.setImageDrawable(
            ResourcesCompat.getDrawable(
                requireContext().resources,
                R.drawable.ic_favourite_channel_selector,
                null
            )
        )
        buttonView.setSelectorColor(
            configRepository.getLoaderColor(),
            configRepository.getLoaderColor()
        )
        buttonView.setOnSafeClickListener {
            addOrRemoveFromFavouritesChannel(buttonView.isSelected, channelId)
        }
    }

    /**
     * The current status is fetched first; FavouriteChannelToggleHandler acts on it together with
     * the button state.
     */
    private fun addOrRemoveFromFavouritesChannel(selected: Boolean, channelId: String) {
        mViewModel.getFavouriteChannelStatus(
            channelId,
            FavouriteChannelToggleHandler(selected, this, channelId)
        )
    }

    internal fun onFavouriteChannelAdded() {
        channelFavouriteButton.isSelected = true
        showChannelFavouriteAddedPopup()
    }

    internal fun onFavouriteChannelRemoved() {
        channelFavouriteButton.isSelected = false
        showChannelFavouriteRemovedPopup()
    }

    /**
     * Needs a programme with both a channel and an id. Removal uses the id of the view state's
     * watchlist entry and does nothing when that entry is missing.
     */
    private fun addOrRemoveFromWatchlist(selected: Boolean, currentVideo: EpgProgramme?) {
        if (currentVideo == null) {
            return
        }
        currentVideo.epgAttributes?.channel?.let { channelId ->
            val epgId = currentVideo.epgAttributes?.id ?: return
            if (selected) {
                val watchListData = getWatchListData()
                watchListData?.id?.let { userContentId ->
                    mViewModel.removeFromWatchList(userContentId) {
                        saveToWatchListButton.isSelected = false
                        requireActivity().showCustomToast(
                            Localization.getByResName("lbl_watchlist_removed"),
                            configRepository.getSelectedColor()
                        )
                    }
                }
            } else {
                mViewModel.addToWatchList(channelId, epgId) {
                    saveToWatchListButton.isSelected = true
                    requireActivity().showCustomToast(
                        Localization.getByResName("lbl_watchlist_added"),
                        configRepository.getSelectedColor()
                    )
                }
            }
        }
    }

    private fun setVideoInfoContent(epgChannel: EpgChannel, isCatchup: Boolean) {
        // Builds the player info from the view state's current programme; without a programme the
        // titles are null and the progress range is 0.
        val currentClickedProgram = mViewModel.viewState.currentClickedProgram
        Log.d(
            "TestEPG",
            "setVideoInfoContent - title: ${currentClickedProgram?.title}, ${currentClickedProgram?.epgAttributes?.id}"
        )

        videoChannel.layout(0, 0, 0, 0)

        // Some Config flavors never show the watchlist button; elsewhere it needs EPG data for the
        // channel.
        if (Config.isCgt() || Config.isHajduk()) {
            saveToWatchListButton.hide()
        } else {
            if (mViewModel.isAnyEpgInChannel(epgChannel.id)) {
                setupWatchListView(currentClickedProgram)
            } else {
                saveToWatchListButton.hide()
            }
        }

        if (Config.isChannelFavouriteEnabled()) {
            setupChannelFavourite(epgChannel.id)
        } else {
            channelFavouriteButton.hide()
        }

        Glide.with(requireContext())
            .load(ImageRequest().getUrl(mViewModel.getChannelImage(epgChannel.id)))
            .into(videoChannel)

        videoTitle.text = currentClickedProgram?.title

        // Click listeners are set again on every call, replacing earlier ones.
        fullscreenButton.setOnSafeClickListener {
            onFullscreenButtonClick()
        }

        backToLiveButton.setOnSafeClickListener {
            onBackToLiveButtonClicked()
        }

        mViewModel.fetchCurrentEpgInfo()

        val videoStartTime = currentClickedProgram?.epgAttributes?.start?.getVideoTime()
        if (videoStartTime.isNullOrEmpty()) {
            exoStartTime.hide()
        } else {
            exoStartTime.show()
            exoStartTime.text = videoStartTime
        }

        val endTime = currentClickedProgram?.epgAttributes?.stop?.getVideoTime()
        if (endTime.isNullOrEmpty()) {
            exoEndTime.hide()
        } else {
            exoEndTime.show()
            exoEndTime.text = endTime
        }

        // Programme length in steps: a 20:00 to 21:30 programme gives 5400; a missing time gives
        // 0.
        progressStepRange = getSecondsBetweenDates(
            currentClickedProgram?.epgAttributes?.start,
            currentClickedProgram?.epgAttributes?.stop
        )
            ?.toInt() ?: 0

        // Catch-up starts at 0; live starts at the seconds elapsed since the programme start, for
        // example 2700 at 20:45 for a 20:00 start.
        currentProgressStep = if (isCatchup) {
            0
        } else {
            getSecondsBetweenDateAndNow(
                currentClickedProgram?.epgAttributes?.start
            )?.toInt() ?: 0
        }

        checkProgressColorAndSet()

        exoProgress.max = progressStepRange
        exoProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Only touch moves change the step, as the timer's updates arrive with fromTouch
            // false. Each move shows the target time, lifts the PIN resume lock and restarts the
            // timer from the dragged step.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromTouch: Boolean) {
                val currentClickedProgram = mViewModel.viewState.currentClickedProgram
                if (fromTouch) {
                    currentProgressStep = progress
                    showCurrentDurationView(currentClickedProgram?.epgAttributes?.start)
                    isVideoResumeLocked = false
                    updateProgressBar()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isDragging = true
            }

            // On release a live session is closed in the logs unless casting, then
            // updateVideoProgress decides between live, clamping and a catch-up URL for the
            // dragged position.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val currentClickedProgram = mViewModel.viewState.currentClickedProgram
                if (!exoPlayerUtil.isCurrentlyCasting) {
                    logWatchingWhenFromLive()
                }
                updateVideoProgress(currentClickedProgram, true)
            }
        })

        updateVideoInfoView(epgChannel)

        // Tablets only re-place the controls; phones switch buttons and caption layout by
        // orientation.
        if (isTablet()) {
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

    private fun hideCaptionSelectionView() {
        // Closing the overlay returns to the fullscreen Default state.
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
        // The in-player settings overlay replaces the controller, and the quality list opens first
        // as the child list.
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
        // PlayerSettings builds the menu rows; the click listener routes each row to the matching
        // child list below.
        playerSettings.generatePlayerSettingList(
            playerSettingsContainer = binding.playerSettingsHolder.playerSettingsContainer,
            defaultQualityValue = currentlyPlayingQuality,
            captionList = captionList,
            audioList = audioList,
            bitrateList = bitrateList,
            defaultAspectRating = currentlyPlayingAspect,
            defaultAudioLanguage = currentlyPlayingAudio,
            defaultCaptionLanguage = currentlyPlayingCaption,
            clickListener = object : PlayerSettings.PlayerSettingsClickListener {
                override fun onCaptionClick() {
                    onPlayerSettingCaptionClick()
                }

                override fun onAudioClick() {
                    onPlayerSettingAudioClick()
                }

                // Uses the stored quality (the one captured when the list was built until one is
                // chosen), paired with the bitrates passed in by the click.
                override fun onQualityControlClick(bitrates: Array<PlayerSettings.Bitrate>?) {
                    onPlayerSettingQualityControlClick(playerSettings.selectedQuality.ifEmpty { currentlyPlayingQuality }, bitrates)
                }

                override fun onAspectRatioClick() {
                    onPlayerSettingAspectRatioClick(playerSettings.selectedAspect ?: currentlyPlayingAspect)
                }
            }
        )
    }

    private fun onPlayerSettingAspectRatioClick(aspectRatio: PlayerSettings.AspectRatio) {
        // The picked aspect is stored in playerSettings, so a reopened menu shows it, and then
        // applied.
        playerSettings.updateItemClick(PlayerSettings.PlayerSettingsScreen.ASPECT)
        playerSettings.fillAspectRationList(
            playerChildItemContainer = binding.playerSettingsHolder.playerChildItemContainer,
            defaultAspectRatioValue = aspectRatio,
            playerSettingsAudioListener = object : PlayerSettings.PlayerSettingsAspectListener {
                override fun onAspectChanged(aspectRatio: PlayerSettings.AspectRatio) {
                    playerSettings.selectedAspect = aspectRatio
                    updateAspectRationSettings(aspectRatio)
                }
            }
        )
    }

    // LiveTvFragment: the live TV screen's player settings menus, channel favourite handling,
    // parental lock checks, catch-up playback and the return to the live stream.
    private fun updateAspectRationSettings(aspectRationValue: PlayerSettings.AspectRatio) {
        // Only FULLSCREEN fills and crops the frame; every other value fits the video inside the
        // view.
        when (aspectRationValue) {
            PlayerSettings.AspectRatio.FULLSCREEN -> {
                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            }

            else -> {
                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
        }
    }

    private fun onPlayerSettingQualityControlClick(
        currentQuality: String?,
        bitrateList: Array<PlayerSettings.Bitrate>? = null,
    ) {
        // Shows the quality child list; a picked value is stored and applied with the player's
        // current track info.
        playerSettings.updateItemClick(PlayerSettings.PlayerSettingsScreen.QUALITY)

        val qualityContainer = binding.playerSettingsHolder.playerChildItemContainer

        playerSettings.fillQualityControlList(qualityContainer,
            currentQuality,
            bitrateList = bitrateList,
            playerSettingsAudioListener = object : PlayerSettings.PlayerSettingsQualityListener {
                override fun onQualityChanged(qualityValue: String) {
                    // Stored before the bitrate for qualityValue is applied.
                    playerSettings.selectedQuality = qualityValue
                    updateQualityControlSettings(qualityValue, mappedTrackInfo = exoPlayerUtil.mappedTrackInfo)
                }
            })
    }

    //Update Video to desired quality value
    private fun updateQualityControlSettings(
        qualityValue: String,
        qualityListToUse: List<PlayerSettings.Bitrate>? = null,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo?,
    ) {
        // The Auto label is compared in its localized form; Auto clears the bitrate limit.
        if (qualityValue == Localization.getByResName("lbl_quality_auto")) {
            exoPlayerUtil.updateVideoBitrate(null, mappedTrackInfo)
            return
        }

        // Without an explicit list the player's current bitrate list is used, and its entry
        // closest to the chosen label is applied.
        val qualityList = qualityListToUse ?: exoPlayerUtil.getBitRateList()

        exoPlayerUtil.updateVideoBitrate(playerSettings.getClosestQualityItem(qualityList,
            qualityValue))
    }

    private fun onPlayerSettingAudioClick() {
        playerSettings.updateItemClick(PlayerSettings.PlayerSettingsScreen.AUDIO)

        // Lists the player's current audio tracks; a pick updates its audio source.
        val audioList = exoPlayerUtil.getAudioSelection()

        val audioContainer = binding.playerSettingsHolder.playerChildItemContainer

        playerSettings.fillAudioLanguageList(audioContainer,
            audioList,
            playerSettingsAudioListener = object : PlayerSettings.PlayerSettingsAudioListener {
                override fun onAudioChanged(languageCode: String) {
                    exoPlayerUtil.updateMediaAudioSource(languageCode, 1)
                }
            })
    }

    private fun onPlayerSettingCaptionClick() {
        playerSettings.updateItemClick(PlayerSettings.PlayerSettingsScreen.CAPTION)

        // Lists the player's current captions; a pick updates its caption source.
        val captionList = exoPlayerUtil.getCaptionList()

        val audioContainer = binding.playerSettingsHolder.playerChildItemContainer

        playerSettings.fillCaptionList(audioContainer,
            captionList,
            playerSettingsCaptionListener = object : PlayerSettings.PlayerSettingsCaptionListener {
                override fun onCaptionChanged(lang: String) {
                    exoPlayerUtil.updateCaptionMediaSource(lang, 2)
                }
            })
    }

    private fun setupChannelFavourite(channelId: String) {
        // The favourite button appears after the status returns.
        mViewModel.getFavouriteChannelStatus(channelId) {
            channelFavouriteButton.show()
            updateChannelFavouriteButton(channelFavouriteButton, it, channelId)
        }
    }

    private fun getNowPlayingText(
        currentEpgInfo: List<CurrentEpg>?,
        id: String,
    ): String {
        // The first entry for the channel wins: artist "A" and title "T" give "A - T"; with one
        // missing only the other is shown; no entry gives an empty string.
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
        // The button does nothing unless a delayed stream is playing; then the live programme must
        // pass the parental check before returning to live.
        if (isBackToLiveEnabled) {
            mViewModel.fetchCurrentEpgInfo()
            checkParentalBeforePlayingLiveStream()
        }
    }


    /**
     * Tablets resize the player in place; phones rotate the activity and the layout follows in
     * onConfigurationChanged. isFirstLoad is set first, so page selections are ignored until the
     * next RefreshEpgProgramList clears it.
     */
    private fun onFullscreenButtonClick() {

        isFirstLoad = true

        if (isTablet()) {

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

    /**
     * Closes an open fullscreen list and runs the delayed pre-play for the current programme.
     */
    private fun closeFullscreenSideMenuIfNeeded() {
        if (controllerViewState == VideoPlayerViewState.ProgramList) {
            hideFullscreenProgramList()
        } else if (controllerViewState == VideoPlayerViewState.ChannelList) {
            hideFullscreenChannelList()
        }

        if (mViewModel.viewState.currentClickedProgram != null) {
            mViewModel.delayedPrePlay(mViewModel.viewState.currentClickedProgram!!)
        }
    }

    /**
     * Same delay rule for the cast: less than 4 seconds behind live casts the live stream;
     * otherwise the catch-up URL with that delay is cast and back-to-live is enabled.
     */
    private fun updateCastVideo(currentVideo: EpgProgramme?) {
        if (currentVideo == null) return
        currentVideo.epgAttributes?.start?.getTimestampDelay()?.let { timestampDelay ->
            val delay = timestampDelay - currentProgressStep
            if (delay < 4) {
                exoPlayerUtil.loadCastUrl()
            } else {

                isCatchupLog = true

                mViewModel.viewState.currentClickedChannel?.channelCatchup?.url?.let {
                    setBackToLiveEnabled()
                    exoPlayerUtil.loadCastUrl(it + "&delay=$delay")
                }
            }
        }
    }

    /**
     * The live programme's adult flag and rating decide the PIN; without a lock the live stream
     * returns at once and the portrait page sync is requested.
     */
    private fun checkParentalBeforePlayingLiveStream() {
        val liveProgramme = mViewModel.getLiveProgramme()
        LockVideoUtil().checkIfLocked(liveProgramme?.isAdult == 1,
            liveProgramme?.rating?.value) {
            if (it) {
                // An open PIN dialog blocks a second one.
                if (isPinDialogShown) return@checkIfLocked
                PinCheckDialog(requireContext()).apply {

                    isPinDialogShown = true

                    setParentalPin(mViewModel.getParentalPin())

                    onSuccess(ParentalCheckPassedCallback(this@LiveTvFragment, liveProgramme))
                    onFailure(WrongPinToastCallback(this@LiveTvFragment))
                }.create().show()
            } else {
                returnToLiveStream()
                fullscreenProgramChanged = true
            }
        }
    }

    /**
     * Only while live: closes the live watch session before a seek can switch to a catch-up
     * stream.
     */
    private fun logWatchingWhenFromLive() {
        if (!isBackToLiveEnabled) {
            LoggerUtil().logWatchActivity(LoggerUtil.WatchedLogs.WATCHING,
                program = lastWatchedVideo,
                channel = lastWatchedChannel,
                delivery = deliveryMethod,
                watchedInterval = watchDataSecondsElapsed,
                isCatchup = false)
            LoggerUtil().logWatchActivity(LoggerUtil.WatchedLogs.STOP,
                program = lastWatchedVideo,
                channel = lastWatchedChannel,
                delivery = deliveryMethod,
                isCatchup = false)
        }
    }

    private fun getWatchListData(): UserContent? {
        return mViewModel.viewState.watchListData
    }


    /**
     * Turns currentProgressStep into a stream choice. currentTimeSeconds is the live position
     * within the programme and totalDuration its length, falling back to the step itself when
     * times are missing.
     */
    private fun updateVideoProgress(
        currentVideo: EpgProgramme?,
        isFromProgressSlide: Boolean = false,
    ) {
        currentVideo?.let { video ->
            hideCurrentDurationView()
            isDragging = false
            progressSliderReadyForNextEpg = false
            val currentTimeSeconds =
                getSecondsBetweenDateAndNow(video.epgAttributes?.start)?.toInt() ?: 0
            val totalDuration =
                getSecondsBetweenDates(video.epgAttributes?.start, video.epgAttributes?.stop)
                    ?: currentProgressStep.toLong()

            // && binds tighter than ||. While live, a step ahead of the live position snaps back
            // to it (live at 2700, dragged to 3000 gives 2700); a programme without channel
            // catch-up snaps every seek to live.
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

            // The delay is seconds since start minus the step: started 3600 s ago at step 1200
            // gives 2400, so the catch-up URL plays 2400 s behind. Below 4 counts as live, and a
            // catch-up step dragged past the live position makes it negative, which also returns
            // to live.
            video.epgAttributes?.start?.getTimestampDelay()?.let { timestampDelay ->
                val delay = timestampDelay - currentProgressStep
                if (delay < 4) {

                    returnToLiveStream()
                } else {
                    isCatchupLog = true

                    // The now-playing text is cleared for the delayed stream.
                    onNowPlayingRefresh(null)

                    mViewModel.viewState.currentClickedChannel?.channelCatchup?.url?.let {
                        setBackToLiveEnabled()
                        val urlWithDelay = "$it&delay=$delay"
                        if (exoPlayerUtil.isCurrentlyCasting) {
                            exoPlayerUtil.loadCastUrl(urlWithDelay)
                        } else {
                            // Locally the player switches URL and is reset; while casting the URL
                            // goes to the cast session.
                            exoPlayerUtil.updateVideo(urlWithDelay, true)
                            exoPlayerUtil.resetPlayer()
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches back to live: closes the open watch session unless paused or casting, refreshes the
     * pager without a catch-up marker, plays the channel URL and selects today's tab.
     */
    internal fun returnToLiveStream() {
        mViewModel.fetchCurrentEpgInfo()
        setBackToLiveDisabled()

        // The view model makes the live programme current before logging and playback.
        mViewModel.setLiveAsCurrentProgramme()

        lastWatchedVideo?.let {
            if (!isPaused) {
                if (!exoPlayerUtil.isCurrentlyCasting) {

                    LoggerUtil().logWatchActivity(LoggerUtil.WatchedLogs.WATCHING, program = lastWatchedVideo, channel = lastWatchedChannel, delivery = deliveryMethod, watchedInterval = watchDataSecondsElapsed, isCatchup = isCatchupLog)
                    LoggerUtil().logWatchActivity(LoggerUtil.WatchedLogs.STOP, program = lastWatchedVideo, channel = lastWatchedChannel, delivery = deliveryMethod, isCatchup = isCatchupLog)
                }
            }
            watchDataSecondsElapsed = 0f
            isPaused = false
        }
        // Cleared after logging, so the entries above are recorded as catch-up.
        isCatchupLog = false

        Log.d("Test EPG Play", "ProgrammeDataUpdate - 2")
        programmeAdapter?.apply {
            notifyDataChanged(
                mViewModel.viewState.viewPagerData,
                mViewModel.viewState.currentClickedChannel,
                null,
                mViewModel.viewState.currentClickedChannel?.channelCatchup
            )
        }

        Log.d("Test EPG Play", "updateCatchupItem -> RETRUN LIVE")
        // The old catch-up positions are refreshed so their marker clears, before they are reset.
        programmeAdapter?.notifyCatchupItemChange(catchupLastPositionClick,
            catchupLastParentPositionClick)


        catchupLastPositionClick = null
        catchupLastParentPositionClick = null
        catchupDelayLog = null
        mViewModel.viewState.currentClickedChannel?.url?.let { playVideoUrl(it) }

        // Today's tab is selected after playback starts.
        currentlySelectedTab = mViewModel.getTabDefaultClickItem()
        binding.dayTab.getTabAt(currentlySelectedTab)?.select()
    }

    private fun hideCurrentDurationView() {
        exoCurrentPosition!!.hide()
        if (exoPlayerUtil.isPlaying()) {
            exoPause!!.show()
        } else {
            exoPlay!!.show()
        }
    }

    private fun showCurrentDurationView(start: String?) {
        exoCurrentPosition!!.show()
        if (exoPlayerUtil.isPlaying()) {
            exoPause!!.hide()
        } else {
            exoPlay!!.hide()
        }
        // Shows the time at programme start plus the dragged step.
        exoCurrentPosition.text = getTimeForVideoDelay(start, currentProgressStep)
    }

    private fun updateVideoInfoView(epgChannel: EpgChannel) {
            // Fills the info panel for the current programme and wires its buttons.
            val currentClickedProgram = mViewModel.viewState.currentClickedProgram

        binding.videoInfoTitle.text = currentClickedProgram?.title
        binding.videoInfoTagHolder.removeAllViews()

        // Only a non-null category adds a tag.
        val category = currentClickedProgram?.category
        addTagToList(category)
        binding.videoDescription.text = currentClickedProgram?.desc

        Glide
            .with(requireContext())
            .load(ImageRequest().getUrl(mViewModel.getProgramImage(currentClickedProgram?.epgAttributes?.id)))
            .into(binding.videoImage)
        // The settings button is shown only when Config enables it; its listener is set either
        // way.
        if(Config.isVideoSettingsEnabled())
            videoSettingsButton.show()
        videoSettingsButton.setOnSafeClickListener { onVideoSettingsClicked() }
        icShareControllerButton.setOnSafeClickListener { onShareButtonClick() }
        binding.shareButton.setOnSafeClickListener { onShareButtonClick() }

        if(Config.isHajduk()){
            icShareControllerButton.show()
        }

        // The share button is shown for every flavor except those listed here.
        if(!Config.isMoviemix() && !Config.isRTSSVOD() && !Config.isCgt() && !Config.isNeon() &&
            !Config.isTouch() && !Config.isDigitAlb() && !Config.isMobinet() && !Config.isRTCG() && !Config.isMBS()){
            binding.shareButton.show()
        }
        binding.instaShare.setOnSafeClickListener {
            // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
            // destroyed.
            lifecycleScope.launch { LiveTvShareStory(this@LiveTvFragment, currentClickedProgram).share() }
        }
    }

    private fun onVideoSettingsClicked() {
        // Collects the current tracks and picks defaults: a choice made in this session wins, then
        // the user's saved caption or audio if the stream offers it, else empty; quality falls
        // back to the saved value, aspect to the saved value and then ORIGINAL.
        val audios = exoPlayerUtil.getAudioSelection().toTypedArray()

        val captions = exoPlayerUtil.getCaptionList().toTypedArray()
        val quality = exoPlayerUtil.getQualityList().toTypedArray()

        // Captions

        var defaultCaption = ""
        //Get default Caption
        for(caption in captions){
            if(caption == userRepository.appCaption){
                defaultCaption = userRepository.appCaption ?: ""
            }

        }

        //Get default Audio
        var defaultAudio = ""
        for(audio in audios){
            if(audio.languageCode == userRepository.appAudio){
                defaultAudio = userRepository.appAudio.orEmpty()
            }
        }


        //Check and update by current values of settings
        if(playerSettings.selectedCaption != ""){
            defaultCaption = playerSettings.selectedCaption
        }
        if(playerSettings.selectedAudioLanguage != ""){
            defaultAudio = playerSettings.selectedAudioLanguage
        }


        //fall back to saved quality
        var defaultQuality: String? = playerSettings.selectedQuality
        if(defaultQuality.isNullOrEmpty()){
            defaultQuality = userRepository.playerSettingQualityControl
        }


        //use original aspect ratio when none is set
        var aspectRatio: PlayerSettings.AspectRatio
        if(playerSettings.selectedAspect!=null)
            aspectRatio = playerSettings.selectedAspect ?: PlayerSettings.AspectRatio.ORIGINAL
        else{
            aspectRatio = userRepository.playerSettingAspectRatio ?: PlayerSettings.AspectRatio.ORIGINAL
        }



        // Landscape, or a tablet outside Minimized, uses the in-player overlay; portrait phones
        // and minimized tablets navigate to the settings screen.
        if (isScreenLandscape() || isTablet() && controllerViewState != VideoPlayerViewState.Minimized ) {
            showPlayerSettingsViewSelection(captions, audios, quality, defaultCaption, defaultAudio, defaultQuality, aspectRatio)
        } else {
            openPlayerSettings(captions, audios, quality, defaultCaption, defaultAudio, defaultQuality, aspectRatio)
        }
    }

    /**
     * Navigates to the settings screen; the bitrate list and track info are captured now and used
     * when the result arrives.
     */
    private fun openPlayerSettings(
        captionList: Array<String>,
        audioList: Array<ExoAudio>,
        bitrateList: Array<PlayerSettings.Bitrate>,
        currentCaption: String,
        currentAudio: String,
        currentQuality: String?,
        currentAspect: PlayerSettings.AspectRatio
    ) {
        isPlayerSettingsOpened = true
        val qualityListToUse = exoPlayerUtil.getBitRateList()
        val mappedTrackInfo = exoPlayerUtil.mappedTrackInfo
        findNavController().navigate(
            HomeNavGraphDirections.toPlayerSettingsFragment()
                .setCaptionList(captionList)
                .setAudioList(audioList)
                .setBitrateList(bitrateList)
                .setDefaultCaption(currentCaption)
                .setDefaultAudio(currentAudio)
                .setDefaultQuality(currentQuality)
                .setDefaultAspect(currentAspect)
        )
        // Registered after navigating and keyed by "playerSettingsUpdate"; each result overwrites
        // all four stored choices, and only non-empty ones are applied to the player.
        setFragmentResultListener("playerSettingsUpdate") { _, bundle ->
            val audioResult = bundle.getString("newAudioValue") ?: ""
            val captionResult = bundle.getString("newCaptionValue") ?: ""
            val qualityResult = bundle.getString("newQualityValue") ?: ""
            val aspectResult = bundle.getString("newAspectValue") ?: ""
            // The aspect is matched by its localisation text; no match stores ORIGINAL.
            val newAspectValue = PlayerSettings.AspectRatio.values()
                .firstOrNull { it.localisation == aspectResult }
                ?: PlayerSettings.AspectRatio.ORIGINAL

            playerSettings.selectedAudioLanguage = audioResult
            playerSettings.selectedCaption = captionResult
            playerSettings.selectedQuality = qualityResult
            playerSettings.selectedAspect = newAspectValue

            if (audioResult != "") {
                exoPlayerUtil.updateMediaAudioSource(audioResult, 1, mappedTrackInfo)
            }
            if (captionResult != "") {
                exoPlayerUtil.updateCaptionMediaSource(captionResult, 2, mappedTrackInfo)
            }
            if (qualityResult != "") {
                updateQualityControlSettings(qualityResult, qualityListToUse, mappedTrackInfo)
            }
            if (aspectResult != "") {
                updateAspectRationSettings(newAspectValue)
            }
        }
    }

    private fun onShareButtonClick() {
        // The info panel hides first and the share sheet opens 300 ms later.
        hideFullscreenVideoInfo()
        requireContext().postDelayed(300) {
            val currentClickedProgram = mViewModel.viewState.currentClickedProgram
            LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: share content ${currentClickedProgram?.epgAttributes?.id}")
            ShareUtil.shareUrl(
                requireActivity(),
                mViewModel.getLiveShareUrl(
                    mViewModel.viewState.currentClickedChannel?.id,
                    mViewModel.viewState.currentClickedChannel?.slug,
                    liveTvArgs.listingId,
                    mViewModel.viewState.currentClickedProgram?.epgAttributes?.id),
                mViewModel.viewState.currentClickedChannel?.title)
        }
    }

    private fun addTagToList(tag: String?) {
        if(tag == null)
            return

        binding.videoInfoTagHolder.addView(
            TagTextView(requireContext()).apply {
                text = tag
            }
        )
    }

    /**
     * While casting nothing happens. Otherwise the catch-up row mirrors the play state; a start
     * logs PLAY or RESUME and starts the counters, a stop logs WATCHING and PAUSE and stops them.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (exoPlayerUtil.isCurrentlyCasting) return
        view ?: return
        // The screen stays on only while the local player plays.
        binding.playerView.keepScreenOn = exoPlayerUtil.isPlaying()
        //catchup
        if(catchupLastPositionClick!=null){
            Log.d("TestCatchup", "isPLaying: "+catchupLastPositionClick+", "+catchupLastParentPositionClick+", "+catchupLastPositionClick+", "+catchupLastParentPositionClick)
            Log.d("Test EPG Play", "updateCatchupItem -> onPlayerStateChanged -> " + exoPlayerUtil.isPlaying())
            // Only with a tracked catch-up row is the pager told the current play state; both
            // branches send the same positions.
            if (exoPlayerUtil.isPlaying()) {
                programmeAdapter?.notifyCatchupItemChange(catchupLastPositionClick,
                    catchupLastParentPositionClick,catchupLastPositionClick,catchupLastParentPositionClick,exoPlayerUtil.isPlaying())
            }else{
                programmeAdapter?.notifyCatchupItemChange(catchupLastPositionClick,
                    catchupLastParentPositionClick,catchupLastPositionClick,catchupLastParentPositionClick,exoPlayerUtil.isPlaying())
            }
        }


        if (exoPlayerUtil.isCurrentlyCasting) return

        if (exoPlayerUtil.isPlaying()) {
            if (exoPlayerUtil.isCurrentlyCasting) {

                // Audio-only channels continue with the local handling below
                if (mViewModel.viewState.currentClickedChannel?.audioOnly == false) {
                    if (mViewModel.viewState.currentClickedProgram == mViewModel.viewState.lastClickedProgram) {
                        exoPlayerUtil.openCastController()
                    } else {
                        exoPlayerUtil.loadCastUrl()
                    }
                    return
                }
            }
            // if video press pause then return when video is unlocked
            if (isVideoResumeLocked && !isPaused) {
                // A PIN-locked resume that the user did not pause is paused again.
                exoPause.performClick()
                return
            }

            // Resuming after a pause logs RESUME, and the entry and the rest of the session are
            // marked as catch-up.
            if (isPaused) {
                isPaused = false
                isCatchupLog = true
                LoggerUtil().logWatchActivity(
                    WatchedLogs.RESUME,
                    program = mViewModel.viewState.currentClickedProgram,
                    channel = mViewModel.viewState.currentClickedChannel,
                    delivery = deliveryMethod,
                    isCatchup = isCatchupLog
                )
            } else {
                // A fresh start records the programme and channel that later WATCHING and STOP
                // logs refer to.
                lastWatchedVideo = mViewModel.viewState.currentClickedProgram
                lastWatchedChannel = mViewModel.viewState.currentClickedChannel
                LoggerUtil().logWatchActivity(
                    WatchedLogs.PLAY,
                    program = lastWatchedVideo,
                    channel = lastWatchedChannel,
                    delivery = deliveryMethod,
                    catchupDelay = catchupDelayLog,
                    isCatchup = isCatchupLog
                )
            }
            // Starts the 500 ms counter and the one-second progress timer, and zeroes the interval
            // counters.
            startOrContinueWatchedCount()
            updateProgressBar()
            watchDataSecondsElapsed = 0f
            watchedDataIntervalCount = 0f
        } else {
            // A stop logs the interval watched so far, then PAUSE; isPaused is not set in this
            // callback.
            LoggerUtil().logWatchActivity(
                WatchedLogs.WATCHING,
                program = mViewModel.viewState.currentClickedProgram,
                channel = mViewModel.viewState.currentClickedChannel,
                delivery = deliveryMethod,
                watchedInterval = watchDataSecondsElapsed,
                isCatchup = isCatchupLog
            )
            LoggerUtil().logWatchActivity(
                WatchedLogs.PAUSE,
                program = mViewModel.viewState.currentClickedProgram,
                channel = mViewModel.viewState.currentClickedChannel,
                delivery = deliveryMethod,
                isCatchup = isCatchupLog
            )
            // pause the watch count
            pauseWatchedCount()
            // The progress timer stops too, so the seek bar holds its position.
            stopProgress()
        }
    }

    /**
     * Saves the position as programme start plus currentProgressStep, with the programme length
     * converted by getOffsetFromRangeInSec.
     */
    private fun saveVideoWatchedTime() {
        val currentProgram = mViewModel.viewState.currentClickedProgram
        val currentProgrammeStartTime = currentProgram?.epgAttributes?.start
        val currentOffsetTime = getOffsetTimeOfVideo(currentProgrammeStartTime, currentProgressStep)
        val channelId = currentProgram?.epgAttributes?.channel
        val programId = currentProgram?.epgAttributes?.id
        val playRange = progressStepRange

        mViewModel.setVideoWatchedStatus(
            channelId,
            programId,
            currentOffsetTime,
            playRange.getOffsetFromRangeInSec()
        )
    }

    /**
     * Removes the pending tick; the counters keep their values.
     */
    private fun pauseWatchedCount() {
        mainHandler.removeCallbacks(updateWatchedCount)
    }

    /**
     * Zeroes the interval count and posts the first tick to run at once.
     */
    private fun startOrContinueWatchedCount() {
        watchedDataIntervalCount = 0f
        mainHandler.post(updateWatchedCount)
    }

    /**
     * Cancels any timer and starts one that fires at once and then every second: the UI part runs
     * on the main thread, the end check on the timer thread. With progressStepRange 5400, reaching
     * step 5400 while not dragging calls playNextEpg once, because isWaitingForPin is set first.
     */
    private fun updateProgressBar() {
        stopProgress()

        progressTimer = Timer()
        progressTimer?.schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    currentProgressStep++
                    exoProgress.progress = currentProgressStep
                    checkProgressColorAndSet()
                }
                updateFullscreenProgress()
                if (currentProgressStep >= progressStepRange && !isDragging) {
                    if (!isWaitingForPin) {
                        // One end-of-programme advance is skipped after a pre-play.
                        if (updateProgressAfterPrePlay) {
                            updateProgressAfterPrePlay = false
                            return
                        }
                        isWaitingForPin = true
                        activity?.runOnUiThread { playNextEpg() }
                    }
                }
            }
        }, 0, 1000)
    }

    /**
     * The played part takes the catch-up or non-catch-up color by the channel's catch-up flag (1
     * means on), the rest the remaining color. The seek bar drawable must be a layer list with a
     * ScaleDrawable-wrapped gradient progress layer and a gradient background, or the casts throw.
     */
    private fun checkProgressColorAndSet() {
        val isCatchUpEnabled = mViewModel.viewState.currentClickedChannel?.channelCatchup?.enabled == 1
        val catchupTimeLineColor =
            if (isCatchUpEnabled) configRepository.getCatchupTimelineColor()
            else configRepository.getNonCatchupTimelineColor()

        val layerDrawable = exoProgress.progressDrawable as LayerDrawable
        val progressLayer = layerDrawable.findDrawableByLayerId(android.R.id.progress) as ScaleDrawable
        val progressDrawable = progressLayer.drawable as GradientDrawable
        val backgroundDrawable = layerDrawable.findDrawableByLayerId(android.R.id.background) as GradientDrawable

        progressDrawable.setColor(catchupTimeLineColor)
        backgroundDrawable.setColor(configRepository.getRemainingTimelineColor())
    }

    /**
     * Called from the progress timer thread; after the view check, the adapters are updated on the
     * main thread.
     */
    private fun updateFullscreenProgress() {
        // Prevent crash when view is in background
        view ?: return
        (binding.fullscreenChannelList.getItemAnimator() as SimpleItemAnimator?)?.supportsChangeAnimations = false
        (binding.fullscreenProgramList.getItemAnimator() as SimpleItemAnimator?)?.supportsChangeAnimations = false
        // A new CoroutineScope per tick, not tied to the view lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            val currentProgram = mViewModel.viewState.currentClickedProgram

            fullscreenChannelAdapter?.updateProgress(
                currentProgressStep = currentProgressStep,
                progressStepRange = progressStepRange,
                currentProgramName = currentProgram?.title ?: "",
                currentProgramTime = getReminderFromToShortFormat(
                    currentProgram?.epgAttributes?.start,
                    currentProgram?.epgAttributes?.stop
                ) ?: ""
            )

            fullScreenProgrammeAdapter?.updateProgress(
                currentProgressStep, progressStepRange
            )
        }
    }

    private fun playNextEpg() {
        // The next row is the one after the tracked catch-up row, or after the live row, so row 4
        // gives row 5; the page is the catch-up page, or today when no catch-up is tracked.
        val currentPosition =
            catchupLastPositionClick ?: liveLastPositionClick

        // Next position of clicked live tv and catchup
        val nextPosition = currentPosition?.plus(1)
        val parentPosition = catchupLastParentPositionClick ?: mViewModel.getTabDefaultClickItem()


        val nextEpg =
            programmeAdapter?.getEpgByPosition(nextPosition, parentPosition)

        val isAdult = mViewModel.viewState.currentClickedChannel?.isAdult ?: false
        val parentalRating = nextEpg?.rating?.value

        // With no next programme it returns and isWaitingForPin stays true, so the timer does not
        // try again.
        nextEpg ?: return
        // The channel's adult flag and the next programme's rating decide the PIN.
        LockVideoUtil().checkIfLocked(isAdult, parentalRating) { isLocked ->
            if (isLocked) {
                // A locked next programme pauses playback and blocks resume until the PIN is
                // accepted.
                exoPause.performClick()
                isVideoResumeLocked = true
                if (isPinDialogShown) return@checkIfLocked

                PinCheckDialog(requireContext()).apply {
                    isPinDialogShown = true

                    setParentalPin(mViewModel.getParentalPin())
                    onSuccess {
                        isWaitingForPin = false
                        isPinDialogShown = false

                        // For adult channels the next row becomes the tracked live or catch-up
                        // position before the view moves on.
                        if (isAdult) {
                            if (catchupLastPositionClick == null) liveLastPositionClick =
                                nextPosition else catchupLastPositionClick = nextPosition
                        }
                        updateNextEpgView(nextPosition, currentPosition, parentPosition, nextEpg)
                    }
                    // A wrong PIN goes to LiveTvPlayNextEpgWrongPin; closing with back only clears
                    // the dialog flag and leaves isWaitingForPin set.
                    onFailure(LiveTvPlayNextEpgWrongPin(this@LiveTvFragment))
                    onBackPressed { isPinDialogShown = false }
                }.create().show()
            } else {
                isWaitingForPin = false
                updateNextEpgView(nextPosition, currentPosition, parentPosition, nextEpg)
            }
        }
    }

    // Switch to the next programme and restart the progress
    fun updateNextEpgView(
        currentPosition: Int?, lastPosition: Int?, parentPosition: Int, nextEpg: EpgProgramme?
    ) {
        // The first parameter is the row being moved to and becomes the tracked catch-up row even
        // for live; progress restarts at 0 for the new programme.
        catchupLastPositionClick = currentPosition
        currentProgressStep = 0

        mViewModel.viewState.currentClickedProgram = nextEpg

        requireActivity().runOnUiThread {
            // The previous row is refreshed and the title updated on the main thread.
            lastPosition?.let { programmeAdapter?.notifyDataSetChanged(it, parentPosition) }
            videoTitle.text = mViewModel.viewState.currentClickedProgram?.title ?: ""

        }

        updateProgressBar()

        // After a drag past the end, the seek continues into the next programme.
        if (progressSliderReadyForNextEpg) {
            updateVideoProgress(nextEpg)
        }
    }

    /**
     * Counterpart of onPlayerStateChanged for isPlaying changes; it also sets isPaused on a stop,
     * which makes the next start log RESUME instead of PLAY.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        binding.playerView.keepScreenOn = isPlaying
        if (catchupLastPositionClick != null) {
            Log.d(
                "TestCatchup",
                "isPLaying: $catchupLastPositionClick, $catchupLastParentPositionClick, $catchupLastPositionClick, $catchupLastParentPositionClick",
            )
            Log.d("Test EPG Play", "updateCatchupItem -> onIsPLayingChanged -> $isPlaying")
            if (isPlaying) {
                programmeAdapter?.notifyCatchupItemChange(
                    catchupLastPositionClick,
                    catchupLastParentPositionClick,
                    catchupLastPositionClick,
                    catchupLastParentPositionClick,
                    isPlaying,
                )
            } else {
                programmeAdapter?.notifyCatchupItemChange(
                    catchupLastPositionClick,
                    catchupLastParentPositionClick,
                    catchupLastPositionClick,
                    catchupLastParentPositionClick,
                    isPlaying,
                )
            }
        }

        if (exoPlayerUtil.isCurrentlyCasting) {
            return
        }

        if (exoPlayerUtil.isPlaying()) {
            // Play Action
            if (
                exoPlayerUtil.isCurrentlyCasting &&
                mViewModel.viewState.currentClickedChannel?.audioOnly == false
            ) {
                if (
                    mViewModel.viewState.currentClickedProgram !=
                    mViewModel.viewState.lastClickedProgram
                ) {
                    exoPlayerUtil.loadCastUrl()
                } else {
                    exoPlayerUtil.openCastController()
                }
                return
            }

            // Same resume lock rule as in onPlayerStateChanged.
            if (isVideoResumeLocked && !isPaused) {
                exoPause.performClick()
                return
            }
            if (isPaused) {
                isPaused = false
                isCatchupLog = true
                LoggerUtil().logWatchActivity(
                    WatchedLogs.RESUME,
                    channel = mViewModel.viewState.currentClickedChannel,
                    program = mViewModel.viewState.currentClickedProgram,
                    delivery = deliveryMethod,
                    isCatchup = isCatchupLog,
                )
            } else {
                lastWatchedVideo = mViewModel.viewState.currentClickedProgram
                lastWatchedChannel = mViewModel.viewState.currentClickedChannel
                LoggerUtil().logWatchActivity(
                    WatchedLogs.PLAY,
                    program = lastWatchedVideo,
                    channel = lastWatchedChannel,
                    delivery = deliveryMethod,
                    catchupDelay = catchupDelayLog,
                    isCatchup = isCatchupLog,
                )
            }
            startOrContinueWatchedCount()
            updateProgressBar()
            watchDataSecondsElapsed = 0.0f
            watchedDataIntervalCount = 0.0f
        } else {
            // Pause Action
            LoggerUtil().logWatchActivity(
                WatchedLogs.WATCHING,
                channel = mViewModel.viewState.currentClickedChannel,
                program = mViewModel.viewState.currentClickedProgram,
                delivery = deliveryMethod,
                watchedInterval = watchDataSecondsElapsed,
                isCatchup = isCatchupLog,
            )
            // The pause entry and the rest of this session are logged as catch-up.
            isCatchupLog = true
            LoggerUtil().logWatchActivity(
                WatchedLogs.PAUSE,
                channel = mViewModel.viewState.currentClickedChannel,
                program = mViewModel.viewState.currentClickedProgram,
                delivery = deliveryMethod,
                isCatchup = isCatchupLog,
            )
            // Marks the pause, so the next start logs RESUME and the PIN resume check treats
            // playback as paused.
            isPaused = true
            pauseWatchedCount()
            stopProgress()
        }
    }

    /**
     * A playback error shows a dialog and logs; nothing retries playback.
     */
    override fun onPlayerError(error: PlaybackException) {
        val dialog = AlertDialog.Builder(requireContext())
        dialog.setMessage(Localization.getByResName("lbl_playback_error"))
        dialog.setPositiveButton(Localization.getByResName("lbl_popup_confirm_btn_ok")) { _, _ -> }
        dialog.showDialogWithBranding(configRepository.getSelectedColor())
        LoggerUtil().log(LOG.ERROR, "Failed to play video")
    }

    private fun showOrHideLoading(isLoading: Boolean) {
        // The loader replaces the content holder while loading.
        if (isLoading) {
            binding.progressView.startProgress()
            binding.contentHolder.hide()
        } else {
            binding.progressView.stopProgress()
            binding.contentHolder.show()
        }
    }

    private fun bindView() {
        // Player view wiring comes first; the close and settings buttons, the lock state and the
        // lists follow.
        setupVideoPlayerView()
        Log.d("TestSpeed", "bindView")

        closePipButton.setOnSafeClickListener { onBackPress() }
        binding.playerSettingsHolder.closeButton.setOnSafeClickListener {
            hideCaptionSelectionView()
        }
        setPipButtonVisibility()
        // A lock set before recreation is applied again to the new views.
        if (isControlLocked()) {
            lockControls()
        }

        binding.progressView.changeColor(configRepository.getSelectedColor())

        binding.liveTvContent.setBackgroundColor(configRepository.getScreenBackground())

        binding.channelList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // An existing adapter is reused across view recreation. A locked channel asks for the PIN
        // first; an unlocked one is clicked and stored as current.
        channelAdapter =
            channelAdapter ?: EpgChannelAdapter(
                clickCallback = { channel, lockStatus ->
                if (lockStatus) {
                    LoggerUtil().log(LOG.DEBUG, "Event: Show PIN popup")
                    // Only one PIN dialog at a time; failure or back clears the flag.
                    if (isPinDialogShown) return@EpgChannelAdapter
                    val pinDialog = PinCheckDialog(requireContext())
                    isPinDialogShown = true
                    pinDialog.setParentalPin(mViewModel.getParentalPin())
                    pinDialog.onSuccess(CorrectPinCallback(this, channel))
                    pinDialog.onFailure {
                        isPinDialogShown = false
                    }
                    pinDialog.onBackPressed {
                        isPinDialogShown = false
                    }
                    pinDialog.create().show()
                } else {
                    mViewModel.onChannelClick(channel)
                    mViewModel.viewState.currentClickedChannel = channel
                }
                },
            )
        // Change animations are off, so highlight updates do not flash.
        val itemAnimator =
            binding.channelList.itemAnimator as SimpleItemAnimator?
        itemAnimator?.supportsChangeAnimations = false
        binding.channelList.adapter = channelAdapter
        binding.dayTab.setSelectedTabIndicatorColor(configRepository.getSelectedColor())
        binding.dayTab.setBackgroundColor(configRepository.getScreenBackground())
        binding.programList.setBackgroundColor(configRepository.getScreenBackground())
        binding.programNotAvailableLabel.setBackgroundColor(configRepository.getScreenBackground())
        // Reused like the channel adapter; ChannelClicked replaces it with a new instance.
        programmeAdapter =
            programmeAdapter ?: EpgViewPagerAdapter(mViewModel.getDefaultTabList(), clickListener = this)
        binding.programList.adapter = programmeAdapter

        // Each day tab gets its custom view from createTabView.
        TabLayoutMediator(binding.dayTab, binding.programList) { tab, position ->
            tab.customView = createTabView(position)
        }.attach()

        // Keeps two pages on each side alive, so neighbouring days are not rebuilt on every swipe.
        binding.programList.offscreenPageLimit = 2
        binding.programList.registerOnPageChangeCallback(pageChangeListener)
        binding.arrowUp.setOnSafeClickListener {
            // The arrow closes the info panel only while it is open.
            if (controllerViewState is VideoPlayerViewState.VideoInfo) {
                hideFullscreenVideoInfo()
            }
        }
        showProgramInfoButton.setOnSafeClickListener {
            if (controllerViewState is VideoPlayerViewState.Default) {
                showFullscreenVideoInfo()
            }
        }
        Log.d("TestSpeed", "bindView end")
        // The route button is wired to the Cast framework and shown only when the view model
        // reports Chromecast as enabled.
        CastButtonFactory.setUpMediaRouteButton(requireActivity(), mediaRouteButton)

        mediaRouteButton.visibility =
            if (!mViewModel.isChromeCastEnabled()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * Today's tab is tinted with the brand color, the others white.
     */
    private fun createTabView(position: Int): View {
        val title = mViewModel.getTabTextForPosition(position)
        val view =
            CustomEpgTabLayoutBinding.inflate(LayoutInflater.from(context), binding.getRoot(), true)
        view.tabTextView.text = title

        if (position == mViewModel.getTabDefaultClickItem()) {
            view.tabTextView.setTextColor(configRepository.getSelectedColor())
        } else {
            view.tabTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }

        return view.getRoot()
    }

    //EPG onProgramClicked
    override fun onProgramClicked(
        epgProgramme: EpgProgramme,
        isLocked: Boolean,
        position: Int?,
        parentPosition: Int?
    ) {
        // A locked programme needs the PIN first; on success the lock is relaxed for its adult
        // flag and rating, the row is refreshed, and the next play runs full player setup before
        // details open.
        if (isLocked) {
            LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Show PIN popup")
            if (isPinDialogShown) return

            val dialog = PinCheckDialog(requireContext())
            isPinDialogShown = true

            dialog.setParentalPin(mViewModel.getParentalPin())
            dialog.onSuccess {
                isPinDialogShown = false
                LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: correct PIN")
                LockVideoUtil().setParentLockTempEnabled(epgProgramme.isAdult == 1, epgProgramme.rating?.value)
                if (position != null && parentPosition != null) {
                    programmeAdapter?.notifyDataSetChanged(position, parentPosition)
                }
                // Highlights the clicked row in the fullscreen list.
                fullScreenProgrammeAdapter?.updateClickedItem(position)
                videoPlayerSetup = false
                navigateToEPGDetails(epgProgramme)
            }
            dialog.onFailure(WrongPinToastCallback(this))
            dialog.create().show()
        } else {
            // Unlocked programmes open details at once.
            fullScreenProgrammeAdapter?.updateClickedItem(position)
            navigateToEPGDetails(epgProgramme)
        }
    }

    /**
     * Opens programme details with the channel slug, listing id ("1" when absent) and a resume
     * option.
     */
    private fun navigateToEPGDetails(epgProgramme: EpgProgramme) {
        val direction = HomeNavGraphDirections.toProgramDetails(epgProgramme)
            .setSlug(mViewModel.viewState.currentClickedChannel?.slug)
            .setListingId(liveTvArgs.listingId ?: "1")
            .setWithResumeClick(true)
        findNavController().navigate(direction)

        // When details reports a resume click, the programme is stored; the next ChannelClicked
        // and RefreshEpgProgramList handling use it to pick the day and play it.
        setFragmentResultListener("resumeClickCallback") { _, bundle ->
            findEpgAndPlayFromEpgDetails(epgProgramme)
        }

    }

    private fun findEpgAndPlayFromEpgDetails(epgProgramme: EpgProgramme) {
        // Only stored here; whenFromNotification, ChannelClicked and RefreshEpgProgramList consume
        // it.
        backFromProgramDetailsPlayEpg = epgProgramme
    }

    //Fullscreen Catchup
    override fun onCatchupClicked(epgProgramme: EpgProgramme, position: Int?, parentPosition: Int?) {
        // Closes the previous session in the logs unless casting, and clears the pause state.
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
        // The fullscreen list is refreshed for the selected day.
        val epgProgrammeListForCatchup = mViewModel.getProgramListForDay(currentlySelectedTab)
        Log.d("Test EPG Play", "ProgrammeDataUpdate - 3")
        fullScreenProgrammeAdapter?.notifyDataChanged(epgProgrammeListForCatchup)

        // Page from the click, else the selected day; row from the view model, else 0.
        val viewPagerChannelPosition = parentPosition ?: currentlySelectedTab
        val regularChannelPosition =
            mViewModel.getPositionForCurrentEpg(epgProgramme, currentlySelectedTab)
        updateCatchupItem(regularChannelPosition ?: 0, viewPagerChannelPosition)
        // The fullscreen list closes after a catch-up pick.
        hideFullscreenProgramList()
    }

    fun updateCatchupItem(
        position: Int?,
        parentPosition: Int?,
        epgPreScrollEnabled: Boolean = false,
        forcePlay: Boolean=false
    ) {
        // The fullscreen highlight moves first; with neither position known nothing else changes.
        fullScreenProgrammeAdapter?.updateClickedItem(position)
        if (position == null && parentPosition == null) return
        Log.d("Test EPG Play", "updateCatchupItem -> scroll: $epgPreScrollEnabled, position; $position")
        // The pager gets the new row and the previous one, so the old marker clears and the new
        // one shows.
        programmeAdapter?.notifyCatchupItemChange(
            position,
            parentPosition,
            catchupLastPositionClick,
            catchupLastParentPositionClick,
            forceIsPlaying = forcePlay,
            epgPreScrollEnabled
        )
        // Tracking switches from the live row to this catch-up row.
        liveLastPositionClick = null
        catchupLastPositionClick = position
        catchupLastParentPositionClick = parentPosition
    }

    fun playCatchup(
        epgProgramme: EpgProgramme,
        epgOffset: String? = null
    ) {
        Log.d("TestSpeed", "playCatchup")
        // Back-to-live is enabled and the previous programme kept as last clicked before the
        // catch-up becomes current.
        setBackToLiveEnabled()
        if (mViewModel.viewState.currentClickedProgram != null)
            mViewModel.viewState.lastClickedProgram = mViewModel.viewState.currentClickedProgram
        mViewModel.viewState.currentClickedProgram = epgProgramme
        mViewModel.viewState.currentClickedChannel?.let {
            it.channelCatchup?.let { channelCatchup ->
                channelCatchup.url?.let { catchupUrl ->
                    val durationFromStart =
                        epgProgramme.epgAttributes?.start?.getTimestampDelay()
                    // The delay is seconds since start minus the offset: started 7200 s ago with
                    // an offset of 1800 s gives 5400.
                    val delay = if (epgProgramme.epgAttributes != null && epgProgramme.epgAttributes.start != null && durationFromStart != null) {
                        durationFromStart - (
                                (epgOffset?.getDurationFromDisplayTimeSeconds()
                                    ?: 0)
                                )
                    } else null
                    catchupDelayLog = delay.toString()
                    // Without a channel or catch-up URL nothing plays, but progress is still set
                    // below.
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

        // The seek bar starts at the offset, or at 0 without one.
        currentProgressStep =
            if (epgOffset != null) epgOffset.getDurationFromDisplayTimeSeconds() ?: 0 else 0
        updateProgressBar()
    }

    // CATCHUP PAUSED BY USER
    override fun onCatchupPaused(
        epgProgramme: EpgProgramme,
        position: Int?,
        parentPosition: Int
    ) {
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: LIVE TV pause catchup ${epgProgramme.epgAttributes?.id}")
        // While casting, the cast session pauses too; the local pause click runs either way.
        if (exoPlayerUtil.isCurrentlyCasting) {
            exoPlayerUtil.pauseCasting()
            stopProgress()
            castPause.hide()
            castPlay.show()
        }
        exoPause.performClick()
        // The paused row becomes the tracked catch-up row.
        catchupLastPositionClick = position
        catchupLastParentPositionClick = parentPosition
    }

    // CATCHUP PLAYED BY USER
    override fun onCatchupPlay(
        epgProgramme: EpgProgramme,
        position: Int?,
        parentPosition: Int
    ) {
        // While casting, the cast session resumes; the local play click runs either way.
        if (exoPlayerUtil.isCurrentlyCasting) {
            exoPlayerUtil.resumeCasting()
            castPlay.hide()
            castPause.show()
        }
        exoPlay.performClick()
        catchupLastPositionClick = position
        catchupLastParentPositionClick = parentPosition
    }

    //PLAY LIVE
    override fun onLivePlayClicked(epgProgramme: EpgProgramme, parentPosition: Int) {
        // Closes the previous session unless paused or casting, makes the clicked programme
        // current and plays the channel's live URL.
        setBackToLiveDisabled()
        lastWatchedVideo?.let {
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
        catchupDelayLog=null //Reset catchup logs

        mViewModel.viewState.currentClickedChannel?.let {
            it.url?.let { streamUrl ->
                playVideoUrl(streamUrl)
            }
        }
        Log.d("Test EPG Play", "updateCatchupItem -> LIVE")
        // Passing null as the new row with the old positions clears the catch-up marker.
        programmeAdapter?.notifyCatchupItemChange(
            null,
            parentPosition,
            catchupLastPositionClick,
            catchupLastParentPositionClick
        )

        catchupLastPositionClick = null
        catchupLastParentPositionClick = null
        // Play is clicked after playVideoUrl has started the stream.
        exoPlay.performClick()
    }

    /**
     * With the flag off, clicks on the button do nothing.
     */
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
        // The view model toggles the reminder; the current day page is refreshed and a toast
        // confirms the new state, a null programme counting as removed.
        mViewModel.onReminderClicked(epgProgramme) { list, programme ->
            mViewModel.fetchAndUpdateReminderNotification()
            programmeAdapter?.notifyProgramItemChange(
                list,
                programme, programme?.isReminder ?: false,
                binding.programList.currentItem
            )
            if (programme == null || !(programme.isReminder)) {
                showReminderRemovedPopup()
            } else {
                showReminderAddedPopup()
            }
        }
    }

    private fun showReminderAddedPopup() {
        this.requireActivity().showCustomToast(
            Localization.getByResName("lbl_reminder_created"),
            backgroundColor = configRepository.getSelectedColor(),
        )
    }

    private fun showReminderRemovedPopup() {
        this.requireActivity().showCustomToast(
            Localization.getByResName("lbl_reminder_removed"),
            backgroundColor = configRepository.getSelectedColor(),
        )
    }

    private fun showChannelFavouriteAddedPopup() {
        this.requireActivity().showCustomToast(
            Localization.getByResName("lbl_favorite_channel_added"),
            backgroundColor = configRepository.getSelectedColor(),
        )
    }

    private fun showChannelFavouriteRemovedPopup() {
        this.requireActivity().showCustomToast(
            Localization.getByResName("lbl_favorite_channel_removed"),
            backgroundColor = configRepository.getSelectedColor(),
        )
    }

    private fun whenPageSelected(position: Int) {
        // Runs for user swipes and by hand after channel clicks.
        Log.d("Test EPG Play", "whenPageSelected - position: $position")
        // Loads the day only when the view model needs it.
        mViewModel.fetchProgramIfNeeded(position)
        currentlySelectedTab = position
        val epgProgramList =
            mViewModel.viewState.viewPagerData
                ?.get(position)
                ?.programData
                ?.filter { it.epgAttributes?.channel == mViewModel.viewState.currentClickedChannel?.id }
        // The program is marked available only when that page has entries for the clicked channel.
        if (epgProgramList.isNullOrEmpty()) setProgramNotAvailable() else setProgramAvailable()
    }

    /**
     * Minimized size: phones and portrait tablets use the screen width and width / 1.77, so 1080
     * px wide gives 610 px; landscape tablets use full width and 350.toPx() height.
     */
    private fun setVideoPlayerView() {
        // Set the width for portrait mode (fullscreen width)
        minimizedVideoWidth = getScreenWidth(requireActivity())

        if (isTablet()) {
            if (isScreenLandscape()) {
                // Full width with a fixed height in landscape
                binding.playerView.layoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        350.toPx(),
                    )
            } else {
                binding.playerView.layoutParams =
                    ConstraintLayout.LayoutParams(
                        minimizedVideoWidth,
                        (minimizedVideoWidth / 1.77).toInt(), // 16:9 aspect ratio
                    )
            }
        } else {
            binding.playerView.layoutParams =
                ConstraintLayout.LayoutParams(
                    minimizedVideoWidth,
                    (minimizedVideoWidth / 1.77).toInt(), // 16:9 aspect ratio
                )
        }
    }

    /**
     * The player fills its parent.
     */
    private fun setVideoFullscreenView() {
        binding.playerView.layoutParams =
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT,
            )
    }

    /**
     * Wires the player view, restores info and settings, builds the fullscreen lists and sets up
     * gestures; bindView calls it on every view creation.
     */
    private fun setupVideoPlayerView() {
        // Set player view to player utils
        exoPlayerUtil.setPlayerView(binding.playerView)
        // Set player state callback to fragment
        exoPlayerUtil.setListener(this@LiveTvFragment)

        // Setup video info texts - channel name, program name, time check for catchup
        mViewModel.viewState.currentClickedChannel?.let {
            Log.d("TestEPG", "setVideoInfoContent - 3")
            // Uses whether catch-up was playing, so live playback keeps its elapsed position.
            setVideoInfoContent(it, catchupCurrentlyPlaying)
        }

        // Get players aspect ratio settings
        userRepository.playerSettingAspectRatio?.let {
            updateAspectRationSettings(it)
        }
        checkProgressColorAndSet()

        setVideoPlayerView()

        setupFullscreenProgramList()
        setupFullscreenChannelList()
        // The fullscreen channel list is filled from already loaded channels, if any.
        mViewModel.viewState.channelData?.toMutableList()?.let {
            fullscreenChannelAdapter?.notifyDataChanged(it)
        }
        // Cast buttons start in the playing state.
        castPlay.hide()
        castPause.show()

        castPlay.setOnSafeClickListener {
            onCastPlay()
        }
        castPause.setOnSafeClickListener {
            onCastPause()
        }

        // Swipes open or close the fullscreen lists, vertical drags change brightness and volume,
        // and the start callback seeds a drag from the last saved values.
        binding.playerView.setOnTouchListener(
            PlayerSwipeGestureListener(
                this.requireContext(),
                binding.playerView,
                { onSwipeLeft() },
                { onSwipeRight() },
                { f, s -> onBrightnessChange(f, s) },
                { f, s -> onVolumeChange(f, s) },
                {
                    curVolumeValue = lastSavedVolume // Continue from the last saved values
                    curBrightnessValue = lastSavedBrightness
                },
            ),
        )

        // Toggles the shared lock flag and hides or restores the controls.
        lockControlsPlayerButtonHolder.setOnSafeClickListener {
            if (isControlLocked()) {
                setControlLocked(false)
                unlockControls()
            } else {
                setControlLocked(true)
                lockControls()
            }
        }

        setupBrightnessGestureControl()
        setupAudioGestureControl()
    }

    private fun onSwipeRight() {
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: LIVE TV swiped right")

        if (controllerViewState == VideoPlayerViewState.Minimized ||
            controllerViewState == VideoPlayerViewState.VideoInfo
        ) {
            return // Ignorujeme swipe, pokud je přehrávač minimalizován
        }

        // In Default a right swipe opens the channel list; an open programme list closes instead.
        when (controllerViewState) {
            is VideoPlayerViewState.Default -> {
                showFullscreenChannelList()
            }
            is VideoPlayerViewState.ProgramList -> {
                hideFullscreenProgramList()
            }
            else -> {}
        }
    }

    private fun onSwipeLeft() {
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: LIVE TV swiped left")

        if (controllerViewState == VideoPlayerViewState.Minimized ||
            controllerViewState == VideoPlayerViewState.VideoInfo
        ) {
            return // Ignorujeme swipe, pokud je přehrávač minimalizován
        }

        // In Default a left swipe opens the programme list; an open channel list closes instead.
        when (controllerViewState) {
            is VideoPlayerViewState.Default -> {
                showFullscreenProgramList()
            }

            is VideoPlayerViewState.ChannelList -> {
                hideFullscreenChannelList()
            }

            else -> {}
        }
    }

    private fun onVolumeChange(
        position: Float,
        defaultPosition: Float,
    ) {
        // Ignored while controls are locked.
        if (isControlLocked()) return
        // Drag distance to percent: a drag as long as the bar height gives 50. With a 300 px bar
        // the divisor is 6, so 150 px upward adds 25.
        updateVolumeProgress(
            (defaultPosition - position) / (((brightnessVolumeControllerHeight.toFloat() * 2) / 100)),
        )

        val volumeHolder = binding.volumeHolder
        volumeHolder.setVisibility(View.VISIBLE)
    }

    private fun onBrightnessChange(
        position: Float,
        defaultPosition: Float,
    ) {
        if (isControlLocked()) return
        updateBrightnessProgress(
            (defaultPosition - position) / (((brightnessVolumeControllerHeight.toFloat() * 2) / 100)),
        )

        val brightnessHolder = binding.brightnessHolder
        brightnessHolder.setVisibility(View.VISIBLE)
    }

    private fun changeControllerVisibility() {
        val timeNow = SystemClock.elapsedRealtime()
        // Toggles within 300 ms of the last one are ignored.
        if (timeNow - lastControlVisibilityChange < 300) {
            return // Ignore toggles within 300 ms of the last one
        }
        lastControlVisibilityChange = SystemClock.elapsedRealtime()
        if (binding.playerView.isControllerVisible) {
            binding.playerView.hideController()
        } else {
            binding.playerView.showController()
        }
    }

    /*
    *   Audio manipulation
    * */

    private fun setupAudioGestureControl() {
        // A pivot at the bar's bottom makes scaleY grow upward.
        binding.volumeProgressView.pivotY = brightnessVolumeControllerHeight.toFloat()
        binding.volumeProgressView.setBackgroundColor(configRepository.getSelectedColor())

        // Shows the current level without making the bar visible.
        updateVolume(getCurrentVolumeAsPercent(), false)

        // Hardware volume keys update the bar from the system volume; the host activity forwards
        // them.
        val keyEvents =
            object : KeyEvents {
                override fun onVolumeUp() {
                    if (view == null) return
                    updateVolume(getCurrentVolumeAsPercent())
                }

                override fun onVolumeDown() {
                    if (view == null) return
                    updateVolume(getCurrentVolumeAsPercent())
                }
            }

        // Whichever host activity shows this fragment forwards its key events.
        val isPiP = requireActivity() is PiPLivePlayerActivity
        if (isPiP) {
            (activity as? PiPLivePlayerActivity)?.setKeyDownListener(keyEvents)
        }

        if (requireActivity() is MainActivity) {
            (activity as? MainActivity)?.setKeyDownListener(keyEvents)
        }
    }

    private fun updateVolume(
        currentVolumeAsPercent: Float,
        showOnValueChange: Boolean = true,
    ) {
        // Bar scale and text use 0–1: 0.5 shows a half bar and "50%". Every update restarts the 5
        // s hide.
        binding.volumeProgressView.scaleY = currentVolumeAsPercent
        binding.volumeProgressText.text = ("${(currentVolumeAsPercent * 100).toInt()}%")
        if (showOnValueChange) {
            val volumeHolder = binding.volumeHolder
            volumeHolder.setVisibility(View.VISIBLE)
        }
        brightnessAndVolumeProgressHandler.removeCallbacks(volumeProgressRunnable)
        brightnessAndVolumeProgressHandler.postDelayed(
            volumeProgressRunnable,
            5000L,
        )
    }

    private fun getCurrentVolumeAsPercent(): Float {
        val audioManager =
            requireContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // The stream volume index times 6.6666665, truncated: index 9 gives 59, returned as 0.59.
        val currentVolumeAsPercentInt =
            ((audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0) * 6.6666665f).toInt()
        return currentVolumeAsPercentInt.toFloat() / 100
    }

    private fun updateVolumeProgress(progressValue: Float) {
        var newVolumeValue = progressValue // rozdíl hodnoty z onVolumeChange

        // The drag delta is added to the value at drag start, then clamped to 0–100.
        curVolumeValue?.let { curVol ->
            newVolumeValue += curVol // Přidáme novou hodnotu k aktuální
        }

        if (newVolumeValue > 100f) {
            newVolumeValue = 100f
        }

        if (newVolumeValue <= 0f) {
            newVolumeValue = 0f
        }

        lastSavedVolume = newVolumeValue // Uložíme jako poslední uloženou hodnotu

        updateVolume(newVolumeValue / 100)

        // Percent back to a stream index, truncated: 65 gives 9.
        val volume = (newVolumeValue / 6.6666665f).toInt()
        val audioManager =
            requireContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        // Flags 0 changes the volume without showing system UI.
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
    }

    /*
    *   Brightness manipulation
    * */

    private fun setupBrightnessGestureControl() {
        binding.brightnessProgressView.pivotY = brightnessVolumeControllerHeight.toFloat()
        binding.brightnessProgressView.setBackgroundColor(configRepository.getSelectedColor())
        // Shows the current brightness without making the bar visible.
        updateBrightness(getCurrentBrightnessAsPercent(), false)
    }

    private fun updateBrightness(
        currentBrightnessAsPercent: Float,
        showOnValueChange: Boolean = true,
    ) {
        // Same scale and 5 s hide as the volume bar.
        binding.brightnessProgressView.scaleY = currentBrightnessAsPercent
        binding.brightnessProgressText.text = ("${(currentBrightnessAsPercent * 100).toInt()}%")
        if (showOnValueChange) {
            val brightnessHolder = binding.brightnessHolder
            brightnessHolder.setVisibility(View.VISIBLE)
        }
        brightnessAndVolumeProgressHandler.removeCallbacks(brightnessProgressRunnable)
        brightnessAndVolumeProgressHandler.postDelayed(
            brightnessProgressRunnable,
            5000L,
        )
    }

    private fun getCurrentBrightnessAsPercent(): Float {
        // Window brightness is 0–1, or BRIGHTNESS_OVERRIDE_NONE when the system value applies.
        val brightness = requireActivity().window.attributes.screenBrightness

        // If screen brightness is set to -1 (system brightness), get the brightness from system settings
        return if (brightness == BRIGHTNESS_OVERRIDE_NONE) {
            // System brightness 0–255 to 0–1: 128 gives about 0.50.
            Settings.System.getInt(requireActivity().contentResolver, Settings.System.SCREEN_BRIGHTNESS) / 2.55f / 100
        } else {
            brightness
        }
    }

    private fun updateBrightnessProgress(progress: Float) {
        var newBrightnessCalc = progress
        // The drag delta is added to the value at drag start, clamped to 0–100, then used as 0–1.
        curBrightnessValue?.let { origBrightnessValue ->
            newBrightnessCalc += origBrightnessValue
        }

        // Check for max value
        if(newBrightnessCalc > 100) {
            newBrightnessCalc = 100.0f
        }

        // Check for min value
        if(newBrightnessCalc <= 0) {
            newBrightnessCalc = 0.0f
        }

        lastSavedBrightness = newBrightnessCalc
        val newBrightnessCalcPercentage = newBrightnessCalc / 100

        updateBrightness(newBrightnessCalcPercentage)
        // Adjust the window brightness in percentage (value between 0 and 1)
        val window = requireActivity().window
        val layoutParams = requireActivity().window.attributes
        // Only this window's brightness changes; the system setting stays as it is.
        layoutParams.screenBrightness = newBrightnessCalcPercentage
        window.attributes = layoutParams
    }

    /**
     * Locks the screen controls by hiding all interactive elements.
     *
     * This method performs the following actions:
     * 1. Hides the brightness and volume control holders
     * 2. Hides the play/pause button holder
     * 3. Hides the bottom player control holder
     * 4. Hides the close picture-in-picture (PiP) button
     * 5. Hides the player gesture placeholders for brightness and volume controls
     * 6. Changes the lock button icon to indicate locked state
     */
    private fun lockControls() {
        binding.brightnessHolder.hide()
        binding.volumeHolder.hide()
        playPauseHolder.hide()
        bottomPlayerControlHolder.hide()
        closePipButton.hide()
        binding.brightnessGesturePlayerPlaceholder.hide()
        binding.volumeGesturePlayerPlaceholder.hide()

        lockControlsPlayerButton.setImageDrawable(
            ResourcesCompat.getDrawable(requireContext().resources, R.drawable.ic_lock, null),
        )
    }

    /**
     * Unlocks the screen controls and restores their visibility.
     *
     * This method performs the following actions:
     * 1. Shows the play/pause button holder
     * 2. Shows the bottom player control holder
     * 3. Sets the picture-in-picture (PiP) button visibility
     * 4. Shows the player gesture placeholders for brightness and volume controls
     * 5. Changes the lock button icon to indicate unlocked state
     */
    private fun unlockControls() {
        playPauseHolder.show()
        bottomPlayerControlHolder.show()
        setPipButtonVisibility()
        binding.brightnessGesturePlayerPlaceholder.show()
        binding.volumeGesturePlayerPlaceholder.show()

        lockControlsPlayerButton.setImageDrawable(
            ResourcesCompat.getDrawable(requireContext().resources, R.drawable.ic_lock_unlocked, null),
        )
    }

    /**
     * Handles double tap forward gesture by advancing the progress step by 10.
     *
     * This method:
     * 1. Increases the current progress step by 10
     * 2. Updates the progress bar UI
     * 3. Updates the video player's current position based on the new progress
     */
    private fun onDoubleTabForward() {
        // updateVideoProgress may snap or clamp the new step.
        currentProgressStep += 10
        updateProgressBar()
        updateVideoProgress(mViewModel.viewState.currentClickedProgram)
    }

    /**
     * Handles double tap backward gesture by reducing the progress step by 10.
     *
     * This method:
     * 1. Decreases the current progress step by 10
     * 2. Updates the progress bar UI
     * 3. Updates the video player's current position based on the new progress
     */
    private fun onDoubleTabBackward() {
        currentProgressStep -= 10
        updateProgressBar()
        updateVideoProgress(mViewModel.viewState.currentClickedProgram)
    }

    /**
     * Handles the cast pause action.
     *
     * This method performs the following actions:
     * 1. Hides the cast pause button and shows the cast play button
     * 2. Stops the ongoing progress.
     * 3. Pauses the casting session via [ExoPlayerUtil].
     * 4. If a catch-up item is selected, notifies the adapter of the item change.
     */
    private fun onCastPause() {
        castPause.hide()
        castPlay.show()
        stopProgress()

        exoPlayerUtil.pauseCasting()

        // Refreshes the tracked catch-up row with itself so its play icon matches the cast state.
        if (catchupLastPositionClick != null && programmeAdapter != null) {
            programmeAdapter?.notifyCatchupItemChange(
                catchupLastPositionClick!!,
                catchupLastParentPositionClick,
                catchupLastPositionClick!!,
                catchupLastParentPositionClick
            )
        }
    }

    /**
     * Handles the cast play action.
     *
     * This method performs the following actions:
     * 1. Hides the cast play button and shows the cast pause button
     * 2. Resumes the casting session via [ExoPlayerUtil].
     * 3. Starts or continues watching the count.
     * 4. Updates the progress bar.
     * 5. If a catch-up item is selected, notifies the adapter of the item change.
     */
    private fun onCastPlay() {
        castPlay.hide()
        castPause.show()

        exoPlayerUtil.resumeCasting()

        startOrContinueWatchedCount()

        updateProgressBar()

        if (catchupLastPositionClick != null && programmeAdapter != null) {
            programmeAdapter?.notifyCatchupItemChange(
                catchupLastPositionClick!!,
                catchupLastParentPositionClick,
                catchupLastPositionClick!!,
                catchupLastParentPositionClick
            )
        }
    }

    /**
     * Hides the fullscreen video information panel with an animation.
     *
     * This method performs the following actions:
     * 1. Skips execution for the Mobinet variant.
     * 2. Updates the controller view state to [VideoPlayerViewState.Default].
     * 3. Animates the bottom slide view to hide it from the bottom.
     */
    private fun hideFullscreenVideoInfo() {
        // Skip part for Mobinet
        if(Config.isMobinet()) return

        controllerViewState = VideoPlayerViewState.Default
        binding.bottomSlideView.animateHideViewToBottom()
    }

    /**
     * Shows the fullscreen video information panel.
     *
     * This method performs the following actions:
     * 1. Skips execution for the Neon, Hajduk and Mobinet variants.
     * 2. Logs the display of video information for the current program.
     * 3. Hides the default video player controller if it is visible.
     * 4. Updates the controller view state to [VideoPlayerViewState.VideoInfo].
     * 5. Animates the bottom slide view to show it from the bottom.
     */
    private fun showFullscreenVideoInfo() {
        // Skip part for Neon, Hajduk and Mobinet
        if(!Config.isNeon() && !Config.isHajduk() && !Config.isMobinet()) {
            LoggerUtil().log(
                LoggerUtil.LOG.DEBUG,
                "Event: show info for video ${mViewModel.viewState.currentClickedProgram?.epgAttributes?.id}"
            )

            // Hide the player controller if it is visible
            if (binding.playerView.isControllerVisible) {
                binding.playerView.hideController()
            }

            controllerViewState = VideoPlayerViewState.VideoInfo
            binding.bottomSlideView.animateShowViewFromBottom()
        }
    }

    /**
     * Sets up the fullscreen program list RecyclerView and its adapter.
     *
     * This method performs the following actions:
     * 1. Configures the RecyclerView layout manager to use a vertical linear layout.
     * 2. Initializes the [EpgAdapter] with the current channel information.
     * 3. Sets the adapter to the RecyclerView for displaying the program list.
     */
    private fun setupFullscreenProgramList() {
        binding.fullscreenProgramList.layoutManager = LinearLayoutManager(requireContext())
        // Recreated on each channel click, bound to the channel current at that moment.
        fullScreenProgrammeAdapter =
            EpgAdapter(
                null,
                0,
                true,
                mViewModel.viewState.currentClickedChannel,
                this,
            )
        binding.fullscreenProgramList.adapter = fullScreenProgrammeAdapter
    }

    /**
     * Sets up the fullscreen channel list RecyclerView and its adapter.
     *
     * This method performs the following actions:
     * 1. Configures the RecyclerView layout manager to use a vertical linear layout.
     * 2. Initializes the [EpgChannelAdapter] with a click callback handler for channel selection.
     * 3. The callback shows a parental PIN dialog for channels that require it,
     *    otherwise it switches to the clicked channel.
     * 4. Sets the adapter to the RecyclerView for displaying the channel list.
     *
     * The channel click callback takes two parameters:
     * @param channel The selected EPG channel
     * @param adultContent Boolean indicating if the channel requires the parental PIN
     */
    private fun setupFullscreenChannelList() {
        binding.fullscreenChannelList.layoutManager = LinearLayoutManager(requireContext())
        fullscreenChannelAdapter =
            EpgChannelAdapter(
                null,
                true,
                { channel: EpgChannel, adultContent: Boolean ->
                    hideFullscreenChannelList()
                    // The list has already started hiding, PIN or not; a locked channel then needs
                    // the PIN.
                    if (adultContent) {
                        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Show PIN popup")

                        if (!isPinDialogShown) {
                            val pinDialog = PinCheckDialog(requireContext())
                            isPinDialogShown = true
                            pinDialog.setParentalPin(mViewModel.getParentalPin())
                            pinDialog.onSuccess(LiveTvFullscreenCorrectPin(this@LiveTvFragment, channel))
                            pinDialog.onFailure(LiveTvFullscreenWrongPin(this@LiveTvFragment))
                            pinDialog.create().show()
                        }
                    } else {
                        mViewModel.onChannelClick(channel)
                        // Flags the change so the delayed portrait callback resyncs the programme
                        // page.
                        fullscreenProgramChanged = true
                    }
                },
            )
        binding.fullscreenChannelList.adapter = fullscreenChannelAdapter
    }

    private fun resetFullscreenOptionView(isFromPortrait: Boolean = false) {
        // Portrait returns to Minimized, otherwise Default; both side panels hide without
        // animation.
        controllerViewState =
            if (isFromPortrait) VideoPlayerViewState.Minimized else VideoPlayerViewState.Default
        binding.leftSlideView?.hide()
        binding.rightSlideView?.hide()
    }

    private fun hideFullscreenChannelList() {
        // Minimized and Default stay as they are; any overlay state returns to Default, and the
        // pending auto-hide is cancelled.
        if (controllerViewState != VideoPlayerViewState.Default &&
            controllerViewState != VideoPlayerViewState.Minimized
        ) {
            controllerViewState = VideoPlayerViewState.Default
        }
        binding.leftSlideView.animateHideViewToLeft()
        hideHandle?.removeCallbacks(hideRunnable)
    }

    private fun hideFullscreenProgramList() {
        if (controllerViewState != VideoPlayerViewState.Default &&
            controllerViewState != VideoPlayerViewState.Minimized
        ) {
            controllerViewState = VideoPlayerViewState.Default
        }
        binding.rightSlideView.animateHideViewToRight()
        hideHandle?.removeCallbacks(hideRunnable)
    }

    private fun showFullscreenChannelList() {
        // Hide the player controller if it is visible
        if (binding.playerView.isControllerVisible) {
            binding.playerView.hideController()
        }

        // Channel list state; the list hides itself after 5 s without scrolling.
        controllerViewState = VideoPlayerViewState.ChannelList
        binding.leftSlideView.animateShowViewFromLeft()
        setupFullscreenProgramListHide(binding.fullscreenChannelList) { hideFullscreenChannelList() }
    }

    private fun showFullscreenProgramList() {
        // Hide the player controller if it is visible
        if (binding.playerView.isControllerVisible) {
            binding.playerView.hideController()
        }

        // Programme list state; the list hides itself after 5 s without scrolling.
        controllerViewState = VideoPlayerViewState.ProgramList
        binding.rightSlideView.animateShowViewFromRight()
        setupFullscreenProgramListHide(binding.fullscreenProgramList) { hideFullscreenProgramList() }
    }

    // Hides the given list after 5 seconds without scrolling.
    private fun setupFullscreenProgramListHide(
        fullscreenList: RecyclerView,
        callBack: () -> Unit,
    ) {
        val scrollListener =
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Each scroll restarts the 5 s countdown.
                    hideHandle?.removeCallbacks(hideRunnable)

                    hideHandle?.postDelayed(hideRunnable, 5000L)
                }
            }

        hideRunnable =
            Runnable {
                if (controllerViewState == VideoPlayerViewState.ChannelList ||
                    controllerViewState == VideoPlayerViewState.ProgramList
                ) {
                    // The listener detaches itself when the auto-hide fires.
                    fullscreenList.removeOnScrollListener(scrollListener)
                    callBack()
                }
            }

        // The countdown starts at once, so a list left alone hides after 5 s.
        hideHandle?.removeCallbacks(hideRunnable)
        hideHandle?.postDelayed(hideRunnable, 5000L)
        // The previous listener is removed from both lists, since it may belong to either.
        fullscreenScrollListener?.let {
            binding.fullscreenChannelList.removeOnScrollListener(it)
            binding.fullscreenProgramList.removeOnScrollListener(it)
        }
        fullscreenScrollListener = scrollListener
        fullscreenList.addOnScrollListener(scrollListener)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-selects the day page after the change.
        binding.programList.setCurrentItem(currentlySelectedTab)
        // This callback runs only when the host activity handles the change itself. Phones switch
        // between portrait and landscape layouts; tablets resize only the minimized player and
        // re-place controls.
        if (!isTablet()) {
            if (isScreenLandscape()) {
                onScreenOrientationLandscape()
            } else {
                onScreenOrientationPortrait()
            }
        } else {
            if (controllerViewState == VideoPlayerViewState.Minimized) {
                setVideoPlayerView()
            }
            updateTabletViewOnOrientationChange()
        }
    }

    private fun onScreenOrientationPortrait() {
        // Portrait: minimized player below the toolbar, side menu unlocked, fullscreen overlays
        // hidden, bottom bar shown.
        controllerViewState = VideoPlayerViewState.Minimized
        exoStartTime.hide(); exoEndTime.hide(); videoChannel.hide()
        setPipButtonVisibility()
        lockSideMenuDrawer(false)
        setControllerButtonsIfPortrait()
        backToLiveButton.hide(); showProgramInfoButton.hide()
        resetFullscreenOptionView(true)
        showToolbar()
        (requireActivity() as BaseActivity).setWindowInset()
        binding.liveTvContent.setPadding(0, requireActivity().getToolbarSize(), 0, 0)
        setVideoPlayerView(); disableFullscreen()
        val fragment = this
        // After 500 ms the day tab is reselected and, after a fullscreen channel change or on
        // tablets, the pager is set to it without animation.
        binding.programList.postDelayed({
            if (fragment.view == null) return@postDelayed
            fragment.binding.dayTab?.getTabAt(fragment.currentlySelectedTab)?.select()
            fragment.isLandscape = false
            if (fragment.fullscreenProgramChanged || fragment.isTablet()) {
                fragment.fullscreenProgramChanged = false
                fragment.binding.programList.post {
                    fragment.binding.programList.setCurrentItem(fragment.currentlySelectedTab, false)
                }
            }
        }, 500L)
        // The now-playing text is smaller and unpadded in the minimized player.
        nowPlayingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        nowPlayingText.setPadding(0, 0, 0, 0)
        setBrightnessAndVolumeIfPortrait()
        if (Config.isChannelFavouriteEnabled()) channelFavouriteButton.show()
        setBottomBarVisibility(true)
        if (isTablet() && controllerViewState == VideoPlayerViewState.Minimized) {
            if (isScreenLandscape()) tabletMinimizedBrightnessVolumeMargins() else tabletMinimizedBrightnessVolumeMargins()
        }
        setupCaptionViewForPortrait()
    }

    private fun onScreenOrientationLandscape() {
        // Landscape: full-screen player with toolbar, bottom bar and side menu put away; Minimized
        // becomes Default, other overlay states remain.
        if (controllerViewState == VideoPlayerViewState.Minimized) controllerViewState = VideoPlayerViewState.Default
        closePipButton.hide()
        // The side menu closes 200 ms later.
        binding.playerView.postDelayed({ closeSideMenu() }, 200L)
        lockSideMenuDrawer(true)
        setControllerButtonsIfLandscape()
        if (!Config.isHajduk()) backToLiveButton.show()
        videoChannel.show(); hideToolbar()
        (requireActivity() as BaseActivity).resetWindowInset()
        binding.liveTvContent.setPadding(0, 0, 0, 0)
        setVideoFullscreenView(); setFullscreen()
        nowPlayingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        nowPlayingText.setPadding(0, 80.toDp(), 0, 0)
        if (Config.isChannelFavouriteEnabled()) channelFavouriteButton.show()
        setBottomBarVisibility(false)
        setBrightnessAndVolumeIfLandscape()
        if (isTablet() && controllerViewState != VideoPlayerViewState.Minimized) {
            if (isScreenLandscape()) setBrightnessAndVolumeIfLandscape() else tabletFullscreenPortraitBrightnessVolumeMargins()
        }
        setupCaptionViewForLandscape()
    }

    // Lays the settings list and its child list out side by side, split at the guideline.
    private fun setupCaptionViewForLandscape() {
        binding.playerSettingsHolder?.audioAndCaptionHolder?.let { audioAndCaptionHolder ->
            ConstraintSet().apply {
                clone(audioAndCaptionHolder)
                connect(binding.playerSettingsHolder.playerSettingsScrollView.id, ConstraintSet.START, audioAndCaptionHolder.id, ConstraintSet.START)
                connect(binding.playerSettingsHolder.playerSettingsScrollView.id, ConstraintSet.END, binding.playerSettingsHolder.guideline.id, ConstraintSet.START)
                connect(binding.playerSettingsHolder.playerSettingsScrollView.id, ConstraintSet.TOP, audioAndCaptionHolder.id, ConstraintSet.TOP)
                connect(binding.playerSettingsHolder.playerSettingsScrollView.id, ConstraintSet.BOTTOM, audioAndCaptionHolder.id, ConstraintSet.BOTTOM)
                connect(binding.playerSettingsHolder.playerChildScrollView.id, ConstraintSet.START, binding.playerSettingsHolder.guideline.id, ConstraintSet.END)
                connect(binding.playerSettingsHolder.playerChildScrollView.id, ConstraintSet.END, audioAndCaptionHolder.id, ConstraintSet.END)
                connect(binding.playerSettingsHolder.playerChildScrollView.id, ConstraintSet.TOP, audioAndCaptionHolder.id, ConstraintSet.TOP)
                connect(binding.playerSettingsHolder.playerChildScrollView.id, ConstraintSet.BOTTOM, audioAndCaptionHolder.id, ConstraintSet.BOTTOM)
                applyTo(audioAndCaptionHolder)
            }
        }
    }

    // Stacks the settings list above its child list, split at the guideline.
    private fun setupCaptionViewForPortrait() {
        binding.playerSettingsHolder?.audioAndCaptionHolder?.let { audioAndCaptionHolder ->
            ConstraintSet().apply {
                clone(audioAndCaptionHolder)
                connect(binding.playerSettingsHolder.playerSettingsScrollView.id, ConstraintSet.START, audioAndCaptionHolder.id, ConstraintSet.START)
                connect(binding.playerSettingsHolder.playerSettingsScrollView.id, ConstraintSet.END, audioAndCaptionHolder.id, ConstraintSet.END)
                connect(binding.playerSettingsHolder.playerSettingsScrollView.id, ConstraintSet.TOP, audioAndCaptionHolder.id, ConstraintSet.TOP)
                connect(binding.playerSettingsHolder.playerSettingsScrollView.id, ConstraintSet.BOTTOM, binding.playerSettingsHolder.guideline.id, ConstraintSet.TOP)
                connect(binding.playerSettingsHolder.playerChildScrollView.id, ConstraintSet.START, audioAndCaptionHolder.id, ConstraintSet.START)
                connect(binding.playerSettingsHolder.playerChildScrollView.id, ConstraintSet.END, audioAndCaptionHolder.id, ConstraintSet.END)
                connect(binding.playerSettingsHolder.playerChildScrollView.id, ConstraintSet.TOP, binding.playerSettingsHolder.guideline.id, ConstraintSet.BOTTOM)
                connect(binding.playerSettingsHolder.playerChildScrollView.id, ConstraintSet.BOTTOM, audioAndCaptionHolder.id, ConstraintSet.BOTTOM)
                applyTo(audioAndCaptionHolder)
            }
        }
    }

    private fun tabletMinimizedBrightnessVolumeMargins() {
        // Tablet minimized margins: the shared dimension at the side, 30.toPx() from the top.
        requireContext().resources.getDimension(R.dimen.volume_brightness_controllers_margin).toInt().let {
            binding.brightnessHolder.setMargin(it, 30.toPx())
            binding.volumeHolder.setMargin(top = 30.toPx(), end = it)
        }
    }

    private fun tabletFullscreenPortraitBrightnessVolumeMargins() {
        // Tablet fullscreen portrait margins: 400.toPx() from the top.
        requireContext().resources.getDimension(R.dimen.volume_brightness_controllers_margin).toInt().let {
            binding.brightnessHolder.setMargin(it, 400.toPx())
            binding.volumeHolder.setMargin(top = 400.toPx(), end = it)
        }
    }

    private fun updateTabletViewOnOrientationChange() {
        // On tablets the bars are 200.toPx() tall in every case; margins follow orientation and
        // whether the player is minimized.
        if (controllerViewState == VideoPlayerViewState.Minimized) {
            exoStartTime.hide(); exoEndTime.hide()
        }
        brightnessVolumeControllerHeight = 200.toPx()
        binding.brightnessProgressHolder.setHeight(brightnessVolumeControllerHeight)
        binding.volumeProgressHolder.setHeight(brightnessVolumeControllerHeight)
        binding.brightnessProgressView.pivotY = brightnessVolumeControllerHeight.toFloat()
        binding.volumeProgressView.pivotY = brightnessVolumeControllerHeight.toFloat()

        when {
            isScreenLandscape() && controllerViewState == VideoPlayerViewState.Minimized -> tabletMinimizedBrightnessVolumeMargins()
            isScreenLandscape() && controllerViewState != VideoPlayerViewState.Minimized -> setBrightnessAndVolumeIfLandscape()
            !isScreenLandscape() && controllerViewState == VideoPlayerViewState.Minimized -> tabletMinimizedBrightnessVolumeMargins()
            !isScreenLandscape() && controllerViewState != VideoPlayerViewState.Minimized -> tabletFullscreenPortraitBrightnessVolumeMargins()
        }
    }

    /**
     * Whichever host activity is present shows or hides its bottom bar.
     */
    private fun setBottomBarVisibility(isVisible: Boolean) {
        (activity as? PiPLivePlayerActivity)?.isBottomBarVisible(isVisible)
        (activity as? MainActivity)?.isBottomBarVisible(isVisible)
    }

    private fun setControllerButtonsIfLandscape() {
        // Landscape controls: exit-fullscreen icon, title, watchlist button and programme times.
        fullscreenButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_fullscreen_exit))
        fullscreenButton.show(); saveToWatchListButton.show(); videoTitle.show()
        exoStartTime.show(); exoEndTime.show()
        setBrightnessAndVolumeIfLandscape()
    }

    private fun setBrightnessAndVolumeIfPortrait() {
        // Phones use 90.toPx() bars with fixed margins; tablets 200.toPx() with the shared
        // dimension.
        if (!isTablet()) {
            brightnessVolumeControllerHeight = 90.toPx()
            binding.brightnessProgressHolder.setHeight(brightnessVolumeControllerHeight)
            binding.volumeProgressHolder.setHeight(brightnessVolumeControllerHeight)
            binding.brightnessHolder.setMargin(60.toPx(), 10.toPx())
            binding.volumeHolder.setMargin(top = 10.toPx(), end = 60.toPx())
        } else {
            brightnessVolumeControllerHeight = 200.toPx()
            binding.brightnessProgressHolder.setHeight(brightnessVolumeControllerHeight)
            binding.volumeProgressHolder.setHeight(brightnessVolumeControllerHeight)

            val margin = requireContext().resources
                .getDimension(R.dimen.volume_brightness_controllers_margin).toInt()
            binding.brightnessHolder.setMargin(margin, margin)
            binding.volumeHolder.setMargin(top = margin, end = margin)
        }

        binding.brightnessProgressView.pivotY = brightnessVolumeControllerHeight.toFloat()
        binding.volumeProgressView.pivotY = brightnessVolumeControllerHeight.toFloat()
        binding.brightnessAndVolumePlaceholderContainer.setMarginBottom(50.toPx())
    }

    private fun setBrightnessAndVolumeIfLandscape() {
        // Phones use 120.toPx() bars; tablets 200.toPx() with twice the shared margin.
        if (!isTablet()) {
            brightnessVolumeControllerHeight = 120.toPx()
            binding.brightnessProgressHolder.setHeight(brightnessVolumeControllerHeight)
            binding.volumeProgressHolder.setHeight(brightnessVolumeControllerHeight)

            val margin = requireContext().resources
                .getDimension(R.dimen.volume_brightness_controllers_margin).toInt()
            binding.brightnessHolder.setMargin(margin, margin)
            binding.volumeHolder.setMargin(top = margin, end = margin)
        } else {
            brightnessVolumeControllerHeight = 200.toPx()
            binding.brightnessProgressHolder.setHeight(brightnessVolumeControllerHeight)
            binding.volumeProgressHolder.setHeight(brightnessVolumeControllerHeight)

            val margin = requireContext().resources
                .getDimension(R.dimen.volume_brightness_controllers_margin).toInt() * 2
            binding.brightnessHolder.setMargin(margin, margin)
            binding.volumeHolder.setMargin(top = margin, end = margin)
        }

        binding.brightnessProgressView.pivotY = brightnessVolumeControllerHeight.toFloat()
        binding.volumeProgressView.pivotY = brightnessVolumeControllerHeight.toFloat()
        binding.brightnessAndVolumePlaceholderContainer.setMarginBottom(120.toPx())
    }

    private fun setControllerButtonsIfPortrait() {
        // Portrait controls: enter-fullscreen icon, programme times hidden.
        this.fullscreenButton.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_fullscreen
            )
        )
        fullscreenButton.show()
        videoTitle.show()
        saveToWatchListButton.show()
        exoStartTime.hide()
        exoEndTime.hide()
        setBrightnessAndVolumeIfPortrait()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Tracks PiP, tells listeners through a local broadcast, and hides the controller inside
        // PiP.
        isInPipMode = isInPictureInPictureMode
        sendPiPStatus(isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            binding.playerView.hideController()
        }
    }

    private fun sendPiPStatus(active: Boolean) {
        // Receivers get the active state and the current channel id, or null without a channel.
        val channelId = mViewModel.viewState.currentClickedChannel?.id
        val intent = Intent("onPipStatusUpdate")
        intent.putExtra("isActive", active)
        intent.putExtra("channelId", channelId)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    override fun onBackPress() {
        // Back closes an open overlay first, then leaves fullscreen (tablets through the
        // fullscreen button, phones by rotating), and only then offers PiP or the base back
        // handling.
        when {
            controllerViewState is VideoPlayerViewState.ChannelList -> {
                hideFullscreenChannelList()
            }

            controllerViewState is VideoPlayerViewState.ProgramList -> {
                hideFullscreenProgramList()
            }

            controllerViewState is VideoPlayerViewState.VideoInfo -> {
                hideFullscreenVideoInfo()
            }

            controllerViewState is VideoPlayerViewState.Caption -> {
                hideCaptionSelectionView()
            }

            isTablet() && controllerViewState != VideoPlayerViewState.Minimized -> {
                fullscreenButton.performClick()
            }

            !isTablet() && isScreenLandscape() -> {
                setOrientationPortraitAndUnspecified()
            }

            else -> {
                openPlayerAsPiPIfNeeded()
            }
        }
    }

    // Both host activities hold the window and orientation handling.
    private fun setOrientationPortraitAndUnspecified() {
        // Hosts other than these two are left as they are.
        when (val host = activity) {
            is MainActivity -> host.setOrientationPortraitAndUnspecified()
            is PiPLivePlayerActivity -> host.setOrientationPortraitAndUnspecified()
        }
    }

    private fun disableFullscreen() {
        when (val host = activity) {
            is MainActivity -> host.disableFullscreen()
            is PiPLivePlayerActivity -> host.disableFullscreen()
        }
    }

    private fun openPlayerAsPiPIfNeeded() {
        // In the PiP activity, casting closes the PiP screen instead; otherwise PiP starts if the
        // player's ratio fits, so 1920×1080 gives 1.78, inside the range. The cast session is
        // destroyed on every path.
        if (activity is PiPLivePlayerActivity) {
            if (exoPlayerUtil.isCurrentlyCasting) {
                closePiPActivity()
            } else {
                val rational = Rational(binding.playerView.width, binding.playerView.height)
                val aspectRatio = rational.toFloat()
                // Picture-in-picture only accepts aspect ratios within this range
                if (aspectRatio in 0.41841f..2.39f) {
                    val params = PictureInPictureParams.Builder()
                        .setAspectRatio(rational)
                        .build()
                    requireActivity().enterPictureInPictureMode(params)
                }
            }
        } else {
            super.onBackPress()
        }
        exoPlayerUtil.castDestroy()
    }

    fun stopProgress() {
        progressTimer?.cancel()
        progressTimer = null
    }

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                mediaActionBroadcastReceiver, IntentFilter(
                    "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK"
                )
            )
    }

    override fun onResume() {
        super.onResume()
        // While casting, progress is rebuilt from the cast start step plus the cast position minus
        // 10: start step 600 and position 120 give 710.
        if (exoPlayerUtil.isCurrentlyCasting) {
            exoPlayerUtil.getCurrentCastPosition()?.let {
                currentProgressStep = lastCastProgressStep + it - 10
            }
            updateProgressBar()
        }
        // Overlays left open when the screen went away are closed on return.
        when (controllerViewState) {
            is VideoPlayerViewState.ChannelList -> hideFullscreenChannelList()
            is VideoPlayerViewState.ProgramList -> hideFullscreenProgramList()
            is VideoPlayerViewState.VideoInfo -> hideFullscreenVideoInfo()
            else -> {}
        }
        // Restarts the now-playing refresh loop that onStop stopped.
        nowPlayingInfoHandler?.removeCallbacks(nowPlayingInfoRunnable)
        nowPlayingInfoHandler?.postDelayed(nowPlayingInfoRunnable, mViewModel.getCurrentEpgFetchInterval())
    }

    override fun onPause() {
        super.onPause()
        // Clears any pending pre-play request so it is not applied again on return.
        navigationData.prePlayEpgData.value = null
        // Casting keeps the counter and stops only the timer; local playback pauses the counter
        // and keeps the timer.
        if (exoPlayerUtil.isCurrentlyCasting) {
            stopProgress()
        } else {
            pauseWatchedCount()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping while in PiP finishes the PiP activity.
        if (isInPipMode) {
            requireActivity().finish()
        }
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(mediaActionBroadcastReceiver)
        // Closes the watch session in the logs when not casting; the STOP entry uses the current
        // programme rather than lastWatchedVideo.
        if (!exoPlayerUtil.isCurrentlyCasting) {
            LoggerUtil().logWatchActivity(
                LoggerUtil.WatchedLogs.WATCHING, null, lastWatchedVideo, lastWatchedChannel,
                deliveryMethod, null, watchDataSecondsElapsed, isCatchupLog
            )
            LoggerUtil().logWatchActivity(
                LoggerUtil.WatchedLogs.STOP, null, mViewModel.viewState.currentClickedProgram,
                mViewModel.viewState.currentClickedChannel, deliveryMethod, null, null, isCatchupLog
            )
            pauseWatchedCount()
        }
        nowPlayingInfoHandler?.removeCallbacks(nowPlayingInfoRunnable)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Notification builds get the search-and-notifications menu, most others the search menu,
        // and a few none.
        if (Config.isNotificationEnabled()) {
            inflater.inflate(R.menu.search_notifications_menu, menu)
        } else if (!Config.isCgt() && !Config.isNeon() && !Config.isMBS()) {
            inflater.inflate(R.menu.search_menu, menu)
        }
        // Search and notifications restart MainActivity with an extra; search also finishes this
        // activity.
        menu.findItem(R.id.searchIcon)?.actionView?.setOnSafeClickListener {
            startActivity(Intent(requireContext(), MainActivity::class.java).apply {
                action = "pipNotification"
                putExtra("open_search", true)
            })
            requireActivity().finish()
        }
        if (Config.isNotificationEnabled()) {
            updateNotificationUnreadCount(mViewModel.unreadNotificationsCount.value)
            menu.findItem(R.id.notificationsIcon).actionView?.setOnSafeClickListener {
                (activity as? PiPLivePlayerActivity?)?.finish()
                startActivity(Intent(requireContext(), MainActivity::class.java).apply {
                    action = "pipNotification"
                    putExtra("open_notification", true)
                })
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    internal fun updateNotificationUnreadCount(unreadCount: Int) {
        // Only the PiP activity's toolbar is searched, so elsewhere nothing updates. The badge
        // hides at 0 or below.
        val actionView = getNotificationActionView()
        actionView?.let { view ->
            val notificationsCard = view.findViewById<MaterialCardView>(R.id.unreadContainer)
            val notificationsCountText: TextView = view.findViewById(R.id.unreadCount)
            notificationsCard.setCardBackgroundColor(configRepository.getSelectedColor())

            if (unreadCount > 0) {
                notificationsCard?.show()
            } else {
                notificationsCard?.hide()
            }
            notificationsCountText.text = unreadCount.toString()
        }
    }

    private fun getNotificationActionView(): View? {
        val toolbar = (requireActivity() as? PiPLivePlayerActivity)
        // Lookup errors are logged and treated as a missing view.
        return try {
            toolbar?.binding?.toolbar?.menu?.findItem(R.id.notificationsIcon)?.actionView
        } catch (e: Exception) {
            Log.e("VodFragment", "Cannot find notifications action view", e)
            null
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Search navigates inside the graph and consumes the event.
            R.id.searchIcon -> findNavController().navigate(HomeNavGraphDirections.toSearchFragment()).let { true }
            else -> super.onOptionsItemSelected(item)
        }
    }
    
    override fun getToolbarLeftIcon(): Int? {
        // No left toolbar icon when the bottom menu is enabled; otherwise the side-menu icon.
        return if (Config.isBottomMenuEnabled()) {
            null
        } else {
            R.drawable.ic_side_menu
        }
    }

    override fun isOnlyPortrait(): Boolean {
        // Rotation is allowed so the player can go fullscreen.
        return false
    }

    override fun hasToolbar(): Boolean {
        return true
    }
}
