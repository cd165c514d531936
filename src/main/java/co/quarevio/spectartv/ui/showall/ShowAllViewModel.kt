/*
 * Backs a screen that shows one listing's videos page by page and answers purchase questions
 * through callbacks. Paging depends on offset and listToEnd. Each fetch requests the listing
 * starting at offset and appends the first row's videos to the row already in state. Fetching
 * stops once a page returns fewer than 30 items. The loading flag and the accumulated row go out
 * through state, and one-off results go out through viewEvent. Purchase flags set during filtering
 * come from purchaseContentData, which fetchPurchaseContent fills.
 */
package co.quarevio.spectartv.ui.showall

import androidx.lifecycle.MutableLiveData
import co.quarevio.spectartv.data.model.ContentBuyOption
import co.quarevio.spectartv.data.model.PurchaseContentData
import co.quarevio.spectartv.data.model.VideoType
import co.quarevio.spectartv.data.model.VodRowData
import co.quarevio.spectartv.data.model.containId
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.ui.base.BaseViewModel
import co.quarevio.spectartv.utils.Config
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ShowAllViewModel(
    private val userRepository: UserRepository,
    private val listingId: String,
    private val isMyContent: Boolean,
) : BaseViewModel() {

    val viewEvent: MutableLiveData<ShowAllViewEvent> by lazy { MutableLiveData<ShowAllViewEvent>() }

    private val _state = MutableStateFlow(ShowAllViewState())
    val state: StateFlow<ShowAllViewState> = _state.asStateFlow()

    /**
     * Number of videos received so far. It is sent as the start of the next page request and grows
     * by each page's size.
     */
    var offset = 0
    /**
     * Set once a page comes back shorter than 30 items. After that, every fetch returns at once,
     * and nothing in this class resets it.
     */
    private var listToEnd = false
    var purchaseContentData: List<PurchaseContentData>? = null

    /**
     * When isMyContent is true nothing is fetched, so the state stays empty until updateVodList
     * sets a row.
     */
    init {
        if (isMyContent.not()) {
            fetchVodRowData()
        }
    }

    private fun fetchVodRowData() {

        if (listToEnd) return

        _state.update { it.copy(isLoading = true) }

        safeRepositoryApiCall(
            repoCall = {
                userRepository.vodListingRequest(listingId, offset)
            },
            onCallDone = { response ->
                _state.update { it.copy(isLoading = false) }
                var list: List<VodRowData>? = null
                val body = response.body() ?: return@safeRepositoryApiCall

                userRepository.prepareAllVodListingData(body)?.also {
                    // Only the first row of the prepared listing is used, and any other rows are
                    // dropped.
                    list = it.vodList
                } ?: return@safeRepositoryApiCall

                val row = list?.firstOrNull()

                val size = row?.videoList?.size ?: 0
                val oldList =
                    state.value.vodData?.copy()?.videoList?.toMutableList()

                if (size < 30) {
                    // Example: a first page of 30 leaves offset at 30 and paging open. A second
                    // page of 12 sets this flag, moves offset to 42, and appends those 12 videos
                    // to the 30 already in state.
                    listToEnd = true
                }

                offset += size

                if (row?.videoList.isNullOrEmpty() || size == 0) return@safeRepositoryApiCall

                row?.videoList?.also { videoList ->
                    val updateRow = if (oldList.isNullOrEmpty() || offset == 0) {
                        row
                    } else {
                        // oldList is a fresh list built from the state's videos, so appending here
                        // does not touch the current state value before the update below.
                        oldList.addAll(videoList)
                        row.copy(videoList = oldList)
                    }

                    _state.update {
                        it.copy(
                            isLoading = false,
                            vodData = updateRow,
                        )
                    }
                }
            },
        )
    }

    fun loadMore() {
        fetchVodRowData()
    }

    fun updateVodList(vodRowData: VodRowData?) {
        _state.update { it.copy(vodData = vodRowData) }
    }

    fun fetchVodData(vodData: VodRowData) {
        val vodDataWithFilter: VodRowData = getVodListingWithPurchaseFilter(vodData)
        // postValue hands the value to the main thread, so this can be called from a background
        // thread.
        viewEvent.postValue(ShowAllViewEvent.VodDataLoaded(vodDataWithFilter))
    }

    /**
     * Changes the given row in place and returns that same instance. It sets isPurchase on each
     * video when Config.isTouch, and it reassigns videoList.
     */
    private fun getVodListingWithPurchaseFilter(vodRowData: VodRowData): VodRowData {
        if (Config.isTouch()) {
            vodRowData.videoList?.forEach {
                it.id?.let { videoId ->
                    it.isPurchase = purchaseContentData.containId(videoId)
                }
            }
        }

        if (Config.isDigitAlb() || Config.isMobinet() || Config.isTouch() || Config.isRTCG()) {
            vodRowData.videoList = vodRowData.videoList?.filter {
                val isPurchased = it.isPurchase == true
                val isAllowPurchase =
                    !Config.isDigitAlb() && !Config.isMobinet() && !Config.isTouch() && !Config.isRTCG()
                val isChannel = it.videoType == VideoType.CHANNEL
                val isCategory = it.id?.contains("category-") == true
                return@filter if (isAllowPurchase) {
                    isPurchased || isChannel || isCategory
                } else {
                    true
                }
            }
        }
        return vodRowData
    }

    fun getParentalPin(): String? {
        return userRepository.userProfileData?.pinCode
    }

    fun fetchPurchaseContent(callBack: () -> Unit) {
        safeRepositoryApiCall(
            repoCall = {
                userRepository.fetchPurchaseList()
            },
            onCallDone = { response ->
                response.body()?.let { purchaseList ->
                    purchaseContentData = purchaseList.purchasedContentList
                    // Runs only when the response has a body. purchaseContentData is already
                    // stored at this point, so a later fetchVodData in the callback sees it.
                    callBack.invoke()
                }
            },
        )
    }

    /**
     * The callback gets the response body and is skipped when the body is null.
     */
    fun checkPurchaseOffer(videoId: String, callBack: (ContentBuyOption) -> Unit) {
        safeRepositoryApiCall(
            repoCall = {
                userRepository.fetchPurchaseContentButOption(videoId)
            },
            onCallDone = { response ->
                response.body()?.let { purchaseList ->
                    callBack.invoke(purchaseList)
                }
            },
        )
    }
}
