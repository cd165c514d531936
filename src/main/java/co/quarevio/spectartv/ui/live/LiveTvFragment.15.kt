package co.quarevio.spectartv.ui.live

import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.util.Log
import android.util.Rational
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.isScreenLandscape
import co.quarevio.spectartv.extensions.setHeight
import co.quarevio.spectartv.extensions.setMargin
import co.quarevio.spectartv.extensions.setMarginBottom
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.toPx
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.activities.PiPLivePlayerActivity
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.live.adapter.EpgClickListener
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.LoggerUtil
import com.google.android.material.card.MaterialCardView
import java.util.Timer
import org.koin.core.component.KoinComponent

class LiveTvFragment : BaseFragment<LiveTvViewModel>(), EpgClickListener, KoinComponent,
    ExoPlayerUtil.PlayerStateListener {

    private var brightnessVolumeControllerHeight = 0
    private var currentProgressStep = 0
    private var progressTimer: Timer? = null
    private lateinit var videoTitle: TextView
    private lateinit var fullscreenButton: ImageView
    private lateinit var saveToWatchListButton: ImageView
    private lateinit var exoStartTime: TextView
    private lateinit var exoEndTime: TextView

    private var isInPipMode: Boolean = false
    private var isCatchupLog: Boolean = false
    private var lastCastProgressStep = 0

    private var watchDataSecondsElapsed: Float = 0f
    private var lastWatchedVideo: EpgProgramme? = null
    private var lastWatchedChannel: EpgChannel? = null
    private var deliveryMethod: String? = null

    private var controllerViewState: VideoPlayerViewState? = null
    private val nowPlayingInfoHandler: Handler? = Handler()
    private val nowPlayingInfoRunnable: Runnable = Runnable {}

    private val mediaActionBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    private fun setBrightnessAndVolumeIfPortrait() {
        if (!isTablet()) {
            brightnessVolumeControllerHeight = toPx(90)
            binding.brightnessProgressHolder.setHeight(brightnessVolumeControllerHeight)
            binding.volumeProgressHolder.setHeight(brightnessVolumeControllerHeight)
            binding.brightnessHolder.setMargin(toPx(60), toPx(10))
            binding.volumeHolder.setMargin(top = toPx(10), right = toPx(60))
        } else {
            brightnessVolumeControllerHeight = toPx(200)
            binding.brightnessProgressHolder.setHeight(brightnessVolumeControllerHeight)
            binding.volumeProgressHolder.setHeight(brightnessVolumeControllerHeight)

            val margin = requireContext().resources
                .getDimension(R.dimen.volume_brightness_controllers_margin).toInt()
            binding.brightnessHolder.setMargin(margin, margin)
            binding.volumeHolder.setMargin(top = margin, right = margin)
        }

        // With the pivot at the controller height, vertical scaling stays anchored to the bottom
        // edge of a view that tall.
        binding.brightnessProgressView.pivotY = brightnessVolumeControllerHeight.toFloat()
        binding.volumeProgressView.pivotY = brightnessVolumeControllerHeight.toFloat()
        binding.brightnessAndVolumePlaceholderContainer.setMarginBottom(toPx(50))
    }

    private fun setBrightnessAndVolumeIfLandscape() {
        if (!isTablet()) {
            brightnessVolumeControllerHeight = toPx(120)
            binding.brightnessProgressHolder.setHeight(brightnessVolumeControllerHeight)
            binding.volumeProgressHolder.setHeight(brightnessVolumeControllerHeight)

            val margin = requireContext().resources
                .getDimension(R.dimen.volume_brightness_controllers_margin).toInt()
            binding.brightnessHolder.setMargin(margin, margin)
            binding.volumeHolder.setMargin(top = margin, right = margin)
        } else {
            brightnessVolumeControllerHeight = toPx(200)
            binding.brightnessProgressHolder.setHeight(brightnessVolumeControllerHeight)
            binding.volumeProgressHolder.setHeight(brightnessVolumeControllerHeight)

            // Tablets in landscape use twice the standard controller margin.
            val margin = requireContext().resources
                .getDimension(R.dimen.volume_brightness_controllers_margin).toInt() * 2
            binding.brightnessHolder.setMargin(margin, margin)
            binding.volumeHolder.setMargin(top = margin, right = margin)
        }

        binding.brightnessProgressView.pivotY = brightnessVolumeControllerHeight.toFloat()
        binding.volumeProgressView.pivotY = brightnessVolumeControllerHeight.toFloat()
        binding.brightnessAndVolumePlaceholderContainer.setMarginBottom(toPx(120))
    }

    private fun setControllerButtonsIfPortrait() {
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
        isInPipMode = isInPictureInPictureMode
        sendPiPStatus(isInPictureInPictureMode)
        // The player controls are hidden while in PiP, since the small window cannot use them.
        if (isInPictureInPictureMode) {
            binding.playerView.hideController()
        }
    }

    /**
     * The channel id is null when no channel has been clicked yet.
     */
    private fun sendPiPStatus(active: Boolean) {
        val channelId = mViewModel.viewState.currentClickedChannel?.id
        val intent = Intent("onPipStatusUpdate")
        intent.putExtra("isActive", active)
        intent.putExtra("channelId", channelId)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    /**
     * Checked in order: an open overlay closes first; then a tablet leaves fullscreen; then a
     * landscape phone returns to portrait; only after that does back try picture-in-picture.
     */
    override fun onBackPress() {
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

            // Clicking the fullscreen button reuses its toggle handler rather than duplicating the
            // exit logic.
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

    private fun openPlayerAsPiPIfNeeded() {
        // Only the picture-in-picture player activity enters PiP. While casting, that activity
        // closes instead. Any other host gets the default back handling.
        if (activity is PiPLivePlayerActivity) {
            if (exoPlayerUtil.isCurrentlyCasting()) {
                closePiPActivity()
            } else {
                // Ratio of the player view's current pixel size. Ratios outside the range below
                // skip PiP, and back then does nothing visible.
                val rational = Rational(binding.playerView.width, binding.playerView.height)
                val aspectRatio = rational.floatValue()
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
        // Runs after every branch above, including the default back handling.
        exoPlayerUtil.castDestroy()
    }

    fun stopProgress() {
        // Safe to call repeatedly. A cancelled Timer cannot be rescheduled, so the reference is
        // cleared.
        progressTimer?.cancel()
        progressTimer = null
    }

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop, so the two calls stay paired across each
        // start and stop.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                mediaActionBroadcastReceiver, IntentFilter(
                    "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK"
                )
            )
    }

    override fun onResume() {
        super.onResume()
        if (exoPlayerUtil.isCurrentlyCasting()) {
            exoPlayerUtil.getCurrentCastPosition()?.let {
                // Rebuild the progress step from the last stored cast step plus the current cast
                // position, minus 10. For example, a stored step of 100 and a position of 30 give
                // 120.
                currentProgressStep = lastCastProgressStep + it - 10
            }
            updateProgressBar()
        }
        // Any open fullscreen channel list, program list or info overlay is closed on resume. The
        // caption view is left as it is.
        when (controllerViewState) {
            is VideoPlayerViewState.ChannelList -> hideFullscreenChannelList()
            is VideoPlayerViewState.ProgramList -> hideFullscreenProgramList()
            is VideoPlayerViewState.VideoInfo -> hideFullscreenVideoInfo()
        }
        nowPlayingInfoHandler?.removeCallbacks(nowPlayingInfoRunnable)
    }

    override fun onPause() {
        super.onPause()
        navigationData.prePlayEpgData.value = null
        // While casting, the progress timer stops. Otherwise only the watched-time counter pauses.
        if (exoPlayerUtil.isCurrentlyCasting()) {
            stopProgress()
        } else {
            pauseWatchedCount()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping while in picture-in-picture finishes the host activity so no hidden player
        // activity remains.
        if (isInPipMode) {
            requireActivity().finish()
        }
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(mediaActionBroadcastReceiver)
        // Watch logs are written only when not casting. The WATCHING entry uses the last watched
        // video and elapsed seconds, and it is written before pauseWatchedCount runs. STOP uses
        // the currently clicked program and channel.
        if (!exoPlayerUtil.isCurrentlyCasting()) {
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
        // The notification menu takes precedence. When notifications are off, the Cgt, Neon and
        // MBS configurations get no menu.
        if (Config.isNotificationEnabled()) {
            inflater.inflate(R.menu.search_notifications_menu, menu)
        } else if (!Config.isCgt() && !Config.isNeon() && !Config.isMBS()) {
            inflater.inflate(R.menu.search_menu, menu)
        }
        // The search item exists only in some menus, so a missing item is skipped. Search reopens
        // MainActivity and finishes this activity.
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
        val actionView = getNotificationActionView()
        actionView?.let { view ->
            val notificationsCard = view.findViewById<MaterialCardView>(R.id.unreadContainer)
            val notificationsCountText: TextView = view.findViewById(R.id.unreadCount)
            notificationsCard.setCardBackgroundColor(configRepository.getSelectedColor())

            // The badge card shows only for positive counts, but the text is set even for zero.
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
        // Any lookup failure yields null, so the unread count update is silently skipped.
        return try {
            toolbar?.binding?.toolbar?.menu?.findItem(R.id.notificationsIcon)?.actionView
        } catch (e: Exception) {
            Log.e("VodFragment", "Cannot find notifications action view", e)
            null
        }
    }
}
