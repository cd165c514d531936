package co.quarevio.spectartv.ui.live

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewTreeObserver
import android.widget.SeekBar
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.databinding.FragmentLiveTvBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.invisible
import co.quarevio.spectartv.extensions.isCatchupOldMoreThenAllowed
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.live.adapter.EpgAdapter
import co.quarevio.spectartv.ui.live.adapter.EpgChannelAdapter
import co.quarevio.spectartv.ui.live.adapter.EpgClickListener
import co.quarevio.spectartv.ui.live.adapter.EpgViewPagerAdapter
import co.quarevio.spectartv.ui.live.settings.PlayerSettings
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LiveTvFragment :
    BaseFragment<LiveTvViewModel>(R.layout.fragment_live_tv),
    EpgClickListener,
    KoinComponent, ExoPlayerUtil.PlayerStateListener {

    private val binding by viewBinding { FragmentLiveTvBinding.bind(it) }
    override val mViewModel: LiveTvViewModel by viewModel()
    private val configRepository: ConfigRepository by inject()
    private val userRepository: UserRepository by inject()
    private val exoPlayerUtil: ExoPlayerUtil by inject()
    val navigationData: NavSharedDataViewModel by inject()

    private var channelAdapter: EpgChannelAdapter? = null
    private var fullscreenChannelAdapter: EpgChannelAdapter? = null
    private var programmeAdapter: EpgViewPagerAdapter? = null
    private var fullScreenProgrammeAdapter: EpgAdapter? = null
    private var currentlySelectedTab: Int = 0

    private var isChannelClicked = false
    private lateinit var exoProgress: SeekBar
    private var updateProgressAfterPrePlay = false

    private var lastWatchedVideo: EpgProgramme? = null
    private var lastWatchedChannel: EpgChannel? = null
    private var backFromProgramDetailsPlayEpg: EpgProgramme? = null
    private var isCatchupLog: Boolean = false
    private var isPaused: Boolean = false
    private var catchupCurrentlyPlaying: Boolean = false
    private var catchupDelayLog: String? = null
    private var catchupLastPositionClick: Int? = null
    private var catchupLastParentPositionClick: Int? = null
    val liveTvArgs by navArgs<LiveTvFragmentArgs>()

    private var playerSettings = PlayerSettings()
    private var isPlayerSettingsOpened = false
    private var isInitialFetch = true

    /**
     * Single dispatch point for view-model events; each branch updates both the normal and the
     * fullscreen lists.
     */
    private val observer: Observer<in LiveTvViewEvent> = Observer<LiveTvViewEvent> { event ->
        when (event) {
            is LiveTvViewEvent.Loading -> showOrHideLoading(event.isLoading)

            is LiveTvViewEvent.ChannelDataLoaded -> {
                Log.d("TestSpeed", "ChannelDataLoaded")

                channelAdapter?.notifyDataChanged(event.channelList)
                fullscreenChannelAdapter?.notifyDataChanged(event.channelList)
                binding.channelList.run {
                    // The channel strip is hidden only for exactly one channel; an empty list
                    // still shows it.
                    when (event.channelList.size) {
                        1 -> hide()
                        else -> show()
                    }
                }
                // Navigation arguments pick the channel only until a channel has been clicked;
                // after that the clicked channel wins.
                val channelId = if (mViewModel.viewState.currentClickedChannel == null) {
                    liveTvArgs.channelId
                } else mViewModel.viewState.currentClickedChannel?.id

                var isValid = false

                // With no channel id, nothing is selected and only today's programme is fetched.
                if (!channelId.isNullOrEmpty()) {
                    event.channelList.forEach { channel ->
                        if (channel.id == channelId) {
                            if (liveTvArgs.programId != null) {
                                mViewModel.onChannelClick(channel)
                                mViewModel.viewEvent.value = LiveTvViewEvent.Loading(true)
                                whenFromNotification { _, _ ->
                                }
                            } else {
                                mViewModel.onChannelClick(channel)
                                // Posted so the fetch runs after the channel lists have taken the
                                // new data.
                                binding.channelList.post {
                                    mViewModel.fetchTodayProgram()
                                }
                            }

                            isValid = true
                        }
                    }
                    // The popup appears only when an id was given and no channel in the list
                    // matched it.
                    if (!isValid) showNotFoundChannelPopup()
                } else {
                    binding.channelList.post {
                        mViewModel.fetchTodayProgram()
                    }
                }

                Log.d("TestSpeed", "ChannelDataLoaded end")
            }

            is LiveTvViewEvent.ChannelClicked -> {
                Log.d("TestSpeed", "ChannelClicked")

                // Tells pageChangeListener to ignore the page change caused by rebuilding the
                // pager below.
                isChannelClicked = true
                // Closes out the previous programme before switching: WATCHING with the seconds
                // since the last interval log, then STOP. Nothing is logged while casting.
                lastWatchedVideo?.let {
                    if (!exoPlayerUtil.isCurrentlyCasting()) {
                        LoggerUtil().logWatchActivity(LoggerUtil.WatchedLogs.WATCHING, watchedDuration = watchDataSecondsElapsed, contentProgram = lastWatchedVideo, isCatchupPlayback = isCatchupLog, channel = lastWatchedChannel, deliveryMethod = deliveryMethod)
                        LoggerUtil().logWatchActivity(LoggerUtil.WatchedLogs.STOP, contentProgram = lastWatchedVideo, channel = lastWatchedChannel, deliveryMethod = deliveryMethod, isCatchupPlayback = isCatchupLog)
                    }
                }

                mViewModel.resetViewPagerData()
                // Player settings survive one channel change made while they were open; the flag
                // is consumed here.
                if (!isPlayerSettingsOpened) {
                    playerSettings.resetSettings()
                } else {
                    isPlayerSettingsOpened = false
                }
                exoPlayerUtil.resetCaption()
                programmeAdapter = EpgViewPagerAdapter(mViewModel.defaultTabList, tabClickListener = this)
                binding.programList.adapter = programmeAdapter
                programmeAdapter?.notifyDataChanged(
                    mViewModel.viewState.viewPagerData,
                    currentChannel = event.currentChannel,
                    defaultItemClickedIndex = event.defaultTabPosition
                )
                isCatchupLog = false
                isPaused = false

                LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: open channel ${event.currentChannel?.id}")
                setBackToLiveDisabled()
                setupFullscreenProgramList()
                channelAdapter?.updateClickedItems(event.lastClickedChannel, event.currentChannel?.id)
                binding.channelList.scrollToChannelItem(event.currentChannel?.id, false)
                fullscreenChannelAdapter?.updateClickedItems(event.lastClickedChannel, event.currentChannel?.id)
                binding.fullscreenChannelList.scrollToChannelItem(event.currentChannel?.id, isFullscreen = true)
                val fullscreenProgramList = event.viewPagerDataList?.getFullscreenProgramList(event.currentChannel?.id)
                fullScreenProgrammeAdapter?.notifyDataChanged(fullscreenProgramList)

                getCurrentProgramItem(
                    fullscreenProgramList,
                    mViewModel.viewState.currentClickedProgram?.epgAttributes?.id
                ) {
                }

                Log.d("TestSpeed", "ChannelClicked - after getCurrentProgramItem")

                // The default tab reads today's data directly. Any other tab needs
                // whenPageSelected called by hand, because the page callback skips this change.
                val currentProgrammeList =
                    if (event.defaultTabPosition == null ||
                        event.defaultTabPosition == mViewModel.tabDefaultClickItem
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

                if (currentProgrammeList.isNullOrEmpty()) setProgramNotAvailable() else setProgramAvailable()

                Log.d("TestSpeed", "ChannelClicked - after getCurrentProgramItem 3")

                Log.d("Test EPG Play", "updateCatchupItem -> channelClick")
                // Must run before the saved catchup positions are cleared a few lines below.
                programmeAdapter?.notifyCatchupItemChange(
                    catchupLastPositionClick,
                    catchupLastParentPositionClick
                )

                Log.d("TestSpeed", "ChannelClicked - after getCurrentProgramItem 4")

                // With a default programme, loading stays visible until the catchup lookup path
                // hides it.
                if (event.defaultEpgInfo == null) mViewModel.viewEvent.value = LiveTvViewEvent.Loading(false)

                Log.d("TestSpeed", "ChannelClicked - after getCurrentProgramItem 5")

                binding.programList.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                    }
                })

                catchupLastPositionClick = null
                catchupLastParentPositionClick = null
                catchupDelayLog = null

                Log.d("TestSpeed", "ChannelClicked - 1")

                mViewModel.viewState.currentClickedChannel?.let { epgChannel ->
                    mViewModel.viewState.currentClickedProgram?.let {
                        Log.d("TestSpeed", "ChannelClicked - 2")
                        updatePlayPauseVisibility(exoPlayerUtil.isCurrentlyCasting(), epgChannel.pause)
                        it.let { epg ->
                            val parentGuide: String? = epg.rating?.value
                            // An adult channel locks every programme on it, whatever the
                            // programme's own flag says.
                            var isAdult = epg.isAdult() == 1
                            val isChannelAdult = epgChannel.isAdult()
                            if (isChannelAdult) isAdult = true
                            Log.d("TestSpeed", "ChannelClicked - 3")
                            LockVideoUtil().checkIfLocked(
                                isLocked = isAdult,
                                parentGuide = parentGuide
                            ) {
                            }
                        }
                    } ?: run {
                        Log.d("TestSpeed", "ChannelClicked - locked not 2")
                        // With no current programme there is nothing to lock-check, so the channel
                        // stream plays directly.
                        epgChannel.url?.let { playVideoUrl(it) }
                    }
                }

                Log.d("TestSpeed", "ChannelClicked - 4")

                event.defaultEpgInfo?.let { data ->
                    navigationData.prePlayEpgData.value?.let {
                        mViewModel.prePlayEpg(data)
                        updateProgressAfterPrePlay = true
                        navigationData.prePlayEpgData.value = null
                    }

                    backFromProgramDetailsPlayEpg?.let {
                        Log.d("Test EPG Play", "updateCatchupItem event.defaultEpgInfo")
                        programmeAdapter?.findCatchupPosition(it.epgAttributes?.id) { _, _ ->
                        }
                    }
                }

                Log.d("TestSpeed", "ChannelClicked end")
            }

            is LiveTvViewEvent.PrePlayCatchup -> {
                mViewModel.viewEvent.value = LiveTvViewEvent.Loading(false)
                // Converts the channel catchup window to hours. 7 with unit "days" gives 168, and
                // any other unit is taken as hours already. A channel without channelCatchup gets
                // no age check.
                val catchupHours = mViewModel.viewState.currentClickedChannel?.channelCatchup?.let {
                    when (it.durationUnit) {
                        "days" -> it.duration.toInt() * 24
                        else -> it.duration.toInt()
                    }
                }

                catchupHours?.let { timeshiftHours ->
                    if (isCatchupOldMoreThenAllowed(
                            event.epg.epgAttributes?.start,
                            allowedTimeshiftHours = timeshiftHours
                        )
                    ) {
                        // Leaves the observer for this event only, so a programme older than the
                        // window is never looked up in the adapter.
                        return@Observer
                    }
                }

                programmeAdapter?.findCatchupPosition(event.epg.epgAttributes?.id) { _, _ ->
                }
            }

            is LiveTvViewEvent.RefreshPrePlayCatchup -> {
                programmeAdapter?.findCatchupPosition(event.epg.epgAttributes?.id) { _, _ ->
                }

                // Keeps the fullscreen list on the day tab the user has open.
                mViewModel.getProgramListForDay(currentlySelectedTab).let {
                    fullScreenProgrammeAdapter?.notifyDataChanged(it)
                }
            }

            is LiveTvViewEvent.RefreshEpgProgramList -> {

                Log.d("TestSpeed", "ChannelClicked - onGlobalLayout")

                Log.d("Test EPG Play", "ProgrammeDataUpdate - 4")

                programmeAdapter?.notifyDataChanged(
                    event.viewPagerDataList,
                    currentChannel = event.currentChannel,
                    defaultItemClickedIndex = mViewModel.tabDefaultClickItem,
                    catchupMedata = event.currentChannel?.channelCatchup
                )
                // From now on pageChangeListener reacts to user swipes.
                isFirstLoad = false
                // After program details, stay on the tab the user left; otherwise use the default
                // tab.
                var defaultSelectedTab =
                    if (backFromProgramDetailsPlayEpg != null) currentlySelectedTab else mViewModel.tabDefaultClickItem
                binding.programList.setCurrentItem(defaultSelectedTab, event.smoothScrollEnabled)
                currentlySelectedTab = defaultSelectedTab

                event.defaultEpgInfo?.let { data ->
                    val epgData = backFromProgramDetailsPlayEpg ?: data
                    // Runs 2000 ms later, when the fragment view may already be gone. Bail out
                    // before touching binding.
                    binding.programList.postDelayed({
                        view ?: return@postDelayed
                        // When coming back from program details, the pending programme is cleared
                        // and the tab selection below is skipped. currentlySelectedTab was already
                        // applied above.
                        backFromProgramDetailsPlayEpg?.let {
                            backFromProgramDetailsPlayEpg = null
                            return@postDelayed
                        } ?: run {
                            mViewModel.viewEvent.value = LiveTvViewEvent.Loading(false)
                            val catchupHours = mViewModel.viewState.currentClickedChannel?.channelCatchup?.let {
                                when (it.durationUnit) {
                                    "days" -> it.duration.toInt() * 24
                                    else -> it.duration.toInt()
                                }
                            }

                            // a catchup older than the allowed window keeps the tab but skips the catchup lookup
                            catchupHours?.let { timeshiftHours ->
                                if (isCatchupOldMoreThenAllowed(
                                        epgData.epgAttributes?.start,
                                        allowedTimeshiftHours = timeshiftHours
                                    )
                                ) {
                                    return@run
                                }
                            }

                            defaultSelectedTab =
                                if (backFromProgramDetailsPlayEpg != null) currentlySelectedTab
                                else event.defaultTabPosition ?: mViewModel.tabDefaultClickItem

                            programmeAdapter?.findCatchupPosition(epgData.epgAttributes?.id) { _, _ ->
                            }
                        }

                        Log.d("TestEPG", "postDelayed getTabAt and select - $defaultSelectedTab")

                        // Reached only on the non-returning path, after the time-window check or
                        // the catchup lookup.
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
        }
    }

    /**
     * Bound to the looper of the thread that builds the fragment; null if that thread has none.
     */
    private val nowPlayingInfoHandler: Handler? =
        Looper.myLooper()?.let { Handler(it) }

    private val nowPlayingInfoRunnable: Runnable = Runnable {
        mViewModel.fetchCurrentEpgInfo()
    }

    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every 500 ms before doing any work, so each tick stands for half a second of
     * playback.
     */
    private val updateWatchedCount = object : Runnable {
        override fun run() {
            watchedContentCount += 0.5f
            mainHandler.postDelayed(this, 500L)

            // Every tick while watchLogInterval is set, the interval counter is checked before it
            // is incremented. With an interval of 30, the 61st tick logs WATCHING with 30 elapsed
            // seconds, so logs arrive about every 30.5 s. While casting, the counters keep growing
            // and the log is sent on the first tick after casting ends.
            mViewModel.watchedLogInterval?.let { watchedInterval ->
                if (watchedDataIntervalCount >= watchedInterval && !exoPlayerUtil.isCurrentlyCasting()) {
                    LoggerUtil().logWatchActivity(LoggerUtil.WatchedLogs.WATCHING, watchedDuration = watchDataSecondsElapsed, contentProgram = mViewModel.viewState.currentClickedProgram, channel = mViewModel.viewState.currentClickedChannel, deliveryMethod = deliveryMethod, isCatchupPlayback = isCatchupLog)
                    watchDataSecondsElapsed = 0f
                    watchedDataIntervalCount = 0f
                } else {
                    watchDataSecondsElapsed += 0.5f
                    watchedDataIntervalCount += 0.5f
                }
            }

            // check if logging time is reached
            if (watchedContentCount == watchedContentCountMax && catchupCurrentlyPlaying) {
                watchedContentCount = 0f

                // change logging interval from default to set log interval
                watchedContentCountMax = syncWatchedInterval.toFloat()
                saveVideoWatchedTime()
            }
        }
    }

    private var isFirstLoad = true

    private val pageChangeListener: ViewPager2.OnPageChangeCallback = object :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Skips while minimized-state handling is not active (Default). A pending channel
            // click is consumed by this one callback.
            if (isFirstLoad || controllerViewState == VideoPlayerViewState.Default || isChannelClicked) {
                // ignore first page load which comes from channel click - we trigger whenPageSelected manually
                isChannelClicked = false
                return
            }

            super.onPageSelected(position)
            Log.d("Test EPG Play", "OnPageChangeCallback - whenPageSelected: $position")
            whenPageSelected(position)
        }
    }

    private var controllerViewState: VideoPlayerViewState = VideoPlayerViewState.Minimized
    private val initSyncWatchedInterval = 60
    private var syncWatchedInterval = 15
    private var watchedContentCount = 0f
    private var watchedContentCountMax = 0f
    private var watchDataSecondsElapsed = 0f
    private var watchedDataIntervalCount = 0f

    /**
     * Sent as the delivery method with every watch-activity log.
     */
    private var deliveryMethod = "dash"

    private var brightnessAndVolumeProgressHandler: Handler? = Handler(Looper.getMainLooper())
    private var brightnessVolumeControllerHeight: Int = 120

    /**
     * Posted with a delay, so it can fire after the view is destroyed; binding must not be touched
     * then.
     */
    private val brightnessProgressRunnable = Runnable {
        view ?: return@Runnable
        binding.brightnessHolder.invisible()
    }

    private val volumeProgressRunnable = Runnable {
        view ?: return@Runnable
        binding.volumeHolder.invisible()
    }

    private val hideHandle: Handler? =
        Looper.myLooper()?.let { Handler(it) }

    private var hideRunnable: Runnable =
        Runnable {}

    private val mediaActionBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

}
