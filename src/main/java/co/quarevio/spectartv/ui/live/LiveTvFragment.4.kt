package co.quarevio.spectartv.ui.live

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import android.widget.ImageView
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.extensions.getDayOld
import co.quarevio.spectartv.extensions.isCatchupOldMoreThenAllowed
import co.quarevio.spectartv.extensions.isNow
import co.quarevio.spectartv.extensions.isBefore
import co.quarevio.spectartv.extensions.scrollTo
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.isScreenLandscape
import co.quarevio.spectartv.extensions.lifecycleAwareHandler
import co.quarevio.spectartv.extensions.showDialogWithBranding
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.activities.PiPLivePlayerActivity
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.live.adapter.EpgClickListener
import co.quarevio.spectartv.ui.live.adapter.EpgViewPagerAdapter
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.showNoConnectionDialog
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class LiveTvFragment :
    BaseFragment<LiveTvViewModel>(),
    EpgClickListener,
    KoinComponent,
    ExoPlayerUtil.PlayerStateListener {

    private lateinit var castPause: ImageView
    private lateinit var castPlay: ImageView
    private lateinit var closePipButton: ImageView
    internal lateinit var exoPlay: ImageView
    internal var programmeAdapter: EpgViewPagerAdapter? = null
    private var videoPlayerSetup = false

    private var watchedContentCount = 0f
    private var watchedContentCountMax = 0f
    private val initSyncWatchedInterval: Int
    private var catchupCurrentlyPlaying = false


    // Determines whether currently playing content is catchup or live. Defaults to false.
    private var isCatchupLog = false

    private var watchDataSecondsElapsed = 0f

    private var isNotificationOpened = false

    internal var isVideoResumeLocked = false

    private val observer: Observer<in LiveTvViewEvent>


    // Pre-play modal handling.
    private fun onPrePlayEpgDataFetched(epgInfo: EpgProgramme?, todayPositionIndex: Int, callBack: ((EpgProgramme?, Int) -> Unit)) {
        // With no EPG entry, an error dialog is shown and today's programme is loaded again.
        if (epgInfo == null) {
            onEpgNotFound()
        } else {
            if (isNow(epgInfo.epgAttributes?.start, epgInfo.epgAttributes?.stop)) {
                callBack(epgInfo, todayPositionIndex)
            } else {
                if (isBefore(epgInfo.epgAttributes?.stop)) {
                    // The channel's own catchup window, in hours, takes precedence over the
                    // programme's catchupDurationInHours. Playback is offered only if the
                    // programme start falls inside that window.
                    if (!epgInfo.epgAttributes?.start.isCatchupOldMoreThenAllowed(getCatchupDuration() ?: epgInfo.catchupDurationInHours)) {
                        // Moves the day tab back by the programme's age in days. For example,
                        // today index 7 with a programme 2 days old gives index 5. An unknown age
                        // leaves today's index.
                        callBack(epgInfo, todayPositionIndex - (getDayOld(epgInfo.epgAttributes?.start) ?: 0))
                        return
                    }
                }

                // Reached for future programmes and for past ones outside the catchup window.
                // Nothing plays, and the callback gets null.
                isNotificationOpened = true
                callBack(null, todayPositionIndex)
            }
        }
    }

    /**
     * A "days" unit is converted to hours, so duration 3 days gives 72. Any other unit is taken as
     * hours already. Returns null when there is no clicked channel or it has no catchup.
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

    private fun onEpgNotFound() {
        showEPGNoFoundDialog()
        // The fetch is posted, so it runs on a later main-thread message after the dialog is
        // shown.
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

    private fun playVideoUrl(urlToPlay: String, isCatchup: Boolean = false) {
        Log.d("TestSpeed", "playVideoUrl")
        isCatchupLog = isCatchup
        watchDataSecondsElapsed = 0.0f
        isVideoResumeLocked = false

        // Playback starts only on Wi-Fi or when mobile data is allowed. Otherwise only the dialog
        // appears. checkIfWifi is false when there is no context or no active network.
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
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Open epg $urlToPlay")
        catchupCurrentlyPlaying = isCatchup

        Log.d("TestSpeed", "setupOrUpdateVideoPlayer - 1")

        // Counting is paused before the counters reset, so time from the previous content is not
        // added to the new one. The first sync comes after initSyncWatchedInterval.
        pauseWatchedCount()
        watchedContentCount = 0.0f
        watchedContentCountMax = initSyncWatchedInterval.toFloat()

        val currentlyCasting = exoPlayerUtil.isCurrentlyCasting

        if (currentlyCasting) {
            castPlay.hide()
            castPause.show()

            Log.d("TestSpeed", "setupOrUpdateVideoPlayer - 2")
            // While casting, the local player is updated and the cast receiver loads the URL. The
            // local play button is not clicked.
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

            // Starts local playback through the play button's own handler.
            exoPlay.performClick()
        }
    }

    private fun checkIfWifi(): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetwork: NetworkInfo? = cm?.activeNetworkInfo
        val isConnected: Boolean = activeNetwork?.isConnectedOrConnecting == true
        return activeNetwork?.type == (ConnectivityManager.TYPE_WIFI)
    }

    private fun initObservers() {
        setFragmentResultListener("PROGRAM_DETAILS_TO_BACK") { key, bundle ->
            // Result returned from the details screen
            val resultKey = bundle.get("reminder") as EpgProgramme

            mViewModel.onReminderUpdate(resultKey)

            programmeAdapter?.notifyProgramItemChange(
                mViewModel.viewState.viewPagerData,
                resultKey,
                resultKey.isReminder,
                binding.programList.currentItem
            )
        }
        // View state is collected only while the view is STARTED, and collection restarts on each
        // start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeViewState()
            }
        }

        // Removing first keeps one registration when this runs again. A new view lifecycle owner
        // for the same observer would otherwise be rejected by LiveData.
        mViewModel.viewEvent.removeObserver(observer)
        mViewModel.viewEvent.observe(viewLifecycleOwner, observer)
        mViewModel.errorConnectionMessage.observe(viewLifecycleOwner) {
            // A forbidden response logs the user out and restarts from MainActivity. Any other
            // message offers a retry dialog.
            if (it.contains("ForbiddenException")) {
                mViewModel.logoutUser(true)
                requireActivity().finish()
                val intent = Intent(requireActivity(), MainActivity::class.java)
                requireActivity().startActivity(intent)
            } else {
                requireContext().showNoConnectionDialog(configRepository.getSelectedColor()) { noConnectionRetry() }
            }
        }
    }

    private fun List<ViewPagerData>?.getFullscreenProgramList(currentChannelId: String?): List<EpgProgramme>? {
        return this?.let {
            mViewModel.getTodayViewPagerData()?.programData
                ?.filter { it.epgAttributes?.channel == currentChannelId }
        }
    }

    private fun List<ViewPagerData>?.getFullscreenProgramList(currentChannelId: String?, currentTabClick: Int? = null): List<EpgProgramme>? {
        return this?.let {
            mViewModel.getTodayViewPagerData()?.programData
                ?.filter { it.epgAttributes?.channel == currentChannelId }
        }
    }

    // Helper functions.
    private fun getChannelPositionById(currentChannelId: String?): Int? {
        // Returns the first matching index. Returns null when there is no channel data or no
        // match.
        mViewModel.viewState.channelData?.forEachIndexed { index, channel ->
            if (channel.id == currentChannelId) {
                return index
            }
        }

        return null
    }

    private fun RecyclerView.scrollToChannelItem(currentChannelId: String?, isFullscreen: Boolean) {
        getChannelPositionById(currentChannelId)?.let { position ->
            scrollTo(position)
        }
    }

    private fun getCurrentProgramItem(currentChannel: List<EpgProgramme>?, currentClickedProgramId: String?, positionCallback: ((Int) -> Unit)? = null) {
        // The callback runs for every matching item, so duplicate ids invoke it more than once.
        currentChannel?.forEachIndexed { position, programItem ->
            if (programItem.epgAttributes?.id == currentClickedProgramId) {
                positionCallback?.invoke(position)
            }
        }
    }

    // This function handles case where video player already exists, and we're just updating content.
    private fun updateVideoPlayer(urlToPlay: String, isCatchup: Boolean) {
        Log.d("TestSpeed", "updateVideoPlayer - 1")
        playVideo(urlToPlay, isCatchup)

        Log.d("TestSpeed", "updateVideoPlayer - 3")

        userRepository.getPlayerSettingAspectRatio()?.let {
            updateAspectRationSettings(it)
        }

        exoPlayerUtil.bitrateConfig = mViewModel.bitrateConfig
        userRepository.getPlayerSettingQualityControl()?.let { quality ->
            updateQualityControlSettings(quality, null, exoPlayerUtil.mappedTrackInfo)
        }

        // Resetting applies only to the local player. A cast session keeps its state.
        if (!exoPlayerUtil.isCurrentlyCasting) {
            exoPlayerUtil.resetPlayer()
            binding.playerView.hideController()
        }

        Log.d("TestSpeed", "updateVideoPlayer - 2")
    }

    private fun setupVideoPlayer(urlToPlay: String, isCatchup: Boolean = false) {
        Log.d("TestSpeed", "setupVideoPlayer - 1")
        exoPlayerUtil.apply {
            setPlayerView(binding.playerView)
            setListener(this@LiveTvFragment)
            setIsFromPiPActivity(requireActivity() is PiPLivePlayerActivity)
            bitrateConfig = mViewModel.bitrateConfig
        }

        playVideo(urlToPlay, isCatchup)

        lifecycleAwareHandler(this@LiveTvFragment, exoPlayerUtil)
        videoPlayerSetup = true

        Log.d("TestSpeed", "setupVideoPlayer - 2")
    }

    private fun isControlLocked(): Boolean {
        // An unset value counts as unlocked.
        return navigationData.isControlLocked.value ?: false
    }

    private fun setControlLocked(isLocked: Boolean) {
        navigationData.isControlLocked.value = isLocked
    }

    fun setPipButtonVisibility() {
        // The close button shows only when opened from PiP, not casting, unlocked and in portrait.
        if (liveTvArgs.isFromPIP && !exoPlayerUtil.isCurrentlyCasting && !isControlLocked() && !isScreenLandscape()) {
            closePipButton.show()
        } else {
            closePipButton.hide()
        }
    }
}
