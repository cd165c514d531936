/*
 * Stand-in for ExoPlayer's cast extension (com.google.android.exoplayer2:extension-cast), which no
 * reachable registry serves. A cast device is a host that isn't here; this only lets the app's
 * cast path run: it keeps the media item and play state it is given and reports whether the cast
 * context has a connected session. Not the library's code.
 */
package com.google.android.exoplayer2.ext.cast

import com.google.android.exoplayer2.MediaItem
import com.google.android.gms.cast.framework.CastContext

class CastPlayer(private val castContext: CastContext) {

    private var listener: SessionAvailabilityListener? = null

    private var mediaItem: MediaItem? = null

    var playWhenReady: Boolean = false

    /** Whether the cast context holds a connected cast session to play on. */
    private val isCastSessionAvailable: Boolean
        get() = castContext.sessionManager.currentCastSession?.isConnected == true

    fun setSessionAvailabilityListener(listener: SessionAvailabilityListener?) {
        this.listener = listener
        if (isCastSessionAvailable) listener?.onCastSessionAvailable()
    }

    fun setMediaItem(mediaItem: MediaItem) {
        this.mediaItem = mediaItem
    }

    /** The receiver device would load [mediaItem] here; without a device there is nothing to load. */
    fun prepare() {}

    fun release() {
        if (isCastSessionAvailable) listener?.onCastSessionUnavailable()
        listener = null
        mediaItem = null
        playWhenReady = false
    }
}
