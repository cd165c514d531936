/*
 * Exposes the player settings screen's user data operations on top of UserRepository, with every
 * network call routed through safeRepositoryApiCall and its outcome passed back through a caller
 * callback, the viewEvent LiveData or a stored OnActivateDeviceListener. Successful updates are
 * written into repository state such as userProfileData, language, caption, audio and EPG fields,
 * so later reads through the repository see the new values. Profile edits read the stored profile,
 * change one field and assign it back. Error and raw bodies are parsed with Moshi adapters, and a
 * parse failure yields null, which silently skips the callback. fetchEpgDailyDump stores the dump
 * first and then chains into fetchTodayEpg.
 */
package co.quarevio.spectartv.ui.live.settings

import androidx.lifecycle.MutableLiveData
import co.quarevio.spectartv.data.model.AppInstallation
import co.quarevio.spectartv.data.model.BaseResponse
import co.quarevio.spectartv.data.model.CaptionLanguage
import co.quarevio.spectartv.data.model.Language
import co.quarevio.spectartv.data.model.ParentalControlValue
import co.quarevio.spectartv.data.model.RequestError
import co.quarevio.spectartv.data.model.UserPackage
import co.quarevio.spectartv.data.model.UserPackageResponse
import co.quarevio.spectartv.data.model.UserProfile
import co.quarevio.spectartv.data.model.UserSideMenu
import co.quarevio.spectartv.data.model.filterSideMenuList
import co.quarevio.spectartv.data.model.getAudioLanguageList
import co.quarevio.spectartv.data.model.getCaptionList
import co.quarevio.spectartv.data.model.getLanguageList
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.ui.base.BaseViewModel
import co.quarevio.spectartv.ui.settings.OnActivateDeviceListener
import co.quarevio.spectartv.utils.JsonUtil
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.getDefaultParental
import co.quarevio.spectartv.utils.getParentalMappedList
import org.koin.core.component.KoinComponent

/**
 * The repository is the only dependency; all remote calls and persisted values go through it.
 */
class PlayerSettingsViewModel(private val userRepository: UserRepository) : BaseViewModel(), KoinComponent {

    /**
     * Created lazily on first access. Assigning value, as fetchUserProfile does, must happen on
     * the main thread.
     */
    val viewEvent: MutableLiveData<PlayerSettingsEvent> by lazy { MutableLiveData<PlayerSettingsEvent>() }
    /**
     * Kept in a field so the asynchronous result in activateDevice can reach it; each call
     * replaces the previous listener.
     */
    private var activateDeviceListener: OnActivateDeviceListener ?= null
    /**
     * Holds the profile from the last successful fetchUserProfile and stays null until then.
     */
    var userProfile: UserProfile? = null

    fun fetchUserProfile(callBack: (UserProfile) -> Unit) {
        // Loading(false) is only sent from the result block below, which also decides whether the
        // callback fires.
        viewEvent.value = PlayerSettingsEvent.Loading(true)
        safeRepositoryApiCall({ userRepository.fetchUserProfile() }) {
            viewEvent.value = PlayerSettingsEvent.Loading(false)
            val userProfileResponse = it.body()
            // A null body skips the store, the cache and the callback.
            if (userProfileResponse != null) {
                userRepository.storeUserProfile(userProfileResponse)
                userProfile = userProfileResponse
                callBack(userProfileResponse)
            }
        }
    }

    /**
     * Delivers two lists: menu buttons filtered by the sound-mode flag, and the children of the
     * packages entry.
     */
    fun fetchSideMenuAndServices(callBack: (List<UserSideMenu?>?, List<UserSideMenu>?) -> Unit) {
        safeRepositoryApiCall({ userRepository.sideMenuRequest() }) {
            val sideMenuList = it.body()
            if (sideMenuList != null) {
                val buttonsListMenuItems = filterSideMenuList(sideMenuList, userRepository.isSoundModeOn).toMutableList()
                // The unfiltered list is stored as a mutable copy, separate from the filtered
                // button list.
                userRepository.userSideMenu = sideMenuList.toMutableList()
                val filterPackageId = sideMenuList.find { it.uriid?.contains("services://packages") == true }?.id
                val list = sideMenuList.filter { it.pid == filterPackageId }

                callBack(buttonsListMenuItems, list)
            }
        }
    }

    fun fetchDeviceList(callback: (AppInstallation) -> Unit) {
        safeRepositoryApiCall({ userRepository.fetchDeviceList() }) {
            val deviceListResponse = it.body()
            // The callback is skipped when the body is null.
            deviceListResponse?.let { callback(it) }
        }
    }

    /**
     * callBack(null) means success, and a string is the server's error message. If the error body
     * has no readable message, the callback never fires.
     */
    fun removeDevice(deviceId: String, callBack: (String?) -> Unit) {
        safeRepositoryApiCall({ userRepository.deleteDevice(deviceId) }) { response ->
            if (response.errorBody() == null) {
                callBack(null)
            } else {

                val errorBody = response.errorBody()
                // A null error text becomes an empty string below, which fails to parse; the catch
                // then turns that into null.
                val errorMessage = errorBody?.string()

                val registrationErrorResponse = try {
                    val adapter = JsonUtil.moshi.adapter(BaseResponse::class.java)
                    adapter.fromJson(errorMessage ?: "")
                } catch (ex: Exception) {
                    null
                }

                registrationErrorResponse?.error?.message?.let { callBack(it) }
            }
        }
    }

    /**
     * On an error body the listener gets the parsed message; otherwise a non-null body triggers
     * onDeviceActivated. When neither applies, the listener hears nothing.
     */
    fun activateDevice(password: String, listener: OnActivateDeviceListener) {
        activateDeviceListener = listener
        safeRepositoryApiCall({ userRepository.activateDevice(password) }) {
            if (it.errorBody() != null) {

                val errorBody = it.errorBody()
                val errorMessage = errorBody?.string()

                val registrationErrorResponse = try {
                    val adapter = JsonUtil.moshi.adapter(BaseResponse::class.java)
                    adapter.fromJson(errorMessage ?: "")
                } catch (ex: Exception) {
                    null
                }

                registrationErrorResponse?.error?.message?.let { activateDeviceListener?.onErrorMessage(it) }

            } else if (it.body() != null) {
                activateDeviceListener?.onDeviceActivated()
            }
        }
    }

    fun getParentalControlList(): ParentalControlValue? = userRepository.userConfigData.parentalControlValues

    fun getParentalMappedList(): Map<String, String> = userRepository.userConfigData.getParentalMappedList()

    fun getDefaultParental(): String = userRepository.userConfigData.getDefaultParental()

    /**
     * Sends rating "0" with an empty callback and clears locked content at once, without waiting
     * for the server. setNewRating clears it again if the request returns a body.
     */
    fun resetParentalRating() {
        setNewRating("0"){}
        LockVideoUtil().resetLockedContent()
    }

    /**
     * The stored profile is changed in place and assigned back, so the repository setter receives
     * the updated object before callBack runs.
     */
    fun setNewRating(rating: String, callBack: () -> Unit) {
        safeRepositoryApiCall({ userRepository.updateRating(rating) }) {
            if (it.body() != null) {
                val userData: UserProfile? = userRepository.userProfileData
                userData?.rating = rating
                LockVideoUtil().resetLockedContent()
                userRepository.userProfileData = userData
                callBack()
            }
        }
    }

    fun setUseMobileNetwork(mobileData: Boolean) {
        // The API takes 1 or 0; the profile keeps the same value as the string "1" or "0".
        val mobileStatus = if (mobileData) 1 else 0
        safeRepositoryApiCall({ userRepository.updateUseMobileData(mobileStatus) }) {
            if (it.body() != null) {
                val userData: UserProfile? = userRepository.userProfileData
                userData?.useMobileNetwork = mobileStatus.toString()
                userRepository.userProfileData = userData
            }
        }
    }

    fun setNotificationSettings(isEnabled: Boolean) {
        val isNotificationEnabled = if (isEnabled) 1 else 0
        safeRepositoryApiCall({ userRepository.updateNotificationSetting(isNotificationEnabled) }) {
            if (it.body() != null) {
                val userData = userRepository.userProfileData
                // If services is null, nothing changes, but the profile is still assigned back.
                userData?.services?.pushNotifications = isNotificationEnabled.toString()
                userRepository.userProfileData = userData
            }
        }
    }

    fun setNewLanguage(language: Language, callBack: () -> Unit) {
        // A null code sends no request, and the callback never runs.
        language.code?.let { code ->
            safeRepositoryApiCall({ userRepository.updateLanguage(code) }) {
                // The result block does not check the response body before updating local language
                // state.
                userRepository.appLanguage = language.code
                updateConfigJsonWithNewLanguage(language.code)
                callBack()
            }
        }
    }

    // Replaces the application_language value inside the stored subscription JSON
    private fun updateConfigJsonWithNewLanguage(code: String?) {
        // Example: {"application_language":"en","x":1} with code de becomes
        // {"application_language":"de","x":1}.
        userRepository.subscriptionUserData?.let {
            val startTag = "\"application_language\":\""
            val endTag = "\","
            val startIndex = it.indexOf(startTag, 0)
            // The search starts after the key, so the first quote-comma found closes the language
            // value.
            val endIndex = it.indexOf(endTag, startIndex + 1)
            // If the key is missing, or no quote-comma follows it, the stored JSON is left
            // unchanged.
            if (startIndex < 0 || endIndex < 0) return@let

            val beforeSubString = it.substring(0, startIndex + startTag.length)
            val afterSubString = it.substring(endIndex, it.length)
            val newJson = "$beforeSubString$code$afterSubString"
            userRepository.subscriptionUserData = newJson
        }
    }

    fun getLanguageList(): MutableList<Language> = userRepository.userConfigData.getLanguageList()

    fun getAudioLanguageList(): MutableList<Language> = userRepository.userConfigData.getAudioLanguageList()

    fun getCaptionList(): MutableList<CaptionLanguage>? {
        // A null config list returns null. Otherwise a copy gets a "disabled" entry with an empty
        // code at index 0, so the first row means captions off.
        return userRepository.userConfigData.getCaptionList()?.toMutableList()?.apply {
            add(0, CaptionLanguage("", Localization.getByResName("lbl_disabled").capitalize()))
        }
    }

    fun setNewCaption(language: CaptionLanguage, callBack: () -> Unit) {
        // An empty code, such as the prepended disabled entry, is non-null and is still sent to
        // the server.
        language.code?.let { code ->
            safeRepositoryApiCall({ userRepository.updateCaption(code) }) {
                userRepository.appCaption = language.code
                callBack()
            }
        }
    }

    fun setNewAudio(language: Language, callBack: () -> Unit) {
        language.code?.let { code ->
            safeRepositoryApiCall({ userRepository.updateAudio(code) }) {
                userRepository.appAudio = language.code
                callBack()
            }
        }
    }

    fun fetchEpgDailyDump() {
        safeRepositoryApiCall({ userRepository.epgDailyDumpRequest() }) {
            // The daily dump must be stored before fetchTodayEpg runs, because that is when the
            // repository is asked for today's id.
            val epgDump = it.body()?.toMutableList()
            if (epgDump != null) {
                userRepository.epgDump = epgDump
                fetchTodayEpg()
            }
        }
    }

    fun fetchTodayEpg() {
        val todayEpgId = userRepository.getTodayEpgId()
        // With no id for today, no programme request is made.
        if (todayEpgId != null) {
            safeRepositoryApiCall({ userRepository.epgProgrammeRequest(todayEpgId) }) {
                val epgData = it.body()
                if (epgData != null) {
                    val programList = epgData.programmeList?.toMutableList()
                    userRepository.epgProgramToday = programList
                }
            }
        }
    }

    fun getCurrentDeviceUuid(): String? {
        return userRepository.userUUID
    }

    /**
     * Delegates to the repository, with isFirstOccurrence defaulting to true.
     */
    fun mapLanguageToString(language: String?, name: String?, isFirstOccurrence: Boolean = true): String? {
        return userRepository.mapLanguageCodeToName(language, name, isFirstOccurrence)
    }

    /**
     * Clears the remember-password flag, the token and the profile. The device UUID is cleared
     * only when asked, so a normal logout keeps it.
     */
    fun logoutUser(withUUIDDelete: Boolean = false) {
        userRepository.isRememberPassword = false
        userRepository.accessToken = null
        userRepository.userProfileData = null
        if (withUUIDDelete) {
            userRepository.userUUID = null
        }
    }

    fun fetchUserPackages(callBack: (List<UserPackage>) -> Unit) {
        safeRepositoryApiCall({ userRepository.userOwnedPackagesRawRequest() }) { responseBody ->
            // Boolean end_date entries are stripped before parsing
            val endDateFixJson = responseBody.body()?.string().toString().replace("\"end_date\":false,", "").replace("\"end_date\":true,", "")
            // A parse failure, or a null result, leaves myPackagesResponse null, and callBack is
            // skipped.
            val myPackagesResponse = try {
                val adapter = JsonUtil.moshi.adapter(UserPackageResponse::class.java)
                adapter.fromJson(endDateFixJson)
            } catch (ex: Exception) {
                null
            }
            myPackagesResponse?.userPackageList?.let { callBack(it) }
        }
    }

    fun getUserSubscriberType(): String? {
        val userData = userRepository.userProfileData
        return userData?.subscriberType
    }

    fun getPin(): String? = userRepository.userProfileData?.pinCode

    /**
     * The reset response is read as a RequestError; its message, or an empty string when absent or
     * unparseable, is passed on.
     */
    fun resetParentalPin(callBack: (String, UserProfile) -> Unit) {
        safeRepositoryApiCall({ userRepository.resetParentalPin() }) { responseBody ->
            responseBody.body()?.let { parentalPinBody ->
                val response = parentalPinBody.string()
                val requestError = try {
                    val adapter = JsonUtil.moshi.adapter(RequestError::class.java)
                    adapter.fromJson(response)
                } catch (ex: Exception) {
                    null
                }
                // callBack waits for a fresh profile. It fires only if that fetch returns a body,
                // and the fetch also posts Loading events.
                fetchUserProfile { userProfile ->
                    callBack(requestError?.message ?: "", userProfile)
                }
            }
        }
    }
}
