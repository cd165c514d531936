/*
 * Sends app log messages and watch-activity events to the user repository, filtered by the
 * threshold and flags in the user's config data. Both methods read the threshold from
 * userConfigData.logLevel and launch the send in a new coroutine on the main dispatcher, so the
 * caller returns without waiting for the result. logWatchActivity builds a LoggerRequest at INFO
 * level from whichever of video, program and channel are given. LOG supplies the numeric levels
 * both checks compare against.
 */
package co.quarevio.spectartv.utils

import co.quarevio.spectartv.data.model.DateTime
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.data.model.LoggerRequest
import co.quarevio.spectartv.data.model.VideoData
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.extensions.getCurrentTimeForFormat
import co.quarevio.spectartv.extensions.getCurrentTimezone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoggerUtil : KoinComponent {

    private val userRepository: UserRepository by inject()

    fun log(logLevel: Int, message: String) {
        // A missing level gives a threshold of 0, so every message passes the level check.
        val logLevelFromUserData = userRepository.userConfigData.logLevel?.toInt() ?: 0

        // Sends only when the message level is at or above the threshold and a log URL is set;
        // with threshold 3 (INFO), WARNING (4) goes out and DEBUG (2) is dropped.
        if (logLevelFromUserData <= logLevel && userRepository.userConfigData.logUrl != null) {
            CoroutineScope(Dispatchers.Main).launch {
                userRepository.logRequest(logLevel, message)
            }
        }
    }

    fun logWatchActivity(
        logType: String = "",
        video: VideoData? = null,
        program: EpgProgramme? = null,
        channel: EpgChannel? = null,
        delivery: String? = null,
        catchupDelay: String? = null,
        watchedInterval: Float? = null,
        isCatchup: Boolean? = null
    ) {
        // Only the exact string "1" turns watch logging on.
        val isEnabled = userRepository.userConfigData.watchingActivityLogEnable == "1"
        val logLevelFromUserData = userRepository.userConfigData.logLevel?.toInt() ?: 0

        // Watch events are always INFO, so they are dropped when the threshold is above 3 or the
        // flag is off.
        if (logLevelFromUserData > LOG.INFO || !isEnabled) return

        val data = LoggerRequest().apply {
            installation = userRepository.userConfigData.projectLogName ?: "prd_rts"
            appPublicationId = "mobile_android_v3"
            applicationInstallationId = userRepository.userConfigData.applicationId
            logSource = "android"
            logLevel = LOG.INFO
            message = logType
            targetIndex = "watching_activity_log"
            uuid = userRepository.userUUID ?: ""
            userId = userRepository.userProfileData?.id
            subscriberId = userRepository.userProfileData?.subscriberId
            datetime = DateTime(
                getCurrentTimeForFormat(DATE_FORMAT),
                getCurrentTimezone()
            )
            // Multiplies by 1000 and formats with no decimals, so 2.5 becomes "2500".
            this.intervalDuration =
                watchedInterval?.let { String.format("%.0f", it * 1000) }

            video?.let {
                this.valueInt = video.id
                this.valueStr = video.title
                contentId = it.id
                contentKind = "vod"
            }

            // Runs after the video block, so a program overwrites valueInt, contentId and
            // contentKind, while valueStr changes only when a channel is also given.
            program?.let {
                this.valueInt = program.epgAttributes?.id
                epgId = program.epgAttributes?.id
                contentId = program.epgAttributes?.id
                epgTitle = program.title
                contentKind = "live"

                channel?.let {
                    this.valueStr = channel.title
                }
            }

            delivery?.let {
                this.deliveryMethod = delivery
            }

            catchupDelay?.let {
                this.catchupTime = catchupDelay
            }

            // Applied last so that catchup wins over "vod" or "live".
            if (isCatchup == true) {
                this.contentKind = "catchup"
            }
        }

        CoroutineScope(Dispatchers.Main).launch {
            userRepository.logWatchActivityRequest(data)
        }
    }

    /**
     * Higher numbers mean more severe; a threshold of SILENT (7) drops every level below it.
     */
    object LOG {
        val TRACE = 1
        val DEBUG = 2
        val INFO = 3
        val WARNING = 4
        val ERROR = 5
        val FATAL = 6
        val SILENT = 7
    }

    /**
     * Event names that callers can pass as logType, which becomes the request message.
     */
    object WatchedLogs {
        val WATCHING = "WATCHING"
        val PLAY = "PLAY"
        val PAUSE = "PAUSE"
        val STOP = "STOP"
        val RESUME = "RESUME"
    }

    companion object {

        /**
         * Six fractional-second digits, used for the datetime of each watch request.
         */
        const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSSSSS"

    }
}
