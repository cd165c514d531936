package co.quarevio.spectartv.ui.live

import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.CurrentEpg
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.showDialogWithBranding
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.ui.NavSharedDataViewModel
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.activities.PiPLivePlayerActivity
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.live.adapter.EpgChannelAdapter
import co.quarevio.spectartv.ui.live.adapter.EpgClickListener
import co.quarevio.spectartv.ui.menu.MenuNavigationManager
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class LiveTvFragment :
    BaseFragment<LiveTvViewModel>(), EpgClickListener, KoinComponent, ExoPlayerUtil.PlayerStateListener {

    override val mViewModel: LiveTvViewModel by viewModel()
    private val configRepository: ConfigRepository by inject()
    private val userRepository: UserRepository by inject()
    private val exoPlayerUtil: ExoPlayerUtil by inject()
    val navigationData: NavSharedDataViewModel by sharedViewModel()
    private val liveTvArgs: LiveTvFragmentArgs by navArgs()
    /**
     * Shared between this class and others, so it stays null until the list is set up and callers
     * must handle that.
     */
    var channelAdapter: EpgChannelAdapter? = null
    private var fullscreenChannelAdapter: EpgChannelAdapter? = null
    private var catchupCurrentlyPlaying: Boolean = false

    private lateinit var castImage: ImageView
    private lateinit var imageOverVideo: ImageView
    private lateinit var nowPlayingText: TextView
    private lateinit var bottomPlayerControlHolder: LinearLayout
    private lateinit var castPause: ImageView
    private lateinit var castPlay: ImageView
    private lateinit var closePipButton: ImageView
    private lateinit var exoProgress: SeekBar
    private lateinit var fullscreenButton: ImageView
    private lateinit var icShareControllerButton: ImageView
    private lateinit var videoSettingsButton: ImageView
    private lateinit var lockControlsPlayerButtonHolder: FrameLayout
    private lateinit var mediaRouteButton: MediaRouteButton
    private lateinit var playPauseHolder: FrameLayout
    private lateinit var backToLiveButton: ImageView
    private lateinit var castPlayPauseHolder: FrameLayout
    lateinit var channelFavouriteButton: ImageView
    private lateinit var exoCurrentPosition: TextView
    private lateinit var exoEndTime: TextView
    private lateinit var exoStartTime: TextView
    private lateinit var exoPause: ImageView
    lateinit var exoPlay: ImageView
    private lateinit var lockControlsPlayerButton: ImageView
    private lateinit var saveToWatchListButton: ImageView
    private lateinit var showProgramInfoButton: ImageView
    private lateinit var videoChannel: ImageView
    private lateinit var videoTitle: TextView
    private lateinit var videoControlHolder: FrameLayout
    private lateinit var bottomVideoControlHolder: ConstraintLayout
    /**
     * Bound to the main looper because the refresh runnable writes to nowPlayingText.
     */
    private val nowPlayingInfoHandler: Handler? = Handler(Looper.getMainLooper())

    // Periodically refreshes the "now playing" text
    private val nowPlayingInfoRunnable = Runnable { onNowPlayingRefresh() }
    var isInPipMode: Boolean = false
    /**
     * Stays 0 unless the view model supplies a value in setupView.
     */
    private var syncWatchedInterval = 0
    private var isNotificationOpened = false

    // User clicked on program details and back button
    internal var backFromProgramDetailsPlayEpg: EpgProgramme? = null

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
        // Closing the picture-in-picture player is skipped when this screen was opened from it,
        // since the broadcast would also reach that activity.
        if (!liveTvArgs.isFromPIP) {
            closePiPActivity()
        }
        if (!isTablet()) {
            setOrientationPortraitAndUnspecified()
        }
        Log.d("TestSpeed", "setupView")

        // A null interval leaves the previous value in place.
        mViewModel.syncWatchedInterval?.let {
            syncWatchedInterval = it
        }

        setupPlayerBackgroundNotification()

        LoggerUtil().log(LoggerUtil.LOG.INFO, "Screen view: Live TV")

        if (Config.isNotificationEnabled()) {
            mViewModel.checkUnreadNotifications()
        }
    }

    private fun closePiPActivity() {
        val intent = Intent()
        // This action string must match the one the picture-in-picture receiver registers for, or
        // the broadcast is silently dropped.
        intent.action = "com.morescreens.rts.pip_broadcast_close"
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("TestSpeed", "onViewCreated")
        // The lateinit player views are assigned here, before bindView and initObservers, because
        // reading any of them earlier throws UninitializedPropertyAccessException.
        findViewById()
        fetchData()
        bindView()
        initObservers()
    }

    /**
     * Creating a channel with an existing id does not duplicate it, so this is safe to repeat on
     * every setupView. IMPORTANCE_LOW posts without sound.
     */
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
        // The side menu goes to the picture-in-picture activity when that is the host, otherwise
        // to the shared MenuNavigationManager.
        mViewModel.fetchSideMenu { sideMenu ->
            if (requireActivity() is PiPLivePlayerActivity) {
                val activity = requireActivity() as? PiPLivePlayerActivity
                activity?.updateSideMenu(sideMenu)
            } else {
                MenuNavigationManager.setSideMenuItems(sideMenu)
            }

            // Only MainActivity has a live menu item to highlight.
            if (requireActivity() is MainActivity) {
                (requireActivity() as MainActivity).setMenuItemToLive()
            }
        }
        // A channel already clicked in this view model wins over the navigation argument, so a
        // recreated view keeps the current channel instead of jumping back to the one it was
        // opened with.
        mViewModel.fetchData(
            liveTvArgs.groupIdFilter,
            if (mViewModel.viewState.currentClickedChannel == null) {
                liveTvArgs.channelId
            } else {
                mViewModel.viewState.currentClickedChannel?.id
            }
        )
    }

    /**
     * While catch-up is playing, the EPG list is ignored and null is passed, so live schedule data
     * is not shown over recorded content.
     */
    private fun onNowPlayingRefresh(currentEPGData: MutableList<CurrentEpg>? = null) {
        // With no channel clicked yet, an empty id is looked up.
        val id = mViewModel.viewState.currentClickedChannel?.id ?: ""
        nowPlayingText.text =
            if (!catchupCurrentlyPlaying && currentEPGData != null) {
                getNowPlayingText(currentEPGData, id)
            } else {
                getNowPlayingText(null, id)
            }

        // Removing before posting keeps at most one refresh queued, however often this is called.
        // The delay is in milliseconds, and the runnable calls back with no EPG data.
        nowPlayingInfoHandler?.apply {
            removeCallbacks(nowPlayingInfoRunnable)
            postDelayed(nowPlayingInfoRunnable, mViewModel.currentEpgFetchInterval)
        }
    }

    /**
     * Both adapters are cleared so the inline and fullscreen channel lists show the same
     * selection.
     */
    internal fun resetChannelClick(currentChannel: String) {
        channelAdapter?.removeChannelClick(currentChannel)
        fullscreenChannelAdapter?.removeChannelClick(currentChannel)
    }

    private fun showNotFoundChannelPopup() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(Localization.getByResName("lbl_error"))
        builder.setMessage("Channel cannot be found")
        // The dialog always closes on OK, but the screen navigates back only when the arguments
        // request it.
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
     * Nothing runs once isNotificationOpened is set. Shared prePlayEpgData takes priority and
     * skips the network fetch. Otherwise the id from program details is preferred over the
     * navigation argument. If both are null, callBack is never invoked.
     */
    private fun whenFromNotification(callBack: (EpgProgramme, Int) -> Unit) {
        if (isNotificationOpened) return
        Log.d("TestSpeed", "whenFromNotification")
        val todayPositionIndex = mViewModel.tabDefaultClickItem

        navigationData.prePlayEpgData.value?.let { epgProgramme ->
            onPrePlayEpgDataFetched(epgProgramme, todayPositionIndex, callBack)
            return
        }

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

}
