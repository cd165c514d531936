/*
 * Runs the splash screen's startup requests: it finds or creates a device UUID, sends device and
 * screen details to get the user configuration, loads EPG data, reschedules reminder notifications
 * and loads localization, storing each result in UserRepository. The screen learns of progress
 * through SplashViewEvent values set on viewEvent, such as Loading, ConfigLoaded,
 * EpgManifestLoaded and EpgTodayProgramLoaded. The config and reminder responses are read as raw
 * text and parsed with Moshi. Parse failures are swallowed, so a response that cannot be parsed
 * stores nothing and posts no event.
 */
package co.quarevio.spectartv.ui.splash

import android.os.Build
import android.util.Log

import androidx.lifecycle.MutableLiveData

import co.quarevio.spectartv.data.model.AppBranding
import co.quarevio.spectartv.data.model.ConfigRequest
import co.quarevio.spectartv.data.model.ReminderListResponse
import co.quarevio.spectartv.data.model.UserConfigData
import co.quarevio.spectartv.data.model.UserProfile
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.extensions.isReminderUpcoming
import co.quarevio.spectartv.ui.base.BaseViewModel
import co.quarevio.spectartv.utils.JsonUtil
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.NotificationUtil
import co.quarevio.spectartv.utils.XmlConverter

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SplashViewModel(
    private val userRepository: UserRepository
): BaseViewModel(), KoinComponent {
    /**
     * Resolved lazily from Koin on first use, which here is fetchAppString.
     */
    private val xmlConverter: XmlConverter by inject()

    /**
     * Written with setValue, so every assignment below must happen on the main thread.
     */
    val viewEvent by lazy { MutableLiveData<SplashViewEvent>() }

    var configJson: String = ""

    // region user configuration request

    fun getConfig(screenHeight: Int, screenWidth: Int, errorCallback: (() -> Unit)?) {
        // Loading is posted before either branch, so the screen shows progress even while a UUID
        // is still being generated.
        viewEvent.value = SplashViewEvent.Loading(true)
        // Only the branch with a stored UUID passes errorCallback on; after a fresh UUID is
        // generated, a 406 from requestConfig invokes nothing.
        if (userRepository.userUUID.isNullOrBlank()) {
            generateUUID { uuid -> requestConfig(uuid, screenHeight, screenWidth) }
        } else {
            requestConfig(userRepository.userUUID!!, screenHeight, screenWidth) { errorCallback?.invoke() }
        }
    }

    private fun generateUUID(callBack: (String) -> Unit) {
        // Only the device type is sent, because the server has no UUID to match yet.
        val request = ConfigRequest(device = "mobile_android_v3")
        safeRepositoryApiCall({ userRepository.generateUUID(request) } ) {
            var uuidResponse: UserConfigData? = null
            // A missing body yields the text "null", which Moshi parses to null, so no UUID is
            // stored and callBack is not called.
            val responseString = it.body()?.string().toString()
            try {
                val adapter = JsonUtil.moshi.adapter(UserConfigData::class.java)
                uuidResponse = adapter.fromJson(responseString)
            } catch (_: Exception) {
                //do nothing.
            }
            // The UUID is saved before callBack runs, so the chained requestConfig and later
            // launches reuse it.
            uuidResponse?.run {
                userRepository.userUUID = this.uuid
                callBack(this.uuid)
            }
        }
    }

    private fun requestConfig(
        userUUID: String, screenHeight: Int, screenWidth: Int, errorCallback: (() -> Unit)? = null
    ) {
        // Logs only whether a push token exists, never the token itself.
        Log.d("RTSFirebaseService", "requestConfig, token present: ${userRepository.userPushNotificationToken != null}")
        val version = Build.VERSION.SDK_INT.toString()
        val manufacturer =
            "${Build.MANUFACTURER.capitalize()} ${Build.MODEL}"
        val appVersion = "3.1.1"
        val token = userRepository.userPushNotificationToken

        val request = ConfigRequest(
            device = "mobile_android_v3",
            uuid = userUUID,
            android_api_version = version,
            app_version = appVersion,
            screen_height = screenHeight,
            screen_width = screenWidth,
            device_name = manufacturer,
            pushNotificationToken = token
        )
        safeRepositoryApiCall({ userRepository.requestConfig(request) }, { apiResponse ->
            if(apiResponse.code() == 406) {
                errorCallback?.invoke()
            }
            var resultConfigData: UserConfigData? = null
            var responseString = apiResponse.body()?.string().toString()
            // Turns every empty object into an empty string, for example "x":{} into "x":"",
            // before the checks below run.
            responseString = responseString.replace(":{}", ":\"\"")
            // Wrap single language objects into arrays
            if (responseString.contains("\"language\":{")) {
                responseString =
                    responseString.replace("\"language\":{", "\"language\":[{")
                val indexFirst =
                    responseString.indexOf("\"language\":[{")
                val indexEnd =
                    responseString.indexOf("}", indexFirst) + 1
                responseString = responseString.substring(
                    0, indexEnd
                ) + "]}" + responseString.substring(
                    indexEnd + 1, responseString.length
                )
            }
            // Uses the same wrapping as for language, applied to caption_language.
            if (responseString.contains("\"caption_language\":{")) {
                responseString =
                    responseString.replace("\"caption_language\":{", "\"caption_language\":[{")
                val indexFirst =
                    responseString.indexOf("\"caption_language\":[{")
                val indexEnd =
                    responseString.indexOf("}", indexFirst) + 1
                responseString = responseString.substring(
                    0, indexEnd
                ) + "]}" + responseString.substring(
                    indexEnd + 1, responseString.length
                )
            }
            // Uses the same wrapping as for language, applied to audio_language.
            if (responseString.contains("\"audio_language\":{")) {
                responseString =
                    responseString.replace("\"audio_language\":{", "\"audio_language\":[{")
                val indexFirst =
                    responseString.indexOf("\"audio_language\":[{")
                val indexEnd =
                    responseString.indexOf("}", indexFirst) + 1
                responseString = responseString.substring(
                    0, indexEnd
                ) + "]}" + responseString.substring(
                    indexEnd + 1, responseString.length
                )
            }
            // An empty audio_languages object, turned into "" at the step above, ends as null so
            // Moshi can read it as a missing list.
            if (responseString.contains("\"audio_languages\":\"\"")) {
                responseString = responseString.replace("\"audio_languages\":\"\"", "\"audio_languages\":null")
            }
            if (responseString.contains("\"caption_languages\":\"\"")) {
                responseString = responseString.replace("\"caption_languages\":\"\"", "\"caption_languages\":null")
            }
            try {
                val adapter = JsonUtil.moshi.adapter(UserConfigData::class.java)
                resultConfigData = adapter.fromJson(responseString)
            } catch (_: Exception) {
                //do nothing.
            }
            // The config is stored before ConfigLoaded is posted, so observers can read it from
            // the repository.
            resultConfigData?.run {
                userRepository.storeUserConfig(this)
                viewEvent.value = SplashViewEvent.ConfigLoaded(this)
            }
        })
    }

    // Load EPG manifest and today's programme
    fun fetchEpgDailyDump() {
        // The response may be null here, yet EpgManifestLoaded is posted in every case so the
        // splash flow does not stall.
        unsafeRepositoryApiCall({ userRepository.epgDailyDumpRequest() }) { response ->
            response?.body()?.let {
                userRepository.epgDump = it.toMutableList()
            }
            viewEvent.value = SplashViewEvent.EpgManifestLoaded
        }
    }

    fun fetchTodayEpg() {
        // With no ID for today, the programme request is skipped but the same completion event is
        // still posted.
        val todaysId = userRepository.getTodayEpgId()
        if (todaysId != null) {
            safeRepositoryApiCall({userRepository.epgProgrammeRequest(todaysId)}) { programmeResponse ->
                programmeResponse.body()?.run {
                    userRepository.epgProgramToday = programmeList?.toMutableList()
                }
                viewEvent.value = SplashViewEvent.EpgTodayProgramLoaded
            }
        } else {
            viewEvent.value = SplashViewEvent.EpgTodayProgramLoaded
        }
    }
    // endregion user configuration request

    fun allRequestDone(callBack: (Boolean) -> Unit) {
        // Reports true only when the user chose to remember the password and a profile is cached.
        if (userRepository.isRememberPassword && userRepository.userProfileData != null)
            callBack(true)
        else
            callBack(false)
    }

    fun fetchData(screenHeight: Int, screenWidth: Int, callBack: () -> Unit) {
        // On a 406 the stored UUID is cleared, so the next getConfig generates a new one before
        // the caller's callBack runs.
        getConfig(screenHeight, screenWidth) {
            userRepository.userUUID = null
            callBack()
        }
        // Runs at once, without waiting for the config request to finish.
        LockVideoUtil().resetLockedContent()
    }

    //region authenticateUser
    fun authenticateUser() {
    }

    /**
     * Stores the profile only when the response has a body; otherwise the cached profile is left
     * unchanged.
     */
    private fun fetchUserData() {
        safeRepositoryApiCall({ userRepository.fetchUserProfile() } ) { response ->
            response.body()?.let { userProfile ->
                userRepository.storeUserProfile(userProfile)
            }
        }
    }

    /**
     * Writes the delivery zone of the profile into the cached subscription json string.
     * */
    private fun updateCachedUserDataJson(userProfile: UserProfile) {
        // Does nothing when the profile has no delivery zone.
        userProfile.deliveryZone?.run { updateUserDataJson("delivery_zone", this) }
    }

    /**
     * Replaces the string value of label in the cached JSON text by index search rather than by
     * parsing. Example: with {"delivery_zone":"A","x":1}, label delivery_zone and newValue "B",
     * indexFirst is 18 and indexEnd is 19, giving {"delivery_zone":"B","x":1}. It expects the
     * label to be present and followed by another field, since it searches for a closing quote
     * followed by a comma.
     */
    private fun updateUserDataJson(label: String, newValue: String) {
        userRepository.subscriptionUserData?.run {
            val subscriptionLabel = "\"$label\":\""
            val labelIndex = this.indexOf(subscriptionLabel)
            val indexFirst =
                labelIndex + subscriptionLabel.length
            val indexEnd = this.indexOf("\",", labelIndex + 1)
            val responseString = this.substring(
                0, indexFirst
            ) + newValue + this.substring(
                indexEnd, length
            )

            userRepository.subscriptionUserData = responseString
        }
    }
    //endregion

    fun fetchAndUpdateReminderNotification() {
        // Previously scheduled reminders are replaced only when a reminder list parses; otherwise
        // they stay as they are.
        safeRepositoryApiCall ({ userRepository.reminderList() }) { response ->
            var reminderList: ReminderListResponse? = null
            val responseString = response.body()?.string().toString()
            try {
                val adapter = JsonUtil.moshi.adapter(ReminderListResponse::class.java)
                reminderList = adapter.fromJson(responseString)
            } catch (_: Exception) {
                   //do nothing.
            }
            reminderList?.reminder?.let {
                // Cancels every earlier reminder before rescheduling, so none is scheduled twice.
                userRepository.reminderNotificationList?.forEach { reminder ->
                    NotificationUtil().cancelReminder(reminder)
                }
                userRepository.reminderNotificationList = null
                // Only upcoming reminders are scheduled and kept.
                it.forEach { reminder ->
                    if (reminder.start.isReminderUpcoming()) {
                        NotificationUtil().createReminder(reminder)
                        // Builds the stored list one upcoming reminder at a time; it stays null if
                        // none are upcoming.
                        userRepository.reminderNotificationList = userRepository.reminderNotificationList.orEmpty() + reminder
                    }
                }
            }

        }
    }
    fun fetchAppString() {
        // Uses the language source from the stored config, so it depends on a config having been
        // loaded first.
        xmlConverter.fetchAppLocalization(userRepository.userConfigData.languageSource) {
            userRepository.appLocalization = it
        }
    }

    fun sendNotificationCallBack(callBackUrl: String, callBack: () -> Unit) {
        // callBack runs only through the success path of safeRepositoryApiCall.
        safeRepositoryApiCall({ userRepository.sendNotificationCallBack(callBackUrl) } ) { callBack() }
    }
    fun getAppBranding(): AppBranding? = userRepository.appBrandingData

    // Gets the sound mode.
    fun isSoundOn(): Boolean = userRepository.isSoundModeOn

    /**
     * Clears the login state but keeps the device UUID unless withUUIDDelete is true.
     */
    fun logoutUser(withUUIDDelete: Boolean = false) {
        userRepository.isRememberPassword = false
        userRepository.accessToken = null
        userRepository.userProfileData = null
        if (withUUIDDelete) userRepository.userUUID = null
    }

    fun getHomeCategoryId(): String? = userRepository.getHomeCategoryId()
}
