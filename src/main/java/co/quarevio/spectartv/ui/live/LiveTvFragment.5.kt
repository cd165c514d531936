package co.quarevio.spectartv.ui.live

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.mediarouter.app.MediaRouteButton
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.ChannelDataPause
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.extensions.getTimestampDelay
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.setSelectorColor
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.player.CastSessionListener
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.live.adapter.EpgClickListener
import co.quarevio.spectartv.ui.live.adapter.EpgViewPagerAdapter
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.ImageRequest
import com.bumptech.glide.Glide
import org.koin.core.component.KoinComponent

class LiveTvFragment : BaseFragment<LiveTvViewModel>(), EpgClickListener, KoinComponent,
    ExoPlayerUtil.PlayerStateListener {

    private lateinit var castImage: ImageView
    private lateinit var castPause: ImageView
    private lateinit var castPlayPauseHolder: FrameLayout
    private lateinit var exoPause: ImageView
    internal lateinit var exoPlay: ImageView
    private lateinit var imageOverVideo: ImageView
    private lateinit var mediaRouteButton: MediaRouteButton
    private lateinit var playPauseHolder: FrameLayout
    private lateinit var saveToWatchListButton: ImageView
    internal lateinit var channelFavouriteButton: ImageView
    internal var programmeAdapter: EpgViewPagerAdapter? = null

    private var lastCastProgressStep: Int = 0
    private var catchupLastPositionClick: Int? = null
    private var catchupLastParentPositionClick: Int? = null
    internal var currentProgressStep: Int = 0

    private var deliveryMethod: String? = null

    private fun playVideo(urlToPlay: String, isCatchup: Boolean) {
        Log.d("TestSpeed", "playVideo - 1")

        // Does nothing when no channel is selected, so every player setup below needs a current
        // channel.
        val epgChannel = mViewModel.viewState.currentClickedChannel

        epgChannel?.apply {

            val currentVideo = mViewModel.viewState.currentClickedProgram
            exoPlayerUtil.setLive(true)
            exoPlayerUtil.setMetaData(
                this.title ?: "",
                currentVideo?.title ?: "",
                mViewModel.getCastProgramImage(currentVideo?.epgAttributes?.id),
                this.title,
                this.id
            )

            // && binds tighter than ||, so RTS sound builds always hide the cast button, while
            // other builds hide it only for audio-only channels outside the STG flavor.
            if (audioOnly && !Config.isStgFlavor() || Config.isRTSSound()) {
                hide(mediaRouteButton)
            }

            exoPlayerUtil.setUrl(urlToPlay)
            exoPlayerUtil.isAudio(audioOnly)

            Log.d("TestSpeed", "playVideo - 4")

            // Matching is case-insensitive, and any URL without the HLS marker is treated as DASH.
            if (urlToPlay.contains("detected_delivery_method=hls", true)) {
                deliveryMethod = "hls"
                exoPlayerUtil.isHLS(true)
            } else {
                deliveryMethod = "dash"
                exoPlayerUtil.isHLS(false)
            }

            exoPlayerUtil.setCastListener(object : CastSessionListener {
                override fun onCastSessionStatusChange(
                    isCasting: Boolean,
                    lastCastStreamPosition: Long
                ) {
                    updatePlayPauseVisibility(isCasting, mViewModel.viewState.currentClickedChannel?.pause)
                    if (isCasting) {
                        // This guard runs the local pause and cast start only once per session,
                        // even if the status change repeats while already casting.
                        if (!exoPlayerUtil.isCurrentlyCasting) {
                            exoPause.performClick()
                            onCastPlay()
                        }
                        show(castImage)
                        Glide.with(requireContext()).load(ImageRequest().getUrl(mViewModel.getProgramImage(currentVideo?.epgAttributes?.id))).into(castImage)
                        // Records the local progress at the moment casting starts.
                        lastCastProgressStep = currentProgressStep
                        exoPlayerUtil.isCurrentlyCasting = true
                        updateProgressBar()
                    } else {
                        exoPlayerUtil.isCurrentlyCasting = false
                        hide(castImage)

                        // Runs only if a catchup item was clicked earlier.
                        catchupLastPositionClick?.let {
                            programmeAdapter?.notifyCatchupItemChange(
                                it,
                                catchupLastParentPositionClick,
                                it,
                                catchupLastParentPositionClick,
                                false
                            )
                        }

                        // The cast position is in milliseconds and is added as whole seconds, so
                        // 90500 ms advances the progress by 90. Zero or negative positions leave
                        // it unchanged.
                        if (lastCastStreamPosition > 0) {
                            currentProgressStep += (lastCastStreamPosition / 1000).toInt()
                        }
                        updateVideoProgress(currentVideo)
                        exoPlay.performClick()
                    }
                    setPipButtonVisibility()
                }

                override fun onCastSessionAvailable() {
                    // The delay is the programme start offset minus the progress already watched.
                    // For example, 3600 - 600 sends delay=3000. It is appended with "&", so the
                    // catchup URL must already carry a query string. If the start timestamp or the
                    // URL is null, nothing is loaded.
                    if (isCatchup) {
                        currentVideo?.epgAttributes?.start?.getTimestampDelay()
                            ?.let { timestampDelay ->
                                mViewModel.viewState.currentClickedChannel?.channelCatchup?.url?.let { url ->
                                    exoPlayerUtil.loadCastUrl(url + "&delay=${(timestampDelay - currentProgressStep)}")
                                }
                            }
                    } else {
                        exoPlayerUtil.loadCastUrl()
                    }
                }

                override fun onReceiveActionTogglePlayback() {
                    // A visible cast pause button means the cast is playing, so the toggle pauses
                    // it.
                    if (castPause.visibility == View.VISIBLE) {
                        onCastPause()
                    } else {
                        onCastPlay()
                    }
                }

                override fun onReceiveActionForward() {
                    onDoubleTabForward()
                }

                override fun onReceiveActionRewind() {
                    onDoubleTabBackward()
                }

            })

            Log.d("TestSpeed", "playVideo - 2")
            exoPlayerUtil.setOpenCastControllerListener(OpenCastControllerAction)

            if (audioOnly) {
                show(imageOverVideo)
                Glide.with(requireContext())
                    .load(
                        mViewModel.viewState.currentClickedChannel?.id?.let {
                            ImageRequest().getUrl(
                                mViewModel.getChannelImage(it)
                            )
                        }
                    )
                    .into(imageOverVideo)
            } else {
                hide(imageOverVideo)
            }
            // Clears any earlier playlist so only this single stream plays.
            exoPlayerUtil.setPlaylist(null)
            // Unprotected channels reset the DRM URL, so a licence URL from a previously played
            // channel is not reused.
            if (isProtected) {
                exoPlayerUtil.setDrmUrl(drmUrl)
            } else {
                exoPlayerUtil.setDrmUrl(null)
            }

            Log.d("TestSpeed", "playVideo - 3")
            Log.d("TestEPG", "setVideoInfoContent - 1")
            setVideoInfoContent(this, isCatchup)
            Log.d("TestSpeed", "playVideo - 5")

        }
    }

    private fun updatePlayPauseVisibility(
        isCasting: Boolean,
        pause: ChannelDataPause?
    ) {
        // A null pause config counts as enabled. Only an explicit false hides both controls, and
        // that takes priority over casting.
        val isDisabled = pause?.enabled == false
        // While controls are locked, visibility stays as it was.
        if (!isControlLocked()) {
            when {
                isDisabled -> {
                    hide(castPlayPauseHolder)
                    hide(playPauseHolder)
                }
                isCasting -> {
                    show(castPlayPauseHolder)
                    hide(playPauseHolder)
                }
                else -> {
                    hide(castPlayPauseHolder)
                    show(playPauseHolder)
                }
            }
        }
    }

    private fun getWatchListStatus(programId: String?, function: (Boolean) -> Unit) {
        mViewModel.getUserContentList(programId, WatchListStatusCallback(function))
    }

    private fun setupWatchListView(currentVideo: EpgProgramme?) {
        getWatchListStatus(currentVideo?.epgAttributes?.id) { isSelected: Boolean ->
            show(saveToWatchListButton)
            updateWatchListButton(saveToWatchListButton, isSelected, currentVideo)
        }
    }

    private fun updateWatchListButton(
        buttonView: ImageView,
        selected: Boolean,
        currentVideo: EpgProgramme?
    ) {
        // The click handler reads isSelected when the click happens, so later updates from the
        // status callbacks are honoured.
        buttonView.isSelected = selected //Initial value
        buttonView.setImageDrawable(
            ResourcesCompat.getDrawable(
                requireContext().resources,
                R.drawable.ic_my_content_selector,
                null
            )
        )
        // Both selector states use the loader color.
        buttonView.setSelectorColor(
            configRepository.getLoaderColor(),
            configRepository.getLoaderColor()
        )
        buttonView.setOnSafeClickListener {
            addOrRemoveFromWatchlist(buttonView.isSelected, currentVideo)
        }
    }

    private fun updateChannelFavouriteButton(
        buttonView: ImageView,
        selected: Boolean,
        channelId: String?
    ) {
        buttonView.isSelected = selected //Initial value
        buttonView.setImageDrawable(
            ResourcesCompat.getDrawable(
                requireContext().resources,
                R.drawable.ic_favourite_channel_selector,
                null
            )
        )
        buttonView.setSelectorColor(
            configRepository.getLoaderColor(),
            configRepository.getLoaderColor()
        )
        buttonView.setOnSafeClickListener {
            addOrRemoveFromFavouritesChannel(buttonView.isSelected, channelId)
        }
    }

    /**
     * The current favourite status is fetched again before the add or remove is decided in the
     * callback.
     */
    private fun addOrRemoveFromFavouritesChannel(selected: Boolean, channelId: String?) {
        mViewModel.getFavouriteChannelStatus(
            channelId,
            FavouriteChannelStatusCallback(selected, this, channelId)
        )
    }

    internal fun onFavouriteChannelAdded() {
        channelFavouriteButton.isSelected = true
        showChannelFavouriteAddedPopup()
    }

    internal fun onFavouriteChannelRemoved() {
        channelFavouriteButton.isSelected = false
        showChannelFavouriteRemovedPopup()
    }

}
