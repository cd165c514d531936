/*
 * Runs a VOD title search through UserRepository and reports progress and results to the screen as
 * SearchViewEvent values on viewEvent. SearchViewState holds what the calls share:
 * fetchWatchedVideoList fills watchedVideoList and fetchPurchaseContent fills purchaseContent.
 * onSearch then reads both while it builds and marks the listing, so those two fetches must finish
 * first for their data to show up. The listing is changed in place and stored in viewState.vodData
 * before the event is posted.
 */
package co.quarevio.spectartv.ui.search

import androidx.lifecycle.MutableLiveData
import co.quarevio.spectartv.data.model.ContentBuyOption
import co.quarevio.spectartv.data.model.VideoType
import co.quarevio.spectartv.data.model.VodListingData
import co.quarevio.spectartv.data.model.VodRowData
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.model.containId
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.ui.base.BaseViewModel
import co.quarevio.spectartv.utils.Config

class SearchViewModel(private val userRepository: UserRepository) : BaseViewModel() {

    val viewState: SearchViewState = SearchViewState()

    val viewEvent: MutableLiveData<SearchViewEvent> by lazy { MutableLiveData<SearchViewEvent>() }

    fun onSearch(videoTitle: String) {
        viewEvent.value = SearchViewEvent.Loading(true)
        safeRepositoryApiCall({ userRepository.vodSearchRequest(videoTitle) }) {
            viewEvent.value = SearchViewEvent.Loading(false)
            // The keyword is stored whenever the success block runs, even if the body turns out to
            // be null.
            viewState.searchKeyword = videoTitle
            it.body()?.let { vodData ->
                userRepository.prepareAllVodListingData(vodData, viewState.watchedVideoList)
                    ?.let { vodListingData ->
                        viewState.vodData = getVodListingWithPurchaseFilter(vodListingData)
                        viewState.vodData?.let {
                            viewEvent.value = SearchViewEvent.VodDataLoaded(it)
                        }
                    }
            }
        }
    }

    fun fetchPurchaseContent(callBack: ()->Unit) {
        safeRepositoryApiCall({ userRepository.fetchPurchaseList() }) {
            it.body()?.let {
                viewState.purchaseContent = it.purchasedContentList
                callBack()
            }
        }
    }

    /**
     * Changes the given listing in place and returns that same object. Each video whose id is in
     * purchaseContent gets isPurchase set to true.
     */
    private fun getVodListingWithPurchaseFilter(vodData: VodListingData): VodListingData {
        vodData.vodList?.forEach {
            it.videoList?.forEach { video ->
                video.id?.let { videoId ->
                    // EPG items are purchased per channel, so match on the channel id
                    val id = if (video.videoType == VideoType.EPG)
                        video.channelId.toString()
                    else videoId
                    if (viewState.purchaseContent.containId(id)) {
                        video.isPurchase = true
                    }
                }
            }
        }

        // Only for these Config builds, rows left with an empty video list are removed. A row
        // whose list is null is kept, because isEmpty() != true holds for null.
        if (Config.isDigitAlb() || Config.isMobinet() || Config.isTouch() || Config.isRTCG()) {
            vodData.vodList?.forEach { data ->
                data.videoList = data.videoList?.filter { filter ->
                    Config.isDigitAlb() || Config.isMobinet() || Config.isTouch() || Config.isRTCG() || filter.id?.contains("category-") == true
                }
            }
            vodData.vodList = vodData.vodList?.filter { filter ->
                filter.videoList?.isEmpty() != true
            }
        }

        return vodData
    }

    fun getParentalPin(): String? {
        return this.userRepository.userProfileData?.pinCode
    }

    fun mapToVodRowsData(vodList: List<VodRowData>?): List<VodRowItem>? {
        return when {
            // A null list and an empty list both give null.
            vodList.isNullOrEmpty() -> {
                null
            }
            else -> {
                // Only the first row's items are returned. With three rows, the items in rows 1
                // and 2 are dropped.
                vodList[0].videoList
            }
        }
    }

    fun fetchWatchedVideoList() {
        safeRepositoryApiCall({userRepository.userContentList()}) {
            it.body()?.let {
                viewState.watchedVideoList = it
            }
        }
    }

    /**
     * callBack is called only when the response body is not null, so the caller may never be
     * called.
     */
    fun checkPurchaseOffer(videoId: String, callBack: (ContentBuyOption)-> Unit) {
        safeRepositoryApiCall({ userRepository.fetchPurchaseContentButOption(videoId) }) {
            it.body()?.let {
                callBack(it)
            }
        }
    }
}
