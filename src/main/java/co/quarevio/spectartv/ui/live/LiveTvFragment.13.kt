package co.quarevio.spectartv.ui.live

import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.extensions.animateHideViewToBottom
import co.quarevio.spectartv.extensions.animateHideViewToLeft
import co.quarevio.spectartv.extensions.animateHideViewToRight
import co.quarevio.spectartv.extensions.animateShowViewFromBottom
import co.quarevio.spectartv.extensions.animateShowViewFromLeft
import co.quarevio.spectartv.extensions.animateShowViewFromRight
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.dialog.PinCheckDialog
import co.quarevio.spectartv.ui.live.adapter.EpgAdapter
import co.quarevio.spectartv.ui.live.adapter.EpgChannelAdapter
import co.quarevio.spectartv.ui.live.adapter.EpgClickListener
import co.quarevio.spectartv.ui.live.adapter.EpgViewPagerAdapter
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.LoggerUtil
import org.koin.core.component.KoinComponent

class LiveTvFragment :
    BaseFragment<LiveTvViewModel>(),
    EpgClickListener,
    KoinComponent,
    ExoPlayerUtil.PlayerStateListener {

    /** * Adapter for displaying the list of channels. */
    private var fullscreenChannelAdapter: EpgChannelAdapter? = null

    /** * Adapter for displaying the list of programs. */
    var fullScreenProgrammeAdapter: EpgAdapter? = null

    /** * Adapter for managing programs view. */
    var programmeAdapter: EpgViewPagerAdapter? = null

    private var controllerViewState: VideoPlayerViewState? = null

    private lateinit var bottomPlayerControlHolder: LinearLayout

    private lateinit var playPauseHolder: FrameLayout

    private lateinit var lockControlsPlayerButton: ImageView

    /**
     * Set to true after a channel is switched from the fullscreen channel list.
     */
    var fullscreenProgramChanged: Boolean = false

    private lateinit var castPlay: ImageView

    private lateinit var castPause: ImageView

    private lateinit var closePipButton: ImageView

    /** Runnable that hides the currently shown fullscreen list. */
    var hideRunnable: Runnable = Runnable { }

    /** Handler used to schedule the auto-hide of the fullscreen lists. */
    val hideHandle: Handler? = Handler(Looper.getMainLooper())

    /** Step used to calculate the current progress in the video. */
    var currentProgressStep: Int = 0

    /** Flag indicating whether the PIN dialog is shown. */
    var isPinDialogShown: Boolean = false

    /**
     * Position of the last clicked catch-up item. The parent position may be null.
     */
    private var catchupLastPositionClick: Int? = null
    private var catchupLastParentPositionClick: Int? = null

    /**
     * Base brightness on the 0..100 scale that gesture progress is added to.
     */
    private var curBrightnessValue : Float? = null
    private var lastSavedBrightness : Float? = null

    /**
     * Returns a 0..1 fraction in both branches: the window override if one is set, otherwise the
     * system setting.
     */
    private fun getCurrentBrightnessAsPercent(): Float {
        val brightness = requireActivity().window.attributes.screenBrightness

        // If screen brightness is set to -1 (system brightness), get the brightness from system settings
        return if (brightness == BRIGHTNESS_OVERRIDE_NONE) {
            // SCREEN_BRIGHTNESS is 0..255, and dividing by 2.55 then 100 gives the same 0..1 scale
            // as the window value, e.g. 128 gives about 0.50.
            Settings.System.getInt(requireActivity().contentResolver, Settings.System.SCREEN_BRIGHTNESS) / 2.55f / 100
        } else {
            brightness
        }
    }

    /**
     * Adds the gesture progress to curBrightnessValue on a 0..100 scale, e.g. 40 + 25 = 65 gives
     * 0.65; 40 + 70 clamps to 100 and gives 1.0. With no base value the progress alone is used.
     */
    private fun updateBrightnessProgress(progress: Float) {
        var newBrightnessCalc = progress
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

        // Stored on the 0..100 scale, before the division to a fraction.
        lastSavedBrightness = newBrightnessCalc
        val newBrightnessCalcPercentage = newBrightnessCalc / 100

        // updateBrightness receives the 0..1 fraction, not the 0..100 value.
        updateBrightness(newBrightnessCalcPercentage)
        // Adjust the window brightness in percentage (value between 0 and 1)
        val window = requireActivity().window
        // The attributes must be assigned back to the window for the new brightness to take
        // effect.
        val layoutParams = requireActivity().window.attributes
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
        // The PiP button follows its own visibility rule instead of always being shown. The
        // brightness and volume holders hidden by lockControls stay hidden.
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
        // The step changes before the bar and the player are updated, so both read the new value.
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

        // The same position is passed as both old and new, so only that one catch-up item is
        // rebound to show the pause state.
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

        // Restarts the watched-time count before the progress bar redraws.
        startOrContinueWatchedCount()

        updateProgressBar()

        // Rebinds the selected catch-up item so it shows the playing state.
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
        // Created with no data. The channel is the one selected when this runs, not one chosen
        // later.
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
                    if (adultContent) {
                        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Show PIN popup")

                        // Repeated taps must not stack PIN dialogs; the flag is cleared on both
                        // success and failure.
                        if (!isPinDialogShown) {
                            val pinDialog = PinCheckDialog(requireContext())
                            // Set before the dialog is built so that taps during creation are
                            // ignored.
                            isPinDialogShown = true
                            pinDialog.setParentalPin(mViewModel.getParentalPin())
                            pinDialog.onSuccess {
                                isPinDialogShown = false
                                mViewModel.onChannelClick(channel)
                                // Marks the switch as made from the fullscreen list, in both the
                                // PIN and the non-PIN path.
                                fullscreenProgramChanged = true
                            }
                            pinDialog.onFailure {
                                isPinDialogShown = false
                            }
                            pinDialog.create().show()
                        }
                    } else {
                        mViewModel.onChannelClick(channel)
                        fullscreenProgramChanged = true
                    }
                },
            )
        binding.fullscreenChannelList.adapter = fullscreenChannelAdapter
    }

    /**
     * Hides both lists at once, without animation. A pending auto-hide then finds a non-list state
     * and does nothing.
     */
    private fun resetFullscreenOptionView(isFromPortrait: Boolean = false) {
        controllerViewState =
            if (isFromPortrait) VideoPlayerViewState.Minimized else VideoPlayerViewState.Default
        binding.leftSlideView?.hide()
        binding.rightSlideView?.hide()
    }

    private fun hideFullscreenChannelList() {
        // Leaves Minimized and Default as they are, so closing a list does not turn a minimized
        // player into Default.
        if (controllerViewState != VideoPlayerViewState.Default &&
            controllerViewState != VideoPlayerViewState.Minimized
        ) {
            controllerViewState = VideoPlayerViewState.Default
        }
        binding.leftSlideView.animateHideViewToLeft()
        // Cancels the pending auto-hide so it cannot fire after a manual close.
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

        controllerViewState = VideoPlayerViewState.ChannelList
        binding.leftSlideView.animateShowViewFromLeft()
        setupFullscreenProgramListHide(binding.fullscreenChannelList) { hideFullscreenChannelList() }
    }

    private fun showFullscreenProgramList() {
        // Hide the player controller if it is visible
        if (binding.playerView.isControllerVisible) {
            binding.playerView.hideController()
        }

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

                    // Each scroll event restarts the 5 second countdown, so the list stays open
                    // while the user scrolls.
                    hideHandle?.removeCallbacks(hideRunnable)

                    hideHandle?.postDelayed(hideRunnable, 5000L)
                }
            }

        // Replaced on every show. Scroll listeners read this field when they fire, so any listener
        // reschedules the latest runnable.
        hideRunnable =
            Runnable {
                // Runs only while a list is still the current view, so it does nothing once the
                // list was closed or the state was reset to Default or Minimized.
                if (controllerViewState == VideoPlayerViewState.ChannelList ||
                    controllerViewState == VideoPlayerViewState.ProgramList
                ) {
                    // The listener detaches itself only when the auto-hide fires.
                    fullscreenList.removeOnScrollListener(scrollListener)
                    callBack()
                }
            }

        hideHandle?.removeCallbacks(hideRunnable)
        // Starts the first 5 second timer as soon as the list is shown, even if it is never
        // scrolled.
        hideHandle?.postDelayed(hideRunnable, 5000L)
        fullscreenList.addOnScrollListener(scrollListener)
    }
}
