/*
 * Callbacks for cast session availability, casting state with the last stream position, and
 * playback control actions.
 */
package co.quarevio.spectartv.player

/**
 * Change of playback state listener
 */
interface CastSessionListener {
    fun onCastSessionAvailable()
    fun onCastSessionStatusChange(isCasting: Boolean, lastCastStreamPosition: Long = 0)
    fun onReceiveActionTogglePlayback()
    fun onReceiveActionRewind()
    fun onReceiveActionForward()
}
