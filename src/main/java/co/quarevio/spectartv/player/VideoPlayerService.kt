/*
 * Runs video playback inside an Android service with ExoPlayer and shows a media notification that
 * keeps the service in the foreground. onStartCommand copies intent extras into fields, builds a
 * fresh player, asks for audio focus and, only when focus is granted, goes through playOrPause
 * into init. init builds either one concatenated DASH source from mPlaylist or a single HLS or
 * DASH source, then attaches the notification manager, whose adapter reads the same fields to fill
 * in the title, text and icon. Bound clients reach the service through PlayerBinder and call play,
 * pause, resume or stopPlayback, which broadcasts the last position locally before releasing the
 * player. onCreate must run before any start command, because it sets the lateinit audio fields
 * used there.
 */
package co.quarevio.spectartv.player

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.UserContent
import co.quarevio.spectartv.data.model.VideoData
import co.quarevio.spectartv.data.model.getSplitTitle
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.activities.PiPLivePlayerActivity
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.ImageLoadHelper
import co.quarevio.spectartv.utils.ImageRequest

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Suppress("DEPRECATION")
class VideoPlayerService : Service(), KoinComponent {

    private var currentWindow = 0
    /**
     * Start offset in milliseconds from the "playbackPosition" extra; init passes it to seekTo
     * together with the chosen window index.
     */
    private var mPlaybackPosition = 0L
    /**
     * Created by the first init call and then reused, so the adapter and listener built then stay
     * in use for later streams.
     */
    private var playerNotificationManager: PlayerNotificationManager? = null
    var exoPlayer: SimpleExoPlayer? = null
    /**
     * Chooses HLS or DASH only for a single stream; playlist items are always built as DASH.
     */
    private var isHls = false
    private var drmSessionManager: DefaultDrmSessionManager? = null
    /**
     * License URL from the "drmUrl" extra, stored as an empty string when the extra is absent, and
     * every isNullOrEmpty check treats that as no DRM.
     */
    private var mDrmUrl: String? = null
    private var mTrackSelector: DefaultTrackSelector? = null
    /**
     * Three states: true when an audio-focus stop arrives while no service stop was requested,
     * false when one arrives after a service stop, null otherwise; the LastStatus field lets a
     * null result fall back to the previous value.
     */
    private var isStopFromOtherAppTriggered: Boolean? = null
    private var isStopFromOtherAppTriggeredLastStatus: Boolean? = null
    var mediaSession: MediaSessionCompat? = null
    private val userRepository: UserRepository by inject()
    private lateinit var audioManager: AudioManager
    private lateinit var audioFocusChangeListener: AudioFocusChangeListener
    /**
     * Set only by single-stream init; playOrPause compares against it to decide between resuming
     * and rebuilding, and resume does nothing while it is null.
     */
    private var streamUrl: String? = null


    /**
     * Comes from the "id" extra and is updated by checkCurrentVideoId as the notification shows
     * each playlist window; getIndexFromId turns it back into an index.
     */
    private var mCurrentVideoId = ""
    private var mImage = ""
    private var mDescription = ""
    private var mTitle = ""
    /**
     * Cleared on every start command that plays; a client sets it through
     * setIsServiceStopTriggered, and stopPlayback reads it.
     */
    private var isServiceStopTriggered = false
    /**
     * A non-empty list switches init to playlist mode and the notification to per-window titles;
     * it keeps its old contents when a start command omits the extra.
     */
    private var mPlaylist: List<VideoData> = listOf()
    private var mWatchedList: List<UserContent> = listOf()
    private var isReadyForPlayback = false
    private var isFromPiPActivity = false


    override fun onCreate() {
        super.onCreate()
        // These are lateinit, so they are ready only after onCreate; onStartCommand and
        // stopPlayback both use them.
        this.audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        this.audioFocusChangeListener = AudioFocusChangeListener(this)
    }

    /**
     * Creates a new ExoPlayer instance preferring English audio and, when a DRM license URL is set,
     * builds a Widevine session manager for it.
     */
    private fun newExoPlayerFactory(): SimpleExoPlayer {
        // The selector is kept in a field so the builder below can take it; with "eng" preferred,
        // English audio is picked when the stream offers it.
        mTrackSelector = DefaultTrackSelector(applicationContext)
        mTrackSelector?.let { trackSelector ->
            val parameters = trackSelector.buildUponParameters().setPreferredAudioLanguage("eng")
            trackSelector.setParameters(parameters)
        }

        // The session manager is rebuilt only for a non-empty URL; otherwise the field keeps
        // whatever it held before.
        if (!mDrmUrl.isNullOrEmpty()) {
            val drmBaseDataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(Config.getUserAgent())
            val drmDataSourceFactory = DefaultDataSource.Factory(applicationContext, drmBaseDataSourceFactory)

            val drmMediaCallback = HttpMediaDrmCallback(mDrmUrl ?: "", drmDataSourceFactory)
            drmSessionManager = DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .build(drmMediaCallback)
        }

        val builder =
            SimpleExoPlayer.Builder(applicationContext, DefaultRenderersFactory(applicationContext))
        builder.setLoadControl(DefaultLoadControl())
        // The function reference hands the selector to the builder only when it is non-null.
        mTrackSelector?.let(builder::setTrackSelector)
        builder.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
        return builder.build()
    }

    /**
     * Every bind returns the same PlayerBinder, through which clients call the public methods
     * directly.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return playerBind
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The title is read first because a missing or empty title stops playback exactly like the
        // "VIDEO_SERVICE_STOP" action, before any other extra is read.
        mTitle = intent?.getStringExtra("title") ?: ""
        isFromPiPActivity = intent?.getBooleanExtra("isFromPiPActivity", false) ?: false
        if (intent?.action == "VIDEO_SERVICE_STOP" || mTitle == "") {
            stopPlayback()
            return START_NOT_STICKY
        }
        // Clearing this makes a later audio-focus stop count as a stop by another app until a
        // client sets it again.
        isServiceStopTriggered = false
        mPlaybackPosition = intent?.getLongExtra("playbackPosition", 0L) ?: 0L
        mDescription = intent?.getStringExtra("description") ?: ""
        mDrmUrl = intent?.getStringExtra("drmUrl") ?: ""
        mImage = intent?.getStringExtra("image") ?: ""
        mCurrentVideoId = intent?.getStringExtra("id") ?: ""
        isHls = intent?.getBooleanExtra("isHls", false) ?: false
        // Each list is replaced only when its extra is present; otherwise the list from an earlier
        // start stays.
        intent?.getSerializableExtra("watchedList")?.let {
            mWatchedList = it as List<UserContent>
        }
        intent?.getSerializableExtra("songPlaylist")?.let {
            mPlaylist = it as List<VideoData>
        }
        // ACTION_STOP, matched ignoring case, only pauses and detaches the notification; the
        // player and the service stay alive and START_NOT_STICKY is returned.
        if (intent?.action.equals(ACTION_STOP, true)) {
            pause()
            playerNotificationManager?.setPlayer(null)
            return START_NOT_STICKY
        }
        // A new player is built on every start command, releasing and replacing any earlier one.
        exoPlayer?.release()
        exoPlayer = newExoPlayerFactory()
        // Playback starts only when focus is granted, yet START_STICKY is returned either way,
        // leaving the new player unprepared on a refusal.
        val result = audioManager.requestAudioFocus(
            audioFocusChangeListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            startPlayback(intent)
        return START_STICKY
    }

    private fun startPlayback(intent: Intent?) {
        // A missing "url" extra becomes an empty string, which playOrPause then compares with
        // streamUrl.
        val streamUrl = intent?.getStringExtra("url") ?: ""
        playOrPause(streamUrl)
    }

    fun stopPlayback(isFromAudioFocusListener: Boolean = false) {
        // Example: the focus listener calls stopPlayback(true) while isServiceStopTriggered is
        // false, giving true; a later plain stopPlayback() gets null from the when and falls back
        // to that true.
        isStopFromOtherAppTriggeredLastStatus = isStopFromOtherAppTriggered
        isStopFromOtherAppTriggered = when {
            isFromAudioFocusListener && !isServiceStopTriggered -> true
            isFromAudioFocusListener && isServiceStopTriggered -> false
            else -> null
        }
        if (isStopFromOtherAppTriggered == null) isStopFromOtherAppTriggered =
            isStopFromOtherAppTriggeredLastStatus
        // The broadcast goes out before the release below, so the position still comes from the
        // live player; with no player the extra holds null.
        val localIntent = Intent("onPlayerUpdate")
        localIntent.putExtra("playbackPosition", exoPlayer?.currentPosition)
        localIntent.putExtra("playbackVideoId", mCurrentVideoId)
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(localIntent)
        if (isStopFromOtherAppTriggered == true) {
            if (isReadyForPlayback) {
                exoPlayer?.play()
            } else {
                exoPlayer?.pause()
                playerNotificationManager?.setPlayer(exoPlayer)
                localIntent.putExtra("isPlaying", false)
                isReadyForPlayback = true
            }
        }
        // Stop and release run in every case, including the true branch above.
        exoPlayer?.stop()
        exoPlayer?.release()

        // Only a stop not caused by another app detaches the notification and gives up focus, so
        // in the true case the focus listener stays registered.
        if (isStopFromOtherAppTriggered != true) {
            playerNotificationManager?.setPlayer(null)
            audioManager.abandonAudioFocus(audioFocusChangeListener)
        }
        // Null here means neither this call nor the previous one came through the audio-focus
        // path, so the reference is dropped as well.
        if (isStopFromOtherAppTriggered == null) {
            // we free'd audio fully
            exoPlayer = null
            playerNotificationManager?.setPlayer(null)
        }
        // The service asks to stop itself whatever the branch taken above.
        stopSelf()
    }

    override fun onDestroy() {
        // The player and the notification are released whenever the service is destroyed.
        playerNotificationManager?.setPlayer(null)
        exoPlayer?.release()
        exoPlayer = null
        super.onDestroy()
    }


    fun play() {
        // Starts or resumes once the player has buffered; nothing happens while no player exists.
        exoPlayer?.playWhenReady = true
    }

    fun pause() {
        exoPlayer?.playWhenReady = false
    }

    fun resume() {
        // Acts only after a single-stream init has stored a URL.
        streamUrl?.let {
            play()
        }
    }


    inner class PlayerBinder : Binder() {
        fun getService(): VideoPlayerService = this@VideoPlayerService
    }

    private val playerBind: IBinder = PlayerBinder()

    /**
     * Builds the media source for the current mode, seeks to the saved window and position,
     * prepares the player, and makes sure the notification is bound to it.
     */
    fun init(streamUrl: String) {
        val mediaSource: MediaSource

        // With a playlist, the player built in onStartCommand is released and replaced by a plain
        // one without the English audio preference.
        if (mPlaylist.isNotEmpty()) {
            exoPlayer?.release()
            exoPlayer = SimpleExoPlayer.Builder(applicationContext).build()
            DefaultDataSourceFactory(this, Config.getUserAgent())
            var playlistMediaSource: ConcatenatingMediaSource
            playlistMediaSource = ConcatenatingMediaSource()
            // Each item gets its own HTTP data source factory and a Widevine configuration whose
            // license URI is that item's movieData.drmUrl.
            mPlaylist.forEachIndexed { _, videoData ->
                val baseDataSourceFactory =
                    DefaultHttpDataSource.Factory().setUserAgent(Config.getUserAgent())
                val dataSourceFactory = DefaultDataSource.Factory(applicationContext, baseDataSourceFactory)

                val mediaCallback =
                    HttpMediaDrmCallback(videoData.movieData?.drmUrl ?: "", dataSourceFactory)
                val provider = FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID)
                val drm = DefaultDrmSessionManager.Builder()
                    .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID) { provider }
                    .setMultiSession(false)
                    .build(mediaCallback)
                provider.release()
                val mediaItem = MediaItem.Builder()
                    .setUri((videoData.movieData?.url)
                    )
                    .setDrmConfiguration(
                        MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                            .setLicenseUri(videoData.movieData?.drmUrl)
                            .build()
                    )
                    .build()

                val dashMediaSource =
                    DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)

                playlistMediaSource.addMediaSource(dashMediaSource)
            }
            exoPlayer?.let {
                it.playWhenReady = true
                // Example: with three items and mCurrentVideoId equal to the second item's id,
                // playback starts at window 1 from mPlaybackPosition; an unknown id falls back to
                // the player's current window, 0 on a new player.
                val currentVideoIndex = getIndexFromId() ?: it.currentWindowIndex
                it.seekTo(currentVideoIndex, mPlaybackPosition)
                // resetPosition is false so the seek just made is kept when the source is
                // prepared.
                it.prepare(playlistMediaSource, false, false)
            }
        } else {
            this.streamUrl = streamUrl
            val uri = Uri.parse(streamUrl)
            val dataSourceFactory =
                DefaultDataSourceFactory(
                    applicationContext,
                    Config.getUserAgent()
                )
            // Both builders add a Widevine configuration only when mDrmUrl is non-empty.
            mediaSource = if (isHls) {
                buildHlsMediaSource(dataSourceFactory, uri)
            } else {
                buildDashMediaSource(dataSourceFactory, uri)
            }
            exoPlayer?.let {
                it.playWhenReady = true
                // This branch runs only with an empty playlist, so getIndexFromId returns null and
                // the current window index is always used.
                val currentVideoIndex = getIndexFromId() ?: it.currentWindowIndex
                it.seekTo(currentVideoIndex, mPlaybackPosition)
                it.prepare(mediaSource, false, false)
            }
        }
        // The Elvis keeps an existing manager, so the adapter and listener are built once and
        // later calls only rebind the player below.
        playerNotificationManager = playerNotificationManager ?: PlayerNotificationManager.Builder(
            baseContext,
            555,
            "PLAYER_CHANNEL"
        ).setMediaDescriptionAdapter(
            object : PlayerNotificationManager.MediaDescriptionAdapter {
                // In playlist mode this also updates mCurrentVideoId for the shown window, so a
                // later stopPlayback broadcast reports that item.
                override fun getCurrentContentTitle(player: Player): String {
                    val currentWindow = player.currentWindowIndex
                    if (mPlaylist.isNotEmpty()) {
                        checkCurrentVideoId(currentWindow)
                        val splitedTitle = mPlaylist[currentWindow].title?.let {
                            getSplitTitle(it)
                        }
                        return splitedTitle?.title ?: ""
                    }
                    return mTitle
                }

                // Tapping opens the PiP activity or the main activity, following the flag from the
                // latest start command; request code 0 with FLAG_UPDATE_CURRENT keeps one shared
                // PendingIntent, and Android 12 and later require an explicit mutability flag.
                override fun createCurrentContentIntent(player: Player): PendingIntent? {
                    val intent = Intent(
                        baseContext,
                        if (isFromPiPActivity) PiPLivePlayerActivity::class.java else MainActivity::class.java
                    )
                    intent.action = "playerBackgroundNotification"
                    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.getActivity(
                            baseContext,
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    } else {
                        PendingIntent.getActivity(baseContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                    }
                }

                // Playlist items show the subtitle part of their split title, or an empty string;
                // a single stream shows mDescription.
                override fun getCurrentContentText(player: Player): String? {
                    val currentWindow = player.currentWindowIndex
                    if (mPlaylist.isNotEmpty()) {
                        val splitedTitle = mPlaylist[currentWindow].title?.let {
                            getSplitTitle(it)
                        }
                        return splitedTitle?.subTitle ?: ""
                    }
                    return mDescription
                }

                override fun getCurrentLargeIcon(
                    player: Player,
                    callback: PlayerNotificationManager.BitmapCallback
                ): Bitmap? {
                    // Null is returned at once and the bitmap reaches the notification later
                    // through the callback; playlist items use the VOD image built from the item
                    // id.
                    val currentWindow = player.currentWindowIndex
                    if (mPlaylist.isNotEmpty()) {
                        loadImage(
                            ImageLoadHelper.getVodImage(
                                userRepository.baseRepo,
                                mPlaylist[currentWindow].id
                            ), callback
                        )
                    } else {
                        loadImage(mImage, callback)
                    }
                    return null
                }

            }
        ).setNotificationListener(object : PlayerNotificationManager.NotificationListener {
            override fun onNotificationPosted(
                notificationId: Int,
                notification: Notification,
                ongoing: Boolean
            ) {
                // Every posted notification promotes the service to the foreground with that
                // notification.
                startForeground(notificationId, notification)
            }

            // Dismissal stops the service and releases the player, but the exoPlayer reference is
            // kept.
            override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                stopSelf()
                exoPlayer?.release()
            }
        }).setChannelDescriptionResourceId(R.string.channel_description_push)
            .setChannelNameResourceId(R.string.channel_name_push).build()

        // Single streams get no skip or seek buttons in the notification.
        if (mPlaylist.isEmpty()) {
            playerNotificationManager?.setUseRewindAction(false)
            playerNotificationManager?.setUseFastForwardAction(false)
            playerNotificationManager?.setUseNextAction(false)
            playerNotificationManager?.setUsePreviousAction(false)
        }
        // Rebinding on every call makes the notification follow the player built for this stream.
        playerNotificationManager?.setPlayer(exoPlayer)

    }

    private fun buildDashMediaSource(
        dataSourceFactory: DataSource.Factory,
        uri: Uri
    ): MediaSource {
        // Forcing the default license URI sends license requests to mDrmUrl even when the manifest
        // names another server.
        val mediaItem = MediaItem.Builder().setUri(uri).apply {
            if (!mDrmUrl.isNullOrEmpty()) {
                setDrmConfiguration(
                    MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                        .setLicenseUri(mDrmUrl)
                        .setForceDefaultLicenseUri(true).build()
                )
            }
        }.build()
        return DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    }


    private fun buildHlsMediaSource(
        dataSourceFactory: DataSource.Factory,
        uri: Uri
    ): MediaSource {
        val mediaItem = MediaItem.Builder().setUri(uri).apply {
            if (!mDrmUrl.isNullOrEmpty()) {
                setDrmConfiguration(
                    MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                        .setLicenseUri(mDrmUrl)
                        .setForceDefaultLicenseUri(true)
                        .build()
                )
            }
        }.build()
        return HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    }

    /**
     * Walks the whole playlist; a window outside its range leaves mCurrentVideoId unchanged.
     */
    private fun checkCurrentVideoId(window: Int) {
        mPlaylist.forEachIndexed { index, user ->
            if (index == window) {
                mCurrentVideoId = user.id
            }
        }
    }

    /**
     * Returns the first index whose id matches, or null when the playlist or the id is empty or
     * nothing matches.
     */
    private fun getIndexFromId(): Int? {
        if (mPlaylist.isNotEmpty() && mCurrentVideoId.isNotEmpty()) {
            mPlaylist.forEachIndexed { i, movie ->
                if (mCurrentVideoId == movie.id
                ) {
                    return i
                }
            }
        }
        return null
    }

    /**
     * The URL goes through ImageRequest().getUrl before Glide loads it as a bitmap for the
     * notification.
     */
    private fun loadImage(imageUrl: String, callback: PlayerNotificationManager.BitmapCallback) {
        @Suppress("DEPRECATION")
        Glide.with(this)
            .asBitmap()
            .load(ImageRequest().getUrl(imageUrl))
            .into(
                // Hands the loaded bitmap to the notification once it is ready
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        callback.onBitmap(resource)
                    }

                    // The target holds no reference to the bitmap after handing it on, so clearing
                    // needs no work.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                }
            )
    }

    fun getCurrentPlaybackPosition(): Long? {
        // Null when no player exists, so callers must handle a missing position.
        return exoPlayer?.currentPosition
    }

    companion object {
        /**
         * Only ACTION_STOP is read inside this class.
         */
        const val ACTION_PAUSE = "co.quarevio.spectartv.player.ACTION_PAUSE"
        const val ACTION_PLAY = "co.quarevio.spectartv.player.ACTION_PLAY"
        const val ACTION_STOP = "co.quarevio.spectartv.player.ACTION_STOP"
    }

    var status = "PlaybackStatus_IDLE"
        private set

    /**
     * Pushes title and description to the media session when one has been set, then either resumes
     * or rebuilds.
     */
    fun playOrPause(url: String) {
        mediaSession?.setMetadata(
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, mTitle)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, mDescription)
                .build()
        )
        // Asking for the current URL again on a prepared player only resumes playback and does not
        // rebuild the source or the notification.
        if (this.streamUrl == url && exoPlayer?.playbackState != Player.STATE_IDLE) {
            this.play()
        } else {
            init(url)
        }
    }

    /**
     * A client sets this before stopping, so an audio-focus stop that follows is counted as a
     * service stop rather than as another app taking focus.
     */
    fun setIsServiceStopTriggered(stopTriggered: Boolean) {
        isServiceStopTriggered = stopTriggered
    }
}
