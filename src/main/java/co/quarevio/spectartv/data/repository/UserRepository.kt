/*
 * Keeps the signed-in user's session state and settings in preferences, and turns server
 * catalogue, EPG and channel payloads into the app's display models, adding watch progress from
 * the user's content list. Every network method takes a URL template from the persisted user
 * configuration, passes it through setUrlPath with the session id and the derived access token,
 * and calls ApiService inside safeApiCall. The configuration, profile and access token are
 * therefore stored first, through storeUserConfig, storeUserProfile and storeAccessToken, so the
 * URL builders have templates and credentials to read. Share links come either from fixed patterns
 * or from configured templates, depending on the Config flavour checks.
 */
package co.quarevio.spectartv.data.repository

import android.net.UrlQuerySanitizer
import co.quarevio.spectartv.data.model.AppBranding
import co.quarevio.spectartv.data.model.AppInstallation
import co.quarevio.spectartv.data.model.Caption
import co.quarevio.spectartv.data.model.Card
import co.quarevio.spectartv.data.model.ChannelData
import co.quarevio.spectartv.data.model.ChannelFavouriteRequest
import co.quarevio.spectartv.data.model.ChannelFavouriteResponse
import co.quarevio.spectartv.data.model.ConfigRequest
import co.quarevio.spectartv.data.model.ContentBuyOption
import co.quarevio.spectartv.data.model.CreateUserRatingRequest
import co.quarevio.spectartv.data.model.CurrentEpg
import co.quarevio.spectartv.data.model.DateTime
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.model.EpgDailyItem
import co.quarevio.spectartv.data.model.EpgData
import co.quarevio.spectartv.data.model.EpgInfo
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.data.model.Genre
import co.quarevio.spectartv.data.model.GenreEntity
import co.quarevio.spectartv.data.model.Imdb
import co.quarevio.spectartv.data.model.LocalizationResponse
import co.quarevio.spectartv.data.model.LoggerRequest
import co.quarevio.spectartv.data.model.LoginRequest
import co.quarevio.spectartv.data.model.MovieData
import co.quarevio.spectartv.data.model.PaymentData
import co.quarevio.spectartv.data.model.PaymentItem
import co.quarevio.spectartv.data.model.PurchaseContent
import co.quarevio.spectartv.data.model.PurchaseCreateRequest
import co.quarevio.spectartv.data.model.PurchasePackageRequest
import co.quarevio.spectartv.data.model.PurchaseVoucherCreateRequest
import co.quarevio.spectartv.data.model.RateRequest
import co.quarevio.spectartv.data.model.Rating
import co.quarevio.spectartv.data.model.Reminder
import co.quarevio.spectartv.data.model.ReminderRequest
import co.quarevio.spectartv.data.model.ReminderResponse
import co.quarevio.spectartv.data.model.TvShowData
import co.quarevio.spectartv.data.model.UserConfigData
import co.quarevio.spectartv.data.model.UserContent
import co.quarevio.spectartv.data.model.UserContentRequest
import co.quarevio.spectartv.data.model.UserProfile
import co.quarevio.spectartv.data.model.UserProfileRequest
import co.quarevio.spectartv.data.model.UserRatingResponse
import co.quarevio.spectartv.data.model.UserSideMenu
import co.quarevio.spectartv.data.model.VideoData
import co.quarevio.spectartv.data.model.VideoType
import co.quarevio.spectartv.data.model.VodCatalogData
import co.quarevio.spectartv.data.model.VodCatalogStructure
import co.quarevio.spectartv.data.model.VodListingData
import co.quarevio.spectartv.data.model.VodRowData
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.model.VodStreamingUrl
import co.quarevio.spectartv.data.model.VodVideo
import co.quarevio.spectartv.data.model.VodVideoOffering
import co.quarevio.spectartv.data.model.getAudioLanguageList
import co.quarevio.spectartv.data.model.getCaptionList
import co.quarevio.spectartv.data.model.getRating
import co.quarevio.spectartv.data.model.getUserPackageName
import co.quarevio.spectartv.data.model.getUserPackages
import co.quarevio.spectartv.data.model.isAdult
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
import co.quarevio.spectartv.data.source.remote.ApiResult
import co.quarevio.spectartv.data.source.remote.ApiService
import co.quarevio.spectartv.extensions.getCurrentTimeForFormat
import co.quarevio.spectartv.extensions.getCurrentTimezone
import co.quarevio.spectartv.extensions.getToday
import co.quarevio.spectartv.extensions.getTomorrow
import co.quarevio.spectartv.extensions.setUrlPath
import co.quarevio.spectartv.extensions.setVscUrl
import co.quarevio.spectartv.ui.live.settings.PlayerSettings
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.ImageLoadHelper
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.TokenHelper
import co.quarevio.spectartv.utils.VodUtil
import co.quarevio.spectartv.utils.getParentalMappedValue
import java.io.UnsupportedEncodingException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the user's persisted settings and session data. Each property reads or writes its
 * preference delegate on every access, and nothing is cached here. The two flows are the only
 * in-memory state.
 *
 * Repository for user-related data operations.
 *
 * Builds the API endpoint URLs from the user configuration modules, injecting session,
 * access token and language parameters, and wraps network calls in [ApiResult]
 * through [safeApiCall].
 *
 * @constructor Creates a new UserRepository backed by the given [ApiService]
 * @param apiService Service used for all API communications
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
    val appLocalizationFlow = MutableStateFlow<LocalizationResponse?>(null)
    //endregion

    //region Preferences Getter & Setter
    var userUUID: String?
        get() = userUUIDPreference.getValue(this, ::userUUID)
        set(value) = userUUIDPreference.setValue(this, ::userUUID, value)

    /**
     * Holds the value that storeAccessToken derives from the UUID and the session token, not the
     * raw session token. Every URL builder reads it again at call time, so a change takes effect
     * on the next request.
     */
    var accessToken: String?
        get() = accessTokenPreference.getValue(this, ::accessToken)
        set(value) = accessTokenPreference.setValue(this, ::accessToken, value)

    /**
     * storeUserConfig writes this property and userConfigFlow together. Assigning the property
     * directly persists the value without emitting it on the flow.
     */
    var userConfigData: UserConfigData
        get() = userConfigDataPreference.getValue(this, ::userConfigData)
        set(value) = userConfigDataPreference.setValue(this, ::userConfigData, value)

    /**
     * storeUserProfile merges into this value and then assigns it back, because only the setter
     * persists a change.
     */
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

    /**
     * Read by getTodayEpgId and getNextDayEpgId, which match entry ids against date strings from
     * getToday and getTomorrow.
     */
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

    /**
     * Read on every row by createVodRowDataList to decide whether channel rows are cut down to
     * audio-only items.
     */
    var isSoundModeOn: Boolean
        get() = isSoundModeOnPreference.getValue(this, ::isSoundModeOn)
        set(value) = isSoundModeOnPreference.setValue(this, ::isSoundModeOn, value)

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
    private val limitVodItemsValue: Int = 10
    //endregion

    fun setSoundMode(isOn: Boolean = false) {
        // Calling setSoundMode() with no argument turns sound mode off.
        isSoundModeOn = isOn
    }

    fun saveUserToken(token: String) {
        // Stores the push token only locally. No request is sent.
        userPushNotificationToken = token
    }

    @Throws(UnsupportedEncodingException::class)
    fun storeAccessToken(sessionToken: String?) {
        // A null session token clears the stored access token. Otherwise the UUID and the session
        // token are joined and passed to TokenHelper: UUID u1 with token s9 gives the input u1s9.
        // If userUUID is null, Kotlin's String?.plus puts the text null in its place, so the UUID
        // is expected to be stored first.
        accessToken = sessionToken?.run { TokenHelper.generateAccessToken(userUUID + this) }
    }

    fun storeUserConfig(newConfigData: UserConfigData) {
        userConfigData = newConfigData
        // Persisted first and then pushed into userConfigFlow, so a collector that reads
        // userConfigData after the emission sees the same object. update with a lambda that
        // ignores the old value is a plain replacement.
        userConfigFlow.update { newConfigData }
    }

    fun storeBrandingData(applicationBranding: AppBranding?) {
        appBrandingData = applicationBranding
    }

    fun storeUserProfile(newUserProfile: UserProfile) {
        // The three language preferences are overwritten on every call, including the first
        // profile, and become null when the new profile lacks them.
        appLanguage = newUserProfile.applicationLanguage
        appCaption = newUserProfile.captionLanguage
        appAudio = newUserProfile.audioLanguage

        // With no stored profile, the new one is saved unchanged and no merge happens.
        if (userProfileData == null) {
            userProfileData = newUserProfile
            return
        }

        // Merge the non-null fields of the new profile into the stored one and save it back
        val storedProfile = userProfileData
        // From here down to services, a value is copied only when the new one is non-null, so a
        // partial response keeps the older values. rating comes from the getRating extension
        // rather than from a plain field.
        newUserProfile.id?.let { storedProfile?.id = it }
        newUserProfile.firstName?.let { storedProfile?.firstName = it }
        newUserProfile.lastName?.let { storedProfile?.lastName = it }
        newUserProfile.email?.let { storedProfile?.email = it }
        newUserProfile.country?.let { storedProfile?.country = it }
        newUserProfile.partnerId?.let { storedProfile?.partnerId = it }
        newUserProfile.subscriberId?.let { storedProfile?.subscriberId = it }
        newUserProfile.sessionToken?.let { storedProfile?.sessionToken = it }
        newUserProfile.secureStreamingToken?.let { storedProfile?.secureStreamingToken = it }
        newUserProfile.maxAllowedDevices?.let { storedProfile?.maxAllowedDevices = it }
        newUserProfile.activeDevices?.let { storedProfile?.activeDevices = it }
        newUserProfile.pinCode?.let { storedProfile?.pinCode = it }
        newUserProfile.getRating()?.let { storedProfile?.rating = it }
        newUserProfile.useMobileNetwork?.let { storedProfile?.useMobileNetwork = it }
        newUserProfile.services?.let { storedProfile?.services = it }
        // From here on, values are overwritten even when null: comment permission, delivery zone,
        // and the caption and audio languages follow the new profile unconditionally.
        storedProfile?.isCommentRatingsAllowed =
            newUserProfile.isCommentRatingsAllowed
        storedProfile?.deliveryZone = newUserProfile.deliveryZone
        // Taken from the appLanguage preference written at the top of this method, not from the
        // stored profile.
        storedProfile?.applicationLanguage = appLanguage
        storedProfile?.captionLanguage = newUserProfile.captionLanguage
        storedProfile?.audioLanguage = newUserProfile.audioLanguage
        // This assignment is what persists the merged object through the preference setter.
        userProfileData = storedProfile
    }

    fun mapCaptionCodeToName(code: String?): String? {
        // Finds the caption entry for the code and prefers the Localization value for
        // lbl_language_name_ plus the code over the entry's own name. Example: with entries for
        // the empty code and en, code de maps to the empty code, so the result is that entry's
        // localized or plain name. Without an empty-code entry the result is null. A null caption
        // list also gives null.
        val list = userConfigData.getCaptionList()
        // Codes missing from the caption list fall back to the entry with an empty code
        val mappedCode = if (list?.none { it.code == code } == true) "" else code
        // Returns from the first matching entry, so later entries with the same code are never
        // read.
        userConfigData.getCaptionList()?.forEach {captionLanguage ->
            if(captionLanguage.code == mappedCode) {
                return Localization.getByResNameNullable("lbl_language_name_${mappedCode}") ?: captionLanguage.name
            }
        }
        return null
    }

    fun mapAudioCodeToName(code: String?): String? {
        // Unlike captions, an unknown audio code has no fallback entry and gives null. The second
        // argument to Localization here is false, while mapLanguageCodeToName passes true by
        // default.
        userConfigData.getAudioLanguageList()?.forEach { audioLanguage ->
            if(audioLanguage.code == code) {
                return Localization.getByResNameNullable("lbl_language_name_${code}", false) ?: audioLanguage.name
            }
        }
        return null
    }

    fun mapLanguageCodeToName(code: String?, name: String?, isFirstOccurrence: Boolean = true): String? {
        // Needs no config lookup. The Localization value wins; otherwise the given name is
        // returned, and that name may be null.
        return Localization.getByResNameNullable("lbl_language_name_${code}", isFirstOccurrence) ?: name
    }

    fun storeRememberPassword(rememberPassword: Boolean) {
        isRememberPassword = rememberPassword
    }

    private fun getVideoType(vod: VodVideo): VideoType {
        // Checks run in this order and the first true flag wins, so an item flagged as both a
        // linear channel and audio only is CHANNEL. Null flags count as false, and an item with no
        // flag set is VOD.
        return when {
            vod.linearChannel == true -> VideoType.CHANNEL
            vod.epgProgram == true -> VideoType.EPG
            vod.audioOnly == true -> VideoType.AOD
            vod.ppv == true -> VideoType.PPV
            else -> VideoType.VOD
        }
    }

    /**
     * Builds one row per listing, in server order. Each row holds the videos named by the
     * listing's first alternative, looked up in data.videos, with resume offsets taken from
     * watchedVideoList.
     */
    private fun createVodRowDataList(
        data: VodCatalogData,
        watchedVideoList: List<UserContent>? = null
    ): VodListingData {
        val listings = data.videoListings
        // Read once per call and passed down, so every item's url gets the same template.
        val vcsUrlTemplate = userConfigData.variables?.vsc?.uri
        val rowDataList = listings.map { listing ->
            val firstAlternativeId = listing.alternatives?.firstOrNull()?.list
            val listingId = listing.id
            val listingDisplayTemplateId = listing.displayTemplate
            val listingIsAdult = listing.isAdult
            val listingType = listing.listingType
            // Only the first alternative's id list is used. A listing whose alternatives are null
            // or empty gets a null video list, and its isEPG flag is then false.
            val videoList = mapVideoListing(
                firstAlternativeId,
                watchedVideoList,
                data.videos,
                listingId,
                listingDisplayTemplateId,
                listingIsAdult,
                listingType,
                vcsUrlTemplate
            )

            // The row type is decided by the first item alone, so a mixed row whose first video is
            // EPG is marked EPG as a whole.
            val isEPG = videoList?.firstOrNull()?.videoType == VideoType.EPG
            val isChannel = videoList?.firstOrNull()?.videoType == VideoType.CHANNEL
            // In sound mode channel rows keep only their audio-only items
            val mappedVideoList = if (isSoundModeOn && isChannel) {
                // Items whose audioOnly is false are dropped. A channel row with no audio-only
                // items becomes an empty list, not null.
                videoList?.filter { it.audioOnly }
            } else {
                videoList
            }

            // VodRowData is built positionally, so this argument order must follow its
            // constructor.
            VodRowData(
                listing.name,
                listing.description,
                mappedVideoList,
                listing.displayTemplate,
                listing.thumbnailUrl,
                listing.id,
                isEPG
            )
        }
        return VodListingData(rowDataList)
    }

    /**
     * Maps every video in its given order, using each video's own id, without the id-list lookup
     * that mapVideoListing does.
     */
    private fun mapVideoListingByVideos(
        watchedVideoList: List<UserContent>?,
        videos: List<VodVideo>,
        listingId: String?,
        listingDisplayTemplateId: String?,
        listingIsAdult: Boolean?,
        listingType: String?,
        vcsUrlTemplate: String?
    ): List<VodRowItem> {
        return videos.map { video ->
            mapVodRowItem(
                video.id,
                watchedVideoList,
                video,
                listingId,
                listingDisplayTemplateId,
                listingIsAdult,
                listingType,
                vcsUrlTemplate
            )
        }
    }

    /**
     * Follows the order of the id list, not the order of videos. Ids with no matching video are
     * dropped before mapping, which is why the [0] index cannot fail. An id listed twice gives two
     * items, and when several videos share an id the first is used. Example: ids b, x, a with
     * videos a and b give items for b, then a.
     */
    private fun mapVideoListing(
        list: List<String>?,
        watchedVideoList: List<UserContent>?,
        videos: List<VodVideo>,
        listingId: String?,
        listingDisplayTemplateId: String?,
        listingIsAdult: Boolean?,
        listingType: String?,
        vcsUrlTemplate: String?
    ): List<VodRowItem>? {
        return list?.filter { videoId -> videos.any { it.id == videoId } }?.map { videoId ->
            mapVodRowItem(
                videoId,
                watchedVideoList,
                videos.filter { it.id == videoId }[0],
                listingId,
                listingDisplayTemplateId,
                listingIsAdult,
                listingType,
                vcsUrlTemplate
            )
        }
    }

    /**
     * Public so that callers can map one video outside a listing. The listing arguments default to
     * null, and listingIsAdult then becomes false.
     */
    fun mapVodRowItem(
        id: String,
        watchedVideoList: List<UserContent>? = null,
        vodVideo: VodVideo,
        listingId: String? = null,
        listingDisplayTemplateId: String? = null,
        listingIsAdult: Boolean? = null,
        listingType: String? = null,
        vcsUrlTemplate: String? = null
    ): VodRowItem {
        // With no watched entry, offset and maxOffset are both null. When getProgressFromOffset
        // returns 96, resumeOffset becomes maxOffset; at 95 or below it stays at offset.
        val vodContent = getUserContentFromId(watchedVideoList, id)
        val offset = vodContent?.offset
        val maxOffset = vodContent?.maxOffset
        val progress = VodUtil.getProgressFromOffset(offset, maxOffset)
        // Nearly finished videos resume at the end
        val resumeOffset = if (progress > 95) maxOffset else offset

        // A null url stays null. Otherwise setVscUrl receives the template, which is itself null
        // when the config has none.
        val vsc = vodVideo.url?.setVscUrl(vcsUrlTemplate)

        val videoType = getVideoType(vodVideo)
        (vodVideo.title as? Map<String, Any?>)?.get("summary_long")?.toString()
        // Built positionally, so the order must follow VodRowItem's constructor. The title fields
        // come from the title map's keys; if title is not a map they are all null. Channel items
        // use their own id as the linear channel id. tvShowId passes only if it parses as an Int:
        // 12 stays 12, S1 becomes null. The IMDb rating parses to Float: 7.5 gives 7.5, text gives
        // null. Run time fills two positions. A null channelCategory becomes the text null through
        // toString.
        return VodRowItem(
            id,
            (vodVideo.title as? Map<String, Any?>)?.get("title_long")?.toString(),
            (vodVideo.title as? Map<String, Any?>)?.get("original_title")?.toString(),
            vsc,
            videoType,
            userConfigData.getParentalMappedValue(vodVideo.parentalControl?.rating),
            vodVideo.isAdult,
            null,
            vodVideo.properties?.displayRunTime,
            listingType,
            resumeOffset,
            if(videoType == VideoType.CHANNEL) id else vodVideo.linearChannelId,
            vodVideo.linearChannelRating,
            vodVideo.startTime,
            vodVideo.stopTime,
            maxOffset,
            listingIsAdult ?: false,
            listingDisplayTemplateId,
            vodVideo.properties?.year,
            mapVideoGenreList(vodVideo.properties?.genres),
            Imdb(vodVideo.imdbData?.url, vodVideo.imdbData?.rating?.toFloatOrNull()),
            vodVideo.isTvShow ?: false,
            vodVideo.tvShowId?.toIntOrNull()?.let { vodVideo.tvShowId },
            listingId,
            vodVideo.seasonNumber,
            vodVideo.episodeNumber,
            (vodVideo.title as? Map<String, Any?>)?.get("summary_short")?.toString(),
            vodVideo.offering as? List<VodVideoOffering>,
            vodVideo.ppv ?: false,
            vodVideo.availability?.startDate,
            vodVideo.availability?.endDate,
            vodVideo.audioOnly ?: false,
            vodVideo.credits,
            vodVideo.properties?.displayRunTime,
            vodVideo.channelId,
            vodVideo.channelCategory.toString()
        )
    }

    private fun mapVideoGenreList(genres: List<GenreEntity>?) : List<Genre>? {
        // Keeps only genre names. A null input gives null rather than an empty list.
        return genres?.map { genre -> Genre(genre.name) }
    }

    /**
     * Builds one season row per listing from the first alternative, like createVodRowDataList, but
     * with no watched list. Items therefore start without offsets until mapTvShowData or
     * updateVodWatchedStatus fills them, and neither sound-mode filtering nor the EPG flag
     * applies.
     */
    private fun createTvShowDataList(data: VodCatalogData): List<TvShowData> {
        val listings = data.videoListings
        val vcsUrlTemplate = userConfigData.variables?.vsc?.uri
        return listings.map { listing ->
            val firstAlternativeId = listing.alternatives?.firstOrNull()?.list
            TvShowData(
                listing.name, mapVideoListing(
                    firstAlternativeId,
                    null,
                    data.videos,
                    listing.id,
                    listing.displayTemplate,
                    listing.isAdult,
                    listing.listingType,
                    vcsUrlTemplate
                )
            )
        }
    }

    /**
     * Returns null for a null list or when nothing matches. Example: 88-1 is looked up as
     * epgProgramId 88, while 88 is looked up as videoId 88. replace removes every occurrence of
     * -1, not only a trailing one.
     */
    private fun getUserContentFromId(userContentList: List<UserContent>?, id: String?): UserContent? {
        if (userContentList == null) return null
        val contentId = id?.replace("-1", "")
        // Ids marked with "-1" refer to EPG programs, all others to videos
        val matches = if (id?.contains("-1") == true) {
            userContentList.filter { it.epgProgramId == contentId }
        } else {
            userContentList.filter { it.videoId == contentId }
        }
        // With several matches and none holding an offset, the first in list order wins.
        return when {
            matches.size == 1 -> matches[0]
            matches.size > 1 -> {
                // Prefer an entry that already has a playback offset
                val withOffset = matches.filter { it.offset != null }
                if (withOffset.isEmpty()) matches[0] else withOffset[0]
            }
            else -> null
        }
    }

    /**
     * Inside this class it is read only in the isRTSSound branches of the share-URL builders. The
     * staging flavour check picks the staging host. Outside RTSSound mode it is an empty string.
     */
    val deepLinkBaseUrl: String
        get() = when {
            !Config.isRTSSound() -> ""
            Config.isStgFlavor() -> "stg.streaming.example"
            else -> "streaming.example"
        }

    /**
     * The let ignores its receiver, so the result is exactly createVodRowDataList(data,
     * watchedVideoList).
     */
    fun prepareAllVodListingData(
        data: VodCatalogData,
        watchedVideoList: List<UserContent>? = null
    ): VodListingData {
        return data.videoListings
            .let {
                createVodRowDataList(data, watchedVideoList)
            }
    }

    /**
     * Likewise returns createTvShowDataList(data), so the seasons carry no watch progress yet.
     */
    fun prepareTvShowData(data: VodCatalogData): List<TvShowData> {
        return data.videoListings
            .let {
                createTvShowDataList(data)
            }
    }

    /**
     * Builds the detail-screen model from one video. The trailer comes from the first preview
     * asset. The main stream comes from the first movie asset or, when there is none, from the
     * first ppv asset.
     */
    fun prepareVideoData(videoData: VodVideo): VideoData {
        val previewMovie = videoData.videoAssets?.preview?.getOrNull(0)?.let { preview ->
            MovieData(
                preview.url?.let {
                    // Stream urls get the profile's secure streaming token with isLive false. A
                    // missing url becomes an empty string, not null.
                    setUrlPath(it, token = userProfileData?.secureStreamingToken, isLive = false)
                }.orEmpty(),
                preview.drm?.cencProtection ?: false,
                preview.drm?.widevineUrl,
                preview.captionList?.filterSrtCaption()
            )
        }
        // movieData is built even when both lists are empty. Callers then get an empty url,
        // cencProtection false, and null DRM url and captions.
        val firstMovie = videoData.videoAssets?.movie?.getOrNull(0)
            ?: videoData.videoAssets?.ppv?.getOrNull(0)
        // Kept only when it parses as an Int. Otherwise, including null, it becomes an empty
        // string, whereas mapVodRowItem gives null in that case.
        val tvShowId =
            if (videoData.tvShowId?.toIntOrNull() !== null) videoData.tvShowId
            else ""

        // A title that is not a map leaves all four strings null.
        val titleObj = videoData.title as? Map<String, Any?>
        val movieTitle = titleObj?.get("title_long")?.toString()
        val moviePlotShort = titleObj?.get("summary_short")?.toString()
        val moviePlot = titleObj?.get("summary_long")?.toString()
        val originalTitle = titleObj?.get("original_title")?.toString()
        val mappedValue =
            userConfigData.getParentalMappedValue(
                videoData.parentalControl?.rating
            )

        // shareUrl uses an empty listing id. Episode and season numbers default to empty strings,
        // and missing boolean flags default to false.
        return VideoData(
            id = videoData.id,
            originalTitle = originalTitle,
            title = movieTitle,
            summary = moviePlot,
            year = videoData.properties?.year,
            genre = mapVideoGenreList(videoData.properties?.genres),
            runTimeDuration = videoData.properties?.displayRunTime,
            trailerData = previewMovie,
            linearChannel = videoData.linearChannel ?: false,
            movieData = MovieData(
                firstMovie?.url?.let {
                    setUrlPath(it, token = userProfileData?.secureStreamingToken, isLive = false)
                }.orEmpty(),
                firstMovie?.drm?.cencProtection ?: false,
                firstMovie?.drm?.widevineUrl,
                firstMovie?.captionList?.filterSrtCaption()
            ),
            userRating = videoData.userRating,
            numberOfRatings = videoData.numberOfRatings,
            slug = videoData.slug,
            shareUrl = getVodShareUrl(videoData.id, videoData.slug.orEmpty(), ""),
            parentalRating = mappedValue,
            isAdult = videoData.isAdult,
            audioOnly = videoData.audioOnly ?: false,
            credits = videoData.credits,
            isTvShow = videoData.isTvShow ?: false,
            episodeNumber = videoData.episodeNumber ?: "",
            seasonNumber = videoData.seasonNumber ?: "",
            tvShowId = tvShowId,
            imdb = Imdb(
                videoData.imdbData?.url,
                videoData.imdbData?.rating?.toFloatOrNull()
            ),
            isPPV = videoData.ppv ?: false,
            ppvStartTime = videoData.availability?.startDate,
            ppvEndTime = videoData.availability?.endDate
        )
    }

    /**
     * Keeps captions whose format is exactly srt, case-sensitive. It returns null instead of an
     * empty list, so MovieData gets null when no such caption exists.
     */
    private fun List<Caption>.filterSrtCaption(): List<Caption>? {
        return this.filter {
            it.format == "srt"
        }.takeIf {
            it.size != 0
        }
    }

    /**
     * Maps channels one to one, in input order. A missing drm block means unprotected with no DRM
     * url. The share url gets an empty slug when none is set, and always an empty listing id.
     */
    fun prepareEpgChannelData(
        data: List<ChannelData>
    ): List<EpgChannel> {
        return data
            .map { epgChannel ->
                EpgChannel(
                    id = epgChannel.id,
                    title = epgChannel.name,
                    channelGroup = epgChannel.channelGroup,
                    channelGroupId = epgChannel.channelGroupId,
                    description = epgChannel.description,
                    url = epgChannel.url,
                    isProtected = epgChannel.drm?.cencProtection ?: false,
                    drmUrl = epgChannel.drm?.widevineUrl,
                    channelCatchup = epgChannel.catchup,
                    slug = epgChannel.slug,
                    shareUrl = getLiveShareUrl(
                        epgChannel.id,
                        epgChannel.slug ?: "",
                        ""
                    ),
                    audioOnly = epgChannel.audioOnly ?: false,
                    liveImage = epgChannel.liveImg,
                    rating = epgChannel.rating,
                    isAdult = epgChannel.isAdult(),
                    pause = epgChannel.pause
                )
            }
    }

    fun getEpgShareUrl(epgId: String, slug: String, listingId: String, programId: String = ""): String? {
        // In isRTSSound mode a fixed pattern holds only {id} and {program_id}, so the slug and
        // listing replacements change nothing. Otherwise the configured epgShareUrl is used, and a
        // missing template makes the method return null. Example: epgId 42 with programId 7 gives
        // a path ending in linear/42?program_id=7. With the default programId the query value is
        // empty.
        val shareUrl = if (Config.isRTSSound())
            "https://$deepLinkBaseUrl/linear/{id}?program_id={program_id}"
        else
            userConfigData.epgShareUrl ?: return null

        return shareUrl
            .replace("{id}", epgId)
            .replace("{slug}", slug)
            .replace("{listing_id}", listingId)
            .replace("{program_id}", programId)
    }

    fun getLiveShareUrl(channelId: String, slug: String, listingId: String, programId: String = ""): String? {
        // Same scheme as getEpgShareUrl, but the fixed pattern ends at linear/{id}, so programId
        // only affects a configured template that contains {program_id}.
        val shareUrl = if (Config.isRTSSound())
            "https://$deepLinkBaseUrl/linear/{id}"
        else
            userConfigData.liveShareUrl ?: return null

        return shareUrl
            .replace("{id}", channelId)
            .replace("{slug}", slug)
            .replace("{listing_id}", listingId)
            .replace("{program_id}", programId)
    }

    fun getVodShareUrl(vodId: String, slug: String, listingId: String): String? {
        // The fixed pattern fills id and slug: vodId 9 with slug film ends the path in
        // video/show/9/film. A configured template may also use {listing_id}.
        val shareUrl = if (Config.isRTSSound())
            "https://$deepLinkBaseUrl/video/show/{id}/{slug}"
        else
            userConfigData.vodShareUrl ?: return null

        return shareUrl
            .replace("{id}", vodId)
            .replace("{slug}", slug)
            .replace("{listing_id}", listingId)
    }

    fun getCategoryShareUrl(categoryId: String): String? {
        // Always uses the configured template, whatever the flavour, and always blanks {slug}. A
        // missing template gives null.
        return userConfigData.categoryShareUrl
            ?.replace("{id}", categoryId)
            ?.replace("{slug}", "")
    }

    fun getListingShareUrl(listingId: String): String? {
        // Same rules as getCategoryShareUrl, applied to the listing template.
        return userConfigData.listingShareUrl
            ?.replace("{id}", listingId)
            ?.replace("{slug}", "")
    }

    fun getTodayEpgId(): String? {
        // Finds the dump entry whose id equals getToday() and returns that entry's url, not its
        // id. Gives null when no dump is stored or no entry matches.
        return epgDump?.firstOrNull { it.id == getToday() }?.url
    }

    fun getNextDayEpgId(): String? {
        // Same lookup keyed by getTomorrow().
        return epgDump?.firstOrNull { it.id == getTomorrow() }?.url
    }

    /**
     * Wraps each season in a new TvShowData, but the VodRowItem objects inside are the same
     * instances, updated in place by mapTvShowVideoListItem. The input list therefore shows the
     * new offsets too.
     */
    fun mapTvShowData(
        list: List<TvShowData>,
        watchedVideoList: List<UserContent>?
    ): List<TvShowData> {
        return list.map { tvShow ->
            TvShowData(
                name = tvShow.name,
                videoList = mapTvShowVideoList(tvShow.videoList, watchedVideoList)
            )
        }
    }

    fun updateVodWatchedStatus(
        vodList: List<VodRowItem>?,
        watchedStatusList: List<UserContent>?
    ): List<VodRowItem>? {
        // Applies the same in-place update to a flat list. A null list returns null.
        return mapTvShowVideoList(vodList, watchedStatusList)
    }

    private fun mapTvShowVideoList(
        videoList: List<VodRowItem>?,
        watchedVideoList: List<UserContent>?
    ): List<VodRowItem>? {
        return videoList?.map { vod ->
            mapTvShowVideoListItem(vod, watchedVideoList)
        }
    }

    private fun mapTvShowVideoListItem(
        vod: VodRowItem,
        watchedVideoList: List<UserContent>?
    ): VodRowItem {
        // Overwrites currentProgress and maxOffset on the given item. With no matching watched
        // entry, both become null, clearing any earlier values. currentProgress receives an
        // offset, not the progress figure: when getProgressFromOffset gives 97, it is set to
        // newMaxOffset.
        val userContent = getUserContentFromId(watchedVideoList, vod.id)
        val newOffset = userContent?.offset
        val newMaxOffset = userContent?.maxOffset

        return vod.also {
            // Nearly finished content is shown as fully watched
            it.currentProgress =
                if (VodUtil.getProgressFromOffset(newOffset, newMaxOffset) > 95) newMaxOffset else newOffset
            it.maxOffset = newMaxOffset
        }
    }

    /**
     * Method that extracts the user card logo url
     */
    fun getCardLogo(cardType: String?): PaymentItem {
        // Lowercases the type first, so any capitalisation matches. Four types map to a configured
        // logo and a fixed display name, and a missing logo url becomes empty. Unknown or null
        // types give an empty logo with the name -.
        return when (cardType?.lowercase()) {
            "maestro" -> PaymentItem(userConfigData.payment?.maestroLogo.orEmpty(), "Maestro")
            "mastercard" -> PaymentItem(userConfigData.payment?.mastercardLogo.orEmpty(), "Mastercard")
            "diners" -> PaymentItem(userConfigData.payment?.dinersLogo.orEmpty(), "Diners")
            "opay" -> PaymentItem(userConfigData.payment?.opayLogo.orEmpty(), "OPAY")
            else -> PaymentItem("", "-")
        }
    }

    /**
     * Method that helps to extract the value from a uri
     */
    fun getHomeCategoryId(): String {
        val menuUri = userSideMenu
            ?.firstOrNull {
                it.uriid?.contains("menu://home", ignoreCase = false) == true
            }

        // When no home entry exists, the pid is compared against null, so an entry with a null pid
        // is taken.
        return (userSideMenu?.filter { it.pid == menuUri?.id }
            ?.firstOrNull()
            ?.let {
                // UrlQuerySanitizer parses the query when it is constructed. getValue gives null
                // for an absent parameter, which becomes an empty string and then the default.
                val sanitizer = UrlQuerySanitizer(it.uriid)
                sanitizer.getValue("category") ?: ""
            } ?: "").ifBlank { "2" }
    }

    /**
     * Method that collects the login request Response.
     */
    suspend fun userLogin(loginRequest: LoginRequest) = safeApiCall("Login failed") {
        // Sends the stored config's session id. No access token goes with this request.
        apiService.login(
            sessionId = userConfigData.sessionId,
            loginRequest = loginRequest
        )
    }

    /**
     * Method that generates The UUID Request.
     */
    suspend fun generateUUID(request: ConfigRequest) =
        safeApiCall("Failed to generate UUID") { apiService.postIdentify(request) }

    /**
     * Method that Collect the same data as [generateUUID] method
     */
    suspend fun requestConfig(request: ConfigRequest) =
        safeApiCall("Failed to fetch config") { apiService.putIdentify(request) }

    /**
     * Method that performs the api call for logout,
     */
    suspend fun logout() = safeApiCall {
        // Sends the current session id and access token. This method does not change any stored
        // value.
        apiService.logout(
            sessionId = userConfigData.sessionId,
            accessToken = accessToken
        )
    }

    /**
     * Method that makes a request to collect the channel list
     */
    suspend fun channelListRequest() = safeApiCall("Failed to fetch channels") {
        // The session id and token are passed explicitly to getChannelListUrl, which returns null
        // when the config has no channel list template.
        apiService.channelList(getChannelListUrl(userConfigData.sessionId, accessToken))
    }

    /**
     * Method that return the [VodCatalogData] for Home Screen, it includes categoryId, package ids and Limit
     */
    suspend fun vodSearchHomeRequest(categoryId: String) =
        safeApiCall("Failed to fetch vod video listings for $categoryId") {
            // Path order is: search base, /category_id/<id>, the package segment, then the limit.
            // Example: with Config.isRTCG() true, category 5 and packages 1 and 2, the tail is
            // /category_id/5/package_ids/1,2/limit/10.
            apiService.vodCatalogSearch(
                "${getHomeVodSearchUrl()}/category_id/$categoryId${getChannelStructurePackagesUrl()}${getLimit()}"
            )
        }

    private fun getLimit(offset: Int? = null): String {
        // Only the three flavours checked here get a limit; all others fetch the listing without
        // one.
        return if (Config.isMobinet() || Config.isTouch() || Config.isRTCG()) "/limit/$limitVodItemsValue" else ""
    }

    private fun getOffset(offset: Int?): String {
        // Adds the offset only in the same three flavours and only when one is given: offset 20
        // gives /offset/20.
        return if (Config.isMobinet() || Config.isTouch() || Config.isRTCG()) {
            if (offset != null) "/offset/$offset" else ""
        } else {
            ""
        }
    }

    /**
     * Method that return the [VodCatalogData] for Item Screen, it includes listingId, package ids, Offset and Limit
     */
    suspend fun vodListingRequest(listingId: String, offset: Int? = null) =
        safeApiCall("Failed to fetch vod video listings for $listingId") {
            // The offset comes before the limit. With Config.isTouch() true and offset 20, the
            // tail is /offset/20/limit/10 and no package segment is added. For a null offset, only
            // the limit is appended.
            apiService.vodCatalogSearch(
                "${getHomeVodSearchUrl()}/listing_id/$listingId${getChannelStructurePackagesUrl()}${getOffset(offset)}${
                    getLimit(
                        offset
                    )
                }"
            )
        }

    /**
     * Method that return the [VodCatalogData] for the given url, with "{profile_id}" replaced by the user's profile id
     */
    suspend fun vodMyContentRequest(
        url: String
    ) =
        safeApiCall {
            // Only the {profile_id} placeholder is filled here. The url is otherwise used as
            // given, with no session or token added.
            apiService.vodMyContent(
                url.replace(
                    "{profile_id}",
                    userProfileData?.id.toString()
                )
            )
        }

    /**
     * Method that checks the specific configuration and returns a different part of string
     * "/package_ids/342,343,345,348,350,351,355,356,373"
     */
    private fun getChannelStructurePackagesUrl(): String {
        // The Mobinet and Touch flavours send no package filter. All others list the profile's
        // package ids in order, separated by commas: packages 4 and 9 give /package_ids/4,9. With
        // no profile or no package list the result is empty, but an empty list still gives the
        // bare /package_ids/ prefix.
        return if (Config.isMobinet() || Config.isTouch()) {
            ""
        } else {
            var channelListUrl = ""
            userProfileData?.getUserPackages()?.let { packages ->
                channelListUrl = "/package_ids/"
                packages.forEachIndexed { index, it ->
                    if (index != 0) channelListUrl += ","
                    channelListUrl += it.id
                }
            }

            channelListUrl
        }
    }

  suspend fun vodSearchRequest(videoTitle: String): ApiResult<Response<VodCatalogData>> =
    safeApiCall("Failed to fetch search results") {
        // Uses the same search template as the home listing, but adds only the title segment, with
        // no package filter or paging.
        apiService.vodCatalogSearch(getVodSearchUrl(videoTitle))
    }

  suspend fun vodMenuRequest(): ApiResult<Response<VodCatalogStructure>> =
    safeApiCall("Failed to fetch catalog structure") {
        // The menu url passes partner id and application id in addition to the language. See
        // getVodMenuUrl.
        apiService.vodCatalogStructure(getVodMenuUrl())
    }

  suspend fun sideMenuRequest(): ApiResult<Response<List<UserSideMenu>>> =
    safeApiCall("Failed to fetch menu items") {
        apiService.sideMenu(getSideMenuUrl())
    }

  suspend fun videoDataRequest(url: String): ApiResult<Response<VodCatalogData>> =
    safeApiCall("Failed to fetch vod video listings") {
        // The caller supplies the full url. Only the application language goes through setUrlPath.
        apiService.vodCatalogSearch(getVideoDataRequestUrl(url))
    }

  fun fetchVodStreamingConcurrencyStatus(streamingUrl: String, callBack: (String) -> Unit) {
    // Appends ping_only=true after an ampersand, so streamingUrl is expected to carry a query
    // string already. enqueue runs the request asynchronously and this method returns at once. If
    // ApiService returns no call, nothing is sent and callBack never runs.
    val streamingUrlCloneRequest = "${streamingUrl}&ping_only=true"
    apiService.fetchVodStreamingConcurrency(streamingUrlCloneRequest)?.also { request ->
      request.enqueue(VodStreamingConcurrencyStatusCallback(callBack))
    }
  }

  suspend fun userOwnedPackagesRawRequest(): ApiResult<Response<ResponseBody>> =
    safeApiCall("Failed to fetch") {
        apiService.userOwnedPackagesRaw(getUserOwnedPackagesUrl())
    }

  suspend fun fetchVodStreamingUrl(videoId: String): ApiResult<Response<VodStreamingUrl>> =
    safeApiCall {
        // The streaming url carries the session id, the access token with hasAccessToken true, the
        // video id, and include_listings none.
        apiService.fetchVodStreamingUrl(getVodVideoStreamingUrl(videoId))
    }

  suspend fun videoDataByIdRequest(vodId: String): ApiResult<Response<VodCatalogData>> =
    safeApiCall {
        apiService.vodCatalogSearch(getVideoDataByIdRequestUrl(vodId))
    }

  suspend fun fetchAdsData(vodId: String): ApiResult<ResponseBody> {
    // Profile values are read before the call and inserted as text. The segments are appended
    // straight to the vmap base: vod 12, subscriber 5, profile 3 and package p add
    // vod_id/12/subscriber_id/5/profile_id/3/packages/p. Unlike the other calls, the result wraps
    // the body itself rather than a Response.
    val subscriberId = userProfileData?.subscriberId
    val profileId = userProfileData?.id
    val packageName = userProfileData?.let { it.getUserPackageName() }
    return safeApiCall {
      val url = getAdsDataRequestUrl() +
          "vod_id/" + vodId +
          "/subscriber_id/" + subscriberId +
          "/profile_id/" + profileId +
          "/packages/" + packageName

      apiService.fetchAdsData(url)
    }
  }

  suspend fun fetchUserRating(videoId: String): ApiResult<Response<List<UserRatingResponse>>> =
    safeApiCall {
        apiService.fetchUserRating(getUserRatingRequestUrl(videoId))
    }

  suspend fun addRating(comment: String, rating: String, videoId: String): ApiResult<Response<ResponseBody>> =
    safeApiCall {
      // The video id fills the url placeholder when the template has one, and is also sent in the
      // body.
      val url = createRatingRequestUrl(videoId)
      val request = CreateUserRatingRequest(
        comment = comment,
        rating = rating,
        videoId = videoId
      )
      apiService.createUserRating(url, request)
    }


    suspend fun updateCommentAndRating(comment: String, rating: String, myRatingId: String): ApiResult<Response<okhttp3.ResponseBody>> = safeApiCall() {
        // The rating's own id, not a video id, fills the {id} placeholder. The body carries only
        // comment and rating.
        val url = updateRatingRequestUrl(myRatingId)
        val request = CreateUserRatingRequest(
            comment = comment,
            rating = rating
        )
        apiService.updateUserRating(url, request)
    }

    suspend fun deleteCommentAndRating(videoId: String): ApiResult<Response<okhttp3.ResponseBody>> = safeApiCall() {
        // The video id fills {video_id} when the delete template contains video_id. Otherwise the
        // template is used unchanged.
        val url = deleteRatingRequestUrl(videoId)
        apiService.deleteUserRating(url)
    }

    suspend fun videoDataForTvShow(vodId: String, listingId: String): ApiResult<Response<VodCatalogData>> = safeApiCall() {
        // The url asks for the video with its seasons listing under the given listing id. See
        // getVideoDataForTvShowUrl.
        val url = getVideoDataForTvShowUrl(vodId, listingId)
        apiService.vodCatalogSearch(url)
    }

    suspend fun createRateRequest(grade: String, videoId: String): ApiResult<Response<Rating>> = safeApiCall() {
        val url = getCreateRateRequestUrl()
        // The body pairs the grade with the video id. The url carries only session and token.
        val request = RateRequest(
            video_id = videoId,
            grade = grade
        )
        apiService.createRateRequest(url, request)
    }

    suspend fun listRateRequest(): ApiResult<Response<Rating>> = safeApiCall("Failed to fetch my ratings") {
        val url = getListRateRequestUrl()
        apiService.listRateRequest(url)
    }

    // ------------------------------------------------------------------------
    // EPG / REMINDER ENDPOINTS
    // ------------------------------------------------------------------------

    // Fetch the EPG manifest
    suspend fun epgDailyDumpRequest(): ApiResult<Response<List<EpgDailyItem>>> = safeApiCall("Failed to fetch EPG manifest") {
        // The manifest url is built without an access token. The response has the same item type
        // that epgDump holds.
        val url = getEpgDailyDumpUrl()
        apiService.epgDailyDumpRequest(url)
    }

    // Fetch the EPG programme data from the given url
    suspend fun epgProgrammeRequest(url: String): ApiResult<Response<EpgData>> = safeApiCall("Failed to fetch epg for day") {
        // The url is used exactly as given, with no session or language added, for example one
        // returned by getTodayEpgId.
        apiService.epgProgrammeRequest(url)
    }


    suspend fun reminderCreate(programmeId: String, channelId: String): ApiResult<Response<ReminderResponse>> = safeApiCall("Failed to set reminder") {
        val url = getReminderCreateUrl()
        // source_media_id is always the fixed value reminder.
        val request = ReminderRequest(
            programme_id = programmeId,
            channel_id = channelId,
            source_media_id = "reminder",
        )
        apiService.reminderCreate(url, request)
    }

    suspend fun reminderDelete(reminderId: String): ApiResult<Response<ReminderResponse>> = safeApiCall("Failed to remove reminder") {
        val url = getReminderDeleteUrl(reminderId)
        apiService.reminderDelete(url)
    }

    suspend fun reminderList(): ApiResult<Response<okhttp3.ResponseBody>> = safeApiCall {
        val url = getReminderListUrl()
        apiService.reminderList(url)
    }


    suspend fun channelFavouriteCreate(channelId: String): ApiResult<Response<okhttp3.ResponseBody>> = safeApiCall("Failed to set reminder") {
        val url = getChannelFavouriteCreateUrl()
        // Only the channel id goes in the body. The url carries session and token.
        val request = ChannelFavouriteRequest(
            channel_id = channelId
        )
        apiService.channelFavouriteCreate(url, request)
    }

    // Remote calls for channel favourites, user profile, devices and user settings.

    // Channel favourites
    suspend fun channelFavouriteDelete(channelId: String): ApiResult<Response<ResponseBody>> {
        return safeApiCall("Failed to remove reminder") {
            // The channel id is appended to the delete url as /channel_id/<id>.
            apiService.channelFavouriteDelete(getChannelFavouriteDeleteUrl(channelId))
        }
    }

    suspend fun channelFavouriteList(): ApiResult<Response<List<ChannelFavouriteResponse>>> {
        return safeApiCall {
            apiService.channelFavouriteList(getChannelFavouriteListUrl())
        }
    }

    // User Profile
    suspend fun fetchUserProfile(): ApiResult<Response<UserProfile>> {
        return safeApiCall("Failed to fetch user profile") {
            // The profile is not stored here. storeUserProfile does that when a caller passes the
            // result to it.
            apiService.userProfile(getUserProfileUrl())
        }
    }

    // Devices
    suspend fun fetchDeviceList(): ApiResult<Response<AppInstallation>> {
        return safeApiCall("Failed to fetch active devices") {
            apiService.appDeviceList(getDeviceListUrl())
        }
    }

    suspend fun deleteDevice(deviceId: String): ApiResult<Response<AppInstallation>> {
        return safeApiCall {
            // The device id is appended as /id/<id> by getDeviceDeleteUrl.
            apiService.deleteDevice(getDeviceDeleteUrl(deviceId))
        }
    }

    suspend fun activateDevice(password: String): ApiResult<Response<ResponseBody>> {
        return safeApiCall {
            // The password travels in the body, and the url comes from the parameterless
            // getDeviceActivateUrl.
            apiService.activateDevice(
                getDeviceActivateUrl(), UserProfileRequest(password = password)
            )
        }
    }

    // User Settings / PIN / Rating
    suspend fun updatePIN(currentPin: String, newPin: String): ApiResult<Response<UserProfile>> {
        return safeApiCall {
            // UserProfileRequest is filled positionally: the first slot is left null, then the
            // current and new PIN follow, so this order must match its constructor.
            apiService.updateUserProfile(
                getUpdateUserUrl(), UserProfileRequest(
                    null,
                    currentPin,
                    newPin
                )
            )
        }
    }

    suspend fun updateRating(rating: String): ApiResult<Response<UserProfile>> {
        return safeApiCall {
            // Only ratingMode is set, by name. The other request fields keep their defaults.
            apiService.updateUserProfile(
                getUpdateUserUrl(), UserProfileRequest(
                    ratingMode = rating
                )
            )
        }
    }

    suspend fun deleteUser(): ApiResult<Response<UserProfile>> {
        return safeApiCall {
            apiService.deleteUserProfile(getDeleteUserUrl())
        }
    }

    suspend fun updateUseMobileData(useMobileNetwork: Int): ApiResult<Response<UserProfile>> {
        return safeApiCall {
            // The Int is sent as its decimal text, so 1 becomes "1".
            apiService.updateUserProfile(
                getUpdateUserUrl(), UserProfileRequest(
                    useMobileNetwork = useMobileNetwork.toString()
                )
            )
        }
    }

    suspend fun updateNotificationSetting(isEnabled: Int): ApiResult<Response<UserProfile>> {
        return safeApiCall {
            // Converted the same way as updateUseMobileData, so 0 is sent as "0".
            apiService.updateUserProfile(
                getUpdateUserUrl(), UserProfileRequest(
                    enableNotifications = isEnabled.toString()
                )
            )
        }
    }


    suspend fun updateLanguage(language: String): ApiResult<Response<UserProfile>> {
        return safeApiCall {
            // Only the server is updated here. The local appLanguage, appCaption and appAudio
            // preferences change when a returned profile goes through storeUserProfile.
            val url = getUpdateUserUrl()
            val request = UserProfileRequest(language = language)
            apiService.updateUserProfile(url, request)
        }
    }

    suspend fun updateCaption(language: String): ApiResult<Response<UserProfile>> {
        return safeApiCall {
            val url = getUpdateUserUrl()
            val request = UserProfileRequest(caption = language)
            apiService.updateUserProfile(url, request)
        }
    }

    suspend fun updateAudio(language: String): ApiResult<Response<UserProfile>> {
        return safeApiCall {
            val url = getUpdateUserUrl()
            val request = UserProfileRequest(audio = language)
            apiService.updateUserProfile(url, request)
        }
    }

    suspend fun fetchAppLocalization(): ApiResult<Response<ResponseBody>> {
        return safeApiCall {
            // The configured languageSource is used as is, with no session, token or language
            // added.
            val url = getLocalizationUrl()
            apiService.fetchAppLocalization(url)
        }
    }

    suspend fun sendNotificationCallBack(url: String): ApiResult<Response<ResponseBody>> {
        return safeApiCall {
            val finalUrl = getSendNotificationCallBackUrl(url)
            apiService.sendNotificationCallBack(finalUrl)
        }
    }

    suspend fun fetchEpgInfo(epgId: String): ApiResult<Response<EpgInfo>> {
        return safeApiCall {
            // Same url as reFetchEpgInfo. The two differ only in the response type that ApiService
            // parses.
            val url = getFetchEpgInfoUrl(epgId)
            apiService.fetchEpgInfo(url)
        }
    }

    suspend fun reFetchEpgInfo(epgId: String): ApiResult<Response<EpgData>> {
        return safeApiCall {
            // Parses the same endpoint as EpgData instead of EpgInfo.
            val url = getFetchEpgInfoUrl(epgId)
            apiService.reFetchEpgInfo(url)
        }
    }

    suspend fun fetchPurchaseList(): ApiResult<Response<PurchaseContent>> {
        return safeApiCall {
            val url = getPurchaseListUrl()
            apiService.fetchPurchaseList(url)
        }
    }

    suspend fun fetchSubscriptionCardDetails(): ApiResult<Response<Card>> {
        return safeApiCall {
            val url = getSubscriptionCardDetails()
            apiService.fetchCardDetails(url)
        }
    }

    suspend fun fetchPurchaseContentButOption(videoId: String): ApiResult<Response<ContentBuyOption>> {
        return safeApiCall {
            val url = getPurchaseContentBuyOptionUrl(videoId)
            apiService.fetchPurchaseContentBuyOption(url)
        }
    }

    suspend fun createPurchase(offer: String, purchaseOrderId: String, purchaseToken: String? = null): ApiResult<Response<PurchaseContent>> {
        return safeApiCall {
            val url = getPurchaseCreateUrl()
            // The request is positional: offer, a fixed true, the order id, then the optional
            // token, so the order must follow PurchaseCreateRequest.
            val request = PurchaseCreateRequest(offer, true, purchaseOrderId, purchaseToken)
            apiService.purchaseCreate(url, request)
        }
    }


    // Purchase methods
    suspend fun createVoucherPurchase(voucherCode: String, videoId: String): ApiResult<Response<PurchaseContent>> {
        return safeApiCall {
            // Posts to the same create url as createPurchase, with a voucher body instead.
            apiService.purchaseVoucherCreate(getPurchaseCreateUrl(), PurchaseVoucherCreateRequest(voucherCode, videoId))
        }
    }

    suspend fun getPaymentData(offerCode: String): ApiResult<Response<PaymentData>> {
        val errorMessage = "Failed to fetch search results"
        return safeApiCall(errorMessage = errorMessage) {
            apiService.getPaymentData(getPaymentDataUrl(offerCode))
        }
    }

    suspend fun cancelPurchasedPackage(packageCode: String): ApiResult<Response<PurchaseContent>> {
        return safeApiCall {
            apiService.purchasedPackageCancel(getCancelPackageUrl(), PurchasePackageRequest(packageCode))
        }
    }
    // Watch and Watch list methods

    suspend fun addToWatchList(videoId: String, programId: String? = null): ApiResult<Response<List<UserContent>>> {
        val errorMessage = "Failed to set my content watchlist"
        return safeApiCall(errorMessage = errorMessage) {
            // videoId is required. programId is optional and sent as epgId, and the type is always
            // watchlist.
            val userContentPayload =  UserContentRequest(videoId = videoId,type = "watchlist", epgId = programId)
            apiService.userContentCreate(getUserContentCreateUrl(),userContentPayload)
        }
    }

    suspend fun removeFromWatchList(id: String): ApiResult<Response<ResponseBody>> {
        val errorMessage = "Failed to delete User content"
        return safeApiCall(errorMessage = errorMessage) {
            apiService.userContentDelete(getUserContentDeleteUrl(id))
        }
    }

    suspend fun userContentList(): ApiResult<Response<List<UserContent>>> {
        return safeApiCall {
            // The returned list is what mapVodRowItem and mapTvShowData take as watchedVideoList.
            apiService.userContentList(getUserContentListUrl())
        }
    }

    suspend fun fetchLastWatchedEpisode(tvShowId: String): ApiResult<Response<List<UserContentRequest>>> {
        return safeApiCall {
            // The show id is appended to the last-watched url as /serie_id/<id>.
            apiService.lastWatchedContent(getLastWatchedEpisodeUrl(tvShowId))
        }
    }

    suspend fun watchedContentRequest(videoId: String? = null, id: String? = null,  currentOffset: String, maxOffset: String?, ): ApiResult<Response<List<UserContent>>> {
        return safeApiCall {
            // Posts to the same create url as addToWatchList, with type watched and the offsets as
            // strings. Either the video id or the EPG id may be null.
            apiService.watchedContentRequest(getUserContentCreateUrl(),UserContentRequest(videoId = videoId, type = "watched", epgId = id, offset = currentOffset, maxOffset = maxOffset))
        }
    }

    suspend fun logRequest(level: Int, message: String): ApiResult<Response<ResponseBody>> {
        return safeApiCall {
            // The app name falls back to prd_rts when the config has none, and the device id falls
            // back to an empty string when there is no UUID. The timestamp pattern and the current
            // timezone go into DateTime. logUrl is used as is, without setUrlPath.
            val url = userConfigData.logUrl
            val appName = userConfigData.projectLogName ?: "prd_rts"
            val appId = userConfigData.applicationId
            val deviceId = userUUID ?: ""
            val userId = userProfileData?.id
            val formattedDate = getCurrentTimeForFormat("yyyy-MM-dd HH:mm:ss.SSSSSS")
            apiService.logRequest(url, LoggerRequest(installation = appName, appPublicationId = "mobile_android_v3", applicationInstallationId = appId, logSource = "android", logLevel = level, message = message, targetIndex = "client_log", uuid = deviceId, userId = userId, datetime = DateTime(formattedDate, getCurrentTimezone())))
        }
    }

    suspend fun logWatchActivityRequest(loggerRequest: LoggerRequest): ApiResult<Response<ResponseBody>> {
        return safeApiCall {
            // The caller builds the whole LoggerRequest. Only the configured log url is added
            // here.
            val url = userConfigData.logUrl
            apiService.logRequest(url, loggerRequest)
        }
    }

    // =========================================================================================
    // PUBLIC REPOSITORY METHODS
    // =========================================================================================

    /**
     * Fetches the current Electronic Program Guide (EPG) data.
     * 
     * @return [ApiResult]<[Response]<[List]<[CurrentEpg]>>> containing EPG data
     */
    suspend fun currentEpgRequest(): ApiResult<Response<List<CurrentEpg>>> {
        return safeApiCall("Failed to fetch EPG manifest") {
            apiService.currentEpg(
                getCurrentEpgUrl(),
            )
        }
    }

    /**
     * Generic method to call any API endpoint with URL parameter.
     * 
     * Utility method for making API calls to endpoints not covered by other
     * specific methods.
     * 
     * @param url The complete URL endpoint to call
     * @return [ApiResult]<[Response]<[ResponseBody]>> containing raw response
     */
    suspend fun callGenericEnpoint(url: String): ApiResult<Response<ResponseBody>> {
        // The url is passed unchanged, with no session, token or language added.
        return safeApiCall("Failed to fetch EPG manifest") {
            apiService.genericEndpoint(url)
        }
    }

    /**
     * Resets the user's parental control PIN.
     * 
     * Triggers the PIN reset process through the backend API.
     * 
     * @return [ApiResult]<[Response]<[ResponseBody]>> containing reset confirmation
     */
    suspend fun resetParentalPin(): ApiResult<Response<ResponseBody>> {
        // The url comes from the user module's resetPurchasePin template, with session and token.
        return safeApiCall {
            apiService.resetPurchasePin(
                getResetPurchasePin()
            )
        }
    }

    /**
     * Generates a compressed image URL based on video ID or program ID.
     * 
     * Constructs an image URL for thumbnails and preview images
     * based on either a video ID or EPG program ID. Uses ImageLoadHelper
     * for the URL construction.
     * 
     * @param videoId Optional video ID for VOD content images
     * @param epgProgramId Optional EPG program ID for program images
     * @return Compressed image URL string
     */
    fun getCompressedImage(videoId: String? = null, epgProgramId: String? = null): String {
        // Passes the configured image transform template, which may be null. ImageLoadHelper
        // decides the result in that case.
        return ImageLoadHelper.getImageByVideoId(
            userConfigData.modules?.image?.resources?.transform?.uri,
            videoId,
            epgProgramId
        )
    }

    /**
     * Constructs the URL for fetching the complete channel list.
     * 
     * Builds the API endpoint URL for retrieving all available TV channels
     * with the given session ID and access token.
     * 
     * @param sessionId User's session ID
     * @param accessToken User's access token
     * @return Complete channel list URL string or null if not available
     */
    private fun getChannelListUrl(sessionId: String?, accessToken: String?) =
        userConfigData.modules?.channel?.resources?.list?.uri?.let {
            // Returns null when the config has no channel list template. The session and token
            // come from the parameters rather than from the properties.
            it.setUrlPath(
                sessionId,
                accessToken,
            )
        }

    /**
     * Constructs the URL for VOD content search functionality.
     * 
     * Builds the API endpoint URL for searching VOD content with
     * the user's language preference.
     * 
     * @return VOD search URL string or null if not available
     */
    private fun getHomeVodSearchUrl(): String? {
        // Only the application language is passed to setUrlPath, by name. Session and token are
        // not given.
        return userConfigData.modules?.vodCatalog?.resources?.search?.uri?.let {
            it.setUrlPath(
                applicationLanguage = userProfileData?.applicationLanguage
            )
        }
    }

    /**
     * Constructs a VOD search URL for a specific video title.
     * 
     * Creates a search URL that includes the video title as a search parameter.
     * 
     * @param videoTitle The title of the video to search for
     * @return Complete VOD search URL string with video title parameter
     */
    private fun getVodSearchUrl(videoTitle: String?): String {
        // The title is appended as given after /video_title/, for example Up gives
        // /video_title/Up.
        return StringBuilder().apply {
            append(
                userConfigData.modules?.vodCatalog?.resources?.search?.uri?.let {
                    it.setUrlPath(
                        applicationLanguage = userProfileData?.applicationLanguage
                    )
                }
            )
            append("/video_title/$videoTitle")
        }.toString()
    }

    /**
     * Constructs the URL for VOD menu structure retrieval.
     * 
     * Builds the API endpoint URL for getting the VOD navigation menu
     * with mobile-specific parameters and user preferences.
     * 
     * @return VOD menu URL string or null if not available
     */
    private fun getVodMenuUrl(): String? {
        // Besides the language, the partner id and a fixed application id are passed to
        // setUrlPath.
        return userConfigData.modules?.vodCatalog?.resources?.structure?.uri?.let {
            it.setUrlPath(
                applicationLanguage = userProfileData?.applicationLanguage,
                partnerId = userProfileData?.partnerId,
                appId = "mobile_android_v3"
            )
        }
    }

    /**
     * Constructs the URL for side menu navigation data.
     * 
     * Builds the API endpoint URL for retrieving the application's side menu
     * with the user's language preference.
     * 
     * @return Side menu URL string or null if not available
     */
    private fun getSideMenuUrl(): String? {
        return userConfigData.modules?.menu?.resources?.list?.uri?.let {
            it.setUrlPath(
                applicationLanguage = userProfileData?.applicationLanguage
            )
        }
    }

    /**
     * Appends language parameter to a video data request URL.
     * 
     * Takes a base URL and adds the user's language preference for
     * localized video content and metadata.
     * 
     * @param it The base URL to append language parameter to
     * @return URL string with language parameter
     */
    private fun getVideoDataRequestUrl(it: String) = it.setUrlPath(
        applicationLanguage = userProfileData?.applicationLanguage
    )

    /**
     * Constructs the streaming URL for VOD video playback.
     * 
     * Builds the complete streaming endpoint URL with session authentication
     * and proper parameters for video streaming functionality.
     * 
     * @param videoId The unique identifier of the video to stream
     * @return Complete streaming URL string with authentication and parameters
     */
    private fun getVodVideoStreamingUrl(
        videoId: String?
    ): String {
        // Built with the session id and the access token with hasAccessToken true, then
        // /video_id/<id>/include_listings/none. Example: video 7 ends the url with
        // /video_id/7/include_listings/none.
        return StringBuilder().apply {
            append(
                userConfigData.modules?.video?.resources?.getStreamingUrl?.uri?.let {
                    it.setUrlPath(
                        userConfigData.sessionId,
                        accessToken,
                        hasAccessToken = true
                    )
                }
            )
            append(
                "/video_id/$videoId/include_listings/none"
            )
        }.toString()
    }

    /**
     * Constructs the URL for fetching VOD data by video ID.
     * 
     * Builds the complete API endpoint URL for retrieving detailed
     * metadata and information about a specific video by its ID.
     * 
     * @param vodId The unique identifier of the VOD content
     * @return Complete VOD data URL string with video ID parameter
     */
    private fun getVideoDataByIdRequestUrl(vodId: String?): String {
        // Uses the search template with the language only, then asks for a single video with no
        // listings.
        return StringBuilder().apply {
            append(
                userConfigData.modules?.vodCatalog?.resources?.search?.uri?.let {
                    it.setUrlPath(
                        applicationLanguage = userProfileData?.applicationLanguage
                    )
                }
            )
            append(
                "/video_id/$vodId/include_listings/none"
            )
        }.toString()
    }

    /**
     * Constructs the URL for fetching TV show data with seasons.
     * 
     * Builds the API endpoint URL for retrieving TV show information
     * including season listings for a specific video and listing ID.
     * 
     * @param vodId The unique identifier of the VOD content
     * @param listingId The specific listing ID for the show
     * @return Complete TV show data URL string with season information
     */
    private fun getVideoDataForTvShowUrl(vodId: String?, listingId: String?): String {
        // Example: vod 3 with listing 8 appends /video_id/3/include_listings/seasons/listing_id/8.
        return StringBuilder().apply {
            append(
                userConfigData.modules?.vodCatalog?.resources?.search?.uri?.let {
                    it.setUrlPath(
                        applicationLanguage = userProfileData?.applicationLanguage
                    )
                }
            )
            append(
                "/video_id/$vodId/include_listings/seasons/listing_id/$listingId"
            )
        }.toString()
    }

    /**
     * Constructs the URL for fetching advertisement data.
     * 
     * Builds the API endpoint URL for retrieving VMAP (Video Multiple Ad
     * Playlist) data with session authentication for video advertisements.
     * 
     * @return VMAP advertisement URL string or null if not available
     */
    private fun getAdsDataRequestUrl(): String? {
        // The vmap template is filled with session and token and hasAccessToken true. fetchAdsData
        // appends its segments to this value.
        return userConfigData.modules?.advertisement?.resources?.vmap?.uri?.let {
            it.setUrlPath(
                userConfigData.sessionId,
                accessToken,
                hasAccessToken = true
            )
        }
    }

    /**
     * Constructs the URL for fetching current EPG (Electronic Program Guide) data.
     * 
     * Builds the API endpoint URL for retrieving current program
     * information with session authentication.
     * 
     * @return Current EPG URL string or null if not available
     */
    private fun getCurrentEpgUrl(): String? {
        return userConfigData.modules?.epg?.resources?.current?.uri?.let {
            it.setUrlPath(
                userConfigData.sessionId,
                accessToken,
                hasAccessToken = true
            )
        }
    }

    /**
     * Constructs the URL for creating a new video rating.
     * 
     * Builds the API endpoint URL for submitting user ratings
     * for VOD content with session authentication.
     * 
     * @return Video rating creation URL string or null if not available
     */
    private fun getCreateRateRequestUrl(): String? {
        return userConfigData.modules?.vodRating?.resources?.create?.uri?.let {
            it.setUrlPath(
                userConfigData.sessionId,
                accessToken,
            )
        }
    }

    /**
     * Constructs the URL for fetching video ratings.
     * 
     * Builds the API endpoint URL for retrieving user ratings
     * for VOD content with session authentication.
     * 
     * @return Video rating list URL string or null if not available
     */
    private fun getListRateRequestUrl(): String? {
        return userConfigData.modules?.vodRating?.resources?.list?.uri?.let {
            it.setUrlPath(
                userConfigData.sessionId,
                accessToken
            )
        }
    }

    /**
     * Constructs the URL for EPG daily dump data.
     * 
     * Builds the API endpoint URL for retrieving daily
     * program guide data with the user's language preference.
     * 
     * @return EPG daily dump URL string or null if not available
     */
    private fun getEpgDailyDumpUrl(): String? {
        // Read from epgDailyDump at the top level of the config rather than from modules, and
        // built with hasAccessToken false.
        return userConfigData.epgDailyDump?.let {
            it.setUrlPath(
                applicationLanguage = userProfileData?.applicationLanguage,
                hasAccessToken = false
            )
        }
    }

    /**
     * Constructs the URL for fetching user's reminder list.
     * 
     * Builds the API endpoint URL for retrieving all reminders
     * that the user has set.
     * 
     * @return Reminder list URL string or null if not available
     */
    private fun getReminderListUrl(): String? {
        return userConfigData.modules?.reminder?.resources?.list?.uri?.let {
            it.setUrlPath(
                userConfigData.sessionId,
                accessToken
            )
        }
    }

    /**
     * Constructs the URL for creating new reminders.
     * 
     * Builds the API endpoint URL for setting up new reminders.
     * 
     * @return Reminder creation URL string or null if not available
     */
    private fun getReminderCreateUrl(): String? {
        return userConfigData.modules?.reminder?.resources?.create?.uri?.let {
            it.setUrlPath(
                userConfigData.sessionId,
                accessToken
            )
        }
    }

    /**
     * Constructs the URL for fetching user's favourite channels list.
     * 
     * Builds the API endpoint URL for retrieving all channels that the
     * user has marked as favourites.
     * 
     * @return Favourite channels list URL string or null if not available
     */
    private fun getChannelFavouriteListUrl(): String? {
        return userConfigData.modules?.favoriteChannel?.resources?.list?.uri?.let {
            it.setUrlPath(
                userConfigData.sessionId,
                accessToken
            )
        }
    }

    /**
     * Constructs the URL for adding a channel to favourites.
     * 
     * Builds the API endpoint URL for marking a specific channel as
     * a favourite for the current user.
     * 
     * @return Channel favourite creation URL string or null if not available
     */
    private fun getChannelFavouriteCreateUrl(): String? {
        return userConfigData.modules?.favoriteChannel?.resources?.create?.uri?.let {
            it.setUrlPath(
                userConfigData.sessionId,
                accessToken
            )
        }
    }

    /**
     * Constructs the URL for removing a channel from favourites.
     * 
     * Builds the API endpoint URL for removing a specific channel
     * from the user's favourites list using the channel ID.
     * 
     * @param channelId The unique identifier of the channel to remove
     * @return Complete channel favourite deletion URL string with channel ID
     */
    private fun getChannelFavouriteDeleteUrl(channelId: String?): String {
        // The channel id follows the filled template as /channel_id/<id>.
        return StringBuilder().apply {
            append(
                userConfigData.modules?.favoriteChannel?.resources?.delete?.uri?.let {
                    it.setUrlPath(
                        userConfigData.sessionId,
                        accessToken
                    )
                }
            )
            append("/channel_id/$channelId")
        }.toString()
    }

    /**
     * Constructs the URL for deleting a specific reminder.
     * 
     * Builds the API endpoint URL for removing a specific reminder
     * using its unique identifier.
     * 
     * @param reminderId The unique identifier of the reminder to delete
     * @return Complete reminder deletion URL string with reminder ID
     */
    private fun getReminderDeleteUrl(reminderId: String?): String {
        return StringBuilder().apply {
            append(
                userConfigData.modules?.reminder?.resources?.delete?.uri?.let {
                    it.setUrlPath(
                        userConfigData.sessionId,
                        accessToken,
                    )
                }
            )
            // The reminder id follows the filled template as /id/<id>.
            append("/id/$reminderId")
        }.toString()
    }

    /**
     * Constructs the URL for fetching user profile data.
     * 
     * Builds the API endpoint URL for retrieving the current user's
     * profile information.
     * 
     * @return User profile URL string or null if not available
     */
    private fun getUserProfileUrl(): String? {
        return userConfigData.modules?.user?.resources?.profile?.uri?.let {
            it.setUrlPath(
                userConfigData.sessionId,
                accessToken
            )
        }
    }

    private fun getDeviceListUrl(): String? {
        return userConfigData.modules?.appInstallation?.resources?.list?.uri?.let { uri: String ->
            uri.setUrlPath(userConfigData.sessionId, accessToken)
        }
    }

    private fun getDeviceDeleteUrl(id: String?): String {
        // The device id follows the filled template as /id/<id>.
        return userConfigData.modules?.appInstallation?.resources?.delete?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        ) + "/id/" + id
    }

    /**
     * This overload puts the password in the path as /activation_password/<password>.
     * activateDevice uses the parameterless overload and sends the password in the body.
     */
    private fun getDeviceActivateUrl(password: String?): String {
        return userConfigData.modules?.appInstallation?.resources?.activate?.uri?.let { uri: String ->
            uri.setUrlPath(userConfigData.sessionId, accessToken)
        } + "/activation_password/" + password
    }

    private fun getDeviceActivateUrl(): String? {
        return userConfigData.modules?.appInstallation?.resources?.activate?.uri?.let { uri: String ->
            uri.setUrlPath(userConfigData.sessionId, accessToken)
        }
    }

    private fun getDeviceUpdateUrl(): String? {
        return userConfigData.modules?.appInstallation?.resources?.update?.uri?.let { uri: String ->
            uri.setUrlPath(userConfigData.sessionId, accessToken)
        }
    }

    private fun getUpdateUserUrl(): String? {
        return userConfigData.modules?.user?.resources?.update?.uri?.let { uri: String ->
            uri.setUrlPath(userConfigData.sessionId, accessToken)
        }
    }

    private fun getDeleteUserUrl(): String? {
        return userConfigData.modules?.user?.resources?.delete?.uri?.let { uri: String ->
            uri.setUrlPath(userConfigData.sessionId, accessToken)
        }
    }

    private fun getLocalizationUrl(): String? {
        return userConfigData.languageSource
    }

    private fun getSendNotificationCallBackUrl(url: String): String {
        // dropLast(1) removes one character whatever it is, so the base is expected to end in a
        // slash. Base A/ with url /cb gives A/cb before session and token are applied.
        return (Config.serviceUrl("https://tv-portal.example/").dropLast(1) + url)
            .setUrlPath(userConfigData.sessionId, accessToken)
    }

    private fun getFetchEpgInfoUrl(epgId: String): String {
        // The template given to Config.serviceUrl carries session_id and access_token
        // placeholders, with the epg id in its path. setUrlPath then receives the session id and
        // token.
        return Config.serviceUrl("https://tv-portal.example/client_api.php/epg/list/session_id/{session_id}/access_token/{access_token}/id/$epgId/format/json")
            .setUrlPath(userConfigData.sessionId, accessToken)
    }

    private fun getPurchaseListUrl(): String? {
        return userConfigData.modules?.purchase?.resources?.list?.uri?.let { uri: String ->
            uri.setUrlPath(userConfigData.sessionId, accessToken)
        }
    }

    private fun getSubscriptionCardDetails(): String? {
        return userConfigData.modules?.purchase?.resources?.cardDetails?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    }

    private fun getPurchaseContentBuyOptionUrl(videoId: String?): String {
        return userConfigData.modules?.purchase?.resources?.contentBuyOptions?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        ) + "/video_id/" + videoId
    }

    private fun getPurchaseCreateUrl(): String? {
        return userConfigData.modules?.purchase?.resources?.create?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    }

    private fun getPaymentDataUrl(offerCode: String): String? {
        // Placeholders are replaced after setUrlPath: {offer_code} takes the offer, and
        // {recurring_payment} is always false.
        return userConfigData.modules?.purchase?.resources?.paymentData?.uri?.setUrlPath(
            userConfigData.sessionId, accessToken
        )?.replace("{offer_code}", offerCode)?.replace("{recurring_payment}", "false")
    }

    /**
     * Returns the configured text as is, null when missing. It is not parsed here.
     */
    fun getPurchaseListRefreshInterval(): String? =
        userConfigData.modules?.purchase?.resources?.list?.attributes?.refreshInterval

    private fun getCancelPackageUrl(): String? {
        return userConfigData.modules?.purchase?.resources?.cancelPackage?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    }

    /**
     * Same image transform template that getCompressedImage passes to ImageLoadHelper.
     */
    val baseRepo: String? get() {
        return userConfigData.modules?.image?.resources?.transform?.uri
    }

    private fun getUserContentCreateUrl(): String? {
        return userConfigData.modules?.userContent?.resources?.create?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    }

    private fun getUserContentListUrl(): String? {
        return userConfigData.modules?.userContent?.resources?.list?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    }

    private fun getUserContentDeleteUrl(id: String?): String {
        return userConfigData.modules?.userContent?.resources?.delete?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        ) + "/id/" + id
    }

    private fun getLastWatchedEpisodeUrl(tvShowId: String?): String {
        // The show id follows the filled template as /serie_id/<id>.
        return userConfigData.modules?.userContent?.resources?.lastWatched?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        ) + "/serie_id/" + tvShowId
    }

    private fun getUserOwnedPackagesUrl(): String? {
        return userConfigData.modules?.purchase?.resources?.listOwnedPackages?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    }

    private fun getSubscriptionPackagesUrl(): String? {
        // The application language is passed as the third positional argument of setUrlPath.
        return userConfigData.modules?.packages?.resources?.list?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken,
            userProfileData?.applicationLanguage
        )
    }


    private fun getUserRatingRequestUrl(videoId: String): String? {
        val urlListRating = userConfigData.modules?.userRating?.resources?.list?.uri
        val finalUrl = when {
            // {video_id} is filled only when the template contains video_id. Otherwise the
            // template is used as is. Substitution happens before setUrlPath.
            urlListRating?.contains("video_id") == true -> urlListRating.replace("{video_id}", videoId)
            else -> urlListRating
        }
        return finalUrl?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    }

    private fun createRatingRequestUrl(videoId: String): String? {
        val createRatingUrl = userConfigData.modules?.userRating?.resources?.create?.uri
        val finalUrl = when {
            createRatingUrl?.contains("video_id") == true -> createRatingUrl.replace("{video_id}", videoId)
            else -> createRatingUrl
        }
        return finalUrl?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    }

    private fun updateRatingRequestUrl(videoId: String): String? {
        val urlUpdateRating = userConfigData.modules?.userRating?.resources?.update?.uri
        val finalUrl = when {
            // The check looks for id anywhere, so templates containing video_id also pass, but
            // only the literal {id} placeholder is replaced.
            urlUpdateRating?.contains("id") == true -> urlUpdateRating.replace("{id}", videoId)
            else -> urlUpdateRating
        }
        return finalUrl?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    }

    private fun deleteRatingRequestUrl(videoId: String): String? {
        val deleteRatingUrl = userConfigData.modules?.userRating?.resources?.delete?.uri
        val finalUrl = when {
            // Same rule as the list url: {video_id} is replaced only when present, before session
            // and token are applied.
            deleteRatingUrl?.contains("video_id") == true -> deleteRatingUrl.replace("{video_id}", videoId)
            else -> deleteRatingUrl
        }
        return finalUrl?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    }

    private fun getResetPurchasePin(): String? {
        return userConfigData.modules?.user?.resources?.resetPurchasePin?.uri?.setUrlPath(
            userConfigData.sessionId,
            accessToken
        )
    }
}

// Hands the error body of the concurrency check to the callback; failures are ignored
class VodStreamingConcurrencyStatusCallback internal constructor(
    private val callBack: (String) -> Unit
) : Callback<String?> {
    /**
     * callBack is not called on a network failure, so a caller cannot tell a failed check from a
     * successful one.
     */
    override fun onFailure(call: Call<String?>, t: Throwable) {}

    /**
     * Retrofit's callback executor on Android defaults to the main thread, so callBack runs there
     * unless the client sets another executor.
     */
    override fun onResponse(
        call: Call<String?>,
        response: Response<String?>
    ) {
        // A successful response has no error body, so the callback is not called; the body can be
        // read only once.
        response.errorBody()?.string()?.let { callBack.invoke(it) }
    }
}
