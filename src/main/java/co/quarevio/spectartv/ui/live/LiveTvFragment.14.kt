package co.quarevio.spectartv.ui.live

import android.content.res.Configuration
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import co.quarevio.spectartv.R
import co.quarevio.spectartv.extensions.getToolbarSize
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.isScreenLandscape
import co.quarevio.spectartv.extensions.setHeight
import co.quarevio.spectartv.extensions.setMargin
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.toDp
import co.quarevio.spectartv.extensions.toPx
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.ui.activities.BaseActivity
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.activities.PiPLivePlayerActivity
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.live.adapter.EpgClickListener
import co.quarevio.spectartv.utils.Config
import org.koin.core.component.KoinComponent

/**
 * Live TV screen whose player swaps between a minimized portrait layout and a fullscreen landscape
 * layout on phones, and only re-places its controls on tablets.
 */
class LiveTvFragment : BaseFragment<LiveTvViewModel>(), EpgClickListener, KoinComponent, ExoPlayerUtil.PlayerStateListener {

    private lateinit var backToLiveButton: ImageView
    internal lateinit var channelFavouriteButton: ImageView
    private lateinit var closePipButton: ImageView
    private lateinit var exoEndTime: TextView
    private lateinit var exoStartTime: TextView
    private lateinit var fullscreenButton: ImageView
    private lateinit var saveToWatchListButton: ImageView
    private lateinit var showProgramInfoButton: ImageView
    private var isLandscape: Boolean = false
    private lateinit var videoTitle: TextView
    private lateinit var videoChannel: ImageView
    private lateinit var nowPlayingText: TextView
    /**
     * Day tab index re-applied to the program list and day tabs after each configuration change.
     */
    private var currentlySelectedTab: Int = 0
    /**
     * Cleared only by the delayed portrait callback, which then re-syncs the program list page.
     */
    internal var fullscreenProgramChanged: Boolean = false
    private var controllerViewState: VideoPlayerViewState = VideoPlayerViewState.Default
    private var brightnessVolumeControllerHeight = 0

    /**
     * Phones switch layouts by orientation. Tablets keep their layout and only move the brightness
     * and volume controls.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applied first, since the pager position may not survive the configuration change.
        binding.programList.setCurrentItem(currentlySelectedTab)
        if (!isTablet()) {
            if (isScreenLandscape()) {
                onScreenOrientationLandscape()
            } else {
                onScreenOrientationPortrait()
            }
        } else {
            // A minimized tablet player is re-laid out before its controls are moved to match it.
            if (controllerViewState == VideoPlayerViewState.Minimized) {
                setVideoPlayerView()
            }
            updateTabletViewOnOrientationChange()
        }
    }

    private fun onScreenOrientationPortrait() {
        controllerViewState = VideoPlayerViewState.Minimized
        exoStartTime.hide(); exoEndTime.hide(); videoChannel.hide()
        setPipButtonVisibility()
        lockSideMenuDrawer(false)
        setControllerButtonsIfPortrait()
        backToLiveButton.hide(); showProgramInfoButton.hide()
        resetFullscreenOptionView(true)
        showToolbar()
        (requireActivity() as BaseActivity).setWindowInset()
        // Content is pushed down by the toolbar height because the toolbar was just shown. The
        // landscape path hides it and clears this padding.
        binding.liveTvContent.setPadding(0, requireActivity().getToolbarSize(), 0, 0)
        setVideoPlayerView(); disableFullscreen()
        val fragment = this
        // Deferred by 500 ms so the tab and pager are selected after the portrait layout settles.
        binding.programList.postDelayed({
            // The fragment may lose its view within the delay, and binding must not be touched
            // then.
            if (fragment.view == null) return@postDelayed
            fragment.binding.dayTab?.getTabAt(fragment.currentlySelectedTab)?.select()
            fragment.isLandscape = false
            if (fragment.fullscreenProgramChanged || fragment.isTablet()) {
                fragment.fullscreenProgramChanged = false
                // Posted once more so the page jump runs after the tab selection above has been
                // handled.
                fragment.binding.programList.post {
                    fragment.binding.programList.setCurrentItem(fragment.currentlySelectedTab, false)
                }
            }
        }, 500L)
        nowPlayingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        nowPlayingText.setPadding(0, 0, 0, 0)
        setBrightnessAndVolumeIfPortrait()
        if (Config.isChannelFavouriteEnabled) channelFavouriteButton.show()
        setBottomBarVisibility(true)
        if (isTablet() && controllerViewState == VideoPlayerViewState.Minimized) {
            if (isScreenLandscape()) tabletMinimizedBrightnessVolumeMargins() else tabletMinimizedBrightnessVolumeMargins()
        }
        setupCaptionViewForPortrait()
    }

    private fun onScreenOrientationLandscape() {
        // Only Minimized is raised to Default. Any other state is kept in fullscreen.
        if (controllerViewState == VideoPlayerViewState.Minimized) controllerViewState = VideoPlayerViewState.Default
        closePipButton.hide()
        // The side menu is closed after a short delay, while the drawer lock below applies at
        // once.
        binding.playerView.postDelayed({ closeSideMenu() }, 200L)
        lockSideMenuDrawer(true)
        setControllerButtonsIfLandscape()
        if (!Config.isHajduk) backToLiveButton.show()
        videoChannel.show(); hideToolbar()
        (requireActivity() as BaseActivity).resetWindowInset()
        binding.liveTvContent.setPadding(0, 0, 0, 0)
        setVideoFullscreenView(); setFullscreen()
        nowPlayingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        nowPlayingText.setPadding(0, 80.toDp(), 0, 0)
        if (Config.isChannelFavouriteEnabled) channelFavouriteButton.show()
        setBottomBarVisibility(false)
        setBrightnessAndVolumeIfLandscape()
        if (isTablet() && controllerViewState != VideoPlayerViewState.Minimized) {
            if (isScreenLandscape()) setBrightnessAndVolumeIfLandscape() else tabletFullscreenPortraitBrightnessVolumeMargins()
        }
        setupCaptionViewForLandscape()
    }

    // Lays the settings list and its child list out side by side, split at the guideline.
    private fun setupCaptionViewForLandscape() {
        // Layouts without the settings holder skip this step.
        binding.playerSettingsHolder?.audioAndCaptionHolder?.let { audioAndCaptionHolder ->
            ConstraintSet().apply {
                // Cloning keeps the holder's other constraints. Only the eight edges set below
                // change.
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
        // Layouts without the settings holder skip this step.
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
        // The dimension is cut to whole pixels. Brightness takes it on one side and volume on the
        // right, mirroring each other.
        requireContext().resources.getDimension(R.dimen.volume_brightness_controllers_margin).toInt().let {
            binding.brightnessHolder.setMargin(it, 30.toPx())
            binding.volumeHolder.setMargin(top = 30.toPx(), right = it)
        }
    }

    private fun tabletFullscreenPortraitBrightnessVolumeMargins() {
        requireContext().resources.getDimension(R.dimen.volume_brightness_controllers_margin).toInt().let {
            // A 400 top offset instead of 30 moves the controls further down in fullscreen
            // portrait.
            binding.brightnessHolder.setMargin(it, 400.toPx())
            binding.volumeHolder.setMargin(top = 400.toPx(), right = it)
        }
    }

    private fun updateTabletViewOnOrientationChange() {
        if (controllerViewState == VideoPlayerViewState.Minimized) {
            exoStartTime.hide(); exoEndTime.hide()
        }
        // Both progress holders share one fixed height, recomputed on every tablet orientation
        // change.
        brightnessVolumeControllerHeight = 200.toPx()
        binding.brightnessProgressHolder.setHeight(brightnessVolumeControllerHeight)
        binding.volumeProgressHolder.setHeight(brightnessVolumeControllerHeight)
        // With the pivot at the full height, vertical scaling is anchored to the bottom edge of
        // the bar.
        binding.brightnessProgressView.pivotY = brightnessVolumeControllerHeight.toFloat()
        binding.volumeProgressView.pivotY = brightnessVolumeControllerHeight.toFloat()

        // The four branches cover every combination of orientation and minimized state, so the
        // margins are always reset.
        when {
            isScreenLandscape() && controllerViewState == VideoPlayerViewState.Minimized -> tabletMinimizedBrightnessVolumeMargins()
            isScreenLandscape() && controllerViewState != VideoPlayerViewState.Minimized -> setBrightnessAndVolumeIfLandscape()
            !isScreenLandscape() && controllerViewState == VideoPlayerViewState.Minimized -> tabletMinimizedBrightnessVolumeMargins()
            !isScreenLandscape() && controllerViewState != VideoPlayerViewState.Minimized -> tabletFullscreenPortraitBrightnessVolumeMargins()
        }
    }

    /**
     * At most one cast succeeds. Any other host activity has no bottom bar to toggle.
     */
    private fun setBottomBarVisibility(isVisible: Boolean) {
        (activity as? PiPLivePlayerActivity)?.isBottomBarVisible(isVisible)
        (activity as? MainActivity)?.isBottomBarVisible(isVisible)
    }

    private fun setControllerButtonsIfLandscape() {
        // In landscape the fullscreen button shows the exit icon, and the time labels and title
        // become visible.
        fullscreenButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_fullscreen_exit))
        fullscreenButton.show(); saveToWatchListButton.show(); videoTitle.show()
        exoStartTime.show(); exoEndTime.show()
        setBrightnessAndVolumeIfLandscape()
    }
}
