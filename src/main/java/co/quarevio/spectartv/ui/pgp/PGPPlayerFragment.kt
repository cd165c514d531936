/*
 * Plays an album's songs as audio through a shared ExoPlayerUtil, with a song list, a seek bar, a
 * minimized player bar and a credits panel. setupView loads the watched list first, then sets
 * album data from the navigation arguments or fetches a listing by id. onVodDataReady then builds
 * the song list and binds the views, and a posted play click asks the view model for the current
 * song's stream; the SongDataLoaded event reaches setupSong, which configures and positions the
 * player. Player callbacks start and stop a one-second coroutine tick that advances the progress,
 * logs watch activity, saves the watched offset and skips at the end of a song. Any song change
 * saves the outgoing song's offset before the new one is set up, and notification broadcasts can
 * switch songs or seek.
 */
package co.quarevio.spectartv.ui.pgp

import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.CreditItem
import co.quarevio.spectartv.data.model.Credits
import co.quarevio.spectartv.data.model.UserContent
import co.quarevio.spectartv.data.model.VideoData
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.model.getSplitTitle
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.FragmentPgpPlayerBinding
import co.quarevio.spectartv.extensions.getAudioDurationFormat
import co.quarevio.spectartv.extensions.getDurationFromDisplayTimeSeconds
import co.quarevio.spectartv.extensions.getOffsetTimeOfVOD
import co.quarevio.spectartv.extensions.getPGPDisplayTime
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.isScreenLandscape
import co.quarevio.spectartv.extensions.isTablet
import co.quarevio.spectartv.extensions.lifecycleAwareHandler
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.setSelectorColor
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.showDialogWithBranding
import co.quarevio.spectartv.extensions.toPx
import co.quarevio.spectartv.player.ExoPlayerUtil
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.VodUtil
import co.quarevio.spectartv.utils.viewBinding
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implements ExoPlayerUtil.PlayerStateListener so the player's state changes can drive the
 * progress tick and keep-screen-on, and uses Koin for the view model, repository and player
 * helper.
 */
class PGPPlayerFragment : BaseFragment<PGPViewModel>(R.layout.fragment_pgp_player), KoinComponent, ExoPlayerUtil.PlayerStateListener {

    private val binding by viewBinding(FragmentPgpPlayerBinding::bind)
    override val mViewModel: PGPViewModel by viewModel()
    private val configRepository : ConfigRepository by inject()
    private val args: PGPPlayerFragmentArgs by navArgs()
    private val exoPlayerUtil by inject<ExoPlayerUtil>()
    /**
     * Public so code outside the fragment can reach the adapter; it stays null until setupSongList
     * runs, and every use goes through a safe call.
     */
    var songAdapter: MusicSongAdapter? = null
    /**
     * Length of the current song in whole seconds, used as the seek bar maximum; the tick skips to
     * the next song once currentProgressStep reaches it.
     */
    private var progressStepRange = 0
    /**
     * Elapsed position in whole seconds; the tick adds one per second, and seeks, drags and
     * notifications overwrite it.
     */
    private var currentProgressStep = 0
    private var progressJob: Job? = null
    private var isShuffle = false
    private var isRepeat = false
    private var infoViewOpen = false
    /**
     * Ticks since the last watched-time save; a save fires when it equals watchedContentCountMax.
     */
    private var watchedContentCount: Float = 0F
    /**
     * Ticks since the last watch-activity log, compared against the view model's log interval.
     */
    private var watchedDataIntervalCount: Float = 0F
    private var watchedContentCountMax: Float = 0F
    /**
     * Seconds reported in the next watch-activity log, reset together with
     * watchedDataIntervalCount.
     */
    private var watchDataSecondsElapsed: Float = 0F
    /**
     * True until the first setupSong finishes; it picks lifecycleAwareHandler over resetPlayer and
     * gates receiver registration in onStart.
     */
    private var isFirstSetup = true
    /**
     * Set to false before navigating to search so the next play or setup keeps the position;
     * setupSong sets it back to true.
     */
    var songSetupWithPositionReset = true
    private val initSyncWatchedInterval = 60
    /**
     * Integer division gives 15 ticks between saves after the first one, until setupSong replaces
     * it with the view model's interval when that is non-null.
     */
    private var syncWatchedInterval = initSyncWatchedInterval / 4
    private var deliveryMethod: String = "dash"
    /**
     * Minimum playback position, in seconds, before a watched offset is saved at all.
     */
    private val initSaveVideoWatchedTimeDelay = 60

    override fun setupView() {
        // Loading waits for the watched list so the adapter can mark watched songs. onVodDataReady
        // runs on both branches; when a listing id is fetched, the PGPDataLoaded observer runs it
        // again once the listing arrives.
        mViewModel.fetchWatchedVideoList { watchedList, songId ->
            args.listingId?.let {
                fetchData(it)
            } ?: run {
                mViewModel.setPGPData( args.vodRowData)
            }
            onVodDataReady()
            songAdapter?.updateWatchedList(watchedList, songId)
        }

        // if screen is landscape, show tablet landscape
        if (requireContext().isTablet()) {
            // Only a tablet that starts in landscape gets the side-by-side layout here; later
            // rotations are handled in onConfigurationChanged.
            if (requireActivity().isScreenLandscape()) {
                onTabletLandscape()
            }
        }
    }

    private fun fetchData(id: String) {
        mViewModel.fetchVodListing(id)
    }

    /**
     * Order matters: the song list and credits request must be prepared before bindView reads the
     * song list and the first song's info.
     */
    private fun onVodDataReady() {
        // Prepare all song data
        mViewModel.prepareAllSongList()

        // Get current song credits info
        mViewModel.fetchCurrentSongCreditsInfo()

        bindView()
    }

    /**
     * Runs from onViewCreated and again whenever data becomes ready, so it reinstalls every
     * listener and posts another play click each time.
     */
    private fun bindView() {
        // Setup song list
        setupSongList(mViewModel.getSongList())

        binding.run {
            Glide.with(requireContext())
                .load(ImageRequest().getUrl(mViewModel.getAlbumImage()))
                .into(albumImage)
            // The same album art is loaded a second time with a blur of radius 10 for the
            // background cover.
            Glide.with(requireContext())
                .load(ImageRequest().getUrl(mViewModel.getAlbumImage()))
                .transform(BlurTransformation(10))
                .into(albumCoverImage)

            // Get first song info
            updateSongInfo(mViewModel.getFirstSongInfo())

            // The selected state means "playing", so a click on a selected button pauses and a
            // click on an unselected one plays.
            playButton.isSelected = false
            playButton.setOnSafeClickListener {
                if (it.isSelected) {
                    // Passing true lets onPlayButtonClick resume the paused player instead of
                    // refetching the stream when the song is unchanged.
                    onPauseButtonClick()
                } else
                    onPlayButtonClick(true)
            }
            minimizedPlayButton.setOnSafeClickListener {
                playButton.performClick()
            }

            forwardButton.setOnSafeClickListener {
                // Repeat is cleared first because skipToNextSong would otherwise replay the
                // current song instead of moving on.
                setRepeat(false)
                skipToNextSong()
            }
            backwardButton.setOnSafeClickListener {
                setRepeat(false)
                skipToLastSong()
            }
            repeatButton.setOnSafeClickListener {
                changeRepeatState()
            }
            shuffleButton.setOnSafeClickListener {
                changeShuffleState()
            }

            setupPlayerProgressBar()

            // Start playback by simulating a play button click
            playButton.post {
                Log.d("TestNoPlay", "onSetup playButton performClick")
                playButton.performClick()
            }

            infoButton.setOnSafeClickListener {
                if (infoViewOpen) {
                    hideInfoView()
                } else {
                    showInfoView()
                }
            }
            // Tints the info icon with the configured brand colour and sets the localized label.
            infoViewLabelIcon.setColorFilter(configRepository.getSelectedColor())
            infoLabel.text = Localization.getByResNameNullable("lbl_info")
        }
    }

    /**
     * Swaps the info button icon between info and close, and infoViewOpen tracks which one is
     * shown for the toggle.
     */
    private fun hideInfoView() {
        infoViewOpen = false
        binding.run {
            infoHolder.hide()
            infoButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_info))
        }
    }

    private fun showInfoView() {
        infoViewOpen = true
        binding.run {
            infoHolder.show()
            infoButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_close))
        }
    }

    private fun setupPlayerProgressBar() {
        binding.musicPlayerProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags change the step; the tick's own progress writes arrive with
                // fromUser false and are ignored here. Restarting the tick makes the next
                // increment come a full second after the drag.
                if (fromUser) {
                    currentProgressStep = progress
                    updateProgressBar()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Resets the save counter and seeks the player to the dragged step only when the
                // finger is lifted, not on every intermediate position.
                watchedContentCount = 0F // resets progress timer counter
                mViewModel.getCurrentSong { song, _ ->
                    updateVideoProgress(song)
                }
            }
        })
    }

    private fun updateVideoProgress(songItem: VodRowItem) {
        // Passes the step in seconds; the songItem argument is not used.
        exoPlayerUtil.updateCurrentVideo(currentProgressStep)
    }

    /**
     * Tablet landscape layout: the album image loses its end anchor and the info panel sits to its
     * right. The title guideline is aligned with the image top, and the credits holder bottom is
     * aligned with the panel bottom; padding is 60dp on both sides.
     */
    private fun onTabletLandscape() {
        binding.run {
            val constraintSet = ConstraintSet()
            constraintSet.clone(playerHolder)

            constraintSet.clear(
                albumImage.id,
                ConstraintSet.END
            )
            constraintSet.connect(
                playerInfoHolder.id,
                ConstraintSet.START,
                albumImage.id,
                ConstraintSet.END,
                0
            )

            // center info panel guidelines
            constraintSet.connect(
                albumTitleGuideline.id,
                ConstraintSet.TOP,
                albumImage.id,
                ConstraintSet.TOP,
                0
            )
            // center info panel
            constraintSet.connect(
                playerInfoHolder.id,
                ConstraintSet.END,
                playerHolder.id,
                ConstraintSet.END,
                0
            )
            constraintSet.connect(
                infoHolder.id,
                ConstraintSet.BOTTOM,
                playerInfoHolder.id,
                ConstraintSet.BOTTOM,
                0
            )
            constraintSet.applyTo(playerHolder)
            playerInfoHolder.setPadding(60.toPx(), 0, 60.toPx(), 0)
        }
    }

    /**
     * Tablet portrait layout: the panel and image span the full width, the title guideline drops
     * below the image, and the credits holder sits above the panel, with 30dp of top padding
     * added.
     */
    private fun onTabletPortrait() {
        binding.run {
            val constraintSet = ConstraintSet()
            constraintSet.clone(playerHolder)

            // info panel
            constraintSet.connect(
                playerInfoHolder.id,
                ConstraintSet.START,
                playerHolder.id,
                ConstraintSet.START,
                0
            )
            constraintSet.connect(
                playerInfoHolder.id,
                ConstraintSet.END,
                playerHolder.id,
                ConstraintSet.END,
                0
            )

            constraintSet.connect(
                albumImage.id,
                ConstraintSet.END,
                playerHolder.id,
                ConstraintSet.END,
                0
            )

            // info holder above the info panel
            constraintSet.connect(
                infoHolder.id,
                ConstraintSet.BOTTOM,
                playerInfoHolder.id,
                ConstraintSet.TOP,
                0
            )

            // guideline title start
            constraintSet.connect(
                albumTitleGuideline.id,
                ConstraintSet.TOP,
                albumImage.id,
                ConstraintSet.BOTTOM,
                0
            )
            constraintSet.applyTo(playerHolder)
            playerInfoHolder.setPadding(60.toPx(), 30.toPx(), 60.toPx(), 0)
        }
    }

    /**
     * Toggles shuffle, has the view model rebuild its shuffled order and turns repeat off.
     */
    private fun changeShuffleState() {
        setShuffle(!isShuffle)
        mViewModel.setShuffleList()
        setRepeat(false)
    }

    /**
     * Keeps the flag and the button colour in step: brand colour when on, white when off.
     */
    private fun setShuffle(isShuffleState: Boolean) {
        binding.run {
            if (isShuffleState) {
                isShuffle = true
                shuffleButton.setSelectorColor(configRepository.getSelectedColor())
            } else {
                isShuffle = false
                shuffleButton.setSelectorColor(Color.WHITE)
            }
        }
    }

    private fun changeRepeatState() {
        setRepeat(!isRepeat)
    }

    private fun setRepeat(isRepeatState: Boolean) {
        binding.run {
            if (isRepeatState) {
                isRepeat = true
                repeatButton.setSelectorColor(configRepository.getSelectedColor())
            } else {
                isRepeat = false
                repeatButton.setSelectorColor(Color.WHITE)
            }
        }
    }

    private fun skipToLastSong() {
        // The view model picks the previous song, in shuffled order when shuffle is on, and hands
        // back the song with its list position.
        mViewModel.getSongBefore(isShuffle) { song, position ->
            onSongChange(song, position)
        }
    }

    private fun skipToNextSong() {
        // With repeat on, the current song is passed back in; onSongChange sees the same id, skips
        // the save and restarts it from 0 through onPlayButtonClick.
        if (isRepeat) {
            mViewModel.getCurrentSong { song, position ->
                onSongChange(song, position)
            }
        } else {
            mViewModel.getNextSong(isShuffle) { song, position ->
                onSongChange(song, position)
            }
        }
    }

    private fun resetProgressBar() {
        progressJob?.cancel()
    }

    /**
     * Cancelling first keeps a single ticker alive. It runs in the view lifecycle scope, so it
     * also stops when the view is destroyed, and waits a second before the first tick.
     */
    private fun updateProgressBar() {
        resetProgressBar()
        progressJob = viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                delay(1000)

                onProgressBarTimerRun()
            }
        }
    }

    /**
     * Called once per second while playing. It handles watch logging, periodic saving, progress
     * display and the end-of-song skip, in that order.
     */
    private fun onProgressBarTimerRun() {
        // Increase watch length counter
        watchedContentCount++

        // Logs watched video
        mViewModel.getWatchedLogInterval()?.let {
            // Checked before incrementing, so with an interval of 30 the log fires on the 31st
            // tick, reports 30 seconds and restarts both counters at 1. With no interval, nothing
            // is logged.
            if (watchedDataIntervalCount >= it) {
                LoggerUtil().logWatchActivity(
                    logType = LoggerUtil.WatchedLogs.WATCHING,
                    video = mViewModel.playerViewState.currentSongVideoData,
                    delivery = deliveryMethod,
                    watchedInterval = watchDataSecondsElapsed
                )

                watchDataSecondsElapsed = 0F
                watchedDataIntervalCount = 0F
            }
        }


        watchDataSecondsElapsed++
        watchedDataIntervalCount++

        // Save watched time when the counter reaches its limit
        if (watchedContentCount == watchedContentCountMax) {
            watchedContentCount = 0F
            watchedContentCountMax = syncWatchedInterval.toFloat()
            onSaveVideoWatchedTime()
        }

        // Increase progress
        currentProgressStep++
        binding.run {
            musicPlayerProgress.progress = currentProgressStep
            songCurrentProgress.text = currentProgressStep.getPGPDisplayTime()
        }

        // Pushes the new second into the adapter so the playing row can show its progress.
        updateCurrentSongProgress(currentProgressStep)

        // play next song when the current one reaches its end
        if (currentProgressStep >= progressStepRange)
            // With a missing runtime the range is 0, so the first tick already moves on.
            skipToNextSong()
    }

    /**
     * Positions are in milliseconds, and preDefinedPosition wins over the player's position. For
     * example, 45_000 ms gives 45 s, which is below 60, so nothing is saved and the callback runs
     * at once. The saved offset itself is read from the player inside saveVideoWatchedTime.
     */
    private fun onSaveVideoWatchedTime(preDefinedPosition: Long? = null, lastClickedItem: VideoData? = null, callBack: (() -> Unit)? = null) {
        val playbackTimeLength = preDefinedPosition ?: exoPlayerUtil.getPlaybackPosition() ?: 0L
        // prevent progress check when less than 60s
        if ((playbackTimeLength / 1000) < initSaveVideoWatchedTimeDelay) {
            callBack?.invoke()
            return
        }

        // reset watch counters
        watchedContentCount = 0F
        watchedContentCountMax = syncWatchedInterval.toFloat()

        // Save watched progress
        saveVideoWatchedTime(lastClickedItem ?: mViewModel.playerViewState.currentSongVideoData) {
            updateSongProgress(it, callBack)
        }
    }

    private fun updateCurrentSongProgress(currentProgressStep: Int) {
        // Returns without updating when no song data is loaded yet.
        songAdapter?.updateCurrentSongProgress(mViewModel.playerViewState.currentSongVideoData?.id ?: return, currentProgressStep)
    }

    /**
     * Refreshes the view model's watched list in the background, ignoring its result, while the
     * adapter gets the list returned by the save right away.
     */
    private fun updateSongProgress(newWatchedList: List<UserContent>, callBack: (() -> Unit)? = null) {
        val songId = mViewModel.playerViewState.currentSong?.id
        mViewModel.fetchWatchedVideoList { _, _ ->
            // Do Nothing
        }
        songAdapter?.updateWatchedList(newWatchedList, songId)
        callBack?.invoke()
    }

    /**
     * The offset is formatted from the player's position and falls back to "00:00:00". The
     * callback runs only when the view model hands back a non-null list, so a null result also
     * stops any follow-up that depends on it.
     */
    private fun saveVideoWatchedTime(data: VideoData?, callback: (List<UserContent>) -> Unit) {
        var offsetTime =
            exoPlayerUtil.getPlaybackPosition()?.getOffsetTimeOfVOD()
        if (offsetTime == null)
            offsetTime = "00:00:00"
        mViewModel.setVideoWatchedStatus(data?.id, offsetTime, data?.runTimeDuration) {
            it?.let { it1 -> callback(it1) }
        }
    }

    fun saveVideoWatchedTime(data: VodRowItem, playbackPosition: Long?, callback: (List<UserContent>) -> Unit) {
        var offsetTime =
            playbackPosition?.getOffsetTimeOfVOD()
        if (offsetTime == null)
            offsetTime = "00:00:00"
        mViewModel.setVideoWatchedStatus(data.id, offsetTime, data.runTimeDuration) {
            it?.let { it1 -> callback(it1) }
        }
    }
    
    /**
     * Builds the player for a loaded song: stream, audio mode, HLS or DASH, DRM, metadata, resume
     * position and seek bar range, then resets the tick counters.
     */
    private fun setupSong(currentSong: VideoData?) {
        currentSong ?: return
        val songStreamUrl = currentSong.movieData?.url
        exoPlayerUtil.run {
            setListener(this@PGPPlayerFragment)
            setUrl(songStreamUrl)
            isAudio(isMusic = true)
            setLive(false)
            if (songSetupWithPositionReset)
                resetPlaybackPosition()
            // The format is chosen from a query parameter in the stream URL; deliveryMethod is
            // also what the watch logs report.
            if (songStreamUrl?.contains("detected_delivery_method=hls", ignoreCase = true) == true) {
                deliveryMethod = "hls"
                isHLS(true)
            } else {
                deliveryMethod = "dash"
                isHLS(false)
            }
            // A DRM URL is passed only for songs flagged as protected; otherwise null is set.
            val drmURL = if (currentSong.movieData?.isDrmProtected == true) currentSong.movieData?.drmUrl else null
            var currentSongProgress: String? = null
            var runtimeDuration: String = ""
            // The resume offset comes from the watched list and falls back to the song's own
            // progress. The lines after this call read currentSongProgress and runtimeDuration, so
            // they see these values only if the callback has already run.
            mViewModel.getCurrentSong { song, _ ->
                // check watched video data
                currentSongProgress = mViewModel.playerViewState.watchedVideoList?.find { it.videoId == song.id }?.offset ?: song.currentProgress
                runtimeDuration = song.runTimeDuration ?: runtimeDuration
                val songTitle = song.title?.let { getSplitTitle(it) }
                setMetaData(songTitle?.title ?: "", songTitle?.subTitle ?: "", mViewModel.getAlbumImage(), null, song.id)
            }
            var playerPosition = currentSongProgress?.let {
                it.getDurationFromDisplayTimeSeconds() ?: 0
            } ?: 0

            // replays song if it's finished (restart watching) by using duration found in data class
            val watchProgressDurationPercentage =
                VodUtil.getProgressFromOffset(
                    currentSongProgress,
                    runtimeDuration
                )
            // A watched percentage of 96 restarts from 0, while 95 resumes at the saved offset.
            if (watchProgressDurationPercentage > 95)
                playerPosition = 0

            setDrmUrl(drmURL)

            progressStepRange = currentSong.runTimeDuration?.getDurationFromDisplayTimeSeconds() ?: 0
            binding.run {
                musicPlayerProgress.max = progressStepRange
            }

            // The first setup hands the player to lifecycleAwareHandler; later setups reset the
            // existing player, keeping the position when songSetupWithPositionReset is false.
            if (isFirstSetup) {
                this@PGPPlayerFragment.lifecycleAwareHandler(this@PGPPlayerFragment, exoPlayerUtil)
            } else
                resetPlayer(songSetupWithPositionReset)

            // Seconds are turned into milliseconds for the player, and the seek bar shows the same
            // second.
            setPlaybackPosition(playerPosition * 1000)
            currentProgressStep = playerPosition
            binding.run {
                musicPlayerProgress.progress = currentProgressStep
                songCurrentProgress.text = currentProgressStep.getPGPDisplayTime()
            }

            watchedContentCount = 0F
            // The first save after a new song waits 60 ticks; later saves use syncWatchedInterval.
            watchedContentCountMax = initSyncWatchedInterval.toFloat() // unsynced data limit before saving

            mViewModel.getSyncWatchedInterval()?.let {
                syncWatchedInterval = it
            }

            isFirstSetup = false
            songSetupWithPositionReset = true
        }
    }

    /**
     * A null credits object changes nothing. When all six lists are empty, the button and panel
     * are hidden and old entries are cleared; otherwise the panel is closed and rebuilt.
     */
    fun updateSongCreditsInfo(credits: Credits?) {
        credits?.let { info ->
            // don't show info button if all credit lists are empty
            if (info.performer.isNullOrEmpty() && info.composer.isNullOrEmpty() &&
                info.lyricist.isNullOrEmpty() && info.arranger.isNullOrEmpty() &&
                info.production.isNullOrEmpty() && info.isrc.isNullOrEmpty()) {
                binding.run {
                    infoButton.hide()
                    infoHolder.hide()
                    pgpCreditsList.removeAllViews()
                }
                return
            }
            binding.infoButton.show()
            hideInfoView()
        }

        credits?.let { info ->
            binding.pgpCreditsList.removeAllViews()
            fillCreditsView(info)
        }
    }

    fun updateSongInfo(songInfo: VodRowItem?) {
        songInfo ?: return

        val minimizedTitle = songInfo.title?.let { getSplitTitle(it) }
        binding.run {
            albumTitle.text = minimizedTitle?.title
            albumDesc.text = minimizedTitle?.subTitle
            minimizedSongTitle.text = minimizedTitle?.title
            minimizedSongDesc.text = minimizedTitle?.subTitle
            songDuration.text = songInfo.videoDuration?.getAudioDurationFormat()
        }
    }

    private fun fillCreditsView(credits: Credits) {
        // ISRC entries are left out of this total, which only sets how many names each list shows.
        val totalCreditsSize = (credits.performer?.size ?: 0) +
                (credits.composer?.size ?: 0) +
                (credits.lyricist?.size ?: 0) +
                (credits.arranger?.size ?: 0) +
                (credits.production?.size ?: 0)

        credits.performer?.let { performers ->
            performers.createGenreItemString(
                Localization.getByResNameNullable("lbl_vod_performer"),
                Localization.getByResNameNullable("lbl_vod_performers"),
                totalCreditsSize
            )
        }
        credits.composer?.let { composers ->
            composers.createGenreItemString(
                Localization.getByResNameNullable("lbl_vod_composer"),
                Localization.getByResNameNullable("lbl_vod_composers"),
                totalCreditsSize
            )
        }
        credits.lyricist?.let { lyricists ->
            lyricists.createGenreItemString(
                Localization.getByResNameNullable("lbl_vod_lyricist"),
                Localization.getByResNameNullable("lbl_vod_lyricists"),
                totalCreditsSize
            )
        }
        credits.arranger?.let { arrangers ->
            arrangers.createGenreItemString(
                Localization.getByResNameNullable("lbl_vod_arranger"),
                Localization.getByResNameNullable("lbl_vod_arrangers"),
                totalCreditsSize
            )
        }
        credits.production?.let { productions ->
            productions.createGenreItemString(
                Localization.getByResNameNullable("lbl_vod_production"),
                Localization.getByResNameNullable("lbl_vod_productions"),
                totalCreditsSize
            )
        }
        credits.isrc?.let { isrcs ->
            isrcs.createGenreItemString(
                Localization.getByResNameNullable("lbl_vod_isrc"),
                Localization.getByResNameNullable("lbl_vod_isrcs"),
                totalCreditsSize
            )
        }
    }

    /**
     * Builds one HTML line: the role label, singular only when the list has exactly one entry,
     * followed by the comma-joined names. An empty list adds nothing.
     */
    private fun List<CreditItem>.createGenreItemString(genreSingleItemString: String?, genreMultiItemString: String?, totalCreditsSize: Int) {
        // don't show if the list is empty
        if (isEmpty())
            return

        val keyColor = ContextCompat.getColor(
            requireContext(), R.color.player_buffered_progress
        )
        val keyColor1 = ContextCompat.getColor(
            requireContext(), R.color.white
        )
        // The label uses the buffered-progress colour and the names use white, both inserted as
        // font colours.
        var textString = "<font color=\"$keyColor\">$genreMultiItemString </font>"

        if (size == 1)
            textString = "<font color=\"$keyColor\">$genreSingleItemString </font>"

        textString += "<font color=\"$keyColor1\">"
        // Only the named indexes are skipped, not the rest of the list. With a total of 12, names
        // A, B, C and D give "A, B, D"; with a total of 16, the same list gives "A, D".
        forEachIndexed { index, item ->
            // put special condition to restrict heavy creditsList view ui
            if (
                (totalCreditsSize > 10 && index == 2) ||
                (totalCreditsSize > 15 && index == 1)
            ) return@forEachIndexed

            if (index != 0)
                textString += ", "
            textString += "${item.name}"
        }

        textString += "</font>"

        addGenreItem(textString)
    }

    /**
     * Each credit line becomes its own TextView with an 8dp bottom margin and 3dp of extra line
     * spacing, parsed from HTML and styled by a style looked up by name.
     */
    private fun addGenreItem(textString: String) {
        val textView = TextView(requireContext())
        val marginLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        marginLayoutParams.setMargins(0, 0, 0, 8.toPx())
        textView.layoutParams = marginLayoutParams
        textView.text = Html.fromHtml(textString)
        textView.apply {
            setTextAppearance(requireContext(), resources.getIdentifier("CreditsAppearance", "style", "com.morescreens.rts"))
            setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics), 1f)
        }
        
        if (!Config.isMoviemix() && !Config.isMKSVOD() && !Config.isRTSSVOD() && !Config.isTouch() && !Config.isDigitAlb() && !Config.isMobinet() && !Config.isRTCG() && !Config.isZmones())
            binding.pgpCreditsList.addView(textView)
        else
            binding.pgpCreditsList.addView(textView)
    }

    private fun setupSongList(songList: List<VodRowItem>?) {
        binding.songListView.run {
            layoutManager = LinearLayoutManager(requireContext())
            // A tap in the list turns shuffle off before switching, so playback continues in list
            // order from the tapped song.
            songAdapter = MusicSongAdapter(songList, mViewModel.getAlbumImage()) { song, position ->
                setShuffle(false)
                onSongChange(song, position)
            }

            // remove change animation
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            adapter = songAdapter
        }
    }

    /**
     * Switching to a different song first saves the outgoing song, passing a notification position
     * when one is given, and sets up the new song only in the save callback. The same song, or no
     * current song, goes straight to setup.
     */
    fun onSongChange(song: VodRowItem, position: Int, preDefinedPosition: Long = 0, preDefinedIsPlaying:Boolean = true, isFromNotification: Boolean = false) {
        // save current song progress before changing song
        val currentSong = mViewModel.playerViewState.currentSongVideoData

        if (currentSong != null && currentSong.id != song.id) {
            onSaveVideoWatchedTime(preDefinedPosition.takeIf { it > 0 }, currentSong) {
                setupOnSongChange(song, position, preDefinedPosition, preDefinedIsPlaying, isFromNotification)
            }
        } else {
            setupOnSongChange(song, position, preDefinedPosition, preDefinedIsPlaying, isFromNotification)
        }
    }

    /**
     * A positive preDefinedPosition, coming from a notification, seeks without refetching unless
     * the switch started in the notification. Otherwise onPlayButtonClick fetches the stream, and
     * setupSong positions it.
     */
    private fun setupOnSongChange(song: VodRowItem, position: Int, preDefinedPosition: Long = 0, preDefinedIsPlaying: Boolean, isFromNotification: Boolean) {
        mViewModel.setCurrentSong(song)
        updateSongInfo(song)
        mViewModel.fetchCurrentSongCreditsInfo()
        songAdapter?.changeClickedItem(position)

        if (preDefinedPosition > 0) {
            if (isFromNotification)
                mViewModel.fetchCurrentSongData()

            currentProgressStep = (preDefinedPosition / 1000).toInt()
            binding.run {
                musicPlayerProgress.progress = currentProgressStep
                songCurrentProgress.text = currentProgressStep.getPGPDisplayTime()
            }
            // The false flag is passed to setPlaybackPosition together with the milliseconds
            // position.
            exoPlayerUtil.setPlaybackPosition(preDefinedPosition.toInt(), false)
            // pause player in first load if selected preDefind pause state
            if (!preDefinedIsPlaying)
                // performClick toggles, so this pauses only when the button is currently in its
                // selected, playing state.
                binding.playButton.performClick()
        } else
            onPlayButtonClick()
    }

    private fun onPauseButtonClick() {
        exoPlayerUtil.pause()
        binding.run {
            playButton.isSelected = false
            minimizedPlayButton.isSelected = false
        }
    }

    /**
     * Resumes only for a user click on the unchanged song. Every other path fetches the song data
     * again, and the SongDataLoaded event then runs setupSong.
     */
    private fun onPlayButtonClick(isFromUserClick: Boolean = false) {
        // resume from exoplayer pause instead of fetching data from api to continue play
        if (mViewModel.isSameAsLastSong() && isFromUserClick) {
            exoPlayerUtil.resume()
        } else {
            // reset progress on different song
            if (songSetupWithPositionReset)
                // Progress is zeroed only when the next setup also resets the position, so
                // returning from search keeps the step.
                currentProgressStep = 0

            mViewModel.fetchCurrentSongData()
        }
        binding.run {
            playButton.isSelected = true
            minimizedPlayButton.isSelected = true
        }
    }

    /**
     * Creates the notification channel, observers and scroll listener before binding the views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNotification()
        initObservers()
        setupScrollListener()
        bindView()
    }

    private fun setupNotification() {

        // Creates the channel with id "PLAYER_CHANNEL" at low importance.
        val channel = NotificationChannel("PLAYER_CHANNEL", getString(R.string.channel_name_player), NotificationManager.IMPORTANCE_LOW)
        val manager = activity?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
    }

    private fun setupScrollListener() {
        binding.nestedSongScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            showOrHideMinimizedPlayer(scrollY)
        })
    }

    private fun showOrHideMinimizedPlayer(scrollY: Int) {
        // Scrolling more than 180dp down the song list shows the minimized player bar; scrolling
        // back above that hides it.
        if (scrollY > 180.toPx()) collapsePlayer()
        else expandPlayer()
    }

    private fun collapsePlayer() {
        binding.minimizedPlayerHolder.show()
    }

    private fun expandPlayer() {
        binding.minimizedPlayerHolder.hide()
    }

    /**
     * Routes view model events to the player and UI; events not listed are ignored.
     */
    private fun initObservers() {
        mViewModel.viewEvent.observe(viewLifecycleOwner, Observer {
            when (it) {
                is PGPViewEvent.SongDataLoaded -> setupSong(it.songData)
                is PGPViewEvent.SongCreditsInfoLoaded -> updateSongCreditsInfo(it.credits)
                is PGPViewEvent.SongPlaylistReady -> exoPlayerUtil.setPlaylist(it.playlist)
                is PGPViewEvent.PGPDataLoaded ->
                    if (it.pgpData == null) {
                        showNoPGPDataDialog()
                    } else {
                        // Only the first entry of the listing's VOD list is used as the album.
                        mViewModel.setPGPData(it.pgpData.vodList?.firstOrNull())
                        onVodDataReady()
                    }
                else -> { }
            }
        })
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out, and it navigates up.
     */
    private fun showNoPGPDataDialog() {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setTitle(Localization.getByResName("lbl_error"))
        dialogBuilder.setMessage("No PGP Data found!")
        dialogBuilder.setCancelable(false)
        dialogBuilder.setPositiveButton(Localization.getByResName("lbl_popup_confirm_btn_ok")) { _, _ ->
            onNoPGPDataOkButtonClicked()
        }

        dialogBuilder.showDialogWithBranding(configRepository.getSelectedColor())
    }

    /**
     * Shows the player error text; OK only dismisses the dialog and leaves the player state as it
     * is.
     */
    private fun showPGPErrorPlayingDialog(message: String) {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setTitle(Localization.getByResName("lbl_error"))
        dialogBuilder.setMessage("PGP Player - $message")
        dialogBuilder.setCancelable(false)
        dialogBuilder.setPositiveButton(Localization.getByResName("lbl_popup_confirm_btn_ok")) { _, _ ->

        }

        dialogBuilder.showDialogWithBranding(configRepository.getSelectedColor())
    }

    private fun onNoPGPDataOkButtonClicked() {
        findNavController().navigateUp()
    }

    /**
     * Only tablets change layout on rotation; phones keep the XML layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isTablet()) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                onTabletLandscape()
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                onTabletPortrait()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (Config.isSearchEnabled())
            inflater.inflate(R.menu.search_menu, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.searchIcon -> {
                // Position reset is turned off so that coming back from search keeps the current
                // song position.
                songSetupWithPositionReset = false
                findNavController().navigate(HomeNavGraphDirections.toSearchFragment())
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Handles "onPlayerUpdate" broadcasts from the player notification: a video id switches songs,
     * while a positive position alone seeks.
     */
    private val playerNotificationReceiver: BroadcastReceiver =
        object: BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                val customState = intent.getLongExtra("playbackPosition", 0)
                val videoId = intent.getStringExtra("playbackVideoId")
                val isPlaying = intent.getBooleanExtra("isPlaying", true)

                // from clicked item in the notification
                if (!videoId.isNullOrEmpty()) {
                    // The song's progress from the notification is saved before switching to it.
                    mViewModel.getSongById(videoId, SongItemSelectedHandler(this@PGPPlayerFragment, customState, isPlaying))
                    return
                }

                // from changed progress from the notification
                if (customState > 0) {
                    // Positions are floored to whole seconds; for example, 12_345 ms becomes step
                    // 12 and a seek to 12_000 ms. A position of 0 is ignored.
                    requireActivity().runOnUiThread {
                        currentProgressStep = (customState / 1000).toInt()
                        binding.musicPlayerProgress.progress = currentProgressStep
                        binding.songCurrentProgress.text = currentProgressStep.getPGPDisplayTime()
                        exoPlayerUtil.setPlaybackPosition(currentProgressStep.times(1000))
                    }
                }
            }
        }

    override fun onPause() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(playerNotificationReceiver)
        // Leaving the screen saves the watched offset, subject to the 60-second minimum.
        onSaveVideoWatchedTime()
        super.onPause()
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(playerNotificationReceiver)
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the tick here as well as through the view lifecycle scope.
        progressJob?.cancel()
    }

    override fun onStart() {
        // onStart registers only after a song has been set up, and onResume registers again as
        // well.
        super.onStart()
        // Registration here covers a restart after a song has been set up.
        if (!isFirstSetup)
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(playerNotificationReceiver, IntentFilter("onPlayerUpdate"))
    }

    override fun onResume() {
        super.onResume()
        // Unregistering first keeps the receiver from being registered twice after onStart has
        // already done it.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(playerNotificationReceiver)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(playerNotificationReceiver, IntentFilter("onPlayerUpdate"))
    }

    override fun hasToolbar(): Boolean =  true

    override fun getToolbarLeftIcon() = R.drawable.ic_back

    override fun onLeftToolbarIconClick() {
        onBackPress()
    }

    override fun isDrawerMenuLocked(): Boolean = true

    /**
     * Pauses and stops the shared player before the base back handling leaves the screen.
     */
    override fun onBackPress() {
        exoPlayerUtil.run {
            setPlayPause()
            stopPlayer()
        }
        super.onBackPress()
    }

    /**
     * The screen stays on only while audio plays. The tick runs only when playback is wanted and
     * the player is ready, so buffering or pausing stops the progress counting.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        binding.musicPlayerView.keepScreenOn = exoPlayerUtil.isPlaying()
        if (playWhenReady && playbackState == Player.STATE_READY) {
            updateProgressBar()
        } else {
            resetProgressBar()
        }
    }

    /**
     * Starts the tick when playing begins; stopping it is left to onPlayerStateChanged.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        binding.musicPlayerView.keepScreenOn = exoPlayerUtil.isPlaying()
        if (isPlaying) {
            updateProgressBar()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // An empty string is shown when the error carries no message.
        showPGPErrorPlayingDialog(error?.message ?: "")
    }
}
