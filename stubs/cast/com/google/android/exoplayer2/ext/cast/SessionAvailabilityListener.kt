/*
 * Stand-in for ExoPlayer's cast extension (com.google.android.exoplayer2:extension-cast), which no
 * reachable registry serves. A cast device is a host that isn't here; this only lets the app's
 * cast path run. Not the library's code.
 */
package com.google.android.exoplayer2.ext.cast

/** Told when a cast session becomes usable for playback, and when it stops being so. */
interface SessionAvailabilityListener {
    fun onCastSessionAvailable()
    fun onCastSessionUnavailable()
}
