/*
 * Wraps one ExoPlayer for HLS or DASH playback with optional Widevine DRM and SubRip captions, and
 * hands playback off to VideoPlayerService or a Cast receiver. Callers push the URL, captions,
 * license URL and content flags through setters, then onStart builds the player and track selector
 * and loads a MediaItem. onStop and releasePlayer save playWhenReady, window and position, so the
 * next onStart resumes there. Audio, caption and bitrate choices all act through mTrackSelector's
 * current mapped track info, so they only take effect once the player has mapped tracks.
 * Audio-only, music and AOD content binds the background service on pause, and initializePlayer
 * stops it again. Cast builds a CastPlayer from the shared CastContext, loads a DASH form of the
 * URL on the remote client and reports session changes through CastSessionListener.
 */
package co.quarevio.spectartv.player

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log

import co.quarevio.spectartv.RTSApp
import co.quarevio.spectartv.data.model.Caption
import co.quarevio.spectartv.data.model.VideoData
import co.quarevio.spectartv.ui.live.settings.PlayerSettings
import co.quarevio.spectartv.utils.Config

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage

import java.io.Serializable

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import okhttp3.internal.toImmutableList

import org.koin.core.component.KoinComponent

/**
 * Util class for setting up Exo Player and releasing
 * Usage:-
 * 1. Call setListener method
 * 2. Call setUrl method
 * 3. Then call onStart method, which initializes the player
 * 4. Finally call onStop or releasePlayer method to release the player
 */
class ExoPlayerUtil(private val context: Context) : Player.Listener, KoinComponent {
    /**
     * Assigned only in newExoPlayerFactory, and only when mDrmUrl is non-empty.
     */
    private var drmSessionManager: DefaultDrmSessionManager? = null
    private var simpleExoPlayer: SimpleExoPlayer? = null
    /**
     * Created afresh with every new player; every track query below reads currentMappedTrackInfo
     * from it, which is null until the player has prepared media and mapped its tracks.
     */
    var mTrackSelector: DefaultTrackSelector? = null
    private var mUrl: String? = null
    private var mVideoId: String? = null
    private var mCaptionList: List<Caption>? = null
    private var mPlayerStateListener: PlayerStateListener? = null
    private var isAudioOnly = false
    private var isAOD = false
    private var isMusic = false
    private var isHLS = false
    /**
     * Milliseconds passed to seekTo on every setupPlayer; saved by releasePlayer, set to 0 by
     * updateVideo, resetPlayer and resetPlaybackPosition, and taken from the service for
     * audio-only content.
     */
    private var playbackPosition: Long = 0L
    /**
     * Window index paired with playbackPosition; only releasePlayer changes it.
     */
    private var currentWindow = 0
    private var playerService: VideoPlayerService? = null
    /**
     * Set by the ServiceConnection callbacks and cleared by stopServices; bindService skips
     * binding while it is true.
     */
    private var serviceBound = false
    private var mPlayerView: PlayerView? = null
    /**
     * Last language given to updateCaptionMediaSource, including the empty string that turns
     * captions off, so setLastCaption reapplies whatever was chosen last.
     */
    private var lastCaptionLanguage = ""
    var lastCastUrl = ""
    private var mCastListener: CastSessionListener? = null
    /**
     * Remote stream position captured in onSessionEnding and passed on when the session becomes
     * unavailable.
     */
    private var lastStreamPositionFromCast: Long = 0
    private var mPlayerControlView: PlayerControlView? = null
    /**
     * playWhenReady saved by releasePlayer or set by updateVideo; setupPlayer applies it before
     * calling play().
     */
    private var mShouldAutoPlay = true
    private var defaultCaptionLanguage = ""
    private var defaultAudioLanguage = ""
    private var bitrateSettings: BitrateSettings = BitrateSettings()
    private var mDrmUrl: String? = null
    private var isLive: Boolean = false
    private var mSongPlaylist: List<VideoData>? = null
    /**
     * Replaced by each getBitRateList call.
     */
    private var playerSettingsBitrateList = mutableListOf<PlayerSettings.Bitrate>()
    private var mTitle = ""
    private var mDescription = ""
    private var mImage: String? = null
    private var mChannelName: String? = null
    /**
     * Filled in ascending bitrate order by getVideoTrackInfo.
     */
    private var mVideoTrackBitrateArray =  mutableListOf<Int>()
    /**
     * Cap in bits per second applied to each new track selector: 1,000,000 by default or after
     * updateVideoBitrate finds no exact match, otherwise the matched bitrate, so a chosen quality
     * carries over to the next player.
     */
    private var currentMaxBitrate = 1000000
    var currentMappedTrackInfo: MappingTrackSelector.MappedTrackInfo? = null
    private var isFromPiPActivity = false
    private var isWithoutResume = false

        // Chromecast variables
    private var castContext: CastContext? = null
    private var castPlayer: CastPlayer? = null
    private var remoteMediaClient: RemoteMediaClient? = null
    private var castSessionManagerListener: SessionManagerListener<Session>? = null
    /**
     * No-op progress listener kept as one instance, so loadRemoteMedia can remove it from the old
     * client before adding it to the new one at a 1000 ms interval.
     */
    private val castProgressListener = RemoteMediaClient.ProgressListener { _, _ -> }
    private var openCastControllerCallback: (() -> Unit)? = null
    /**
     * Updated after every batch of player events by the listener in newExoPlayerFactory; a
     * StateFlow ignores equal values, so collectors only see real changes.
     */
    val isPlayingFlow = MutableStateFlow(false)
    /**
     * Kept in step by the CastSessionListener installed in setCastPlayer and reset to false
     * whenever the cast player is rebuilt.
     */
    var isCurrentlyCasting = false
    /**
     * Fires on the first status update after a load; openCastController then unregisters it, so
     * the controller opens once per loadRemoteMedia call.
     */
    private val remoteMediaCallback = object : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() {
            openCastController()
        }
    }

    fun setListener(playerStateListener: PlayerStateListener) {
        mPlayerStateListener = playerStateListener
    }

    fun setPlayerControlView(playerControlView: PlayerControlView) {}

    fun setPlayerView(playerView: PlayerView) {
        mPlayerView = playerView
    }

    /**
     * A null URL makes initializePlayer do nothing; loadCastUrl and bindService also read it.
     */
    fun setUrl(url: String?) {
        mUrl = url
    }

    fun setCaptionList(captionList: List<Caption>) {
        mCaptionList = captionList
    }

    fun setDefaultCaption(language: String) {
        defaultCaptionLanguage = language
    }

    fun setDefaultAudio(language: String) {
        defaultAudioLanguage = language
    }

    fun setBitrateConfig(bitrateConfig: BitrateSettings) {
        bitrateSettings = bitrateConfig
    }

    fun setDrmUrl(drmUrl: String?) {
        mDrmUrl = drmUrl
    }

    fun setPlaylist(playlist: List<VideoData>?) {
        mSongPlaylist = playlist
    }

    /**
     * Any of the three flags makes onPause bind the background service; isAudioOnly alone lets
     * initializePlayer resume from the service's position.
     */
    fun isAudio(
        isAudioOnly: Boolean = false,
        isAOD: Boolean = false,
        isMusic: Boolean = false,
    ) {
        this.isAudioOnly = isAudioOnly
        this.isAOD = isAOD
        this.isMusic = isMusic
    }

    /**
     * Selects the M3U8 MIME type in setupPlayer when true and MPD otherwise, and is forwarded to
     * the service.
     */
    fun isHLS(isHls: Boolean) {
        this.isHLS = isHls
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
    }

    /**
     * These forwards reach the listener only after setupPlayer adds this object to the player,
     * which happens only when audio focus is granted.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        mPlayerStateListener?.onIsPlayingChanged(isPlaying)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // The listener's second argument receives the playWhenReady change reason.
        mPlayerStateListener?.onPlayerStateChanged(playWhenReady, reason)
    }

    override fun onPlayerError(error: PlaybackException) {
        mPlayerStateListener?.onPlayerError(error)
    }

    fun setIsFromPiPActivity(isFromPiPActivity: Boolean) {
        this.isFromPiPActivity = isFromPiPActivity
    }

    fun setIsWithoutResume(isWithoutResume: Boolean) {
        this.isWithoutResume = isWithoutResume
    }

    private fun initializePlayer() {
        // Does nothing until setUrl has supplied a URL.
        mUrl?.let { url ->
            // Fetch the last recorded playback position from the service
            playerService?.let {
                // Only audio-only content takes the service's recorded position; other content
                // keeps what releasePlayer saved.
                it.getCurrentPlaybackPosition()?.let { position ->
                    if (isAudioOnly) {
                        // Set the playback position to the last recorded position
                        playbackPosition = position.toLong()
                    }
                }
            }

            // Reuses a live player, so resetPlayer(false) and repeated onStart calls reload only
            // the MediaItem and keep the existing track selector.
            if (simpleExoPlayer == null) {
                simpleExoPlayer = newExoPlayerFactory()
            }

            mPlayerView?.setPlayer(simpleExoPlayer)
            mPlayerView?.setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
            simpleExoPlayer?.addAnalyticsListener(EventLogger(mTrackSelector))
            setupPlayer(true)

            // Playback is now handled here, so stop the background service
            stopPlayerService()
        }
    }

    /**
     * Builds a fresh track selector capped at currentMaxBitrate; for example after
     * updateVideoBitrate matched 2,500,000 the next player starts with that cap.
     */
    private fun newExoPlayerFactory(): SimpleExoPlayer {
        mTrackSelector = DefaultTrackSelector(context)

        val selectParameter: DefaultTrackSelector.Parameters.Builder

        selectParameter = mTrackSelector!!.buildUponParameters()
            .setMaxVideoBitrate(currentMaxBitrate)
        Log.d("TestBitrate", "currentMaxBitrate: $currentMaxBitrate")

        mTrackSelector?.setParameters(selectParameter)

        // Built only when a license URL is set. License requests go over HTTP with
        // Config.getUserAgent().
        if (!mDrmUrl.isNullOrEmpty()) {
            val drmCallback = HttpMediaDrmCallback(
                mDrmUrl ?: "",
                DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory().setUserAgent(Config.getUserAgent()))
            )
            drmSessionManager =
                DefaultDrmSessionManager.Builder()
                    .setUuidAndExoMediaDrmProvider(
                        C.WIDEVINE_UUID,
                        FrameworkMediaDrm.DEFAULT_PROVIDER
                    )
                    .build(drmCallback)
        }

        val rendersFactory: DefaultRenderersFactory = DefaultRenderersFactory(context)

        val loadControl: DefaultLoadControl = DefaultLoadControl()

        val player = SimpleExoPlayer.Builder(context, rendersFactory)
            .setLoadControl(loadControl)
            .setTrackSelector(mTrackSelector!!)
            .setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
            .build()

        // Mirrors isPlaying into isPlayingFlow so collectors need no listener of their own.
        player.addListener(object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                super.onEvents(player, events)
                isPlayingFlow.update {
                    player.isPlaying
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
            }
        })
        player.addAnalyticsListener(object : AnalyticsListener {})
        return player
    }

    /**
     * Builds or reuses the player and starts playback, then resumes the view; pair it with onStop.
     */
    fun onStart() {
        Log.d("TestPlayer", "onStart Exo")
        initializePlayer()
        mPlayerView?.onResume()
    }

    fun onPause() {
        // Only audio-only, music and AOD content hands over to the service. bindService runs at
        // once and only while playing, while the posted check runs one second later on this
        // thread's looper and stops the services if the app is in the foreground by then; with no
        // looper that check is never posted.
        if (isAudioOnly || isMusic || isAOD) {
            Looper.myLooper()?.let { looper ->
                Handler(looper).postDelayed({
                        // Check if app is in background and then stop service
                        if (!RTSApp.isInBackground) {
                            stopServices()
                        }
                    },
                    1000
                )
            }

            bindService()
        }
    }

    fun onResume() {
    }

    fun onStop() {
        // Audio-only content skips this check under Moviemix, while music and AOD still run it; a
        // stop one second later needs both the foreground state and a bound service.
        if ((isAudioOnly && !Config.isMoviemix()) || isMusic || isAOD) {
            Looper.myLooper()?.let { looper ->
                Handler(looper).postDelayed({
                    // Check if app is in background and then stop service
                    if (!RTSApp.isInBackground && serviceBound) {
                        stopServices()
                    }
                }, 1000)
            }
        }

        mPlayerView?.onPause()
        // Runs in every case and saves position, window and playWhenReady for the next onStart.
        releasePlayer()
    }

    fun getPlaybackPosition(): Long? {
        return simpleExoPlayer?.currentPosition
    }

    /**
     * Marks the stop on the bound service, if any, before stopServices sends the stop action and
     * unbinds.
     */
    fun stopPlayerService() {
        playerService?.setIsServiceStopTriggered(true)
        stopServices()
    }

    /**
     * Attaches the current player, which may be null, to the view again.
     */
    fun refreshPlayer() {
        mPlayerView?.setPlayer(simpleExoPlayer)
    }

    fun updateMediaAudioSource(onAudioSelection: (Boolean) -> Unit) {
        // Get list of audio tracks available in the video
        val audioTracks: List<ExoAudio> = getAudioSelection()

        // Get the index of the track that matches the defaultTrackAudioLanguage
        var trackIndex =
            audioTracks.indexOfFirst { it.languageCode.contains(defaultAudioLanguage) }

        // If the defaultTrackAudioLanguage is not found, set default language as the first available track
        if (trackIndex == -1 && audioTracks.isNotEmpty()) {
            // Falls back to the first track and adopts its language as the default, so later calls
            // keep it; for example default "de" with tracks "en" and "fr" becomes "en" at index 0.
            // An empty default matches the first track at once, since every string contains the
            // empty string.
            defaultAudioLanguage = audioTracks[0].languageCode
            trackIndex = 0
        }

        // Update the audio source to the selected track
        updateMediaAudioSource(defaultAudioLanguage, C.TRACK_TYPE_AUDIO)

        // Set the caption language on the text renderer (index 2)
        updateCaptionMediaSource(defaultCaptionLanguage, 2)

        // Update the bitrate list
        getBitRateList()

        // Callback the status when an audio track has been selected
        if (trackIndex > -1) {
            // Fires only when at least one audio track exists, because the fallback above turns
            // any non-empty list into an index of 0 or more.
            onAudioSelection(true)
        }
    }

    /**
     * Builds one MediaItem from the current fields and loads it into the existing player; with no
     * player every player call below is skipped.
     */
    private fun setupPlayer(isUpdate: Boolean? = false) {
        val uri = Uri.parse(mUrl)

        val mediaItemBuilder = MediaItem.Builder()
            .setUri(uri)
            .setMimeType(if (isHLS) MimeTypes.APPLICATION_M3U8 else MimeTypes.APPLICATION_MPD)

        // Forcing the default license URI sends every key request to mDrmUrl, whatever license URI
        // the manifest carries.
        if (!mDrmUrl.isNullOrEmpty()) {
            val drmConfiguration = MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                .setLicenseUri(mDrmUrl)
                .setForceDefaultLicenseUri(true)
                .build()

            mediaItemBuilder.setDrmConfiguration(drmConfiguration)
        }

        val captionList = mCaptionList
        if (captionList?.isNotEmpty() == true) {
            // Each caption becomes a side-loaded SubRip track tagged with its culture and flagged
            // default; updateCaptionMediaSource then chooses among them on the text renderer.
            val subtitleConfigurations = captionList.map { caption ->
                MediaItem.SubtitleConfiguration.Builder(Uri.parse(caption.file))
                    .setMimeType(MimeTypes.APPLICATION_SUBRIP)
                    .setLanguage(caption.culture)
                    .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                    .build()
            }
            mediaItemBuilder.setSubtitleConfigurations(subtitleConfigurations)
        }

        val mediaItem: MediaItem = mediaItemBuilder.build()

        val audiomanager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Requests lasting focus on the music stream with no focus listener; if focus is refused
        // the MediaItem is never set, so the player stays idle and no callbacks reach
        // mPlayerStateListener.
        val requestFocus = audiomanager.requestAudioFocus(null, C.STREAM_TYPE_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        if (requestFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            simpleExoPlayer?.addListener(this)
            simpleExoPlayer?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
            simpleExoPlayer?.setMediaItem(mediaItem)
            simpleExoPlayer?.prepare()
            // Seeks after prepare to the saved window and millisecond position, which is 0 for a
            // new URL.
            simpleExoPlayer?.seekTo(currentWindow, playbackPosition)
            simpleExoPlayer?.playWhenReady = mShouldAutoPlay
            simpleExoPlayer?.play()
        }
    }

    /**
     * Same effect as pause().
     */
    fun setPlayPause() {
        simpleExoPlayer?.playWhenReady = false
    }

    /**
     * Overrides one renderer with the first format of the group whose language equals
     * captionLanguage exactly.
     */
    fun updateMediaAudioSource(
        captionLanguage: String,
        rendererIndex: Int,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? = null
    ) {
        // An empty language leaves the current selection as it is, unlike
        // updateCaptionMediaSource, where it disables the renderer.
        if (captionLanguage.isEmpty()) return

        // The selector's own mapping wins over the argument, which is used only when the selector
        // has none; with neither, the call does nothing.
        val mappedTrackInfo = mTrackSelector?.currentMappedTrackInfo ?: mappedTrackInfo ?: return
        val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)

        // Get the correct index of track for the language
        var subtitleIndex = 0

        // Loop through each track
        for (index in 0 until trackGroups.length) {
            // Get format of the track
            val trackFormat = trackGroups[index].getFormat(0)
            // If the language of the format matches the requested language, update track index
            if (trackFormat.language == captionLanguage) {
                // No break, so the last matching group wins, e.g. groups en, fr, en with "en" give
                // 2; with no match the index stays 0 and the first group is chosen.
                subtitleIndex = index
            }
        }

        // If no tracks are available, return without setting it since it will trigger an exception/crash
        if (trackGroups.length == 0) return

        // Update the selected track in the requested language if available
        val parameters = mTrackSelector?.parameters?.buildUpon()
        // Overrides with the single track 0 of the chosen group.
        val selectionOverride = DefaultTrackSelector.SelectionOverride(subtitleIndex, 0)
        // Re-enables the renderer in case it was switched off earlier.
        parameters?.setRendererDisabled(rendererIndex, false)
        parameters?.setSelectionOverride(
            rendererIndex,
            trackGroups,
            selectionOverride,
        )

        if (parameters != null) {
            mTrackSelector?.setParameters(parameters)
        }
    }

    /**
     * Reapplies the stored language on text renderer 2; after removeCaption that language is
     * empty, so captions stay off.
     */
    fun setLastCaption() {
        updateCaptionMediaSource(lastCaptionLanguage, 2)
    }

    fun removeCaption() {
        updateCaptionMediaSource("", 2)
    }

    /**
     * Records the language before anything else, even when no tracks are mapped yet, so
     * setLastCaption can apply it once they are.
     */
    fun updateCaptionMediaSource(
        captionLanguage: String, rendererIndex: Int,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? = null
    ) {

        lastCaptionLanguage = captionLanguage

        val mappedTrackInfo = mTrackSelector?.currentMappedTrackInfo ?: mappedTrackInfo ?: return
        val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)

        // An empty language switches the text renderer off and drops its override instead of
        // picking a track.
        if (captionLanguage == "") {
            val parameters = mTrackSelector?.parameters?.buildUpon()
            parameters?.setRendererDisabled(rendererIndex, true)
            parameters?.clearSelectionOverrides(rendererIndex)

            if (parameters != null) {
                mTrackSelector?.setParameters(parameters)
            }
            return
        }

        // Get the correct index of track for caption list
        var subtitleIndex = 0

        // Loop through each subtitle track
        for (index in 0 until trackGroups.length) {
            // Get format of the subtitle track
            val trackFormat = trackGroups[index].getFormat(0)
            // If the language of the format matches the caption language, update subtitle index
            if (trackFormat.language == captionLanguage) {
                // Last match wins; with no match the index stays 0, so an unknown language still
                // turns on the first caption track.
                subtitleIndex = index
            }
        }

        // If no subtitle tracks is available, return without setting it since it will trigger an exception/crash
        if (trackGroups.length == 0) return

        // Update the selected track in caption language if available
        val parameters = mTrackSelector?.parameters?.buildUpon()
        val selectionOverride = DefaultTrackSelector.SelectionOverride(subtitleIndex, 0)
        parameters?.setRendererDisabled(rendererIndex, false)
        parameters?.setSelectionOverride(
            rendererIndex,
            trackGroups,
            selectionOverride,
        )

        // parameters was built from this same selector, so it is non-null whenever mTrackSelector
        // is.
        if (mTrackSelector != null) {
            mTrackSelector!!.setParameters(parameters!!)
        }
    }

    fun resetPlaybackPosition() {
        playbackPosition = 0
    }

    /**
     * Affects only the next setupPlayer; captions already on the loaded MediaItem remain until it
     * is rebuilt.
     */
    fun resetCaption() {
        mCaptionList = null
    }

    /**
     * Swaps the URL on the existing player from position 0; ignored until a URL has been set once,
     * and a null autoPlay counts as false.
     */
    fun updateVideo(newUrl: String, autoPlay: Boolean? = null) {
        mUrl ?: return
        mShouldAutoPlay = autoPlay == true
        playbackPosition = 0
        mUrl = newUrl
        setupPlayer(true)
    }

    /**
     * Converts seconds to milliseconds before storing and seeking, e.g. 90 becomes 90000.
     */
    fun updateCurrentVideo(delayTime: Int) {
        setPlaybackPosition(delayTime * 1000)
    }

    /**
     * One language per group of text renderer 2, taken from its first format; groups without a
     * language are skipped, and the list is empty before tracks are mapped.
     */
    fun getCaptionList(): List<String> {
        val captionList = mutableListOf<String>()

        val mappedTrackInfo = mTrackSelector?.currentMappedTrackInfo
        // Text renderer index
        val trackGroups = mappedTrackInfo?.getTrackGroups(2)
        for (i in 0 until (trackGroups?.length ?: 0)) {
            trackGroups?.get(i)?.getFormat(0)?.language?.let { captionList.add(it) }
        }
        return captionList
    }

    /**
     * Each entry holds the group index, language and label of the group's first format; groups
     * without a language are left out, so the stored indexes can skip numbers.
     */
    fun getAudioSelection(): List<ExoAudio> {
        val audioSelection: MutableList<ExoAudio> = ArrayList()
        val mappedTrackInfo = mTrackSelector?.currentMappedTrackInfo
        val trackGroups = mappedTrackInfo?.getTrackGroups(C.TRACK_TYPE_AUDIO)
        for (i in 0 until (trackGroups?.length ?: 0)) {
            // Get format of the audio track
            val trackFormat = trackGroups?.get(i)?.getFormat(0)

            // Add language code and name to the list
            if (trackFormat != null && trackFormat.language != null) {
                audioSelection.add(
                    ExoAudio(
                        i,
                        trackFormat.language ?: "",
                        trackFormat.label ?: ""
                    )
                )
            }
        }
        // Returned as an immutable copy, so callers can't change the list built here.
        return audioSelection.toImmutableList()
    }

    /**
     * One entry per format of every video renderer, in mapping order, with peak bitrate, width and
     * height; peak bitrate is Format.NO_VALUE where the stream gives none.
     */
    fun getBitRateList(): List<PlayerSettings.Bitrate> {
        var videoQualities = mutableListOf<PlayerSettings.Bitrate>()

        val mappedTrackInfo = mTrackSelector?.currentMappedTrackInfo
        if (mappedTrackInfo != null) {
            for (i in 0 until mappedTrackInfo.rendererCount) {
                val trackGroups = mappedTrackInfo.getTrackGroups(i)
                val trackType = mappedTrackInfo.getRendererType(i)
                if (trackType == C.TRACK_TYPE_VIDEO) {
                    for (j in 0 until trackGroups.length) {
                        val trackGroup = trackGroups.get(j)
                        for (k in 0 until trackGroup.length) {
                                val format = trackGroup.getFormat(k)
                                val bitrate = format.peakBitrate
                                val width = format.width
                                val height = format.height
                            videoQualities.add(PlayerSettings.Bitrate(bitrate, width, height))
                        }
                    }
                }
            }
        }
        playerSettingsBitrateList = videoQualities
        return videoQualities
    }

    /**
     * Caps video at the bitrate of the format matching the request exactly, or falls back to
     * 1,000,000. Example: formats 500000, 1200000 and 2000000 with a request of 1200000 set the
     * cap to 1200000 and return; a request of 3000000 matches nothing, so after the loop the cap
     * becomes 1000000.
     */
    fun updateVideoBitrate(playerSettingsBitrate: PlayerSettings.Bitrate?, mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? = null) {
        if (playerSettingsBitrate != null) {
            // Stored before the mapping check, so with no mapping yet the next newExoPlayerFactory
            // still uses the requested value.
            currentMaxBitrate = playerSettingsBitrate.bitrate
        }
        val mappedTrackInfo = mTrackSelector?.currentMappedTrackInfo ?: mappedTrackInfo ?: return

        // Iterate all the renderer used by the player to find if video is available (or exists)
        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
            // Get the trackgroup of renderer component
            val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
            // Evaluate the type of renderer
            when (simpleExoPlayer?.getRendererType(rendererIndex)) {
                C.TRACK_TYPE_VIDEO -> {
                    // If video exists for current renderer type
                    // Select the group and track index where the bitrate is maximum
                    var videoGroupIndex = -1
                    var videoTrackIndex = -1
                    var maxBitrate = 0
                    for (groupIndex in 0 until trackGroups.length) {
                        val trackGroup = trackGroups[groupIndex]
                        for (trackIndex in 0 until trackGroup.length) {
                            val format = trackGroup.getFormat(trackIndex)
                            val bitrate = format.bitrate
                            if (bitrate > maxBitrate) {
                                maxBitrate = bitrate
                                videoTrackIndex = trackIndex
                                videoGroupIndex = groupIndex
                            }
                            if (playerSettingsBitrate != null && bitrate == playerSettingsBitrate.bitrate) {
                                mTrackSelector?.setParameters(
                                    mTrackSelector!!.buildUponParameters()
                                        .setMaxVideoBitrate(bitrate)
                                        .build(),
                                )
                                currentMaxBitrate = bitrate
                                return
                            }
                        }
                    }
                    // Reached only when no format matched; any video format found resets the cap
                    // to the default 1,000,000.
                    if (videoGroupIndex != -1 && videoTrackIndex != -1) {
                        currentMaxBitrate = 1000000
                        mTrackSelector?.setParameters(
                            mTrackSelector!!.buildUponParameters()
                                .setMaxVideoBitrate(currentMaxBitrate)
                                .build(),
                        )
                    }
                }
            }
        }
    }

    /**
     * Keeps playWhenReady, the position and the window index for the next initializePlayer.
     */
    fun releasePlayer() {
        // Runs only with a live player and reads its state before stop() and release().
        if (simpleExoPlayer != null) {
            mShouldAutoPlay = simpleExoPlayer?.playWhenReady!!
            playbackPosition = simpleExoPlayer?.currentPosition!!
            currentWindow = simpleExoPlayer?.currentWindowIndex!!
            simpleExoPlayer?.stop()
            simpleExoPlayer?.release()
            simpleExoPlayer?.removeListener(this)
            abandonAudioFocus()
            simpleExoPlayer = null
        }
    }

    /**
     * Unlike releasePlayer, keeps no position and clears mUrl, so onStart does nothing until
     * setUrl is called again.
     */
    fun stopPlayer() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer?.removeListener(this)
            simpleExoPlayer?.release()
            simpleExoPlayer = null
            mUrl = null
            abandonAudioFocus()
        }
    }

    /**
     * With a reset the player is released and rebuilt from position 0 with a new track selector;
     * without one, initializePlayer reuses the current player and reloads the MediaItem at the
     * last stored playbackPosition.
     */
    fun resetPlayer(withResetPosition: Boolean = true) {
        if (withResetPosition) {
            releasePlayer()
            playbackPosition = 0L
            simpleExoPlayer = null
        }
        initializePlayer()
    }

    /**
     * Builds a DASH source with the same forced Widevine license setup as setupPlayer, fetching
     * media through this factory.
     */
    private fun DataSource.Factory.buildDashMediaSource(uri: Uri): MediaSource {
        val mediaItemBuilder = MediaItem.Builder()
            .setUri(uri)

        if (!mDrmUrl.isNullOrEmpty()) {
            val drmConfiguration = MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                .setLicenseUri(mDrmUrl)
                .setForceDefaultLicenseUri(true)
                .build()

            mediaItemBuilder.setDrmConfiguration(drmConfiguration)
        }

        val mediaItem = mediaItemBuilder.build()


        val mediaSource =
            DashMediaSource.Factory(this).createMediaSource(mediaItem)
        return mediaSource
    }

    /**
     * HLS counterpart of buildDashMediaSource with the same DRM handling.
     */
    private fun DataSource.Factory.buildHlsMediaSource(uri: Uri): MediaSource {
        val mediaItemBuilder = MediaItem.Builder()
            .setUri(uri)

        if (!mDrmUrl.isNullOrEmpty()) {
            val drmConfiguration = MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                .setLicenseUri(mDrmUrl)
                .setForceDefaultLicenseUri(true)
                .build()

            mediaItemBuilder.setDrmConfiguration(drmConfiguration)
        }

        val mediaItem = mediaItemBuilder.build()

        val mediaSource =
            HlsMediaSource.Factory(this).createMediaSource(mediaItem)
        return mediaSource
    }

    fun setCastListener(callBack: CastSessionListener) {
        mCastListener = callBack
    }

    fun setCastPlayerListener() {
        // Removes the previous session listener first, so repeated calls leave exactly one on the
        // session manager.
        castSessionManagerListener?.let { castContext?.sessionManager?.removeSessionManagerListener(it) }
        val sessionListener = object :
            SessionManagerListener<Session> {
            override fun onSessionStarted(session: Session, s: String) {}
            override fun onSessionResumed(session: Session, b: Boolean) {}
            override fun onSessionEnded(session: Session, i: Int) {}

            override fun onSessionEnding(session: Session) {
                val mediaStatus = remoteMediaClient?.mediaStatus
                // Captured while the session is ending; without a remote client from
                // loadRemoteMedia the position is 0.
                lastStreamPositionFromCast = mediaStatus?.streamPosition ?: 0L
            }

            override fun onSessionResuming(session: Session, s: String) {}
            override fun onSessionStarting(session: Session) {}
            override fun onSessionStartFailed(session: Session, i: Int) {}
            override fun onSessionResumeFailed(session: Session, i: Int) {}
            override fun onSessionSuspended(session: Session, i: Int) {}
        }
        castContext?.sessionManager?.addSessionManagerListener(sessionListener)
        castSessionManagerListener = sessionListener

        castPlayer?.setSessionAvailabilityListener(object : SessionAvailabilityListener {
            override fun onCastSessionAvailable() {
                mCastListener?.onCastSessionAvailable()
            }

            override fun onCastSessionUnavailable() {
                // Reports the disconnect together with the position captured in onSessionEnding.
                mCastListener?.onCastSessionStatusChange(false, lastStreamPositionFromCast)
            }
        })
    }

    /**
     * These forward notification actions to the cast listener; the listener installed by
     * setCastPlayer leaves them empty.
     */
    fun onReceiveActionTogglePlayback() {
        mCastListener?.onReceiveActionTogglePlayback()
    }

    fun onReceiveActionForward() {
        mCastListener?.onReceiveActionForward()
    }

    fun onReceiveActionRewind() {
        mCastListener?.onReceiveActionRewind()
    }

    fun onReceiveActionMediaButton() {

    }

    fun onReceiveOtherAction() {

    }

    // Pause cast video
    fun pauseCasting() {
        remoteMediaClient?.pause()
    }

    // Resume cast video
    fun resumeCasting() {
        remoteMediaClient?.play()
    }

    fun loadCastUrl(url: String? = null, vodPosition: Long? = 0L) {
        // Casts url, or mUrl when url is null, and returns when both are null.
        url ?: mUrl ?: return
        lastCastUrl = url ?: mUrl!!

        // Rewrites an HLS URL into its DASH form by name, e.g. .../hls/a/playlist.m3u8 becomes
        // .../mpegdash/a/manifest.mpd; every "hls" in the URL is replaced, and a URL without these
        // parts goes out unchanged.
        val currentlyPlayingHlsUrl = lastCastUrl.replace("playlist.m3u8", "manifest.mpd").replace("hls", "mpegdash")

        // The autoPlay argument of loadRemoteMedia is true so the cast video plays when it's loaded
        val mediaQueue = buildMediaQueueItem(currentlyPlayingHlsUrl)
        val mCurrentlyPlayingCastMediaItem = MediaItem.Builder()
            .setUri(currentlyPlayingHlsUrl)
            .setMimeType(if (currentlyPlayingHlsUrl.contains("manifest.mpd")) MimeTypes.APPLICATION_MPD else MimeTypes.VIDEO_MP4)
            .build()
        castPlayer?.setMediaItem(mCurrentlyPlayingCastMediaItem)
        castPlayer?.prepare()

        castPlayer?.playWhenReady = true
        mediaQueue?.let {
            // A null vodPosition starts the remote playback at 0.
            loadRemoteMedia(information = it, position = vodPosition?.toInt() ?: 0, autoPlay = true, castContext)
        }
        // Reports connected as soon as the load is requested, before the delayed remote load runs.
        mCastListener?.onCastSessionStatusChange(true)
    }

    private fun buildMediaQueueItem(video: String): MediaInfo {
        // AOD and music are described as music tracks, everything else as a movie.
        val metaData = if (isAOD || isMusic) MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK) else MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        metaData.putString(MediaMetadata.KEY_TITLE, mTitle)
        metaData.putString(MediaMetadata.KEY_SUBTITLE, mDescription)
        mImage?.let {
            metaData.addImage(WebImage(Uri.parse(mImage)))
        }

        val videoSource = Uri.parse(video)
        return MediaInfo.Builder(videoSource.toString())
            .setStreamType( if (isLive) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED )
            .setMetadata(metaData)
            .build()
    }

    private fun loadRemoteMedia(
        information: MediaInfo,
        position: Int, autoPlay: Boolean,
        mCastContext: CastContext?
    ) {
        // Needs a current cast session and its remote client; without either nothing is loaded.
        if (mCastContext == null) {
            return
        }
        val session = mCastContext.sessionManager.currentCastSession ?: return

        remoteMediaClient?.removeProgressListener(castProgressListener)
        remoteMediaClient = session.remoteMediaClient ?: return
        remoteMediaClient?.registerCallback(remoteMediaCallback)

        // The load runs 500 ms later through the player view, only when one is set, and reads
        // remoteMediaClient at that time.
        mPlayerView?.postDelayed({
            remoteMediaClient?.load(
                MediaLoadRequestData.Builder()
                    .setMediaInfo(information)
                    .setAutoplay(autoPlay)
                    .setCurrentTime(position.toLong()).build(),
            )
        }, 500)

        remoteMediaClient?.addProgressListener(castProgressListener, 1000)
    }

    fun openCastController() {
        // Runs the callback even when called directly with no pending cast load.
        openCastControllerCallback?.invoke()
        remoteMediaClient?.unregisterCallback(remoteMediaCallback)
    }

    fun setOpenCastControllerListener(cb: () -> Unit) {
        openCastControllerCallback = cb
    }

    /**
     * Receives the player events that this class forwards.
     */
    interface PlayerStateListener {
        fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int)
        fun onIsPlayingChanged(isPlaying: Boolean)
        fun onPlayerError(error: PlaybackException)
    }

    /**
     * Logs the video track information and collects the available video bitrates
     */
    private fun getVideoTrackInfo() {
        // Reads only group 0 of renderer 0; with no mapping the length check is false, so the else
        // branch runs and leaves an empty list.
        val mappedTrackInfo = mTrackSelector?.currentMappedTrackInfo
        val trackID: TrackGroupArray? = mappedTrackInfo?.getTrackGroups(0)
        if (trackID?.length == 0) {
            Log.d("Bitrate", "Cannot get track info");
        } else {
            val videoTrack         = trackID?.get(0)
            Log.d("Bitrate", "Track array length: ${videoTrack?.length}");

            mVideoTrackBitrateArray = mutableListOf()
            for (index in 0 until (videoTrack?.length ?: 0)) {
                Log.d("Bitrate", "Video track id: ${videoTrack?.getFormat(index)?.id}");
                Log.d("Bitrate", "Video track bitrate: ${videoTrack?.getFormat(index)?.bitrate}");
                Log.d("Bitrate", "Video track mine type: ${videoTrack?.getFormat(index)?.sampleMimeType}");
                mVideoTrackBitrateArray.add(videoTrack?.getFormat(index)?.bitrate ?: 0)
            }

            if (mVideoTrackBitrateArray.size > 1) {
                mVideoTrackBitrateArray.sortBy { it } // Ascending order
            }
            Log.d("Bitrate", "Video mVideoTrackBitrateArray: $mVideoTrackBitrateArray")
        }
    }

    /**
     * Title, description and image feed both the cast metadata and the service bundle; channelName
     * becomes the service title when title is blank, and id is sent as "id".
     */
    fun setMetaData(title: String, description: String, image: String?, channelName: String? = null, id: String? = null) {
        mTitle = title
        mDescription = description
        mImage = image
        mChannelName = channelName
        mVideoId = id
    }

    fun setLive(isLive: Boolean) {
        this.isLive = isLive
    }

    /**
     * Sends the stop action, unbinds, then stops the service; unbindService throws
     * IllegalArgumentException when the connection isn't bound, and catching it lets the fields
     * below be cleared in every case.
     */
    private fun stopServices() {
        val intent = Intent(context, VideoPlayerService::class.java).apply {
            action = "VIDEO_SERVICE_STOP"
        }

        try {
            // Notify the service to stop itself
            context.startService(intent)
            // Unbind the service from the VideoPlayerService
            context.unbindService(serviceConnection)
            // Request the service to stop itself
            context.stopService(intent)
        } catch (e: Exception) {
            Log.e("ExoService", "Exception: ${e.message}")
        }

        serviceBound = false
        playerService = null
    }

    /**
     * Clears mUrl and stops before releasing; like stopPlayer it keeps no position.
     */
    fun stopPlaying() {
        mUrl = null
        simpleExoPlayer?.stop()
        stopPlayer()
    }

    /**
     * Matches the null-listener request made in setupPlayer.
     */
    private fun abandonAudioFocus() {
        val audiomanager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audiomanager.abandonAudioFocus(null)
    }

    /**
     * The binder must be VideoPlayerService.PlayerBinder; any other binder fails the cast.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            val binder = service as VideoPlayerService.PlayerBinder
            playerService = binder.getService()
            serviceBound = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            serviceBound = false
            playerService = null
        }
    }

    fun bindService() {
        // Hands off to the service only while the player is actually playing.
        if (!isPlaying()) return

        val intent = Intent(context, VideoPlayerService::class.java)
        val bundle = Bundle()
        bundle.putString("id", mVideoId)
        bundle.putString("url", mUrl)
        // Position in milliseconds from the live player, 0 when there is none.
        bundle.putLong("playbackPosition", getPlaybackPosition() ?: 0L)
        bundle.putString("description", mDescription)
        bundle.putString("image", mImage)
        bundle.putBoolean("isHls", isHLS)

        // A blank title falls back to the channel name, which may be null.
        if (mTitle.isNotBlank()) {
            bundle.putString("title", mTitle)
        } else {
            bundle.putString("title", mChannelName)
        }

        bundle.putBoolean("isFromPiPActivity", isFromPiPActivity)
        mDrmUrl?.let {
            bundle.putString("drmUrl", mDrmUrl)
        }
        mSongPlaylist?.let {
            bundle.putSerializable("songPlaylist", mSongPlaylist as Serializable)
        }
        intent.putExtras(bundle)
        // Binds with a bare intent and starts the foreground service with the extras; skipped
        // while the connection is already marked bound.
        if (!serviceBound) {
            context.bindService(Intent(context, VideoPlayerService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
            Util.startForegroundService(context, intent)
        }
    }

    fun isPlaying(): Boolean {
        return simpleExoPlayer?.isPlaying == true
    }

    /**
     * Stores the value as given and seeks with it in milliseconds; updateCurrentVideo converts
     * seconds first. With withSeekTo false it only affects the next setupPlayer.
     */
    fun setPlaybackPosition(progressSec: Int, withSeekTo: Boolean = true) {
        playbackPosition = progressSec.toLong()
        if (withSeekTo) {
            simpleExoPlayer?.seekTo(currentWindow, playbackPosition)
        }
    }

    fun pause() {
        simpleExoPlayer?.playWhenReady = false
    }

    fun resume() {
        simpleExoPlayer?.playWhenReady = true
    }
    /**
     * Each enabled call adds one more EventLogger to the current player.
     */
    fun setDebugLogger(isEnabled: Boolean) {
        if (isEnabled) {
            simpleExoPlayer?.addAnalyticsListener(EventLogger(mTrackSelector))
        }
    }
    /**
     * Whole seconds from the player's millisecond duration; 0 only when there is no player.
     */
    fun getVideoDuration(): Long {
        return simpleExoPlayer?.duration?.let { it / 1000 } ?: 0L
    }

    fun getVideoDurationMS(): Long {
        return simpleExoPlayer?.duration?.let { it } ?: 0L
    }
    fun getCurrentCastPosition(): Int? {
        // Approximate remote position in whole seconds, or null without a remote client.
        return (remoteMediaClient?.approximateStreamPosition?.div(1000))?.toInt()
    }
    val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? get() {
        return mTrackSelector?.currentMappedTrackInfo
    }

    fun getQualityList(): List<PlayerSettings.Bitrate> {
        return getBitRateList()
    }

    /**
     * Releases the cast player and builds a new one on the same context, which also reinstalls
     * both listeners and resets isCurrentlyCasting.
     */
    fun castDestroy() {
        castPlayer?.release()
        setCastPlayer()
    }

    fun setCastContext(activity: Activity) {
        // The shared context throws where it can't start (no Google Play services): then no cast.
        castContext = try { CastContext.getSharedInstance(activity) } catch (e: Exception) { null }
        // With a null context, setCastPlayer creates no cast player but still resets the casting
        // flag.
        setCastPlayer()
    }

    private fun setCastPlayer() {
        try {
            // castPlayer is replaced only when a cast context exists.
            castContext?.let { context -> castPlayer = CastPlayer(context) }

            setCastPlayerListener()
            // Installs a listener that only tracks isCurrentlyCasting, replacing any listener
            // given to setCastListener earlier; a caller's listener set afterwards replaces this
            // one, and the flag then stops being updated here.
            setCastListener( object : CastSessionListener {
                override fun onCastSessionStatusChange(
                    isConnected: Boolean,
                    lastCastStreamPosition: Long,
                ) {
                    isCurrentlyCasting = isConnected
                }

                override fun onReceiveActionTogglePlayback() {
                    // not implemented
                }

                override fun onReceiveActionForward() {
                    // not implemented
                }

                override fun onReceiveActionRewind() {
                    // not implemented
                }

                override fun onCastSessionAvailable() {
                    // not implemented
                }

            } )
        } catch (it: Exception) {
            // no cast
        }
        isCurrentlyCasting = false
    }
}
