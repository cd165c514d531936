/*
 * Groups shared string keys and player values: a player channel id, a back-navigation key, the
 * player user agent, a cache duration and a stop action.
 */
package co.quarevio.spectartv.utils

object Constants {
    const val PLAYER_CHANNEL_ID = "PLAYER_CHANNEL"

    // back from video player functional
    const val PROGRAM_DETAILS_TO_BACK = "PROGRAM_DETAILS_TO_BACK"

    // exo player constants
    const val EXO_PLAYER_USER_AGENT = "mobile_android_v3"
    const val EXO_PLAYER_VIDEO_CACHE_DURATION: Int = 100000

    object ACTION {
        const val VIDEO_SERVICE_STOP: String = "VIDEO_SERVICE_STOP"
    }
}
