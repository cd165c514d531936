package co.quarevio.spectartv.ui.live

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import co.quarevio.spectartv.extensions.getScreenWidth
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.isScreenLandscape
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.showCustomToast
import co.quarevio.spectartv.extensions.toPx
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.activities.PiPLivePlayerActivity
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.live.adapter.EpgChannelAdapter
import co.quarevio.spectartv.ui.live.adapter.EpgClickListener
import co.quarevio.spectartv.utils.KeyEvents
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.PlayerSwipeGestureListener
import org.koin.core.component.KoinComponent

@SuppressLint("ClickableViewAccessibility")
class LiveTvFragment :
    BaseFragment<LiveTvViewModel>(),
    KoinComponent,
    ExoPlayerUtil.PlayerStateListener,
    EpgClickListener {
    private var controllerViewState: VideoPlayerViewState? = null

    private var lastControlVisibilityChange = 0L

    private var currentlySelectedTab: Int = 0 // Aktuálně vybraný tab

    private var fullscreenChannelAdapter: EpgChannelAdapter? = null

    private var minimizedVideoWidth = 0

    private lateinit var brightnessAndVolumeProgressHandler: Handler

    private var brightnessVolumeControllerHeight = 0

    private val brightnessProgressRunnable = Runnable {
        // Only touches the binding while the fragment is resumed. A hide posted before a pause is
        // therefore skipped.
        if (isResumed) {
            val brightnessHolder = binding.brightnessHolder
            brightnessHolder.setVisibility(View.GONE)
        }
    }

    private val volumeProgressRunnable = Runnable {
        if (isResumed) {
            val volumeHolder = binding.volumeHolder
            volumeHolder.setVisibility(View.GONE)
        }
    }

    private var curVolumeValue: Float? = 0f

    private var curBrightnessValue: Float? = 0f

    private var lastSavedVolume: Float? = 0f
    private var lastSavedBrightness: Float? = 0f

    private lateinit var castPause: ImageView
    private lateinit var castPlay: ImageView

    private lateinit var lockControlsPlayerButtonHolder: FrameLayout

    private fun showReminderAddedPopup() {
        this.requireActivity().showCustomToast(
            Localization.getByResName("lbl_reminder_created"),
            selectedColor = configRepository.getSelectedColor(),
        )
    }

    private fun showReminderRemovedPopup() {
        this.requireActivity().showCustomToast(
            Localization.getByResName("lbl_reminder_removed"),
            selectedColor = configRepository.getSelectedColor(),
        )
    }

    private fun showChannelFavouriteAddedPopup() {
        this.requireActivity().showCustomToast(
            Localization.getByResName("lbl_favorite_channel_added"),
            selectedColor = configRepository.getSelectedColor(),
        )
    }

    private fun showChannelFavouriteRemovedPopup() {
        this.requireActivity().showCustomToast(
            Localization.getByResName("lbl_favorite_channel_removed"),
            selectedColor = configRepository.getSelectedColor(),
        )
    }

    private fun whenPageSelected(position: Int) {
        Log.d("Test EPG Play", "whenPageSelected - position: $position")
        // The fetch is requested before the tab index is stored.
        mViewModel.fetchProgramIfNeeded(position)
        currentlySelectedTab = position
        val epgProgramList =
            mViewModel.viewState.viewPagerData
                ?.get(position)
                ?.programData
                ?.filter { it.epgAttributes?.channel == mViewModel.viewState.currentClickedChannel?.id }
        // The program is marked available only when that page has entries for the clicked channel.
        // It is never reset here when the page has none.
        if (!epgProgramList.isNullOrEmpty()) {
            setProgramAvailable()
        }
    }

    private fun setVideoPlayerView() {
        // Set the width for portrait mode (fullscreen width)
        minimizedVideoWidth = requireActivity().getScreenWidth()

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

    private fun setVideoFullscreenView() {
        binding.playerView.layoutParams =
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT,
            )
    }

    private fun setupVideoPlayerView() {
        // Set player view to player utils
        exoPlayerUtil.setPlayerView(binding.playerView)
        // Set player state callback to fragment
        exoPlayerUtil.setListener(this@LiveTvFragment)

        // Setup video info texts - channel name, program name, time check for catchup
        mViewModel.viewState.currentClickedChannel?.let {
            Log.d("TestEPG", "setVideoInfoContent - 3")
            // Catchup is treated as enabled only when the flag converts to exactly 1.
            setVideoInfoContent(it, it.channelCatchup?.enabled?.toInt() == 1)
        }

        // Get players aspect ratio settings
        userRepository.getPlayerSettingAspectRatio()?.let {
            updateAspectRationSettings(it)
        }
        checkProgressColorAndSet()

        setVideoPlayerView()

        setupFullscreenProgramList()
        setupFullscreenChannelList()
        // Runs after the fullscreen lists are set up. If the adapter is still null, the safe call
        // skips the update.
        mViewModel.viewState.channelData?.toMutableList()?.let {
            fullscreenChannelAdapter?.notifyDataChanged(it)
        }
        // Cast controls start in the playing state, with pause shown and play hidden.
        castPlay.hide()
        castPause.show()

        castPlay.setOnSafeClickListener {
            onCastPlay()
        }
        castPause.setOnSafeClickListener {
            onCastPause()
        }

        binding.playerView.setOnTouchListener(
            PlayerSwipeGestureListener(
                this.requireContext(),
                binding.playerView,
                { onSwipeLeft() },
                { onSwipeRight() },
                { f, s -> onBrightnessChange(f, s) },
                { f, s -> onVolumeChange(f, s) },
                {
                    // Runs when a gesture starts. The next drag's delta is added to where the
                    // previous gesture ended, not to zero.
                    curVolumeValue = lastSavedVolume // Continue from the last saved values
                    curBrightnessValue = lastSavedBrightness
                },
            ),
        )

        lockControlsPlayerButtonHolder.setOnSafeClickListener {
            // Toggles the lock. While locked, the brightness and volume drags return early.
            if (isControlLocked) {
                isControlLocked = false
                unlockControls()
            } else {
                isControlLocked = true
                lockControls()
            }
        }

        setupBrightnessGestureControl()
        setupAudioGestureControl()
    }

    private fun onSwipeRight() {
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: LIVE TV swiped right")

        // Swipes are ignored while minimized or showing video info. A null state falls through to
        // the no-op branch.
        if (controllerViewState == VideoPlayerViewState.Minimized ||
            controllerViewState == VideoPlayerViewState.VideoInfo
        ) {
            return // Ignorujeme swipe, pokud je přehrávač minimalizován
        }

        // In Default, a right swipe opens the channel list. A right swipe also closes the program
        // list opened by a left swipe.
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

        // In Default, a left swipe opens the program list. A left swipe also closes the channel
        // list opened by a right swipe.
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
        if (isControlLocked) return
        // Turns the drag distance into a percentage change. Dragging twice the controller height
        // covers the full 0 to 100 range. With a height of 300 px the divisor is 6, so a 60 px
        // drag upwards adds 10. The delta is positive when the finger moves up, because screen y
        // decreases.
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
        if (isControlLocked) return
        updateBrightnessProgress(
            (defaultPosition - position) / (((brightnessVolumeControllerHeight.toFloat() * 2) / 100)),
        )

        val brightnessHolder = binding.brightnessHolder
        brightnessHolder.setVisibility(View.VISIBLE)
    }

    private fun changeControllerVisibility() {
        val timeNow = SystemClock.elapsedRealtime()
        // Taps within 300 ms of the last accepted toggle are dropped, so a double tap does not
        // show and then immediately hide the controller.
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
        // With the pivot at the bottom edge, scaleY fills the bar upwards from the bottom.
        binding.volumeProgressView.pivotY = brightnessVolumeControllerHeight.toFloat()
        binding.volumeProgressView.setBackgroundColor(configRepository.getSelectedColor())

        // Sets the bar to the current system volume without showing the holder. A hide is still
        // scheduled.
        updateVolume(getCurrentVolumeAsPercent(), false)

        val keyEvents =
            object : KeyEvents() {
                override fun onVolumeUp() {
                    // The listener is registered on the activity and can fire after this
                    // fragment's view is gone.
                    if (view == null) return
                    updateVolume(getCurrentVolumeAsPercent())
                }

                override fun onVolumeDown() {
                    if (view == null) return
                    updateVolume(getCurrentVolumeAsPercent())
                }
            }

        // Only the activity that hosts this fragment receives the key listener. Any other host
        // gets none.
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
        binding.volumeProgressView.scaleY = currentVolumeAsPercent
        binding.volumeProgressText.text = ("${(currentVolumeAsPercent * 100).toInt()}%")
        if (showOnValueChange) {
            val volumeHolder = binding.volumeHolder
            volumeHolder.setVisibility(View.VISIBLE)
        }
        // Cancelling before reposting means the holder hides 5 s after the last change, not the
        // first one.
        brightnessAndVolumeProgressHandler.removeCallbacks(volumeProgressRunnable)
        brightnessAndVolumeProgressHandler.postDelayed(
            volumeProgressRunnable,
            5000L,
        )
    }

    private fun getCurrentVolumeAsPercent(): Float {
        val audioManager =
            requireContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        val currentVolumeAsPercentInt =
            ((audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0) * 6.6666665f).toInt()
        return currentVolumeAsPercentInt.toFloat() / 100
    }

    private fun updateVolumeProgress(progressValue: Float) {
        // Works on a 0..100 scale, not the 0..1 scale used by updateVolume. The result is clamped
        // to that range before it is saved and applied.
        var newVolumeValue = progressValue // rozdíl hodnoty z onVolumeChange

        curVolumeValue?.let { curVol ->
            newVolumeValue += curVol // Přidáme novou hodnotu k aktuální
        }

        if (newVolumeValue > 100f) {
            newVolumeValue = 100f
        }

        if (newVolumeValue <= 0f) {
            newVolumeValue = 0f
        }

        // Kept on the 0..100 scale. When a new gesture starts, it becomes the base the next drag
        // adds to.
        lastSavedVolume = newVolumeValue // Uložíme jako poslední uloženou hodnotu

        updateVolume(newVolumeValue / 100)

        // Maps the 0..100 value back to a stream index. For example, 50 / 6.67 = 7.5, which
        // truncates to 7.
        val volume = (newVolumeValue / 6.6666665f).toInt()
        val audioManager =
            requireContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
    }

    /*
    *   Brightness manipulation
    * */

    private fun setupBrightnessGestureControl() {
        binding.brightnessProgressView.pivotY = brightnessVolumeControllerHeight.toFloat()
        binding.brightnessProgressView.setBackgroundColor(configRepository.getSelectedColor())
        // Shows the current brightness on the bar without revealing the holder. The hide timer
        // still starts.
        updateBrightness(getCurrentBrightnessAsPercent(), false)
    }

    private fun updateBrightness(
        currentBrightnessAsPercent: Float,
        showOnValueChange: Boolean = true,
    ) {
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
}
