package co.quarevio.spectartv.data.repository

import co.quarevio.spectartv.data.model.CurrentEpg
import co.quarevio.spectartv.data.source.remote.ApiResult
import co.quarevio.spectartv.data.source.remote.ApiService
import co.quarevio.spectartv.extensions.setUrlPath
import co.quarevio.spectartv.utils.ImageLoadHelper
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Repository for user-related data operations.
 *
 * Builds the API endpoint URLs from the user configuration modules, injecting session,
 * access token and language parameters, and wraps network calls in [ApiResult]
 * through [safeApiCall].
 *
 * @constructor Creates a new UserRepository backed by the given [ApiService]
 */
class UserRepository(
    /** Service used for all API communications */
    private val apiService: ApiService
) : BaseRepository() {

    // =========================================================================================
    // PUBLIC REPOSITORY METHODS
    // =========================================================================================

    /**
     * Fetches the current Electronic Program Guide (EPG) data.
     * 
     * @return [ApiResult]<[Response]<[List]<[CurrentEpg]>>> containing EPG data
     */
    suspend fun currentEpgRequest(): ApiResult<Response<List<CurrentEpg>>> {
        // The URL may be null when the current EPG uri is absent. It is passed to the service as
        // is.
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
        // The url is passed through unchanged, so the caller must supply a complete endpoint.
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
        // No message is given here, so safeApiCall's default applies.
        return safeApiCall {
            apiService.resetPurchasePin(
                resetPurchasePin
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
        // Both ids are optional and are forwarded together with the transform uri. That uri is
        // null when the image module is absent.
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
            // The session id and token come from the caller, not from userConfigData or the
            // repository's accessToken. A null module uri gives null without calling setUrlPath.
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
        // The search uri only gets the language parameter. The result is null when the search
        // resource is not configured.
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
        return StringBuilder().apply {
            append(
                userConfigData.modules?.vodCatalog?.resources?.search?.uri?.let {
                    it.setUrlPath(
                        applicationLanguage = userProfileData?.applicationLanguage
                    )
                }
            )
            // When the search uri is missing, the builder appends the text "null" rather than
            // skipping it, so this never returns null. A null title likewise becomes
            // "/video_title/null".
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
        return userConfigData.modules?.vodCatalog?.resources?.structure?.uri?.let {
            // The menu version is the fixed value "mobile_android_v3" whatever the profile holds.
            // Language and partner id may be null when there is no profile.
            it.setUrlPath(
                applicationLanguage = userProfileData?.applicationLanguage,
                partnerId = userProfileData?.partnerId,
                vodMenuVersion = "mobile_android_v3"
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
        // The side menu is requested by language only, with no session or token.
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
        // The result is never null. A missing streaming uri puts the text "null" in front of the
        // suffix. For videoId "42" the tail is "/video_id/42/include_listings/none".
        return StringBuilder().apply {
            append(
                userConfigData.modules?.video?.resources?.getStreamingUrl?.uri?.let {
                    // This passes hasAccessToken = true explicitly, like the ads and current EPG
                    // URLs. The rating, reminder, favourite and profile URLs pass session and
                    // token but leave the flag at setUrlPath's default.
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
        // This uses the same search uri and language parameter as the title search. Only the
        // suffix selects one video. With no search uri, the text "null" precedes "/video_id/...".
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
        // This differs from the by-id lookup only in its suffix. For vodId "7" and listingId "3"
        // it appends "/video_id/7/include_listings/seasons/listing_id/3". A null id becomes the
        // text "null".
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
        // The URL is null when no vmap uri is configured. Session and token are always passed with
        // hasAccessToken = true.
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
        // This is the URL used by currentEpgRequest. It is null when the epg module has no current
        // uri.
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
        // Session and token are passed without hasAccessToken, so setUrlPath's default for that
        // flag applies.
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
        // The list URL is built like the create URL, from its own uri.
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
        // This base is read from userConfigData directly, not from modules. It carries only the
        // language, with hasAccessToken set to false, and no session or token is passed.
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
        // The result is null when the reminder module has no list uri.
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
        // The create URL shares its session and token handling with the reminder list.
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
        // The result is null when the favorite channel module has no list uri.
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
        // This is built the same way as the favourite list URL.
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
        // The channel id goes after the authenticated base path. A missing delete uri yields the
        // text "null" in front of "/channel_id/...", and a null id yields ".../channel_id/null".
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
        // Reminders are keyed by "/id/", not by a named id segment as channels are. A missing
        // delete uri or id shows up as the text "null" in the path.
        return StringBuilder().apply {
            append(
                userConfigData.modules?.reminder?.resources?.delete?.uri?.let {
                    it.setUrlPath(
                        userConfigData.sessionId,
                        accessToken,
                    )
                }
            )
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
        // The profile URL carries session and token but no language, and it is null when the user
        // module lacks a profile uri.
        return userConfigData.modules?.user?.resources?.profile?.uri?.let {
            it.setUrlPath(
                userConfigData.sessionId,
                accessToken
            )
        }
    }
}
