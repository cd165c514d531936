package co.quarevio.spectartv.ui.live

import android.content.BroadcastReceiver
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.databinding.FragmentLiveTvBinding
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.live.adapter.EpgAdapter
import co.quarevio.spectartv.ui.live.adapter.EpgChannelAdapter
import co.quarevio.spectartv.ui.live.adapter.EpgClickListener
import co.quarevio.spectartv.ui.live.adapter.EpgViewPagerAdapter
import co.quarevio.spectartv.ui.live.settings.PlayerSettings
import co.quarevio.spectartv.ui.navigation.NavigationData
import co.quarevio.spectartv.utils.viewBinding
import java.util.Timer
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The fragment itself receives EPG click and player state callbacks; KoinComponent is what lets
 * the inject delegates below resolve.
 */
class LiveTvFragment : BaseFragment<LiveTvViewModel>(),
    EpgClickListener,
    KoinComponent,
    ExoPlayerUtil.PlayerStateListener {

    // LAYOUT REFERENCES
    internal val binding by viewBinding(FragmentLiveTvBinding::bind)

    /**
     * All view references start as null and are nullable, so every use has to handle the unset
     * case.
     */
    private var backToLiveButton: ImageView? = null

    private var bottomPlayerControlHolder: LinearLayout? = null

    private var bottomVideoControlHolder: ConstraintLayout? = null

    private var castImage: ImageView? = null

    private var castPause: ImageView? = null

    private var castPlay: ImageView? = null

    private var castPlayPauseHolder: FrameLayout? = null

    internal var channelFavouriteButton: ImageView? = null

    private var closePipButton: ImageView? = null

    private var exoCurrentPosition: TextView? = null

    private var exoEndTime: TextView? = null

    private var exoPause: ImageView? = null

    internal var exoPlay: ImageView? = null

    private var exoProgress: SeekBar? = null

    private var exoStartTime: TextView? = null

    private var fullscreenButton: ImageView? = null

    private var icShareControllerButton: ImageView? = null

    private var imageOverVideo: ImageView? = null

    private var lockControlsPlayerButton: ImageView? = null

    private var lockControlsPlayerButtonHolder: FrameLayout? = null

    private var mediaRouteButton: MediaRouteButton? = null

    private var nowPlayingText: TextView? = null

    private var playPauseHolder: FrameLayout? = null

    private var saveToWatchListButton: ImageView? = null

    private var showProgramInfoButton: ImageView? = null

    private var videoChannel: ImageView? = null

    private var videoControlHolder: FrameLayout? = null

    private var videoSettingsButton: ImageView? = null

    private var videoTitle: TextView? = null

    /**
     * Resolved by Koin on first access and tied to this fragment's scope.
     */
    private val mViewModel by viewModel<LiveTvViewModel>()

    /**
     * Koin inject delegates are lazy, so each dependency is looked up only when first read.
     */
    private val configRepository by inject<ConfigRepository>()

    private val userRepository by inject<UserRepository>()

    private val exoPlayerUtil by inject<ExoPlayerUtil>()

    private val navigationData by inject<NavigationData>()

    /**
     * The arguments are read on first access, which throws if the fragment was created without
     * arguments.
     */
    private val liveTvArgs by navArgs<LiveTvFragmentArgs>()

    /**
     * Being lateinit, any read before assignment throws UninitializedPropertyAccessException; the
     * fullscreen adapter below is nullable instead and must be null-checked.
     */
    internal lateinit var channelAdapter: EpgChannelAdapter

    private var fullscreenChannelAdapter: EpgChannelAdapter? = null

    internal var programmeAdapter: EpgViewPagerAdapter? = null

    internal var currentProgressStep: Int = 0

    private var currentlySelectedTab: Int = 0

    // PLAYER RELATED
    internal var backFromProgramDetailsPlayEpg: EpgProgramme? = null

    private var lastWatchedChannel: EpgChannel? = null

    internal var fullScreenProgrammeAdapter: EpgAdapter? = null

    private var isChannelClicked = false

    private var curVolumeValue: Float? = null

    private var curBrightnessValue: Float? = null

    private var lastSavedVolume: Float? = null

    private var lastSavedBrightness: Float? = null

    private var videoPlayerSetup: Boolean = false

    internal var isVideoResumeLocked: Boolean = false

    private var controllerViewState: VideoPlayerViewState? = null

    private var minimizedVideoWidth: Int = 0

    internal var pausedAtMs: Long? = null

    private var lastCastProgressStep: Int = 0

    internal var liveLastPositionClick: Int? = null

    private var catchupLastPositionClick: Int? = null

    private var catchupLastParentPositionClick: Int? = null


    private var isLandscape: Boolean = false

    internal var fullscreenProgramChanged: Boolean = false

    private var catchupCurrentlyPlaying: Boolean = false

    private var isBackToLiveEnabled: Boolean = false

    private var isCatchupLog: Boolean = false

    private var isDragging: Boolean = false

    private var isInPipMode: Boolean = false

    private var isNotificationOpened: Boolean = false

    private var isPaused: Boolean = false

    internal var isPinDialogShown: Boolean = false

    private var isPlayerSettingsOpened: Boolean = false

    internal var isWaitingForPin: Boolean = false

    private var progressSliderReadyForNextEpg: Boolean = false

    private var updateProgressAfterPrePlay: Boolean = false

    private var lastControlVisibilityChange: Long = 0L

    /**
     * java.util.Timer runs its tasks on its own background thread, not the main looper, so any
     * view update from a timer task has to be posted to a main-thread handler.
     */
    private var progressTimer: Timer? = null

    private var lastWatchedVideo: EpgProgramme? = null

    private var progressStepRange: Int = 0

    private var catchupDelayLog: String? = null

    private var watchDataSecondsElapsed: Float = 0f

    private var watchedDataIntervalCount: Float = 0f

    private var watchedContentCount: Float = 0f

    private var watchedContentCountMax: Float = 0f

    /**
     * A fixed value kept apart from syncWatchedInterval, which starts at 0 and is mutable.
     */
    private val initSyncWatchedInterval: Int = 15

    private var syncWatchedInterval: Int = 0

    private var deliveryMethod: String? = null

    private var isFirstLoad: Boolean = true

    private var isInitialFetch: Boolean = true

    private var playerSettings: PlayerSettings? = null

    // BRIGHTNESS AND VOLUME
    private var brightnessAndVolumeProgressHandler: Handler? = null

    private var brightnessVolumeControllerHeight: Int = 0

    /**
     * As with the other lateinit runnables, posting or removing it before assignment throws.
     */
    private lateinit var brightnessProgressRunnable: Runnable

    private lateinit var volumeProgressRunnable: Runnable

    // HANDLERS, CALLBACKS AND RECEIVERS
    private lateinit var observer: Observer<in LiveTvViewEvent>

    /**
     * These handlers all post to the main looper, so their runnables may touch views; removing
     * callbacks through one handler does not cancel runnables posted through another.
     */
    private val nowPlayingInfoHandler = Handler(Looper.getMainLooper())

    private lateinit var nowPlayingInfoRunnable: Runnable

    private val mainHandler = Handler(Looper.getMainLooper())

    private lateinit var updateWatchedCount: Runnable

    private lateinit var pageChangeListener: ViewPager2.OnPageChangeCallback

    private val hideHandle = Handler(Looper.getMainLooper())

    /**
     * Unlike the lateinit runnables, this one may be null, so it needs a null check before being
     * posted or removed.
     */
    private var hideRunnable: Runnable? = null

    private lateinit var mediaActionBroadcastReceiver: BroadcastReceiver
}
