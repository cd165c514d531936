/*
 * Runs the settings screens' server calls and cached settings through UserRepository. Each action
 * passes a request lambda and a response lambda to safeRepositoryApiCall, writes the result back
 * into repository state (profile, side menu, EPG, language codes), and reports to the caller
 * through a callback or listener. Parental and language lists are read straight from the
 * repository's userConfigData with no request. Some calls run in a set order: fetchEpgDailyDump
 * calls fetchTodayEpg only once the dump is stored, and resetParentalPin calls fetchUserProfile
 * again before its callback fires.
 */
package co.quarevio.spectartv.ui.settings

import android.util.Log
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
import co.quarevio.spectartv.utils.JsonUtil
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.getDefaultParental
import co.quarevio.spectartv.utils.getParentalMappedList
import java.util.Locale
import org.koin.core.component.KoinComponent

class SettingsViewModel(private val userRepository: UserRepository) : BaseViewModel(), KoinComponent {

    /**
     * In this class only fetchUserProfile posts to this LiveData: Loading(true) before the request
     * and Loading(false) when its response arrives.
     */
    val viewEvent by lazy { MutableLiveData<SettingsEvent>() }

    /**
     * Set only by fetchUserProfile, so it holds the last profile fetched here; it is kept apart
     * from the repository's userProfileData.
     */
    var userProfile: UserProfile? = null

    /**
     * Replaced on every activateDevice call, so a late response from an earlier call is reported
     * to the newest listener.
     */
    private var activateDeviceListener: OnActivateDeviceListener? = null

    fun fetchUserProfile(callBack: (UserProfile) -> Unit) {
        viewEvent.value = SettingsEvent.Loading(true)
        // Loading(false) is posted before the body check, so the spinner is cleared even when the
        // body is null; the callback runs only with a non-null profile, after the repository has
        // stored it.
        safeRepositoryApiCall({ userRepository.fetchUserProfile() },
                {
                    viewEvent.value = SettingsEvent.Loading(false)
                    it.body()?.let { userProfileData ->
                        userRepository.storeUserProfile(userProfileData)
                        userProfile = userProfileData
                        callBack(userProfileData)
                    }
                })
    }

    fun fetchSideMenuAndServices(callBack: (List<UserSideMenu>, List<UserSideMenu>) -> Unit) {
        safeRepositoryApiCall({ userRepository.sideMenuRequest() },
                {
                    it.body()?.let { userSideMenuList ->

                        val filteredList = filterSideMenuList(userSideMenuList,
                                userRepository.isSoundModeOn).toMutableList()
                        userRepository.userSideMenu = userSideMenuList.toMutableList()
                        val subscriptionItem = userSideMenuList.firstOrNull {
                            it.uriid?.contains("services://packages") == true
                        }
                        val services = userSideMenuList.filter {
                            it.pid == subscriptionItem?.id
                        }
                        callBack(filteredList, services)
                    }
                })
    }

    fun fetchDeviceList(callback: (AppInstallation) -> Unit) {
        safeRepositoryApiCall({ userRepository.fetchDeviceList() },
                {
                    // The callback runs only for a non-null body; an error response reaches no
                    // callback.
                    it.body()?.let { appInstallation ->
                        callback(appInstallation)

                    }
                })
    }

    /**
     * A null callback argument means the delete succeeded. An error body that fails to parse as
     * BaseResponse, or carries no message, ends without any callback.
     */
    fun removeDevice(deviceId: String, callBack: (String?) -> Unit) {

        safeRepositoryApiCall({ userRepository.deleteDevice(deviceId) }, {
            if (it.errorBody() != null) {
                // The error body is read once into a string, since the JSON is needed as text for
                // Moshi.
                val errorString = it.errorBody()?.string()
                val baseResponse = errorString?.let { errorJson ->
                    try {
                        JsonUtil.moshi.adapter(BaseResponse::class.java).fromJson(errorJson)
                    } catch (e: Exception) {
                        null
                    }
                }

                baseResponse?.error?.message?.let { errorMessage ->
                    callBack(errorMessage)
                }
            } else {
                callBack(null)
            }
        })
    }

    fun activateDevice(password: String, listener: OnActivateDeviceListener) {
        activateDeviceListener = listener
        safeRepositoryApiCall({ userRepository.activateDevice(password) },
                {
                    // The error branch is checked first. If a response has neither an error body
                    // nor a body, neither listener method is called.
                    when {
                        it.errorBody() != null -> {
                            val errorString = it.errorBody()?.string()
                            val baseResponse = errorString?.let { errorJson ->
                                try {
                                    JsonUtil.moshi.adapter(BaseResponse::class.java).fromJson(errorJson)
                                } catch (e: Exception) {
                                    null
                                }
                            }
                            baseResponse?.error?.message?.let { errorMessage ->
                                activateDeviceListener?.onErrorMessage(
                                        errorMessage)
                            }
                        }
                        it.body() != null -> activateDeviceListener?.onDeviceActivated()
                    }
                })
    }

    fun getParentalControlList(): ParentalControlValue? {
        return userRepository.userConfigData.parentalControlValues
    }

    fun getParentalMappedList(): Map<String, String>? {
        return userRepository.userConfigData.getParentalMappedList()
    }

    fun getDefaultParental(): String? {
        return userRepository.userConfigData.getDefaultParental()
    }

    /**
     * The rating request is sent with an empty callback, and locked content is cleared right away
     * without waiting for it. It is cleared a second time when the response arrives.
     */
    fun resetParentalRating() {
        setNewRating("0") {}
        LockVideoUtil().resetLockedContent()
    }

    fun setNewRating(rating: String, callBack: () -> Unit) {
        safeRepositoryApiCall({ userRepository.updateRating(rating) },
                {
                    // The cached profile's rating is changed only after a non-null response body,
                    // then assigned back through the repository setter so the change reaches the
                    // repository whether the getter returns a shared object or a new one.
                    it.body()?.let { userProfile ->
                        val userProfileData = userRepository.userProfileData
                        userProfileData?.rating = rating
                        LockVideoUtil().resetLockedContent()
                        userRepository.userProfileData = userProfileData
                        callBack()
                    }
                })

    }

    fun setUseMobileNetwork(mobileData: Boolean) {
        // The flag is sent as 1 or 0 and stored in the profile as the string "1" or "0".
        val mobileDataValue = if (mobileData) 1 else 0
        safeRepositoryApiCall({ userRepository.updateUseMobileData(mobileDataValue) },
                {
                    it.body()?.let { userProfile ->
                        val userProfileData = userRepository.userProfileData
                        userProfileData?.useMobileNetwork = mobileDataValue.toString()
                        userRepository.userProfileData = userProfileData
                    }
                })
    }

    fun setNotificationSettings(isEnabled: Boolean) {
        val notificationSound = if (isEnabled) 1 else 0
        safeRepositoryApiCall({ userRepository.updateNotificationSetting(notificationSound) },
                {
                    it.body()?.let { userProfile ->
                        val userProfileData = userRepository.userProfileData
                        // If the cached profile or its services object is null, the request is
                        // still sent but nothing local changes.
                        userProfileData?.services?.pushNotifications = notificationSound.toString()
                        userRepository.userProfileData = userProfileData
                    }
                })
    }

    fun setNewLanguage(language: Language, callBack: () -> Unit) {
        // A language with a null code sends no request and never calls back. The response lambda
        // does not check the body, so the language code is stored for any response passed to it.
        language.code?.let { code ->
            safeRepositoryApiCall({ userRepository.updateLanguage(code) },
                    {

                        userRepository.appLanguage = language.code
                        callBack()
                    })
        }
    }

    /**
     * Edits the raw JSON text in place rather than parsing it. For example,
     * {"application_language":"en","x":1} with "mn" becomes {"application_language":"mn","x":1}.
     */
    private fun updateConfigJsonWithNewLanguage(languageCode: String) {
        val userSubscriberData = userRepository.subscriptionUserData ?: return

        val startIndex = userSubscriberData.indexOf("\"application_language\":\"")
        // The search starts after the key, so the end is the first `",` that follows the old
        // value.
        val endIndex = userSubscriberData.indexOf("\",", startIndex + 1)

        // 24 is the length of the "application_language":" prefix, so the old value is replaced
        val newXmlString = userSubscriberData.substring(0, startIndex + 24) +
                languageCode +
                userSubscriberData.substring(endIndex, userSubscriberData.length)

        userRepository.subscriptionUserData = newXmlString
    }

    fun getLanguageList(): List<Language>? {
        return userRepository.userConfigData.getLanguageList()
    }

    fun getAudioLanguageList(): List<Language>? {
        return userRepository.userConfigData.getAudioLanguageList()
    }

    fun getCaptionList(): List<CaptionLanguage>? {
        return userRepository.userConfigData.getCaptionList()
    }

    fun setNewCaption(language: CaptionLanguage, callBack: () -> Unit) {
        // Follows the same pattern as setNewLanguage: a null code skips the request, and any
        // response stores the code and calls back.
        language.code?.let { code ->
            safeRepositoryApiCall({ userRepository.updateCaption(code) },
                    {
                        userRepository.appCaption = language.code
                        callBack()
                    })
        }

    }

    fun setNewAudio(language: Language, callBack: () -> Unit) {
        language.code?.let { code ->
            safeRepositoryApiCall({ userRepository.updateAudio(code) },
                    {
                        userRepository.appAudio = language.code
                        callBack()
                    })
        }

    }

    fun fetchEpgDailyDump() {
        safeRepositoryApiCall({ userRepository.epgDailyDumpRequest() },
                {
                    it.body()?.let { epgDailyList ->
                        userRepository.epgDump = epgDailyList.toMutableList()
                        fetchTodayEpg()
                    }
                })
    }

    fun fetchTodayEpg() {
        // If the repository gives no id for today, no programme request is made.
        userRepository.getTodayEpgId()?.let { todayEpgId ->
            safeRepositoryApiCall({ userRepository.epgProgrammeRequest(todayEpgId) },
                    {
                        it.body()?.let { epgData ->
                            userRepository.epgProgramToday = epgData.programmeList?.toMutableList()
                        }
                    })
        }
    }

    fun updateWithNewPin(newPin: String, callBack: () -> Unit) {
        // The current PIN comes from the cached profile. Without one the method returns before any
        // request, and the callback only runs on a successful response.
        val parentalPin = getParentalPin() ?: return
        safeRepositoryApiCall({ userRepository.updatePIN(parentalPin, newPin) },
                {
                    if (it.isSuccessful) {
                        Log.d("ChangePin", "isSuccessful")
                        callBack.invoke()
                    } else {
                        Log.d("ChangePin", "isSuccessful failed")
                    }
                })
    }

    fun getCurrentDeviceUuid(): String? {
        return userRepository.userUUID
    }

    fun mapLanguageToString(language: String?, name: String?, isFirstOccurrence: Boolean = true): String? {
        return userRepository.mapLanguageCodeToName(language, name,  isFirstOccurrence )

    }

    /**
     * Clears only local session fields and makes no request. The device UUID is cleared only when
     * the caller asks for it.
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
        // Reads the body as raw text. A null body turns into the string "null", which yields no
        // list.
        safeRepositoryApiCall({ userRepository.userOwnedPackagesRawRequest() },
                {
                    // boolean "end_date" values are dropped before parsing
                    val finalString = it.body()?.string().toString()
                            .replace("\"end_date\":false,","")
                            .replace("\"end_date\":true,","")
                    var baseResponse: UserPackageResponse? = null
                    // A parse failure is swallowed and leaves baseResponse null, so callBack is
                    // skipped.
                    try {
                        val adapter = JsonUtil.moshi.adapter(UserPackageResponse::class.java)
                        baseResponse = adapter.fromJson(finalString)
                    } catch (e: Exception) {
                    }
                    baseResponse?.userPackageList?.let {
                    callBack(it)
                    }
                })
    }

    fun getUserSubscriberType(): String? {
        return userRepository.userProfileData?.subscriberType
    }

    fun getPin(): String? {
        return userRepository.userProfileData?.pinCode
    }

    fun resetParentalPin(callBack: (String, UserProfile) -> Unit) {
        safeRepositoryApiCall({ userRepository.resetParentalPin() },
                {
                    // The message is parsed as RequestError and falls back to an empty string. The
                    // callback waits for a fresh profile fetch, so it gets the message together
                    // with the reloaded profile.
                    it.body()?.let { rawString ->
                        val finalString = rawString.string()

                        var message: RequestError? = null
                        try {
                            val adapter = JsonUtil.moshi.adapter(RequestError::class.java)
                            message = adapter.fromJson(finalString)
                        } catch (e: Exception) {
                        }

                        fetchUserProfile { profileInfo ->
                            callBack(message?.message ?: "", profileInfo)
                        }
                    }
                })
    }

    fun isDeliveryZoneMongolia(): Boolean {
        val deliveryZone = userRepository.userProfileData?.deliveryZone
        // Compared in lowercase with Locale.ROOT, so "Mongolia" and "MONGOLIA" both match; a null
        // zone gives false.
        return deliveryZone?.lowercase(Locale.ROOT) == "mongolia"
    }

    /**
     * Returns the same cached value as getPin; updateWithNewPin uses it as the old PIN.
     */
    fun getParentalPin(): String? {
        return userRepository.userProfileData?.pinCode
    }
}
