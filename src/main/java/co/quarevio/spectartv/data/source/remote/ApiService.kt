/*
 * Declares the Retrofit HTTP endpoints the client calls for device identification, login and
 * logout, channels and programme guides, on-demand catalogue and streaming, user content,
 * notifications, purchases, ratings, reminders and devices. Almost every method takes its whole
 * address through @Url, so the caller builds the path. Only identify, login and logout have fixed
 * paths, and those paths are built from the same key/value segments as the companion constants.
 * Most calls are suspend functions that return Response. A non-2xx status then arrives as an
 * unsuccessful Response rather than an exception, so callers must check it.
 */
package co.quarevio.spectartv.data.source.remote

import co.quarevio.spectartv.data.model.AppInstallation
import co.quarevio.spectartv.data.model.Card
import co.quarevio.spectartv.data.model.ChannelData
import co.quarevio.spectartv.data.model.ChannelFavouriteRequest
import co.quarevio.spectartv.data.model.ChannelFavouriteResponse
import co.quarevio.spectartv.data.model.ConfigRequest
import co.quarevio.spectartv.data.model.ContentBuyOption
import co.quarevio.spectartv.data.model.CreateUserRatingRequest
import co.quarevio.spectartv.data.model.CurrentEpg
import co.quarevio.spectartv.data.model.EpgDailyItem
import co.quarevio.spectartv.data.model.EpgData
import co.quarevio.spectartv.data.model.EpgInfo
import co.quarevio.spectartv.data.model.LoggerRequest
import co.quarevio.spectartv.data.model.LoginRequest
import co.quarevio.spectartv.data.model.PaymentData
import co.quarevio.spectartv.data.model.PurchaseContent
import co.quarevio.spectartv.data.model.PurchaseCreateRequest
import co.quarevio.spectartv.data.model.PurchasePackageRequest
import co.quarevio.spectartv.data.model.PurchaseVoucherCreateRequest
import co.quarevio.spectartv.data.model.RateRequest
import co.quarevio.spectartv.data.model.Rating
import co.quarevio.spectartv.data.model.ReminderRequest
import co.quarevio.spectartv.data.model.ReminderResponse
import co.quarevio.spectartv.data.model.UserContent
import co.quarevio.spectartv.data.model.UserContentRequest
import co.quarevio.spectartv.data.model.UserPackage
import co.quarevio.spectartv.data.model.UserPackageResponse
import co.quarevio.spectartv.data.model.UserProfile
import co.quarevio.spectartv.data.model.UserProfileRequest
import co.quarevio.spectartv.data.model.UserRatingResponse
import co.quarevio.spectartv.data.model.UserSideMenu
import co.quarevio.spectartv.data.model.VodCatalogData
import co.quarevio.spectartv.data.model.VodCatalogStructure
import co.quarevio.spectartv.data.model.VodStreamingUrl
import co.quarevio.spectartv.data.model.WelcomeSliderResponse
import co.quarevio.spectartv.data.model.notification.BulkPutNotificationsRequestBody
import co.quarevio.spectartv.data.model.notification.NetworkNotification
import co.quarevio.spectartv.data.model.notification.PutNotificationRequestBody

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

interface ApiService {

    /**
     * Segments are key/value pairs joined by slashes. For example, CONFIG + "/" + JSON gives
     * config/identify/format/json, the fixed path used by putIdentify and postIdentify.
     */
    companion object {
        const val CONFIG = "config/identify"
        const val APP_ID = "application_id/mobile_android_v3"
        const val APP_VERSION = "application_version/3.1.1"
        const val INSTANCE_ID = "instance_id/1"
        const val JSON = "format/json"
        const val LOGOUT = "user/logout"
        const val LANGUAGE = "language/en"
        const val VOD_SEARCH = "vod_catalog/search"
        const val SESSION_ID = "session_id/{session_id}"
        const val ACCESS_TOKEN = "access_token/{access_token}"
        const val CATEGORY_ID = "category_id/2"
        const val CHANNEL_LIST = "channel/list/"
        const val LOGIN = "user/login"
    }

    @POST
    suspend fun logRequest(@Url url: String?, @Body request: LoggerRequest): Response<ResponseBody>

    /**
     * The PUT and POST identify calls share one fixed path and body type and differ only in HTTP
     * method.
     */
    @PUT("config/identify/format/json")
    suspend fun putIdentify(@Body identifyRequest: ConfigRequest): Response<ResponseBody>

    @GET
    suspend fun currentEpg(@Url url: String?): Response<List<CurrentEpg>>

    @POST("config/identify/format/json")
    suspend fun postIdentify(@Body identifyRequest: ConfigRequest): Response<ResponseBody>

    @GET
    suspend fun epgProgrammeRequest(@Url url: String): Response<EpgData>

    @PUT
    suspend fun activateDevice(@Url url: String?, @Body request: UserProfileRequest): Response<ResponseBody>

    @DELETE
    suspend fun userContentDelete(@Url url: String): Response<ResponseBody>

    @POST
    suspend fun watchedContentRequest(@Url url: String?, @Body request: UserContentRequest?): Response<List<UserContent>>

    @GET
    suspend fun channelFavouriteList(@Url url: String?): Response<List<ChannelFavouriteResponse>>

    @DELETE
    suspend fun channelFavouriteDelete(@Url url: String): Response<ResponseBody>

    @POST
    suspend fun channelFavouriteCreate(@Url url: String?, @Body channelFavouriteRequest: ChannelFavouriteRequest): Response<ResponseBody>

    @GET
    suspend fun channelList(@Url url: String?): Response<List<ChannelData>>


    @GET
    suspend fun epgDailyDumpRequest(@Url url: String?): Response<List<EpgDailyItem>>

    @GET
    suspend fun userContentList(@Url url: String?): Response<List<UserContent>>

    /**
     * With Response<Unit>, Retrofit discards the response body, so only the status and headers are
     * usable.
     */
    @PUT
    suspend fun bulkReadNotifications(@Url url: String, @Body body: BulkPutNotificationsRequestBody): Response<Unit>

    @PUT
    suspend fun readNotification(@Url url: String, @Body body: PutNotificationRequestBody): Response<Unit>

    @GET
    suspend fun notificationList(@Url url: String): Response<List<NetworkNotification>>

    @GET
    suspend fun sendNotificationCallBack(@Url url: String): Response<ResponseBody>

    /**
     * body() is null on any unsuccessful status. The nullable type argument also lets a successful
     * reply decode to null, so callers must handle both cases.
     */
    @GET
    suspend fun vodMyContent(@Url url: String): Response<VodCatalogData?>

    @POST
    suspend fun userContentCreate(@Url url: String?, @Body request: UserContentRequest): Response<List<UserContent>>

    @GET
    suspend fun vodCatalogSearch(@Url url: String): Response<VodCatalogData>

    @GET
    suspend fun lastWatchedContent(@Url url: String): Response<List<UserContentRequest>>

    @GET
    suspend fun vodCatalogStructure(@Url url: String?): Response<VodCatalogStructure>

    @GET
    suspend fun sideMenu(@Url url: String?): Response<List<UserSideMenu>>

    @GET
    suspend fun userProfile(@Url url: String?): Response<UserProfile>


    @DELETE
    suspend fun deleteUserProfile(@Url url: String?): Response<UserProfile>

    @PUT
    suspend fun updateUserProfile(@Url url: String?, @Body request: UserProfileRequest): Response<UserProfile>

    @GET
    suspend fun resetPurchasePin(@Url url: String?): Response<ResponseBody>

    @GET
    suspend fun fetchPurchaseList(@Url url: String?): Response<PurchaseContent>

    @GET
    suspend fun fetchPurchaseContentBuyOption(@Url url: String): Response<ContentBuyOption>

    /**
     * Both the list and its elements are declared nullable, so callers must handle a null list as
     * well as null entries.
     */
    @GET
    suspend fun subscriptionPackages(@Url url: String): Response<List<UserPackage?>?>

    @GET
    suspend fun userOwnedPackages(@Url url: String): Response<UserPackageResponse?>

    /**
     * Returns the undecoded body and leaves parsing to the caller, who must read or close the
     * OkHttp ResponseBody to release the connection.
     */
    @GET
    suspend fun userOwnedPackagesRaw(@Url url: String?): Response<ResponseBody>

    /**
     * As in the next two purchase calls, a null request makes Retrofit throw despite the nullable
     * parameter type.
     */
    @POST
    suspend fun purchaseVoucherCreate(@Url url: String?, @Body request: PurchaseVoucherCreateRequest?): Response<PurchaseContent>

    @POST
    suspend fun purchasedPackageCancel(@Url url: String?, @Body request: PurchasePackageRequest?): Response<PurchaseContent>

    @POST
    suspend fun purchaseCreate(@Url url: String?, @Body request: PurchaseCreateRequest?): Response<PurchaseContent>

    /**
     * This method returns a plain body rather than Response, so Retrofit throws HttpException on a
     * non-2xx status. Callers need try/catch here, not an isSuccessful check.
     */
    @GET
    suspend fun fetchAdsData(@Url url: String?): ResponseBody


    @POST
    suspend fun createUserRating(@Url url: String?, @Body request: CreateUserRatingRequest): Response<ResponseBody>

    @PUT
    suspend fun updateUserRating(@Url url: String?, @Body request: CreateUserRatingRequest): Response<ResponseBody>

    @DELETE
    suspend fun deleteUserRating(@Url url: String?): Response<ResponseBody>

    @GET
    suspend fun fetchVodStreamingUrl(@Url url: String?): Response<VodStreamingUrl>

    /**
     * This is not a suspend function: the returned Call does nothing until execute() (blocking) or
     * enqueue() is run. Decoding to String depends on a converter registered on the Retrofit
     * instance.
     */
    @GET
    fun fetchVodStreamingConcurrency(@Url url: String?): Call<String?>?

    @GET
    suspend fun genericEndpoint(@Url url:String): Response<ResponseBody>

    @GET
    suspend fun fetchAppLocalization(@Url url: String?): Response<ResponseBody>

    @POST
    suspend fun createRateRequest(@Url url: String?, @Body rateRequest: RateRequest): Response<Rating>


    @DELETE
    suspend fun deleteDevice(@Url url: String?): Response<AppInstallation>

    @GET
    suspend fun appDeviceList(@Url url: String?): Response<AppInstallation>

    @GET()
    suspend fun listRateRequest(@Url url: String?): Response<Rating>

    @GET
    suspend fun fetchUserRating(@Url url: String?): Response<List<UserRatingResponse>>

    @DELETE
    suspend fun reminderDelete(@Url url: String): Response<ReminderResponse>

    @POST()
    suspend fun reminderCreate(@Url url: String?, @Body reminderRequest: ReminderRequest): Response<ReminderResponse>

    @GET()
    suspend fun reminderList(@Url url: String?): Response<ResponseBody>

    @GET
    suspend fun fetchEpgInfo(@Url url: String): Response<EpgInfo>

    @GET
    suspend fun reFetchEpgInfo(@Url url: String): Response<EpgData>

    @GET
    suspend fun getWelcomeSliderPages(@Url url: String?): Response<WelcomeSliderResponse>

    @GET
    suspend fun fetchCardDetails(@Url url: String?): Response<Card>

    @GET
    suspend fun getPaymentData(@Url url: String?): Response<PaymentData>

    /**
     * sessionId is URL-encoded before it replaces {session_id}, and the reply is decoded into
     * UserProfile.
     */
    @POST("user/login/session_id/{session_id}/format/json")
    suspend fun login(
        @Path("session_id") sessionId: String,
        @Body loginRequest: LoginRequest
    ): Response<UserProfile>

    @POST("user/logout/session_id/{session_id}/access_token/{access_token}/format/json")
    suspend fun logout(
        @Path("session_id") sessionId: String,
        @Path("access_token") accessToken: String?
    ): Response<ResponseBody>

}
