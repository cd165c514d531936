/*
 * Drives the video-on-demand screen: it loads the category menu, channels, purchases, watched
 * history, notifications and the side menu through the repositories, and reports results to the
 * view as VodViewEvent values on viewEvent. Data the screen needs later is kept in the shared
 * viewState. fetchVod assembles the catalogue for a category, fetches extra listings by URL when
 * needed, and then passes it through prepareListingForView. That step filters the rows by purchase
 * and catchup expiry, and both filters read viewState.purchaseContent, watchedVideoList and
 * channelData, so those should be loaded before the catalogue is prepared. The menu methods keep
 * viewState.vodMenuCurrentState and isVodMenuOpen in step with the events they emit.
 */
package co.quarevio.spectartv.ui.vod

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.quarevio.spectartv.data.model.ContentBuyOption
import co.quarevio.spectartv.data.model.UserContent
import co.quarevio.spectartv.data.model.VodCatalogData
import co.quarevio.spectartv.data.model.VodCategory
import co.quarevio.spectartv.data.model.VodListingData
import co.quarevio.spectartv.data.model.VodRowData
import co.quarevio.spectartv.data.model.VodVideo
import co.quarevio.spectartv.data.model.VodVideoListing
import co.quarevio.spectartv.data.model.VideoType
import co.quarevio.spectartv.data.model.containId
import co.quarevio.spectartv.data.model.filterSideMenuList
import co.quarevio.spectartv.data.model.isAdultContent
import co.quarevio.spectartv.data.model.useMobileNetwork
import co.quarevio.spectartv.data.repository.NotificationRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.data.source.remote.ApiResult
import co.quarevio.spectartv.domain.model.toNotification
import co.quarevio.spectartv.extensions.isCatchupOldMoreThenAllowed
import co.quarevio.spectartv.ui.base.BaseViewModel
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.XmlConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VodViewModel(private val userRepository: UserRepository, private val notificationRepository: NotificationRepository) : BaseViewModel(), KoinComponent {

    private val xmlConverter: XmlConverter by inject()

    /**
     * Created on first access; every screen event goes through this one LiveData.
     */
    val viewEvent: MutableLiveData<VodViewEvent> by lazy { MutableLiveData<VodViewEvent>() }
    val viewState: VodViewState = VodViewState()
    /**
     * Reused by every fetchVod that has URL-backed listings; its lists are replaced at the start
     * of each such load, not cleared.
     */
    val myContentTempListingData = VodCatalogData(videoListings = ArrayList(), videos = ArrayList())

    /**
     * Number of listing URLs that fetchVod waits on; assembly happens when
     * myContentUrlRequestCount reaches this value.
     */
    var myContentUrlNum = 0
    var myContentUrlRequestCount = 0
    /**
     * Ids of the URL-backed listings in the current load; while it is non-empty, fetchVod leaves
     * loading on until all URL responses are counted.
     */
    var isMyContentIdList: List<String> = emptyList()

    /**
     * Listings keyed by their index in the server response, so they can be put back in server
     * order after URL responses arrive out of order.
     */
    var tempListingUnSorted: MutableMap<Int, VodVideoListing> = ArrayMap()

    /**
     * Holds 0 until checkUnreadNotifications completes.
     */
    private val _unreadNotificationsCount = MutableStateFlow(0)
    val unreadNotificationsCount = _unreadNotificationsCount.asStateFlow()

    fun isMyContent(id: String) = isMyContentIdList.contains(id)

    /**
     * Returns null when the menu has not been loaded. A null parentCategoryId selects the
     * top-level categories whose parentId is null. When there is no profile, nothing is hidden,
     * and a category whose isAdult is null counts as not adult.
     */
    fun getVodMenuListToShow(parentCategoryId: String?): List<VodCategory>? {
        return viewState.vodMenuData?.filter {
            if (it.parentId == parentCategoryId) {
                // adult categories are hidden only for a profile without adult content
                val userProfile = userRepository.userProfileData
                val childIsPinMenu = if (userProfile != null) !userProfile.isAdultContent() else false
                if (childIsPinMenu) {
                    it.isAdult != true
                } else {
                    true
                }
            } else {
                false
            }
        }
    }

    private fun getCategoryById(categoryId: String?): VodCategory? {
        return viewState.vodMenuData?.firstOrNull { it.id == categoryId }
    }

    /**
     * A missing body counts as zero unread notifications, not as an error.
     */
    fun checkUnreadNotifications() {
        safeRepositoryApiCall(
            repoCall = { notificationRepository.getNotificationList() },
            onCallDone = { response ->
                val fallbackThumbnail = userRepository.appBrandingData?.noThumbnailUrl
                val apiNotifications = response.body() ?: emptyList()
                val notifications = apiNotifications.map { it.toNotification(fallbackThumbnail) }
                _unreadNotificationsCount.value = notifications.count { !it.isRead }
            }
        )
    }

    fun fetchMenu() {
        safeRepositoryApiCall(
            repoCall = { userRepository.vodMenuRequest() },
            onCallDone = { vodMenuResponseResponse ->
                val vodMenuData = vodMenuResponseResponse.body()?.categories
                if (vodMenuData != null) {
                    viewState.vodMenuData = vodMenuData
                    // Looks up the current category again in the new menu data; if its id is not
                    // found, the menu state is reset to empty.
                    val newCurrentMenu = getCategoryById(viewState.currentCategoryId)
                    setNewMenuState(newCurrentMenu)
                }
            }
        )
    }

    /**
     * The callback runs whether or not the request succeeds; on failure the previous channelData
     * is kept. The repository call runs on the IO dispatcher and the result is handled on Main.
     */
    fun fetchChannels(callBack: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            val result = withContext(Dispatchers.IO) {
                userRepository.channelListRequest()
            }
            if (result is ApiResult.Success) result.data.body()?.let { channelData -> viewState.channelData = channelData }
            callBack()
        }
    }

    fun fetchVod(categoryId: String) {
        viewState.currentCategoryId = categoryId
        viewEvent.value = VodViewEvent.Loading(isLoading = true)
        // Reset before the request so listings from an earlier category cannot be mixed into this
        // one.
        tempListingUnSorted = ArrayMap()
        safeRepositoryApiCall(
            repoCall = { userRepository.vodSearchHomeRequest(viewState.currentCategoryId) },
            onCallDone = { vodSearchResponse ->
                myContentUrlRequestCount = 0
                myContentUrlNum = 0
                isMyContentIdList = emptyList()
                val vodCatalogData = vodSearchResponse.body()
                if (vodCatalogData != null) {
                    // An empty catalogue turns loading off and reports no data; the return skips
                    // the loading check at the end.
                    if (vodCatalogData.videoListings.isEmpty()) {
                        viewEvent.value = VodViewEvent.Loading(isLoading = false)
                        viewEvent.value = VodViewEvent.VodDataLoaded(isFirstItemHeader = false, vodData = null)
                        return@safeRepositoryApiCall
                    } else {
                        // A listing needs its own request when its first alternative's list is
                        // empty. Listings with a URL are counted and requested. Listings without a
                        // URL are neither stored nor requested, so they drop out of the result.
                        val alternativesListNeedRequest = vodCatalogData.videoListings.filter { it.alternatives?.firstOrNull()?.list?.isEmpty() == true }
                        val newAlternativeList = alternativesListNeedRequest.filter { !it.url.isNullOrEmpty() }
                        myContentUrlNum = newAlternativeList.size
                        // With nothing to fetch, the catalogue is shown directly; loading is then
                        // turned off by the isMyContentIdList check below.
                        if (newAlternativeList.isEmpty()) prepareListingForView(vodCatalogData)
                        else {
                            myContentTempListingData.videoListings = ArrayList(vodCatalogData.videoListings.size)
                            // The response's video list is used as is, so videos from URL
                            // responses are appended to that same list.
                            myContentTempListingData.videos = vodCatalogData.videos
                            // add into temp list items with list not empty
                            vodCatalogData.videoListings.forEachIndexed { index, listing ->
                                if (listing.alternatives?.firstOrNull()?.list?.isEmpty() == true) {
                                    // list of items with links
                                    if (!listing.url.isNullOrBlank()) {
                                        // Assigns the same id list for each URL-backed listing;
                                        // what matters is that it becomes non-empty before the
                                        // final check.
                                        isMyContentIdList = newAlternativeList.map { e -> e.id.toString() }
                                        // Responses can arrive in any order, so each listing is
                                        // stored under its original index and the listings are
                                        // only assembled once the count of answered URLs equals
                                        // myContentUrlNum. A request that ends without a body
                                        // calls back with empty lists, so it is still counted.
                                        fetchMyContentListingData(listing.url!!) { newListing, newVideos ->
                                            myContentUrlRequestCount++
                                            // add all title with not empty list into full list
                                            newListing.forEach { e -> if (e.alternatives?.any { it.list.isNullOrEmpty() == false } == true) tempListingUnSorted[index] = e }
                                            // Example: listings [A, B, C] where B and C are
                                            // URL-backed. myContentUrlNum is 2 and A is stored
                                            // under 0. When the responses for C and then B arrive,
                                            // they are stored under 2 and 1, the count reaches 2,
                                            // and the sort gives A, B', C'. If several listings in
                                            // one response qualify, the last one stored under that
                                            // index wins.
                                            newVideos.forEach { myContentTempListingData.videos.add(it) }
                                            if (myContentUrlRequestCount == myContentUrlNum) {
                                                tempListingUnSorted.toList().sortedBy { (key, _) -> key }.forEach {
                                                    myContentTempListingData.videoListings.add(it.second)
                                                }
                                                prepareListingForView(myContentTempListingData)
                                                viewEvent.value = VodViewEvent.Loading(isLoading = false)
                                            }
                                        }
                                    }
                                } else {
                                    // Listings that already have items are kept under their
                                    // original index and wait for the URL responses.
                                    tempListingUnSorted[index] = listing
                                }
                            }
                        }
                    }
                }
                if (isMyContentIdList.isEmpty()) {
                    // Reached when nothing is pending, including when the body is null; otherwise
                    // loading is turned off after the last URL response.
                    viewEvent.value = VodViewEvent.Loading(isLoading = false)
                }
            },
        )
    }

    private fun fetchMyContentListingData(url: String, callBack: (List<VodVideoListing>, List<VodVideo>) -> Unit) {
        safeRepositoryApiCall(
            repoCall = { userRepository.vodMyContentRequest(url) },
            onCallDone = { vodSearchResponse ->
                val vodCatalogData = vodSearchResponse.body()
                callBack(vodCatalogData?.videoListings ?: emptyList(), vodCatalogData?.videos ?: emptyList())
            },
        )
    }

    private fun prepareListingForView(vodCatalogData: VodCatalogData) {
        // Builds rows from the catalogue and the watched history. Rows with a null or empty video
        // list are then dropped before the purchase and catchup filters run. Both filters change
        // the row objects in place.
        val vodListingData = userRepository.prepareAllVodListingData(data = vodCatalogData, watchedVideoList = viewState.watchedVideoList)
        vodListingData?.let {
            val vodList = mutableListOf<VodRowData>()
            it.vodList?.forEach { row ->
                if (!row.videoList.isNullOrEmpty()) {
                    vodList.add(row)
                }
            }
            val vodListingWithPurchaseFilter = getVodListingWithPurchaseFilter(VodListingData(vodList))
            val vodListingDataWithoutCatchupExpired = getVodListingWithCatchupExpiredFilter(vodListingWithPurchaseFilter)
            viewState.vodListingData = vodListingDataWithoutCatchupExpired
            val isHorizontalList = try {
                // first() throws on an empty list, which the catch turns into false. The header
                // layout is chosen only when the first listing uses display template "1" and at
                // least one row is left.
                vodCatalogData.videoListings.first().displayTemplate == "1" && !vodList.first().videoList.isNullOrEmpty()
            } catch (e: NoSuchElementException) {
                false
            }
            // Any remaining row with videos means the listing is posted; otherwise the event
            // carries null data so the view can show its empty state.
            if (it.vodList?.any { rowItem -> rowItem.videoList?.isNotEmpty() == true } == true) viewEvent.value =
                VodViewEvent.VodDataLoaded(isFirstItemHeader = isHorizontalList, vodData = viewState.vodListingData)
            else viewEvent.value = VodViewEvent.VodDataLoaded(isFirstItemHeader = isHorizontalList, vodData = null)
        }
    }

    private fun getVodListingWithCatchupExpiredFilter(vodListingData: VodListingData): VodListingData {
        vodListingData.vodList?.forEach { row ->
            row.videoList = row.videoList?.filter { !checkIfCatchupExpired(it.startTime, it.channelId) }
        }
        return vodListingData
    }

    /**
     * A video whose channel is not in channelData, or whose channel has no catchup settings, is
     * never treated as expired. A duration in "days" is multiplied by 24, so 7 days becomes 168;
     * any other unit passes the number through as is.
     */
    private fun checkIfCatchupExpired(startTime: String?, channelId: String?): Boolean {
        val channel = viewState.channelData?.firstOrNull { channel -> channel.id == channelId } ?: return false
        var catchupDuration: Int? = null
        channel.catchup?.let {
            catchupDuration = if (it.durationUnit == "days") {
                it.duration.toInt() * 24
            } else {
                it.duration.toInt()
            }
        }
        return if (catchupDuration != null) startTime.isCatchupOldMoreThenAllowed(catchupDuration!!, true) else false
    }

    private fun getVodListingWithPurchaseFilter(vodListingData: VodListingData): VodListingData {
        // For Moviemix the listing is returned unchanged, with no purchase marks and no row
        // filtering.
        if (Config.isMoviemix()) return vodListingData
        vodListingData.vodList?.forEach { row ->
            row.videoList?.forEach { video ->
                var idToCheckWithPurchased = video.id
                if (idToCheckWithPurchased != null) {
                    // EPG items are matched against purchases by their channel id. Other items are
                    // matched by their own id. Items with a null id are never marked.
                    if (video.videoType == VideoType.EPG) {
                        idToCheckWithPurchased = video.channelId.toString()
                    }
                    if (viewState.purchaseContent.containId(idToCheckWithPurchased)) video.isPurchase = true
                }
            }
        }
        if (Config.isDigitAlb() || Config.isMobinet() || Config.isTouch() || Config.isRTCG()) {
            vodListingData.vodList?.forEach { videoRowData ->
                videoRowData.videoList = videoRowData.videoList?.filter {
                    (Config.isDigitAlb() || Config.isMobinet() || Config.isTouch() || Config.isRTCG()) || it.id?.contains(
                        "category-"
                    ) == true
                }
                if (Config.isDigitAlb() || Config.isMobinet() || Config.isTouch() || Config.isRTCG()) {
                    // The row's type is taken from its first item. Only rows whose first item is a
                    // CHANNEL are reduced to channels present in channelData, and this is skipped
                    // when channelData is null.
                    val videoType = if (!videoRowData.videoList.isNullOrEmpty()) videoRowData.videoList?.first()?.videoType else null
                    if (videoType == VideoType.CHANNEL) {
                        val channelDataList = viewState.channelData?.map { it.id }
                        if (channelDataList != null) {
                            videoRowData.videoList = videoRowData.videoList?.filter { channelDataList.contains(it.id) }
                        }
                    }
                }
            }
            // Rows left with zero items are removed; rows whose list is null are kept, because
            // null is not 0.
            vodListingData.vodList = vodListingData.vodList?.filter { it.videoList?.size != 0 }
        }
        return vodListingData
    }

    fun onDropdownButtonClicked() {
        if (viewState.isVodMenuOpen) {
            closeVodMenu(viewState.vodMenuCurrentState.currentCategory)
        } else {
            openVodMenu()
        }
    }

    fun closeVodMenu(vodCategory: VodCategory?) {
        val newCurrentCategoryId = vodCategory?.id
        val newCompactLayout = vodCategory?.compactLayout ?: false
        // A null category id tells the view that it does not need to load another category, since
        // the selection did not change. A null vodCategory also gives a non-compact layout.
        if (newCurrentCategoryId == viewState.currentCategoryId) {
            viewEvent.value = VodViewEvent.VodMenuClose(newCategoryId = null, isCompactLayout = newCompactLayout)
        } else {
            viewEvent.value = VodViewEvent.VodMenuClose(newCategoryId = newCurrentCategoryId, isCompactLayout = newCompactLayout)
        }
        viewState.isVodMenuOpen = false
    }

    private fun openVodMenu() {
        viewEvent.value = VodViewEvent.VodMenuOpen
        viewState.isVodMenuOpen = true
    }

    /**
     * Lets a caller close an open menu and learn that it was open; for example, a back press can
     * be consumed by closing the menu.
     */
    fun checkVodMenu(): Boolean {
        val wasMenuOpen = viewState.isVodMenuOpen
        if (wasMenuOpen) closeVodMenu(null)
        return wasMenuOpen
    }

    /**
     * The state holds the parent, the category itself and its visible children; a null category
     * gives an all-null state. Both cases emit VodMenuDataLoaded.
     */
    private fun setNewMenuState(currentCategory: VodCategory?) {
        if (currentCategory != null) {
            val currentCategoryParent = getCategoryById(currentCategory.parentId)
            val currentCategoryList = getVodMenuListToShow(currentCategory.id)
            viewState.vodMenuCurrentState = VodMenuState(currentCategoryParent, currentCategory, currentCategoryList)
            viewEvent.value = VodViewEvent.VodMenuDataLoaded(viewState.vodMenuCurrentState)
        } else {
            viewState.vodMenuCurrentState = VodMenuState(null, null, null)
            viewEvent.value = VodViewEvent.VodMenuDataLoaded(viewState.vodMenuCurrentState)
        }
    }

    fun onMenuChildClicked(category: VodCategory) {
        setNewMenuState(category)
        // A category with no visible children is a leaf, so choosing it closes the menu and
        // selects that category.
        if (viewState.vodMenuCurrentState.categoryList.isNullOrEmpty()) {
            closeVodMenu(viewState.vodMenuCurrentState.currentCategory)
        }
    }

    fun onMenuParentClicked() {
        // At the top level the parent is null, so this resets the menu to the empty state.
        setNewMenuState(viewState.vodMenuCurrentState.parentCategory)
    }

    fun fetchSideMenu() {
        safeRepositoryApiCall(
            repoCall = { userRepository.sideMenuRequest() },
            onCallDone = { sideMenuResponse ->
                sideMenuResponse.body()?.let { fullMenuList ->
                    val partialMenuList = filterSideMenuList(fullMenuList, isSoundModeOn()).toMutableList()
                    // The repository keeps the full list, while the view receives only the entries
                    // that filterSideMenuList keeps for the current sound mode.
                    userRepository.userSideMenu = fullMenuList.toMutableList()
                    viewEvent.value = VodViewEvent.SideMenuLoad(partialMenuList)
                }
            }
        )
    }

    fun isSoundModeOn() = userRepository.isSoundModeOn

    fun useMobileData(): Boolean {
        return userRepository.userProfileData?.useMobileNetwork() ?: false
    }

    fun checkForChannelIntent(callBack: (channelId: String) -> Unit) {
        val channelId = userRepository.channelIntentData
        // The pending channel is cleared before the callback, so each channel intent is delivered
        // only once.
        if (channelId != null) {
            userRepository.channelIntentData = null
            callBack(channelId)
        }
    }

    fun getParentalPin() = userRepository.userProfileData?.pinCode

    fun fetchAppStringIfNeeded() {
        // Localization is fetched only while none is stored on the repository.
        if (userRepository.appLocalization == null) {
            xmlConverter.fetchAppLocalization(userRepository.userConfigData.languageSource) { appLocalizationData ->
                userRepository.appLocalization = appLocalizationData
            }
        }
    }

    fun fetchPurchaseContent(callBack: () -> Unit) {
        // For Moviemix and MKSVOD the purchase list is not fetched, and the callback runs at once
        // with the purchases left unchanged.
        if (Config.isMoviemix() || Config.isMKSVOD()) callBack()
        else {
            viewEvent.value = VodViewEvent.Loading(true)
            safeRepositoryApiCall(
                repoCall = { userRepository.fetchPurchaseList() },
                onCallDone = { purchaseResponse ->
                    purchaseResponse.body()?.let { purchaseData ->
                        viewState.purchaseContent = purchaseData.purchasedContentList
                        // The callback runs only when the response has a body; this method does
                        // not turn the loading indicator it started back off.
                        callBack()
                    }
                }
            )
        }
    }

    fun fetchWatchedVideoList(withSuccessCallback: Boolean = false) {
        safeRepositoryApiCall(
            repoCall = { userRepository.userContentList() },
            onCallDone = { userContentListResponse ->
                userContentListResponse.body()?.let {
                    viewState.watchedVideoList = it
                    // The event is posted on viewModelScope after a 100 ms delay. The list is
                    // stored in viewState straight away, whether or not the event is sent.
                    if (withSuccessCallback) {
                        viewModelScope.launch {
                            delay(100)
                            viewEvent.value = VodViewEvent.WatchedVideoListFetched(it)
                        }
                    }
                }
            }
        )
    }

    /**
     * Clears the remembered-password flag, access token and profile on the repository; the device
     * UUID is cleared only when asked.
     */
    fun logoutUser(withUUIDDelete: Boolean = false) {
        userRepository.isRememberPassword = false
        userRepository.accessToken = null
        userRepository.userProfileData = null
        if (withUUIDDelete) userRepository.userUUID = null
    }

    fun updateWatchedStatus(watchedStatusList: List<UserContent>?) {
        // Rows are updated in place on the current listing, so the views that hold these rows see
        // the new watched status.
        val cloneVodList = viewState.vodListingData?.vodList
        cloneVodList?.forEach { row ->
            row.videoList = userRepository.updateVodWatchedStatus(vodList = row.videoList, watchedStatusList = watchedStatusList)
        }
        viewState.vodListingData?.vodList = cloneVodList
    }

    /**
     * The callback runs only when the buy-option response has a body.
     */
    fun checkPurchaseOffer(videoId: String, callBack: (ContentBuyOption) -> Unit) {
        safeRepositoryApiCall(
            repoCall = { userRepository.fetchPurchaseContentButOption(videoId) },
            onCallDone = { purchaseBuyOptionResponse ->
                purchaseBuyOptionResponse.body()?.let {
                    callBack(it)
                }
            }
        )
    }

    fun getHomeCategoryId() = userRepository.getHomeCategoryId()
}
