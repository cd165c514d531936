/*
 * Drives onboarding for a mobile Android client: it obtains a device UUID, requests the user
 * config, logs the user in and preloads EPG and welcome-slider data through the repositories.
 * Config starts at getConfig, which goes through triggerRequestConfig to generateUUID when no UUID
 * is stored, and from there to requestConfig, which normalizes the JSON, stores it and then calls
 * back. Both login paths store the profile, token and remember-password flag before
 * fetchEpgDailyDump, which then chains into fetchTodayEpg. The UUID, config JSON, branding and EPG
 * data are all held in UserRepository, which the view model shares with the rest of the app.
 */
package co.quarevio.spectartv.ui.onboarding

import android.os.Build
import android.util.Log

import androidx.lifecycle.viewModelScope

import co.quarevio.spectartv.data.model.AppBranding
import co.quarevio.spectartv.data.model.BaseResponse
import co.quarevio.spectartv.data.model.CloseResponse
import co.quarevio.spectartv.data.model.ConfigRequest
import co.quarevio.spectartv.data.model.LoginRequest
import co.quarevio.spectartv.data.model.RequestError
import co.quarevio.spectartv.data.model.UserConfigData
import co.quarevio.spectartv.data.model.UserProfile
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.data.repository.WelcomeSliderRepository
import co.quarevio.spectartv.ui.base.BaseViewModel
import co.quarevio.spectartv.ui.welcome_slider.WelcomeSliderImagePrefetcher
import co.quarevio.spectartv.ui.welcome_slider.WelcomeSliderType
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.JsonUtil
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.XmlConverter

import java.io.UnsupportedEncodingException

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * isTablet is fixed at construction and only picks the welcome-slider layout; the prefetcher
 * receives the image URLs once a config has been stored.
 */
class OnBoardingViewModel(
    private val userRepository: UserRepository,
    private val welcomeSliderRepository: WelcomeSliderRepository,
    private val isTablet: Boolean,
    private val welcomeSliderImagePrefetcher: WelcomeSliderImagePrefetcher,
) : BaseViewModel(), KoinComponent {

    /**
     * Resolved lazily from Koin on first use, so fetchAppString is the first thing to touch it.
     */
    private val xmlConverter: XmlConverter by inject()

    /**
     * Completes a login whose result arrives as a CloseResponse; when closeData or its
     * loginResponse is null, only the locked content is reset and callBack never runs.
     */
    @Throws(UnsupportedEncodingException::class)
    fun loginUserRequest(closeData: CloseResponse?, callBack: () -> Unit) {
        LockVideoUtil().resetLockedContent()
        closeData?.loginResponse?.let { response ->
            userRepository.storeUserProfile(response)
            userRepository.storeAccessToken(response.sessionToken)
            // Unlike the credential login, which always stores true, the flag here comes from
            // closeData.
            userRepository.storeRememberPassword(closeData.rememberPassword)
            fetchEpgDailyDump()
            callBack()
        }
    }

    /**
     * Calls back with (profile, null) on success or (null, error) on a 406; a non-406 response
     * with no body calls back neither way.
     */
    fun loginUserRequest(
        username: String, password: String,
        callBack: (UserProfile?, RequestError?) -> Unit
    ) {
        safeRepositoryApiCall({
            userRepository.userLogin(LoginRequest(username, password))
        }) { loginResult ->
            if (loginResult.code() == 406) {
                // Stays null when the error body is missing or is not a parsable BaseResponse, so
                // the caller can receive (null, null).
                var error: RequestError? = null
                loginResult.errorBody()?.string()?.let {
                    val baseResponse = try {
                        JsonUtil.moshi.adapter(BaseResponse::class.java).fromJson(it)
                    } catch (e: Exception) {
                        null
                    }
                    error = baseResponse?.error
                }
                // The return keeps the 406 path from falling through to the success branch.
                callBack(null, error)
                return@safeRepositoryApiCall
            }
            loginResult.body()?.let { response ->
                LockVideoUtil().resetLockedContent()
                userRepository.storeUserProfile(response)
                userRepository.storeAccessToken(response.sessionToken)
                userRepository.storeRememberPassword(true)
                fetchEpgDailyDump()
                callBack(response, null)
            }
        }
    }

    /**
     * The result is written both to the plain field and to the flow, so readers of either see the
     * same localization.
     */
    fun fetchAppString() {
        xmlConverter.fetchAppLocalization(
            userRepository.userConfigData.languageSource
        ) { result ->
            userRepository.appLocalization = result
            userRepository.appLocalizationFlow.update { result }
        }
    }

    fun fetchData(screenHeight: Int, screenWidth: Int, callBack: (String, String?) -> Unit) {
        getConfig(screenHeight, screenWidth, callBack)
    }

    /**
     * callBack can run twice: once for the first request and again after the delayed retry.
     */
    fun getConfig(screenHeight: Int, screenWidth: Int, callBack: (String, String?) -> Unit) {
        viewModelScope.launch {
            triggerRequestConfig(screenHeight, screenWidth, callBack)

            // Request the config once more after a short delay when no push token is stored yet
            if (userRepository.userPushNotificationToken == null) {
                // Waits 3000 ms and requests again only when no push token was stored by the time
                // the first request was started, so a token that arrives later can still be sent.
                delay(3000)
                triggerRequestConfig(screenHeight, screenWidth, callBack)
            }
        }

    }

    /**
     * A null or blank stored UUID forces generating a new one first; otherwise the stored UUID is
     * used and the !! is covered by that check.
     */
    fun triggerRequestConfig(
        screenHeight: Int,
        screenWidth: Int,
        callBack: (String, String?) -> Unit
    ) {
        if (
            userRepository.userUUID.isNullOrBlank()
        ) {
            generateUUID(screenHeight, screenWidth, callBack)
        } else {
            requestConfig(
                screenHeight,
                screenWidth,
                userRepository.userUUID!!,
                callBack
            )
        }
    }

    /**
     * The new UUID is saved before requestConfig runs, so a later triggerRequestConfig reuses it.
     */
    private fun generateUUID(
        screenHeight: Int,
        screenWidth: Int,
        callBack: (String, String?) -> Unit
    ) {
        safeRepositoryApiCall({
            userRepository.generateUUID(ConfigRequest("mobile_android_v3"))
        }) { uuidResult ->
            val resultStr = uuidResult.body()?.string().toString()
            // A missing body becomes the text "null", which parses to null, and a malformed body
            // is caught; in both cases nothing is stored and callBack never runs.
            val userConfigData = try {
                JsonUtil.moshi.adapter(UserConfigData::class.java).fromJson(resultStr)
            } catch (e: Exception) {
                null
            }
            userConfigData?.let {
                userRepository.userUUID = it.uuid
                requestConfig(screenHeight, screenWidth, it.uuid, callBack)
            }
        }
    }

    private fun requestConfig(
        screenHeight: Int,
        screenWidth: Int,
        uuid: String,
        callBack: (String, String?) -> Unit
    ) {
        Log.d("RTSFirebaseService", "requestConfig, token present: ${userRepository.userPushNotificationToken != null}")
        val buildVersion =  Build.VERSION.SDK_INT.toString()
        // Only the first letter of the manufacturer is uppercased, e.g. "acme" and "X1" give "Acme
        // X1".
        val deviceName = Build.MANUFACTURER.capitalize() + " " + Build.MODEL
        val request = ConfigRequest(
            device = "mobile_android_v3",
            uuid = uuid,
            android_api_version = buildVersion,
            app_version = "3.1.1",
            screen_height = screenHeight,
            screen_width = screenWidth,
            device_name = deviceName,
            pushNotificationToken = userRepository.userPushNotificationToken,
        )
        safeRepositoryApiCall({
            userRepository.requestConfig(request)
        }) { configResult ->
            // Normalize the config JSON: empty objects become empty strings,
            // single language objects become one-element arrays
            val response = configResult.body()?.string().toString().replace(":{}", ":\"\"")
            // First every empty object is turned into an empty string, e.g. "promo":{} becomes
            // "promo":"".
            var finalResponseString = response;

            // Wraps a single language object in an array. For {"language":{"code":"en"}} the
            // replace gives {"language":[{"code":"en"}, the first "}" after the key ends part1,
            // the character after it is skipped, and "]}" is appended to give
            // {"language":[{"code":"en"}]}. The splice depends on that object having no nested
            // braces and being followed directly by its parent's closing brace.
            if (finalResponseString.contains("\"language\":{")) {
                val replaced = finalResponseString.replace("\"language\":{", "\"language\":[{");
                val secondIndexOfArrayEnd = replaced.indexOf("}", replaced.indexOf("\"language\":[{")) + 1;
                val part1 = replaced.substring(0, secondIndexOfArrayEnd)
                val part2 = replaced.substring(secondIndexOfArrayEnd + 1, replaced.length)
                finalResponseString = part1 + "]}" + part2
            }
            if (finalResponseString.contains("\"caption_language\":{")) {
                val replaced = finalResponseString.replace("\"caption_language\":{", "\"caption_language\":[{");
                val secondIndexOfArrayEnd = replaced.indexOf("}", replaced.indexOf("\"caption_language\":[{")) + 1;
                val part1 = replaced.substring(0, secondIndexOfArrayEnd)
                val part2 = replaced.substring(secondIndexOfArrayEnd + 1, replaced.length)
                finalResponseString = part1 + "]}" + part2
            }
            if (finalResponseString.contains("\"audio_language\":{")) {
                val replaced = finalResponseString.replace("\"audio_language\":{", "\"audio_language\":[{");
                val secondIndexOfArrayEnd = replaced.indexOf("}", replaced.indexOf("\"audio_language\":[{")) + 1;
                val part1 = replaced.substring(0, secondIndexOfArrayEnd)
                val part2 = replaced.substring(secondIndexOfArrayEnd + 1, replaced.length)
                finalResponseString = part1 + "]}" + part2
            }
            // These fields may have been turned from {} into "" by the first replace; they are set
            // to null so that Moshi sees no value instead of a string.
            if (finalResponseString.contains("\"audio_languages\":\"\"")) {
                finalResponseString = finalResponseString.replace("\"audio_languages\":\"\"", "\"audio_languages\":null")
            }
            if (finalResponseString.contains("\"caption_languages\":\"\"")) {
                finalResponseString = finalResponseString.replace("\"caption_languages\":\"\"", "\"caption_languages\":null")
            }

            // A parse failure is swallowed here; config that was stored earlier is left untouched.
            val userConfigData = try {
                JsonUtil.moshi.adapter(UserConfigData::class.java).fromJson(finalResponseString)
            } catch (e: Exception) {
                null
            }
            // The normalized JSON is stored, and the callback runs, only when parsing succeeded;
            // otherwise the config stored before is kept.
            userConfigData?.let {
                userRepository.userConfigJson = finalResponseString
                userRepository.storeUserConfig(it)
                userRepository.storeBrandingData(it.applicationBranding)
                prefetchWelcomeSliderImages()
                // Passes back the JSON that was just stored, with orEmpty turning a null stored
                // value into an empty string, together with the current UUID.
                callBack(userRepository.userConfigJson.orEmpty(), userRepository.userUUID)
            }
        }

    }

    /**
     * Runs once after every successful config store, so each config refresh fetches the slider
     * pages again.
     */
    private fun prefetchWelcomeSliderImages() {
        getWelcomeSliderImages { images -> welcomeSliderImagePrefetcher.prefetch(images) }
    }

    private fun getWelcomeSliderImages(onLoad: (List<String>) -> Unit) {
        // Tablets get the horizontal slider pages and all other devices the vertical ones.
        val welcomeSliderType = if (isTablet) {
            WelcomeSliderType.HORIZONTAL
        } else {
            WelcomeSliderType.VERTICAL
        }
        safeRepositoryApiCall({
            welcomeSliderRepository.getWelcomeSliderPages(welcomeSliderType)
        }) {
            // A missing body gives an empty list, and pages without a url are dropped, so onLoad
            // always receives a non-null list.
            val urls = it.body()
                ?.images
                .orEmpty()
                .mapNotNull { data -> data.url }
            onLoad(urls)
        }
    }

    /**
     * Both login paths call this after the token has been stored.
     */
    fun fetchEpgDailyDump() {
        safeRepositoryApiCall({ userRepository.epgDailyDumpRequest() }) { dailyDumpResult ->
            dailyDumpResult.body()?.let { daysDumps ->
                userRepository.epgDump = daysDumps.toMutableList()

                // Runs only after the dump has been stored; it is skipped when the dump body is
                // null.
                fetchTodayEpg()
            }
        }
    }

    fun fetchTodayEpg() {
        // When getTodayEpgId returns null, no programme request is made and epgProgramToday keeps
        // its old value.
        userRepository.getTodayEpgId()?.let {
            safeRepositoryApiCall({
                userRepository.epgProgrammeRequest(it)
            }) { epgTodayResult ->
                epgTodayResult.body()?.let { data ->
                    userRepository.epgProgramToday = data.programmeList?.toMutableList()
                }
            }
        }
    }

    /**
     * Only the Mobinet, Touch and RTCG variants read the stored preference; every other variant
     * returns false.
     */
    fun shouldShowWelcomeSlider(): Boolean {
        return when {
            Config.isMobinet() || Config.isTouch() || Config.isRTCG() -> {
                welcomeSliderRepository.shouldShowWelcomeSliderPreference
            }

            else -> {
                false
            }
        }
    }

    /**
     * Computed on every read; the Cgt URL embeds the stored UUID, so its value depends on when it
     * is read.
     */
    val url: String get() {
        return when {
            Config.isRTS() -> {
                if (Config.isStgFlavor()) {
                    "https://stg-one.example/obw-android/login"
                } else {
                    "https://portal-one.example/obw-android/login"
                }
            }

            Config.isCgt() -> {
                "https://portal-one.example/ct.php/#/?device_id=${userRepository.userUUID}&device_type=mobile_android_v3&connect_type=login"
            }

            else -> {
                "https://portal-one.example/onboarding/login"
            }
        }
    }

    /**
     * Returns a host name rather than a full URL; RTCG has one only in the staging flavor, and
     * unlisted variants get null.
     */
    val hyperLinkUrl: String? get() {
        val staging = Config.isStgFlavor()
        return when {
            Config.isHajduk() -> "portal-two.example"
            Config.isRTS() -> if (staging) "stg-one.example" else "portal-one.example"
            Config.isRTCG() -> if (staging) "stg-three.example" else null
            else -> null
        }
    }

    val UUID: String? get() {
        return userRepository.userUUID
    }

    fun getAppBranding(): AppBranding? {
        return userRepository.appBrandingData
    }

    /**
     * Stored as an opaque string in the repository and read back through onBoardingUserData.
     */
    fun saveUserData(userData: String) {
        userRepository.onBoardingUserData = userData
    }

    val onBoardingUserData: String? get() {
        return userRepository.onBoardingUserData
    }

    val userConfigJson: String? get() {
        return userRepository.userConfigJson
    }

    /**
     * Kept apart from onBoardingUserData and read back through userDataForSubscription.
     */
    fun saveUserDataForSubscription(userData: String) {
        userRepository.subscriptionUserData = userData
    }

    val userDataForSubscription: String? get() {
        return userRepository.subscriptionUserData
    }

    fun storeBrandingData(applicationBranding: AppBranding) {
        userRepository.storeBrandingData(applicationBranding)
    }

    /**
     * Always generates a new UUID even when one is stored, then requests config with it; the JSON
     * and UUID passed to the callback are discarded.
     */
    fun refreshUUID(screenHeight: Int, screenWidth: Int, callBack: () -> Unit) {
        generateUUID(screenHeight, screenWidth) { _, _ -> callBack() }
    }
}
