/*
 * Drives the VOD player screen. It loads a video by URL, by id or as part of a TV show, turns the
 * first returned item into VideoData through the repository, stores it in viewState and announces
 * it on the viewEvent LiveData. TV-show season lists go out separately through a channel-backed
 * flow. Alongside playback it handles purchases, ratings, the watch list, watched progress, image
 * URLs and settings derived from the user config. Several calls depend on earlier ones having
 * filled viewState: purchase checks need purchaseContentData and a vod or video id, and episode
 * mapping needs watchedVideoList and videoData.
 */
package co.quarevio.spectartv.ui.vod_player

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.quarevio.spectartv.data.model.ChannelDataPause
import co.quarevio.spectartv.data.model.ContentBuyOption
import co.quarevio.spectartv.data.model.Credits
import co.quarevio.spectartv.data.model.PurchaseContentData
import co.quarevio.spectartv.data.model.PurchaseOffer
import co.quarevio.spectartv.data.model.TvShowData
import co.quarevio.spectartv.data.model.VideoData
import co.quarevio.spectartv.data.model.VodCatalogData
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.model.VodStreamingUrl
import co.quarevio.spectartv.data.model.isFetchVodStreamingUrl
import co.quarevio.spectartv.data.model.isStartFromSmallestBitrate
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.player.BitrateSettings
import co.quarevio.spectartv.ui.base.BaseViewModel
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.CreditsHelper
import co.quarevio.spectartv.utils.ImageLoadHelper
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.XmlConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.core.component.inject

/**
 * Takes its UserRepository through the constructor and resolves XmlConverter through Koin; most
 * methods run a repository call and then update viewState or emit a view event from the result.
 */
class VodPlayerViewModel(val userRepository: UserRepository) : BaseViewModel() {
    /**
     * Koin's inject() is lazy, so the converter is only looked up on first access.
     */
    private val xmlConverter: XmlConverter by inject()

    /**
     * Read by checkVodStreamingForConcurrency; while it is null that check does nothing.
     */
    var currentStreamingUrl: String? = null

    /**
     * Most results are published here with value, which needs the main thread; updateCreditList
     * uses postValue because it runs on a background dispatcher.
     */
    val viewEvent: MutableLiveData<VodPlayerViewEvent> by lazy {
        MutableLiveData<VodPlayerViewEvent>()
    }

    /**
     * A Channel() with no capacity is a rendezvous channel, so each send suspends until a
     * collector takes the event, and receiveAsFlow hands each event to only one collector.
     */
    private val _channelFlowEvent = Channel<VodPlayerViewEvent>()
    val channelFlowEvent: Flow<VodPlayerViewEvent> = _channelFlowEvent.receiveAsFlow()
    /**
     * Shared mutable state read and written by almost every method below; nothing here resets it
     * between videos.
     */
    val viewState = VodPlayerViewState()

    /**
     * Mutable holder kept internal and exposed read-only as vodPause; it starts as null.
     */
    internal val _vodPause = MutableStateFlow<ChannelDataPause?>(null)
    val vodPause: StateFlow<ChannelDataPause?> = _vodPause

    /**
     * A null URL is ignored, with neither a data request nor an ad request.
     */
    fun fetchVideoData(url: String?) {
        if (url != null) {
            videoDataRequest(url)
            fetchAds()
        }
    }

    /**
     * Uses the vodData already held in viewState, not the video being requested; with no vodData
     * id no ad request is made, and the response is not used here.
     */
    private fun fetchAds() {
        viewState.vodData?.id?.let { vodId ->
            safeRepositoryApiCall({
                userRepository.fetchAdsData(vodId)
            }, {
            })
        }
    }

    /**
     * Only the first video of the response is used; when the response itself is null the screen is
     * sent back with OnBack, and a response with no usable video emits nothing.
     */
    fun fetchVideoDataById(vodId: String) {
        unsafeRepositoryApiCall({
            userRepository.videoDataByIdRequest(vodId)
        }, {
            if (it == null) {
                viewEvent.value = VodPlayerViewEvent.OnBack
            }
            it?.body()?.video?.firstOrNull()?.let { videoItem ->
                userRepository.prepareVideoData(videoItem)?.let { videoData ->
                    if (isFetchVodStreamingUrl(userRepository.userConfigData)) {
                        // When the config asks for it, the stream URL is fetched first and
                        // replaces the movie URL before the data is published; a null or empty
                        // result keeps the movie URL rather than stopping playback setup.
                        fetchVodStreamingUrl(videoItem.id, FetchVideoDataByIdUrlCallback(videoData, this))
                    } else {
                        // Without streaming-URL fetching the prepared data is published straight
                        // away with the movie URL from prepareVideoData.
                        onVideoDataPrepared(videoData)
                    }
                }
            }
        })
    }

    /**
     * A null listingId is sent as an empty string; the whole catalog response is kept so its
     * TV-show part can be published after the video data.
     */
    fun fetchTvShowData(vodId: String, listingId: String?) {
        safeRepositoryApiCall({
            userRepository.videoDataForTvShow(vodId, listingId ?: "")
        }, {
            it.body()?.let { catalogData ->
                catalogData.video?.firstOrNull()?.let { videoItem ->
                    userRepository.prepareVideoData(videoItem)?.let { videoData ->

                        if (isFetchVodStreamingUrl(userRepository.userConfigData)) {
                            // The video data goes out before checkForTvShow, so
                            // viewState.videoData is already set when the tv-show event goes out.
                            fetchVodStreamingUrl(videoItem.id, FetchTvShowDataUrlCallback(videoData, this, catalogData))
                        } else {
                            // This order matters: onVideoDataPrepared sets viewState.videoData
                            // before the TV-show list is announced.
                            onVideoDataPrepared(videoData)
                            checkForTvShow(catalogData)
                        }
                    }
                }
            }
        })
    }


    /**
     * When the Config flag tested here is set, a refresh with no purchase is emitted and the
     * network is not called; otherwise the stored purchase list is replaced and rechecked.
     */
    fun fetchPurchaseContent(){
        if(Config.isMoviemix()) {
            viewEvent.value = VodPlayerViewEvent.OnPurchaseStatusRefresh(null)
            return
        }
        safeRepositoryApiCall({
            userRepository.fetchPurchaseList()
        },{
            it.body()?.let {
                viewState.purchaseContentData = it.purchasedContentList
                checkIfContentPurchased()
            }
        })
    }

    /**
     * Prefers the vodData id over the videoData id. A missing purchase list, or no entry with that
     * id, emits OnPurchaseStatusRefresh(null).
     */
    fun checkIfContentPurchased(){
        val videoId = viewState.vodData?.id ?: viewState.videoData?.id
        Log.d("TestBuyButton", "checkIfContentPurchased, " +viewState.vodData?.id + "/" + viewState.videoData?.id)

        val purchaseContent = viewState.purchaseContentData?.firstOrNull { it.id == videoId }
        viewEvent.value = VodPlayerViewEvent.OnPurchaseStatusRefresh(purchaseContent)
    }

    /**
     * The callback runs only when the response has a body.
     */
    fun checkPurchaseOffer(videoId:String, callBack: (ContentBuyOption) -> Unit){

            safeRepositoryApiCall({
                userRepository.fetchPurchaseContentButOption(videoId)
            },{
                it.body()?.let(callBack)
            })
    }


    /**
     * The raw response, which may be null, is handed to FetchVodStreamingUrlLambda together with
     * the caller's callback.
     */
    private fun fetchVodStreamingUrl(id: String, callBack: (VodStreamingUrl?) -> Unit) {
        unsafeRepositoryApiCall({
            userRepository.fetchVodStreamingUrl(id)
        }, {
            FetchVodStreamingUrlLambda(callBack, this)(it)
        })
    }

    /**
     * Skips the check when no stream URL is set or the helper value is "0". Any other value, for
     * example "2", still runs it, even though isVodConcurrencyEnabled is true only for "1".
     */
    fun checkVodStreamingForConcurrency(errorMessage: (String) -> Unit) {
        currentStreamingUrl?.let {
            if (userRepository.userConfigData.vodConcurrencyHelper == "0") return

            // Blank or "ok" answers are no error.
            userRepository.fetchVodStreamingConcurrencyStatus(it, CheckVodStreamingForConcurrencyCallback { message ->
                message?.let(errorMessage)
            })
        }
    }

    /**
     * The same preparation path as fetchVideoDataById, but a failed or empty response emits
     * nothing, with no OnBack.
     */
    private fun videoDataRequest(url: String) {
        safeRepositoryApiCall({
            userRepository.videoDataRequest(url)
        }, {
            it.body()?.video?.firstOrNull()?.let { videoItem ->
                userRepository.prepareVideoData(videoItem)?.let { videoData ->
                    if (isFetchVodStreamingUrl(userRepository.userConfigData)) {
                        fetchVodStreamingUrl(videoItem.id, FetchVideoDataByIdUrlCallback(videoData, this))
                    } else {
                        onVideoDataPrepared(videoData)
                    }
                }
            }
        })
    }

    fun fetchUserRating(videoId: String) {
    }

    fun isVodConcurrencyEnabled() = userRepository.userConfigData.vodConcurrencyHelper == "1"

    /**
     * videoData is stored before checkVideoType runs, so the VideoDataLoaded event carries this
     * video.
     */
    internal fun onVideoDataPrepared(videoData: VideoData) {
        Log.d("TestBuyButton", "onVideoDataPrepared")

        viewState.videoData = videoData
        fetchUserRating(videoData.id)
        checkVideoType()
    }

    /**
     * The TV-show list is built and sent only for the builds whose Config flags appear here; for
     * other builds this emits nothing.
     */
    internal fun checkForTvShow(data:VodCatalogData){
        if(Config.isMoviemix() || Config.isMKSVOD() || Config.isRTSSVOD() || Config.isTouch() || Config.isDigitAlb() || Config.isMobinet() || Config.isRTCG() || Config.isRTS() || Config.isZmones()|| Config.isHajduk()) {
            onTvShowDataPrepared(userRepository.prepareTvShowData(data))
        }
    }

    /**
     * Launched in viewModelScope because send can suspend until the screen collects the event.
     */
    private fun onTvShowDataPrepared(list: List<TvShowData>) = viewModelScope.launch {
        _channelFlowEvent.send(VodPlayerViewEvent.TvShowDataLoaded(list))
    }

    /**
     * Merges the season list with viewState.watchedVideoList, so fetchWatchedVideoList should
     * finish first; if no videoData is held, the mapped list is dropped.
     */
    fun prepareTvShowData(list: List<TvShowData>){
        val tvShowData = userRepository.mapTvShowData(list, viewState.watchedVideoList)
        viewState.videoData?.apply {
            this.tvShowData = tvShowData
        }
    }

    /**
     * VideoDataLoaded is emitted only when viewState.videoData has been set.
     */
    fun checkVideoType() {
        if(viewState.videoData != null) {
            viewEvent.value = VodPlayerViewEvent.VideoDataLoaded(viewState.videoData)
        }
    }

    /**
     * Rating takes two calls: the rated list is fetched first, and a new rating is sent only when
     * this video is not in that list.
     */
    fun onRate(grade: Int) {
        val videoId = viewState.videoData?.id.toString()
        checkIfRate(videoId) {
            if (it) onAlreadyRated() else createRateRequest(grade.toString(), videoId)
        }
    }

    private fun onAlreadyRated() {
        // A null grade in VideoRated marks an already-rated video rather than a new rating.
        viewEvent.value = VodPlayerViewEvent.VideoRated(null)
    }

    private fun checkIfRate(videoId: String, ratedCallback: (Boolean) -> Unit) {
        safeRepositoryApiCall({
            userRepository.listRateRequest()
        }, {
            // Counts as rated only when the rated contents in the response hold this id; a
            // missing body counts as not rated.
            ratedCallback(it.body()?.ratedContents?.any { rated -> rated.id == videoId } == true)
        })
    }

    private fun createRateRequest(grade: String, videoId: String) {
        safeRepositoryApiCall({
            userRepository.createRateRequest(grade, videoId)
        }, {
            it.body()?.let {
                // The grade comes back as text and is cut to a whole number, so "4.0" becomes
                // 4.0f, then 4, then "4".
                val rate = it.grade.toFloat().toInt().toString()
                viewEvent.value = VodPlayerViewEvent.VideoRated(rate)
            }
        })
    }

    fun getParentalPin() = userRepository.userProfileData?.pinCode

    fun getUserSubscriberType() = userRepository.userProfileData?.subscriberType

    /**
     * Only an entry for this video with a null offset counts as a watch-list entry; entries with
     * an offset are watched progress. The first such entry is stored and true is emitted; with no
     * match, or no body, false is emitted.
     */
    fun getUserContentList(videoId: String?) {
        if (videoId == null) {
            viewEvent.value = VodPlayerViewEvent.UserContentListLoaded(false)
            return
        }

        safeRepositoryApiCall({
            userRepository.userContentList()
        }, {
            val contentList = it.body()?.filter { it.videoId == videoId }
            contentList?.forEach {
                if (it.offset == null) {
                    viewState.watchListData = it
                    viewEvent.value = VodPlayerViewEvent.UserContentListLoaded(true)
                    // Returning from the lambda stops the loop, so the false event below is not
                    // emitted after a match.
                    return@safeRepositoryApiCall
                }
            }
            viewEvent.value = VodPlayerViewEvent.UserContentListLoaded(false)
        })
    }

    fun addToWatchList(videoId: String, callBack: () -> Unit) {
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Set user content $videoId")
        safeRepositoryApiCall({
            userRepository.addToWatchList(videoId)
        }, {
            // Stores the returned entry for this video so a later remove has its data; the
            // callback runs whether or not the body held it.
            it.body()?.firstOrNull { content -> content.videoId == videoId }?.let { content ->
                viewState.watchListData = content
            }
            callBack()
        })
    }

    fun removeFromWatchList(id: String, callBack: () -> Unit) {
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: remove user content $id")
        safeRepositoryApiCall({
            userRepository.removeFromWatchList(id)
        }, {
            callBack()
        })
    }

    /**
     * The second argument is always null here, and a missing maxOffset is sent as an empty string.
     */
    fun setVideoWatchedStatus(id: String?, currentOffset: String, maxOffset: String?) {
        safeRepositoryApiCall({
            userRepository.watchedContentRequest(id, null, currentOffset, maxOffset ?: "")
        }, {
        })
    }

    /**
     * For the Config builds listed first, or when displayId is a portrait template, the cover
     * image is used; in every other case it is the standard VOD image.
     */
    fun getVideoImage(id: String, displayId: String?): String? {
        return if (Config.isMoviemix() || Config.isMKSVOD() || Config.isRTSSVOD() || Config.isZmones() || Config.isHajduk())
            ImageLoadHelper.getVodCoverImage(userRepository.baseRepo, id)
        else if (with(Config) { displayId.isPortraitTemplate() }) {
            ImageLoadHelper.getVodCoverImage(userRepository.baseRepo, id)
        } else {
            ImageLoadHelper.getVodImage(userRepository.baseRepo, id)
        }
    }

    fun getTabletMovimixImage(id: String): String? {
        return ImageLoadHelper.getVodCoverTabletImage(userRepository.baseRepo, id)
    }

    fun getCoverImage(id: String): String? {
        return ImageLoadHelper.getHeaderTabletVodImage(userRepository.baseRepo, id)
    }

    fun getEventImage(id: String, displayId: String?, isTablet: Boolean): String? {
        return if (isTablet) getTabletMovimixImage(id) else getVideoImage(id, displayId)
    }

    /**
     * Appends the padding string from ImageLoadHelper to the normal video image URL.
     */
    fun getCastVideoImage(id: String, displayId: String?): String {
        return getVideoImage(id, displayId) + ImageLoadHelper.getPaddingString()
    }

    /**
     * Returns the interval in seconds. For example, "5" with unit "minutes" gives 300, "2" with
     * "hours" gives 7200, and any other unit uses the number as it stands. A null or empty value
     * gives null.
     */
    fun getSyncWatchedInterval(): Int? {
        val userConfigData = userRepository.userConfigData
        val syncWatchedListInterval = userConfigData.syncWatchedListInterval
        val unit = userConfigData.refreshIntervalUnit
        if (syncWatchedListInterval == null || syncWatchedListInterval == "") return null
        return when (unit) {
            "minutes" -> syncWatchedListInterval.toInt().times(60)
            "hours" -> syncWatchedListInterval.toInt().times(60).times(60)
            else -> syncWatchedListInterval.toInt()
        }
    }

    /**
     * A missing or non-numeric value gives null.
     */
    fun getWatchedLogInterval(): Int? {
        return userRepository.userConfigData.watchingActivityLogInterval?.toIntOrNull()
    }

    fun getDefaultCaption() : String? {
        return userRepository.appCaption
    }

    fun getDefaultAudio() : String? {
        return userRepository.appAudio
    }

    fun updateVideoData(vodVideoData: VideoData) {
        onVideoDataPrepared(vodVideoData)
    }

    /**
     * Takes the last "watched" entry and looks for it in every season held in
     * videoData.tvShowData. If more than one season holds it, the last season wins. With no match,
     * the first episode of the first season is reported and the flag is false.
     */
    fun fetchLastWatchedEpisode(tvShowId: String, function: (VodRowItem,Boolean,String?,String?) -> Unit) {
        safeRepositoryApiCall({
            userRepository.fetchLastWatchedEpisode(tvShowId)
        }, { response ->
            response.body()?.let { contentList ->
                // the last "watched" entry wins
                val watchedData = contentList.lastOrNull { it.type == "watched" }
                var watchedEpisode = false
                val tvShowData = viewState.videoData?.tvShowData
                var lastWatchedVod = tvShowData?.get(0)?.videoList?.get(0)
                tvShowData?.forEach { tvShow ->
                    tvShow.videoList?.firstOrNull { watchedData?.id == it.id }?.let { episode ->
                        episode.currentProgress = watchedData?.offset
                        watchedEpisode = true
                        lastWatchedVod = episode
                    }
                }
                lastWatchedVod?.let { function(it,watchedEpisode,it.seasonNumber,it.episodeNumber) }
            }
        })
    }

    /**
     * The callback runs even when the body is null, and then the previous watched list stays as it
     * was.
     */
    fun fetchWatchedVideoList(function: () -> Unit) {
        safeRepositoryApiCall({ userRepository.userContentList() }, {
            it.body()?.let { list ->
                viewState.watchedVideoList = list
            }
            function()
        })
    }

    fun isChromeCastEnabled(): Boolean {
        return userRepository.userConfigData.chromecastEnabled == "1"
    }


    /**
     * Clears only the locally stored session fields and sends no network request; the UUID is kept
     * unless withUUIDDelete is true.
     */
    fun logoutUser(withUUIDDelete: Boolean = false) {
        userRepository.isRememberPassword = false
        userRepository.accessToken = null
        userRepository.userProfileData = null
        if (withUUIDDelete) userRepository.userUUID = null
    }

    /**
     * A missing or non-numeric bitrate value becomes 0 in the settings.
     */
    fun getBitrateSettings(): BitrateSettings {
        return BitrateSettings(
            userRepository.userConfigData.applicationMinBitrate?.toIntOrNull() ?: 0,
            userRepository.userConfigData.applicationMaxBitrate?.toIntOrNull() ?: 0,
            userRepository.userConfigData.isStartFromSmallestBitrate(),
            userRepository.userConfigData.applicationStartMinBitrate?.toIntOrNull() ?: 0
        )
    }

    /**
     * Replaces the stored purchase list with the one passed in, so a later checkIfContentPurchased
     * uses it without another fetch.
     */
    fun onPurchaseSuccess(purchaseList: List<PurchaseContentData>) {
        Log.d("GoogleBilling", "viewmodel onPurchaseSuccess")

        viewState.purchaseContentData = purchaseList
        viewEvent.value = VodPlayerViewEvent.OnPurchaseSuccess
    }

    private fun getPurchaseRefreshInterval(): Int? {
        // The configured value is multiplied by 1000 for delay, which takes milliseconds; "30"
        // becomes 30000. A missing or non-numeric value gives null, and then nothing is scheduled.
        return userRepository.getPurchaseListRefreshInterval()?.toIntOrNull()?.times(1000)
    }

    /**
     * Schedules one refresh only. fetchPurchaseContent does not schedule another, so a repeating
     * refresh needs this method to be called again.
     */
    fun scheduleNextRefreshContentPurchased() {
        getPurchaseRefreshInterval()?.let { interval ->
            viewModelScope.launch {
                delay(interval.toLong())
                fetchPurchaseContent()
            }
        }
    }

    fun refreshPurchaseContent() {
        fetchPurchaseContent()
    }

    /**
     * Null parts are sent to the repository as empty strings.
     */
    fun getShareUrl(id: String?, slug: String?, listingId: String?): String? {
        return userRepository.getVodShareUrl(
            id ?: "",
            slug ?: "",
            listingId ?: ""
        )
    }

    fun isCommentAndRatingAllowed(): Boolean {
        return userRepository.userProfileData?.isCommentRatingsAllowed == "1"
    }

    fun getPackageManagementUrl(): String? {
        // dropLast removes the trailing slash, so the menu link, which is expected to start with a
        // slash, can be appended directly.
        val projectUrl = "https://tvportal.example/".dropLast(1)
        // Uses the first side-menu entry whose uriid contains the packages marker; a null menu or
        // no match returns null.
        val url =
            userRepository.userSideMenu?.find { it.uriid?.contains("services://packages") == true }
                ?: return null
        return projectUrl + url.link

    }
    fun getVoucherUrl(): String? {
        val projectUrl = "https://tvportal.example/".dropLast(1)
        // The same lookup as the package URL, for the vouchers marker.
        val url =
            userRepository.userSideMenu?.find { it.uriid?.contains("services://vouchers") == true }
                ?: return null
        return projectUrl + url.link
    }

    /**
     * Two steps: the offer code gets the payment data, then its checkout point is called, and the
     * raw response text is passed to the callback.
     */
    fun getPaymentData(offer: PurchaseOffer, callBack: (String) -> Unit) {
        safeRepositoryApiCall({ userRepository.getPaymentData(offer.code) }, {
            it.body()?.let { paymentData ->
                callCheckpointApi(paymentData.checkoutPoint, callBack)
            }
        })
    }

    private fun callCheckpointApi(checkoutPoint: String?, callBack: (String) -> Unit) {
        // Without a checkout point nothing is requested and the callback never runs.
        checkoutPoint ?: return
        // The endpoint is called with the checkout point as given, and the callback gets the body
        // as text only when the body is present.
        safeRepositoryApiCall({ userRepository.callGenericEnpoint(checkoutPoint) }, {
            it.body()?.string()?.let(callBack)
        })
    }

    fun fetchUserProfile() {
        safeRepositoryApiCall({ userRepository.fetchUserProfile() }, {
            it.body()?.let {
                userRepository.storeUserProfile(it)
            }
        })
    }

    /**
     * The offer code is placed as it stands into the query of a fixed purchase page address.
     */
    fun getPrepaidWebViewBuyUrl(code: String): String {
        return "https://tvportal.example/onboarding/webview-managment/tvod-purchase?offerCode=$code"
    }

    fun isDeliveryZoneMongolia(): Boolean {
        val userProfileData = userRepository.userProfileData
        // Only the profile value is lowercased before it is compared with the lowercase name; a
        // null profile or delivery zone gives false.
        return userProfileData?.deliveryZone?.lowercase() == "mongolia"
    }

    fun setupTvShowViewPager(it: List<TvShowData>) {
        viewModelScope.launch {
            // Waits 500 ms before the pager setup event is emitted.
            delay(500)
            viewEvent.value = VodPlayerViewEvent.SetupTVShowViewPager(it)
        }
    }

    fun updateCreditList(credits: Credits?) {
        // A null credits object emits nothing.
        if (credits == null) return
        // Runs on the Default dispatcher; postValue hands the list to the main thread.
        viewModelScope.launch(Dispatchers.Default){
            viewEvent.postValue(VodPlayerViewEvent.UpdateCreditList(CreditsHelper.generateCreditsList(credits)))
        }
    }


    fun delayedRefreshPurchase(){
        viewModelScope.launch(Dispatchers.Default) {
            // Waits 500 ms before purchases are fetched again.
            delay(500)
            fetchPurchaseContent()
        }
    }

}
