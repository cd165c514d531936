package co.quarevio.spectartv.ui.live

import android.app.AlertDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.databinding.CustomEpgTabLayoutBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.showDialogWithBranding
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.dialog.PinCheckDialog
import co.quarevio.spectartv.ui.live.adapter.EpgChannelAdapter
import co.quarevio.spectartv.ui.live.adapter.EpgClickListener
import co.quarevio.spectartv.ui.live.adapter.EpgViewPagerAdapter
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.LoggerUtil.LOG
import co.quarevio.spectartv.utils.LoggerUtil.WatchedLogs
import com.google.android.exoplayer2.PlaybackException
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class LiveTvFragment : BaseFragment<LiveTvViewModel>(), EpgClickListener, KoinComponent,
    ExoPlayerUtil.PlayerStateListener {

    var programmeAdapter: EpgViewPagerAdapter? = null

    /**
     * When true, any local playback start is paused again right away.
     */
    var isVideoResumeLocked = false
    private var isPaused = false
    private var watchDataSecondsElapsed = 0.0f
    private var watchedDataIntervalCount = 0.0f
    private var lastWatchedVideo: EpgProgramme? = null
    private var lastWatchedChannel: EpgChannel? = null
    private var deliveryMethod: String? = null
    private var controllerViewState: VideoPlayerViewState? = null

    var isPinDialogShown = false

    private lateinit var exoPause: ImageView
    private lateinit var closePipButton: ImageView

    private var isCatchupLog = false
    private lateinit var showProgramInfoButton: ImageView
    var channelAdapter: EpgChannelAdapter? = null
    private lateinit var mediaRouteButton: MediaRouteButton

    /**
     * Null means no catchup item is being tracked, and catchup items are then not refreshed on
     * play state changes.
     */
    private var catchupLastPositionClick: Int? = null
    private var catchupLastParentPositionClick: Int? = null
    private var catchupDelayLog: String? = null

    private val pageChangeListener =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // A click is simulated only when the selected page differs from the stored one;
                // the position is stored after the check, so selecting the same page again does
                // nothing.
                if (getMViewModel().tabDefaultClickItem != position) {
                    binding.dayTab.getChildAt(0).performClick()
                }
                getMViewModel().tabDefaultClickItem = position
            }
        }

    /**
     * Refreshes the catchup item, then reloads the video info for the current channel if one is
     * set.
     */
    private fun updateNextEpgView(position: Int?, parentPosition: Int, catchupPosition: Int?) {
        Log.d("Test EPG Play", "updateCatchupItem -> next EPG")
        programmeAdapter?.notifyCatchupItemChange(
            position,
            parentPosition,
            catchupPosition,
            parentPosition,
        )
        getMViewModel().viewState.currentClickedChannel?.let {
            Log.d("TestEPG", "setVideoInfoContent - 2")
            setVideoInfoContent(it, true)
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        binding.playerView.keepScreenOn = isPlaying
        // A catchup item is refreshed only after one was clicked; the same clicked position is
        // passed as both the item and the catchup position.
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

        // While casting, none of the local watch logging, counting or progress updates below run.
        if (exoPlayerUtil.isCurrentlyCasting()) {
            return
        }

        if (exoPlayerUtil.isPlaying()) {
            // Play Action
            if (
                exoPlayerUtil.isCurrentlyCasting() &&
                getMViewModel().viewState.currentClickedChannel?.audioOnly == false
            ) {
                if (
                    getMViewModel().viewState.currentClickedProgram !=
                    getMViewModel().viewState.lastClickedProgram
                ) {
                    exoPlayerUtil.loadCastUrl()
                } else {
                    exoPlayerUtil.openCastController()
                }
                return
            }

            // With resume locked, a local start is turned straight back into a pause, and the
            // method returns before any PLAY or RESUME log is written.
            if (isVideoResumeLocked && !isPaused) {
                exoPause.performClick()
                return
            }
            // isPaused is set only by the pause branch, so a start after a pause logs RESUME and
            // any other start logs PLAY and records the last watched programme and channel.
            if (isPaused) {
                isPaused = false
                isCatchupLog = true
                LoggerUtil().logWatchActivity(
                    WatchedLogs.RESUME,
                    channel = getMViewModel().viewState.currentClickedChannel,
                    program = getMViewModel().viewState.currentClickedProgram,
                    deliveryMethod = deliveryMethod,
                    isCatchup = isCatchupLog,
                )
            } else {
                lastWatchedVideo = getMViewModel().viewState.currentClickedProgram
                lastWatchedChannel = getMViewModel().viewState.currentClickedChannel
                LoggerUtil().logWatchActivity(
                    WatchedLogs.PLAY,
                    program = lastWatchedVideo,
                    channel = lastWatchedChannel,
                    deliveryMethod = deliveryMethod,
                    delayTime = catchupDelayLog,
                    isCatchup = isCatchupLog,
                )
            }
            // The elapsed and interval counters are zeroed after counting starts, so every play or
            // resume measures from zero.
            startOrContinueWatchedCount()
            updateProgressBar()
            watchDataSecondsElapsed = 0.0f
            watchedDataIntervalCount = 0.0f
        } else {
            // Pause Action
            LoggerUtil().logWatchActivity(
                WatchedLogs.WATCHING,
                channel = getMViewModel().viewState.currentClickedChannel,
                program = getMViewModel().viewState.currentClickedProgram,
                deliveryMethod = deliveryMethod,
                watchTimeElapsed = watchDataSecondsElapsed,
                isCatchup = isCatchupLog,
            )
            isCatchupLog = true
            LoggerUtil().logWatchActivity(
                WatchedLogs.PAUSE,
                channel = getMViewModel().viewState.currentClickedChannel,
                program = getMViewModel().viewState.currentClickedProgram,
                deliveryMethod = deliveryMethod,
                isCatchup = isCatchupLog,
            )
            // Marks the pause so the next start is logged as RESUME rather than PLAY.
            isPaused = true
            pauseWatchedCount()
            stopProgress()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // The OK button only dismisses the dialog; the error itself is logged after it is shown.
        val dialog = AlertDialog.Builder(requireContext())
        dialog.setMessage(Localization.getByResName("lbl_playback_error"))
        dialog.setPositiveButton(Localization.getByResName("lbl_popup_confirm_btn_ok")) { _, _ -> }
        dialog.showDialogWithBranding(getConfigRepository().getSelectedColor())
        LoggerUtil().log(LOG.ERROR, "Failed to play video")
    }

    private fun showOrHideLoading(isLoading: Boolean) {
        // While loading, the content is hidden behind the progress view.
        if (isLoading) {
            binding.progressView.startProgress()
            binding.contentHolder.hide()
        } else {
            binding.progressView.stopProgress()
            binding.contentHolder.show()
        }
    }

    private fun bindView() {
        setupVideoPlayerView()
        Log.d("TestSpeed", "bindView")

        closePipButton setOnSafeClickListener { onBackPress() }
        binding.playerSettingsHolder.closeButton setOnSafeClickListener {
            hideCaptionSelectionView()
        }
        setPipButtonVisibility()
        if (isControlLocked()) {
            lockControls()
        }

        binding.progressView.changeColor(getConfigRepository().getSelectedColor())

        binding.liveTvContent.setBackgroundColor(getConfigRepository().getScreenBackground())

        binding.channelList.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // An existing adapter is kept when the view is rebuilt, so it is created only once per
        // fragment instance.
        channelAdapter =
            channelAdapter ?: EpgChannelAdapter(
                onItemClickListener = { channel, lockStatus ->
                if (lockStatus) {
                    LoggerUtil().log(LOG.DEBUG, "Event: Show PIN popup")
                    // isPinDialogShown stops a second PIN dialog opening while one is up; success,
                    // failure and back press all clear it.
                    if (isPinDialogShown) return@EpgChannelAdapter
                    val pinDialog = PinCheckDialog(requireContext())
                    isPinDialogShown = true
                    pinDialog.parentalPin = getMViewModel().getParentalPin()
                    // The locked channel is opened only after a correct PIN.
                    pinDialog.onSuccess {
                        isPinDialogShown = false
                        getMViewModel().onChannelClick(channel)
                        getMViewModel().viewState.currentClickedChannel = channel
                    }
                    pinDialog.onFailure {
                        isPinDialogShown = false
                    }
                    pinDialog.onBackPressed {
                        isPinDialogShown = false
                    }
                    pinDialog.create().show()
                } else {
                    getMViewModel().onChannelClick(channel)
                    getMViewModel().viewState.currentClickedChannel = channel
                }
                },
            )
        val itemAnimator =
            binding.channelList.itemAnimator as SimpleItemAnimator?
        itemAnimator?.supportsChangeAnimations = false
        binding.channelList.adapter = channelAdapter
        binding.dayTab.setSelectedTabIndicatorColor(getConfigRepository().getSelectedColor())
        binding.dayTab.setBackgroundColor(getConfigRepository().getScreenBackground())
        binding.programList.setBackgroundColor(getConfigRepository().getScreenBackground())
        binding.programNotAvailableLabel.setBackgroundColor(getConfigRepository().getScreenBackground())
        // Kept across view rebuilds like the channel adapter; this fragment receives its EPG
        // clicks.
        programmeAdapter =
            programmeAdapter ?: EpgViewPagerAdapter(getMViewModel().defaultTabList, epgClickListener = this)
        binding.programList.adapter = programmeAdapter

        TabLayoutMediator(binding.dayTab, binding.programList) { tab, position ->
            tab.customView = createTabView(position)
        }.attach()

        // Keeps two day pages on each side of the current one laid out.
        binding.programList.offscreenPageLimit = 2
        binding.programList.registerOnPageChangeCallback(pageChangeListener)
        binding.arrowUp setOnSafeClickListener {
            // The arrow only closes the fullscreen info, and the info button below only opens it
            // from the default state.
            if (controllerViewState is VideoPlayerViewState.VideoInfo) {
                hideFullscreenVideoInfo()
            }
        }
        showProgramInfoButton setOnSafeClickListener {
            if (controllerViewState is VideoPlayerViewState.Default) {
                showFullscreenVideoInfo()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from scratch when it
            // is started again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectViewState(this@LiveTvFragment)
            }
        }
        Log.d("TestSpeed", "bindView end")
        CastButtonFactory.setUpMediaRouteButton(requireActivity(), mediaRouteButton)

        // The cast button stays set up but is hidden when Chromecast is disabled.
        mediaRouteButton.visibility =
            if (!getMViewModel().isChromeCastEnabled()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    private fun createTabView(position: Int): View {
        val title = getMViewModel().getTabTextForPosition(position)
        val view =
            CustomEpgTabLayoutBinding.inflate(LayoutInflater.from(context), binding.getRoot(), true)
        view.tabTextView.text = title

        // Only the stored default tab gets the selected colour; other tabs are white when created.
        if (position == getMViewModel().tabDefaultClickItem) {
            view.tabTextView.setTextColor(getConfigRepository().getSelectedColor())
        } else {
            view.tabTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }

        return view.getRoot()
    }
}
