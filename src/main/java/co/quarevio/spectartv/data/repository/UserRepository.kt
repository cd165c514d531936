package co.quarevio.spectartv.data.repository

import co.quarevio.spectartv.data.model.AppBranding
import co.quarevio.spectartv.data.model.EpgDailyItem
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.data.model.LocalizationResponse
import co.quarevio.spectartv.data.model.Reminder
import co.quarevio.spectartv.data.model.UserConfigData
import co.quarevio.spectartv.data.model.UserProfile
import co.quarevio.spectartv.data.model.UserSideMenu
import co.quarevio.spectartv.data.source.local.AccessTokenPreference
import co.quarevio.spectartv.data.source.local.AdultParentControlEnabledPreference
import co.quarevio.spectartv.data.source.local.AppAudioPreference
import co.quarevio.spectartv.data.source.local.AppBrandingPreference
import co.quarevio.spectartv.data.source.local.AppCaptionPreference
import co.quarevio.spectartv.data.source.local.AppLanguagePreference
import co.quarevio.spectartv.data.source.local.AppLocalizationPreference
import co.quarevio.spectartv.data.source.local.ChannelIntentDataPreference
import co.quarevio.spectartv.data.source.local.EpgDumpPreference
import co.quarevio.spectartv.data.source.local.EpgProgramTodayPreference
import co.quarevio.spectartv.data.source.local.IsSoundModeOnPreference
import co.quarevio.spectartv.data.source.local.PlayerSettingAspectRatioPreference
import co.quarevio.spectartv.data.source.local.PlayerSettingQualityControlPreference
import co.quarevio.spectartv.data.source.local.PushNotificationEnabledPreference
import co.quarevio.spectartv.data.source.local.RememberPasswordPreference
import co.quarevio.spectartv.data.source.local.ReminderNotificationPreference
import co.quarevio.spectartv.data.source.local.SubscriptionUserDataPreference
import co.quarevio.spectartv.data.source.local.TempParentLockEnabledPreference
import co.quarevio.spectartv.data.source.local.TempParentLockRatingPreference
import co.quarevio.spectartv.data.source.local.UserConfigJsonPreference
import co.quarevio.spectartv.data.source.local.UserConfigPreference
import co.quarevio.spectartv.data.source.local.UserDataOnBoardingPreference
import co.quarevio.spectartv.data.source.local.UserProfilePreference
import co.quarevio.spectartv.data.source.local.UserPushNotificationTokenPreference
import co.quarevio.spectartv.data.source.local.UserSideMenuPreference
import co.quarevio.spectartv.data.source.local.UserUUIDPreference
import co.quarevio.spectartv.data.source.remote.ApiService
import co.quarevio.spectartv.ui.live.settings.PlayerSettings
import co.quarevio.spectartv.utils.TokenHelper
import java.io.UnsupportedEncodingException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the user's persisted settings and session data. Each property reads or writes its
 * preference delegate on every access, and nothing is cached here. The two flows are the only
 * in-memory state.
 */
class UserRepository(private val apiService: ApiService) : BaseRepository() {
    //region Local Preferences
    private val userUUIDPreference = UserUUIDPreference()
    private val accessTokenPreference = AccessTokenPreference()
    private val userConfigDataPreference = UserConfigPreference()
    private val userProfileDataPreference = UserProfilePreference()
    private val appBrandingDataPreference = AppBrandingPreference()
    private val isRememberPasswordPreference = RememberPasswordPreference()
    private val userSideMenuPreference = UserSideMenuPreference()
    private val epgDumpPreference = EpgDumpPreference()
    private val epgProgramTodayPreference = EpgProgramTodayPreference()
    private val onBoardingUserDataPreference = UserDataOnBoardingPreference()
    private val subscriptionUserDataPreference = SubscriptionUserDataPreference()
    private val appLocalizationPreference = AppLocalizationPreference()
    private val pushNotificationEnabledPreference = PushNotificationEnabledPreference()
    private val appLanguagePreference = AppLanguagePreference()
    private val appCaptionPreference = AppCaptionPreference()
    private val appAudioPreference = AppAudioPreference()
    private val userConfigJsonPreference = UserConfigJsonPreference()
    private val reminderNotificationListPreference = ReminderNotificationPreference()
    private val channelIntentDataPreference = ChannelIntentDataPreference()
    private val isTempParentLockEnabledToDatePreference = TempParentLockEnabledPreference()
    private val tempParentLockRatingPreference = TempParentLockRatingPreference()
    private val isAdultParentControlEnabledPreference = AdultParentControlEnabledPreference()
    private val userPushNotificationTokenPreference = UserPushNotificationTokenPreference()
    private val isSoundModeOnPreference = IsSoundModeOnPreference()
    //endregion

    //region In Memory
    val userConfigFlow = MutableStateFlow<UserConfigData?>(null)
    /**
     * This starts as null and is not filled from appLocalization at construction. Readers must
     * handle null until a value is assigned.
     */
    val appLocalizationFlow = MutableStateFlow<LocalizationResponse?>(null)
    //endregion

    //region Preferences Getter & Setter
    var userUUID: String?
        get() = userUUIDPreference.getValue(this, ::userUUID)
        set(value) = userUUIDPreference.setValue(this, ::userUUID, value)

    var accessToken: String?
        get() = accessTokenPreference.getValue(this, ::accessToken)
        set(value) = accessTokenPreference.setValue(this, ::accessToken, value)

    /**
     * Unlike most properties here this is non-nullable, so the delegate itself decides what an
     * unset value returns.
     */
    var userConfigData: UserConfigData
        get() = userConfigDataPreference.getValue(this, ::userConfigData)
        set(value) = userConfigDataPreference.setValue(this, ::userConfigData, value)

    var userProfileData: UserProfile?
        get() = userProfileDataPreference.getValue(this, ::userProfileData)
        set(value) = userProfileDataPreference.setValue(this, ::userProfileData, value)

    var appBrandingData: AppBranding?
        get() = appBrandingDataPreference.getValue(this, ::appBrandingData)
        set(value) = appBrandingDataPreference.setValue(this, ::appBrandingData, value)

    var isRememberPassword: Boolean
        get() = isRememberPasswordPreference.getValue(this, ::isRememberPassword)
        set(value) = isRememberPasswordPreference.setValue(this, ::isRememberPassword, value)

    var userSideMenu: List<UserSideMenu>?
        get() = userSideMenuPreference.getValue(this, ::userSideMenu)
        set(value) = userSideMenuPreference.setValue(this, ::userSideMenu, value)

    var epgDump: List<EpgDailyItem>?
        get() = epgDumpPreference.getValue(this, ::epgDump)
        set(value) = epgDumpPreference.setValue(this, ::epgDump, value)

    var epgProgramToday: List<EpgProgramme>?
        get() = epgProgramTodayPreference.getValue(this, ::epgProgramToday)
        set(value) = epgProgramTodayPreference.setValue(this, ::epgProgramToday, value)

    var onBoardingUserData: String?
        get() = onBoardingUserDataPreference.getValue(this, ::onBoardingUserData)
        set(value) = onBoardingUserDataPreference.setValue(this, ::onBoardingUserData, value)

    var subscriptionUserData: String?
        get() = subscriptionUserDataPreference.getValue(this, ::subscriptionUserData)
        set(value) = subscriptionUserDataPreference.setValue(this, ::subscriptionUserData, value)

    var appLocalization: LocalizationResponse?
        get() = appLocalizationPreference.getValue(this, ::appLocalization)
        set(value) = appLocalizationPreference.setValue(this, ::appLocalization, value)

    var pushNotificationEnabled: Boolean
        get() = pushNotificationEnabledPreference.getValue(this, ::pushNotificationEnabled)
        set(value) = pushNotificationEnabledPreference.setValue(this, ::pushNotificationEnabled, value)

    var appLanguage: String?
        get() = appLanguagePreference.getValue(this, ::appLanguage)
        set(value) = appLanguagePreference.setValue(this, ::appLanguage, value)

    var appCaption: String?
        get() = appCaptionPreference.getValue(this, ::appCaption)
        set(value) = appCaptionPreference.setValue(this, ::appCaption, value)

    var appAudio: String?
        get() = appAudioPreference.getValue(this, ::appAudio)
        set(value) = appAudioPreference.setValue(this, ::appAudio, value)

    var userConfigJson: String?
        get() = userConfigJsonPreference.getValue(this, ::userConfigJson)
        set(value) = userConfigJsonPreference.setValue(this, ::userConfigJson, value)

    var reminderNotificationList: List<Reminder>?
        get() = reminderNotificationListPreference.getValue(this, ::reminderNotificationList)
        set(value) = reminderNotificationListPreference.setValue(this, ::reminderNotificationList, value)

    var channelIntentData: String?
        get() = channelIntentDataPreference.getValue(this, ::channelIntentData)
        set(value) = channelIntentDataPreference.setValue(this, ::channelIntentData, value)

    var isTempParentLockEnabledToDate: String?
        get() = isTempParentLockEnabledToDatePreference.getValue(this, ::isTempParentLockEnabledToDate)
        set(value) = isTempParentLockEnabledToDatePreference.setValue(this, ::isTempParentLockEnabledToDate, value)

    var tempParentLockRating: String?
        get() = tempParentLockRatingPreference.getValue(this, ::tempParentLockRating)
        set(value) = tempParentLockRatingPreference.setValue(this, ::tempParentLockRating, value)

    var isAdultParentControlEnabled: Boolean
        get() = isAdultParentControlEnabledPreference.getValue(this, ::isAdultParentControlEnabled)
        set(value) = isAdultParentControlEnabledPreference.setValue(this, ::isAdultParentControlEnabled, value)

    var userPushNotificationToken: String?
        get() = userPushNotificationTokenPreference.getValue(this, ::userPushNotificationToken)
        set(value) = userPushNotificationTokenPreference.setValue(this, ::userPushNotificationToken, value)

    var isSoundModeOn: Boolean
        get() = isSoundModeOnPreference.getValue(this, ::isSoundModeOn)
        set(value) = isSoundModeOnPreference.setValue(this, ::isSoundModeOn, value)

    /**
     * This delegate sits next to its property rather than in the preference region. It is still
     * created during construction, before any outside caller can read the property.
     */
    private val playerSettingAspectRatioPreference = PlayerSettingAspectRatioPreference()
    var playerSettingAspectRatio: PlayerSettings.AspectRatio?
        get() = playerSettingAspectRatioPreference.getValue(this, ::playerSettingAspectRatio)
        set(value) = playerSettingAspectRatioPreference.setValue(this, ::playerSettingAspectRatio, value)

    private val playerSettingQualityControlPreference = PlayerSettingQualityControlPreference()
    var playerSettingQualityControl: String?
        get() = playerSettingQualityControlPreference.getValue(this, ::playerSettingQualityControl)
        set(value) = playerSettingQualityControlPreference.setValue(this, ::playerSettingQualityControl, value)

    //endregion

    //region Internal Constants
    private val limitVodItemsValue: Int = 30
    //endregion

    fun setSoundMode(isOn: Boolean = false) {
        // Called with no argument, this turns sound mode off rather than leaving it unchanged.
        isSoundModeOn = isOn
    }

    fun saveUserToken(token: String) {
        // This overwrites any earlier push token without comparing the two.
        userPushNotificationToken = token
    }

    /**
     * Declared so that Java callers see the checked exception that token generation may raise.
     * When it is thrown, the assignment never runs and the previous accessToken stays stored.
     */
    @Throws(UnsupportedEncodingException::class)
    fun storeAccessToken(sessionToken: String?) {
        // A null sessionToken stores null and so clears the saved access token. Otherwise the
        // token is derived from userUUID followed by the session token, so userUUID should be
        // stored before this call. A null userUUID is not rejected: Kotlin's String?.plus
        // contributes the text "null" to the input instead.
        accessToken = sessionToken?.run { TokenHelper.generateAccessToken(userUUID + this) }
    }

    fun storeUserConfig(newConfigData: UserConfigData) {
        // The persisted copy is what userConfigData returns later. The flow only mirrors it for
        // observers within this instance.
        userConfigData = newConfigData
        // The preference is written first, so a collector that reacts to this emission and reads
        // userConfigData gets the same value. StateFlow skips values equal to the current one, so
        // storing an equal config persists it without notifying collectors.
        userConfigFlow.update { newConfigData }
    }

    fun storeBrandingData(applicationBranding: AppBranding?) {
        // Passing null clears the stored branding.
        appBrandingData = applicationBranding
    }

}
