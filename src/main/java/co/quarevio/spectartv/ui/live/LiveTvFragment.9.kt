package co.quarevio.spectartv.ui.live

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import android.widget.SeekBar
import androidx.recyclerview.widget.SimpleItemAnimator
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.extensions.getOffsetFromRangeInSec
import co.quarevio.spectartv.extensions.getOffsetTimeOfVideo
import co.quarevio.spectartv.extensions.getReminderFromToShortFormat
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.dialog.PinCheckDialog
import co.quarevio.spectartv.ui.live.adapter.EpgAdapter
import co.quarevio.spectartv.ui.live.adapter.EpgChannelAdapter
import co.quarevio.spectartv.ui.live.adapter.EpgClickListener
import co.quarevio.spectartv.ui.live.adapter.EpgViewPagerAdapter
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.LoggerUtil.WatchedLogs
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class LiveTvFragment : BaseFragment<LiveTvViewModel>(),
    EpgClickListener, KoinComponent, ExoPlayerUtil.PlayerStateListener {

    private var programmeAdapter: EpgViewPagerAdapter? = null
    private var fullscreenChannelAdapter: EpgChannelAdapter? = null
    private var fullScreenProgrammeAdapter: EpgAdapter? = null

    private var progressTimer: Timer? = null
    private var catchupLastPositionClick: Int? = null
    private var catchupLastParentPositionClick: Int? = null
    private var liveLastPositionClick: Int? = null

    var isPinDialogShown = false

    private var progressStepRange = 0
    private var currentProgressStep = 0
    private var progressSliderReadyForNextEpg = false
    private var updateProgressAfterPrePlay = false

    var isWaitingForPin = false
    var isVideoResumeLocked = false

    // For Watched Video Percentage
    private var watchDataSecondsElapsed = 0f
    private var watchedDataIntervalCount = 0f
    private var lastWatchedVideo: EpgProgramme? = null
    private var lastWatchedChannel: EpgChannel? = null

    // For Pause Function
    private var isPaused = false
    private lateinit var exoPause: ImageView
    private lateinit var exoProgress: SeekBar
    private var isDragging = false
    private var isCatchupLog:Boolean = false
    var catchupDelayLog:String? =null
    private var deliveryMethod:String? =null
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Saves the watched offset at once when posted, then posts itself again every 30000 ms (30 s)
     * until pauseWatchedCount removes it.
     */
    private val updateWatchedCount = object : Runnable {
        override fun run() {
            watchedDataIntervalCount++
            saveVideoWatchedTime()
            mainHandler.postDelayed(this, 30000)
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (exoPlayerUtil.isCurrentlyCasting()) return
        // binding is not usable once the view is gone, so callbacks arriving after that are
        // ignored.
        view ?: return
        binding.playerView.keepScreenOn = exoPlayerUtil.isPlaying()
        //catchup
        if(catchupLastPositionClick!=null){
            Log.d("TestCatchup", "isPLaying: "+catchupLastPositionClick+", "+catchupLastParentPositionClick+", "+catchupLastPositionClick+", "+catchupLastParentPositionClick)
            Log.d("Test EPG Play", "updateCatchupItem -> onPlayerStateChanged -> " + exoPlayerUtil.isPlaying())
            if (exoPlayerUtil.isPlaying()) {
                programmeAdapter?.notifyCatchupItemChange(catchupLastPositionClick,
                    catchupLastParentPositionClick,catchupLastPositionClick,catchupLastParentPositionClick,exoPlayerUtil.isPlaying())
            }else{
                programmeAdapter?.notifyCatchupItemChange(catchupLastPositionClick,
                    catchupLastParentPositionClick,catchupLastPositionClick,catchupLastParentPositionClick,exoPlayerUtil.isPlaying())
            }
        }


        if (exoPlayerUtil.isCurrentlyCasting()) return

        if (exoPlayerUtil.isPlaying()) {
            if (exoPlayerUtil.isCurrentlyCasting()) {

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
                exoPause.performClick()
                return
            }

            if (isPaused) {
                isPaused = false
                isCatchupLog = true
                LoggerUtil().logWatchActivity(
                    WatchedLogs.RESUME,
                    epgProgramme = mViewModel.viewState.currentClickedProgram,
                    epgChannel = mViewModel.viewState.currentClickedChannel,
                    deliveryMethod = deliveryMethod,
                    isCatchup = isCatchupLog
                )
            } else {
                lastWatchedVideo = mViewModel.viewState.currentClickedProgram
                lastWatchedChannel = mViewModel.viewState.currentClickedChannel
                LoggerUtil().logWatchActivity(
                    WatchedLogs.PLAY,
                    epgProgramme = lastWatchedVideo,
                    epgChannel = lastWatchedChannel,
                    deliveryMethod = deliveryMethod,
                    catchupDelay = catchupDelayLog,
                    isCatchup = isCatchupLog
                )
            }
            startOrContinueWatchedCount()
            updateProgressBar()
            watchDataSecondsElapsed = 0f
            watchedDataIntervalCount = 0f
        } else {
            // WATCHING carries the elapsed seconds and is logged before PAUSE for the same
            // programme.
            LoggerUtil().logWatchActivity(
                WatchedLogs.WATCHING,
                epgProgramme = mViewModel.viewState.currentClickedProgram,
                epgChannel = mViewModel.viewState.currentClickedChannel,
                deliveryMethod = deliveryMethod,
                secondsElapsed = watchDataSecondsElapsed,
                isCatchup = isCatchupLog
            )
            LoggerUtil().logWatchActivity(
                WatchedLogs.PAUSE,
                epgProgramme = mViewModel.viewState.currentClickedProgram,
                epgChannel = mViewModel.viewState.currentClickedChannel,
                deliveryMethod = deliveryMethod,
                isCatchup = isCatchupLog
            )
            // pause the watch count
            pauseWatchedCount()
            // Stops the timer so the step does not advance while paused.
            stopProgress()
        }
    }

    private fun saveVideoWatchedTime() {
        val currentProgram = mViewModel.viewState.currentClickedProgram
        val currentProgrammeStartTime = currentProgram?.epgAttributes?.start
        // The offset is the programme start moved forward by the number of elapsed steps.
        val currentOffsetTime = getOffsetTimeOfVideo(currentProgrammeStartTime, currentProgressStep)
        val channelId = currentProgram?.epgAttributes?.channel
        val programId = currentProgram?.epgAttributes?.id
        val playRange = progressStepRange

        mViewModel.setVideoWatchedStatus(
            channelId,
            programId,
            currentOffsetTime,
            getOffsetFromRangeInSec(playRange)
        )
    }

    private fun pauseWatchedCount() {
        mainHandler.removeCallbacks(updateWatchedCount)
    }

    /**
     * Posting again without pauseWatchedCount would run a second copy of the loop.
     */
    private fun startOrContinueWatchedCount() {
        watchedDataIntervalCount = 0f
        mainHandler.post(updateWatchedCount)
    }

    private fun updateProgressBar() {
        // Stop any earlier timer first. Two timers would each add one step per second and double
        // the speed of the progress.
        stopProgress()

        progressTimer = Timer()
        // No initial delay, then a period of 1000 ms: one step per second. For example, a range of
        // 3600 reaches the end after about an hour.
        progressTimer?.schedule(object : TimerTask() {
            override fun run() {
                // This runs on the Timer thread. UI work is sent to the main thread through
                // runOnUiThread or Dispatchers.Main.
                currentProgressStep++
                exoProgress.progress = currentProgressStep
                activity?.runOnUiThread {
                    checkProgressColorAndSet()
                }
                updateFullscreenProgress()
                // Reaching the end only counts while the user is not dragging. isWaitingForPin
                // blocks further switches on later ticks until playNextEpg or the PIN dialog
                // clears it.
                if (currentProgressStep >= progressStepRange && !isDragging) {
                    if (!isWaitingForPin) {
                        // Skips one switch after a pre-play. The timer keeps ticking, so the next
                        // tick with the step still at or past the range will switch.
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

    private fun checkProgressColorAndSet() {
        // Only a catchup enabled value of 1 picks the catchup colour.
        val isCatchUpEnabled = mViewModel.viewState.currentClickedChannel?.channelCatchup?.enabled == 1
        val catchupTimeLineColor =
            if (isCatchUpEnabled) configRepository.catchupTimelineColor
            else configRepository.nonCatchupTimelineColor

        // These casts need the SeekBar's progress drawable to be a LayerDrawable whose progress
        // layer is a ScaleDrawable over a GradientDrawable. Any other shape throws
        // ClassCastException.
        val layerDrawable = exoProgress.progressDrawable as LayerDrawable
        val progressLayer = layerDrawable.findDrawableByLayerId(android.R.id.progress) as ScaleDrawable
        val progressDrawable = progressLayer.drawable as GradientDrawable
        val backgroundDrawable = layerDrawable.findDrawableByLayerId(android.R.id.background) as GradientDrawable

        progressDrawable.setColor(catchupTimeLineColor)
        backgroundDrawable.setColor(configRepository.remainingTimelineColor)
    }

    private fun updateFullscreenProgress() {
        // Prevent crash when view is in background
        view ?: return
        (binding.fullscreenChannelList.getItemAnimator() as SimpleItemAnimator?)?.supportsChangeAnimations = false
        (binding.fullscreenProgramList.getItemAnimator() as SimpleItemAnimator?)?.supportsChangeAnimations = false
        // Called from the Timer thread, so adapter updates are moved to the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            val currentProgram = mViewModel.viewState.currentClickedProgram

            fullscreenChannelAdapter?.updateProgress(
                progress = currentProgressStep,
                maxProgress = progressStepRange,
                programTitle = currentProgram?.title ?: "",
                programTime = getReminderFromToShortFormat(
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
        // The catchup position, when set, takes priority over the live one.
        val currentPosition =
            catchupLastPositionClick ?: liveLastPositionClick

        // Next position of clicked live tv and catchup
        val nextPosition = currentPosition?.plus(1)
        // Without a catchup parent, the tab's default item is used as the parent.
        val parentPosition = catchupLastParentPositionClick ?: mViewModel.tabDefaultClickItem


        val nextEpg =
            programmeAdapter?.getEpgByPosition(nextPosition, parentPosition)

        val isAdult = mViewModel.viewState.currentClickedChannel?.isAdult ?: false
        val parentalRating = nextEpg?.rating?.value

        // With no next programme this returns without clearing isWaitingForPin, so the timer never
        // tries to switch again.
        nextEpg ?: return
        LockVideoUtil().checkIfLocked(isAdult, parentalRating) { isLocked ->
            if (isLocked) {
                // Pause before showing the dialog. isVideoResumeLocked makes onPlayerStateChanged
                // undo any resume until the PIN succeeds.
                exoPause.performClick()
                isVideoResumeLocked = true
                if (isPinDialogShown) return@checkIfLocked

                PinCheckDialog(requireContext()).apply {
                    isPinDialogShown = true

                    setParentalPin(mViewModel.parentalPin)
                    onSuccess {
                        isWaitingForPin = false
                        isPinDialogShown = false

                        if (isAdult) {
                            if (catchupLastPositionClick == null) liveLastPositionClick =
                                nextPosition else catchupLastPositionClick = nextPosition
                        }
                        updateNextEpgView(nextPosition, currentPosition, parentPosition, nextEpg)
                    }
                    // A wrong PIN leaves isWaitingForPin true, so playback stays stopped and the
                    // timer does not ask again.
                    onFailure {}
                    // Back clears only the dialog flag. isWaitingForPin stays true, so no new
                    // dialog opens from the timer.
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
        // The next position is always stored as the catchup position, even for live, so the next
        // playNextEpg and onPlayerStateChanged take the catchup path.
        catchupLastPositionClick = currentPosition
        // The new programme's progress starts from zero.
        currentProgressStep = 0

        mViewModel.viewState.currentClickedProgram = nextEpg

        requireActivity().runOnUiThread {
            // Redraws the row that was playing so it loses its current state.
            lastPosition?.let { programmeAdapter?.notifyChange(it, parentPosition) }
            binding.tvCurrentProgramName.text = mViewModel.viewState.currentClickedProgram?.title ?: ""

        }

        updateProgressBar()

        // The player is moved to the next programme only when the slider has been marked ready.
        if (progressSliderReadyForNextEpg) {
            updateVideoProgress(nextEpg)
        }
    }

}
