/*
 * Drives an album player and its category listing. It loads catalog rows, the category menu,
 * per-song video data and watched-content lists through UserRepository, and reports each outcome
 * by setting viewEvent to a PGPViewEvent. Listing and menu state live in listingViewState; the
 * album, current and last-played songs, shuffle order and assembled playlist live in
 * playerViewState. setPGPData must supply the album first, because the song lookups, navigation
 * and prepareAllSongList all read pgpData. When isFetchVodStreamingUrl allows it for the user
 * config, a song's movie URL is replaced by a separately fetched streaming URL before the data is
 * emitted or handed to a callback.
 */
package co.quarevio.spectartv.ui.pgp

import androidx.lifecycle.MutableLiveData
import co.quarevio.spectartv.data.model.UserContent
import co.quarevio.spectartv.data.model.VideoData
import co.quarevio.spectartv.data.model.VodCatalogData
import co.quarevio.spectartv.data.model.VodCategory
import co.quarevio.spectartv.data.model.VodListingData
import co.quarevio.spectartv.data.model.VodRowData
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.model.isAdultContent
import co.quarevio.spectartv.data.model.isFetchVodStreamingUrl
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.ui.base.BaseViewModel
import org.koin.core.component.KoinComponent

/**
 *
 * PGPViewModel
 * Handles logic of PGP album player.
 *
 * Methods:
 * fetchCurrentSongData() - fetches video data of currently played song
 * and emits it as PGPViewEvent.SongDataLoaded
 *
 * getSongList() - returns all songs from current pgp album
 *
 * fetchSongData(vodRowItem, callBack) - fetches video data of given song
 * and uses it in callback
 *
 * prepareAllSongList() - fetches video data of all songs from current pgp album,
 * when all are prepared emits them as PGPViewEvent.SongPlaylistReady
 *
 * playlistHashList - hashMap of current album playlist data. Used to order playlist
 * when fetching all songs of given album.
 *
 */

class PGPViewModel(
    private val userRepository: UserRepository
) : BaseViewModel(), KoinComponent {

    /**
     * Single channel for every result of this view model; the LiveData is created on first access
     * and reassigned on the main flow of each repository callback.
     */
    val viewEvent: MutableLiveData<PGPViewEvent> by lazy { MutableLiveData<PGPViewEvent>() }
    /**
     * Holds the listing side: current category id, filtered listing rows, menu data, menu
     * navigation state and whether the menu is open.
     */
    val listingViewState = PGPViewState()
    /**
     * Holds the player side: album data, current and last-played songs with their video data,
     * shuffle list, watched list and assembled playlist.
     */
    val playerViewState: PGPPlayerViewState = PGPPlayerViewState()

    /**
     * Last non-null streaming URL returned by fetchVodStreamingUrl; it is overwritten by every
     * successful lookup, whichever song asked for it.
     */
    var currentStreamingUrl: String? = null

    /**
     * A null category is ignored before any state changes or loading event, so no Loading(true) is
     * emitted for it.
     */
    fun fetchVod(pgpCategory: String?) {
        if (pgpCategory == null) return
        listingViewState.apply {
            // Remembered so fetchMenu can later find this category in the menu, and closeVodMenu
            // can tell whether the chosen category differs from it.
            currentCategoryId = pgpCategory
        }

        viewEvent.value = PGPViewEvent.Loading(true)
        safeRepositoryApiCall(
            {
                // Loading(false) is emitted before the body is checked, so a null body ends
                // loading without a PGPDataLoaded event.
                userRepository.vodSearchHomeRequest(pgpCategory)
            },
            { respData ->
                viewEvent.value = PGPViewEvent.Loading(false)
                val vodData = respData.body()
                if (vodData != null) {
                    prepareListingForView(vodData)
                }
            }
        )
    }

    fun fetchVodListing(listingId: String) {
        // Strips the prefix wherever it occurs, for example "listing-42" becomes "42", while an id
        // without it is sent unchanged.
        val listingIdParsed = if (listingId.contains("listing-")) {
            listingId.replace("listing-", "")
        } else {
            listingId
        }
        viewEvent.value = PGPViewEvent.Loading(true)
        safeRepositoryApiCall(
            {
                userRepository.vodListingRequest(listingIdParsed)
            },
            { respData ->
                viewEvent.value = PGPViewEvent.Loading(false)
                val vodData = respData.body()
                if (vodData != null) {
                    prepareListingForView(vodData)
                }
            }
        )
    }

    /**
     * Shared by both fetch paths: the repository converts the raw catalog, and the rows are then
     * filtered before a single PGPDataLoaded event is sent.
     */
    private fun prepareListingForView(vodData: VodCatalogData) {
        val vodAllListingData = userRepository.prepareAllVodListingData(vodData)
        // When the repository returns null, nothing is emitted at all, not even
        // PGPDataLoaded(null).
        vodAllListingData?.let {
            val filteredList = arrayListOf<VodRowData>()
            // Keeps only rows whose video list is present and non-empty; rows with a null list are
            // dropped the same way as empty ones.
            it.vodList?.forEach { vod ->
                vod.videoList?.let { videoList ->
                    if (videoList.isNotEmpty()) {
                        filteredList.add(vod)
                    }
                }
            }
            listingViewState.pgpListingData = VodListingData(filteredList)
            // True when vodList is null or every row has a null or empty video list, for example
            // three rows with zero songs each.
            val emptyListing = it.vodList?.all { pgpData -> pgpData.videoList?.isEmpty() ?: true } ?: true
            if (!emptyListing) {
                // The filtered listing is always stored in listingViewState, but observers get
                // null instead of an empty listing.
                viewEvent.value = PGPViewEvent.PGPDataLoaded(listingViewState.pgpListingData)
            } else {
                viewEvent.value = PGPViewEvent.PGPDataLoaded(null)
            }
        }
    }

    /**
     * On success the list is also cached in playerViewState, and the callback receives it together
     * with the current song id, which may be null.
     */
    fun fetchWatchedVideoList(onSuccess: (List<UserContent>, String?)-> Unit) {
        safeRepositoryApiCall(
            {
                userRepository.userContentList()
            },
            { respData ->
                val watchedList = respData.body()
                if (watchedList != null) {
                    playerViewState.watchedVideoList = watchedList
                    val currentSongId = playerViewState.currentSong?.id
                    onSuccess(watchedList, currentSongId)
                }
            }
        )
    }

    /**
     * Resolves the current song the same way playback does, then emits only the credits of the
     * first video record returned for its id.
     */
    fun fetchCurrentSongCreditsInfo() {
        getCurrentSong { song, _ ->
            song.id ?: return@getCurrentSong
            safeRepositoryApiCall({
                userRepository.videoDataByIdRequest(song.id)
            }, { responseData ->
                val videoApiDataResponse = responseData.body()

                if (videoApiDataResponse != null) {
                    videoApiDataResponse.video?.firstOrNull()?.let { videoApiData ->
                        val videoData = userRepository.prepareVideoData(videoApiData)
                        videoData?.let {
                            viewEvent.value = PGPViewEvent.SongCreditsInfoLoaded(
                                it.credits
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * Loads the current song's video data and emits SongDataLoaded through onDataPrepared,
     * optionally after a streaming URL lookup.
     */
    fun fetchCurrentSongData() {
        getCurrentSong { song, _ ->
            song.id ?: return@getCurrentSong
            safeRepositoryApiCall({
                userRepository.videoDataByIdRequest(song.id)
            }, { responseData ->
                val videoApiDataResponse = responseData.body()

                if (videoApiDataResponse != null) {
                    videoApiDataResponse.video?.firstOrNull()?.let { videoApiData ->
                        val videoData = userRepository.prepareVideoData(videoApiData)
                        videoData?.let {
                            if (isFetchVodStreamingUrl(userRepository.userConfigData)) {
                                // An empty string means no streaming URL was found, so the movie
                                // URL from the video data is kept; either way onDataPrepared is
                                // still called.
                                fetchVodStreamingUrl(videoApiData.id) { streamUrl ->
                                    if (streamUrl != "") {
                                        it.movieData?.url = streamUrl
                                    }
                                    onDataPrepared(videoData, song)
                                }
                            } else {
                                onDataPrepared(videoData, song)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * The order matters: the previous currentSongVideoData is stored as lastPlayedSongData before
     * the new data replaces it, while the song passed in becomes lastPlayedSong.
     */
    private fun onDataPrepared(videoData: VideoData, currentSong: VodRowItem) {
        viewEvent.value = PGPViewEvent.SongDataLoaded(videoData)
        setLastPlayedSong(currentSong, playerViewState.currentSongVideoData)
        playerViewState.currentSongVideoData = videoData
    }

    fun setPGPData(vodRowData: VodRowData?) {
        // Accepts null, which makes every album-based lookup return null or skip its callback.
        playerViewState.pgpData = vodRowData
    }

    // music album song list
    fun getSongList(): List<VodRowItem>? {
        return playerViewState.pgpData?.videoList
    }

    fun getAlbumImage(): String? {
        return playerViewState.pgpData?.thumbnailUrl
    }

    fun getFirstSongInfo(): VodRowItem? {
        // Reads the first entry of the album list; getCurrentSong uses it as the default song.
        return playerViewState.pgpData?.videoList?.first()
    }

    var playlistHashList: MutableMap<Int, VideoData> = hashMapOf() // used to preserve order of API responses
    private var playlistFillCount:Int = -1

    /**
     * Requests every album song at once; each result is stored under the song's album position, so
     * responses arriving in any order stay tied to their song.
     */
    fun prepareAllSongList() {
        val songList = getSongList()
        playerViewState.albumPlaylistData = arrayListOf()
        // A fresh map per call lets the identity check below discard callbacks from an earlier
        // call that finish after this one started.
        playlistHashList = hashMapOf()
        val requestMap = playlistHashList
        playlistFillCount = -1
        // A null album list sends no requests, so SongPlaylistReady is not emitted.
        songList?.forEachIndexed { index, song ->
            fetchSongData(song) { videoData ->
                if (playlistHashList !== requestMap) return@fetchSongData
                // Counts every result, including nulls for songs without data, so one failed song
                // does not block readiness; its slot is simply absent from the map.
                playlistFillCount++
                videoData?.let { playlistHashList[index] = it }
                checkIfPlaylistPrepared()
            }
        }
    }

    /**
     * playlistFillCount starts at -1 and rises once per song result, including a song without an
     * id or video data, so it equals the last index after every song has answered. For example,
     * with four songs maxIndex is 3 and the playlist is emitted on the fourth result. An empty
     * album never gets a result, so it is never emitted here.
     */
    private fun checkIfPlaylistPrepared() {
        // Recomputed from the current album on every result, so it follows any setPGPData made
        // while requests are running.
        val maxIndex = playerViewState.pgpData?.videoList?.let {
            it.size - 1
        } ?: -1
        if (playlistFillCount == maxIndex) {
            onPlaylistReady()
        }
    }

    private fun onPlaylistReady() {
        // Only songs that returned data are included, so the playlist can be shorter than the
        // album.
        playerViewState.albumPlaylistData = playlistHashList.values.toMutableList()
        viewEvent.value = PGPViewEvent.SongPlaylistReady(playerViewState.albumPlaylistData)
    }

    // fetch video data of given song
    fun fetchSongData(vodRowItem: VodRowItem, callBack: (VideoData?) -> Unit) {
        vodRowItem.id  ?: return callBack(null)
        unsafeRepositoryApiCall({
            userRepository.videoDataByIdRequest(vodRowItem.id)
        }, { responseData ->
            val videoApiDataResponse = responseData?.body()
            val videoData = videoApiDataResponse?.video?.firstOrNull()?.let { userRepository.prepareVideoData(it) }
            // Null video data answers null here; the branches below then do nothing, so each
            // request ends in a single callback.
            if (videoData == null) callBack(null)

            if (videoApiDataResponse != null) {
                videoApiDataResponse.video?.firstOrNull()?.let { videoApiData ->
                    videoData?.let {
                        // With streaming URLs enabled, the callback waits for that second request;
                        // an empty URL leaves the movie URL as it was.
                        if (isFetchVodStreamingUrl(userRepository.userConfigData)) {
                            fetchVodStreamingUrl(videoApiData.id) { streamUrl ->
                                if (streamUrl != "") {
                                    it.movieData?.url = streamUrl
                                }
                                callBack(it)
                            }
                        } else {
                            callBack(it)
                        }
                    }
                }
            }
        })
    }

    // fetch streaming URL
    private fun fetchVodStreamingUrl(id: String, callBack: (String) -> Unit) {
        unsafeRepositoryApiCall({
            userRepository.fetchVodStreamingUrl(id)
        }, { respData ->
            if (respData?.body() != null) {
                respData.body()?.let { data ->
                    if (data.url == null) callBack("")
                    data.url?.let { url ->
                        currentStreamingUrl = url
                        callBack(currentStreamingUrl!!)
                    }
                }
            } else {
                callBack("")
            }
        })
    }

    // Currently playing song
    fun getCurrentSong(callBack: (VodRowItem, Int) -> Unit) {
        // With no current song, the first album song is adopted and reported at position 0, and
        // the choice is stored so later calls match it by id.
        if (playerViewState.currentSong == null) {
            val firstSong = getFirstSongInfo()
            playerViewState.currentSong = firstSong
            if (firstSong != null) {
                callBack(firstSong, 0)
            }
        } else {
            // Matching by id returns the album's own entry and its real position, then leaves the
            // method so the fallback below is not reached.
            playerViewState.pgpData?.videoList?.forEachIndexed { idx, song ->
                if (song.id == playerViewState.currentSong?.id) {
                    callBack(song, idx)
                    return
                }
            }

            playerViewState.currentSong?.let { currentSong ->
                callBack(currentSong, 1) // TODO fix index
            }
        }
    }

    // find song by ID in album
    fun getSongById(songId: String, callBack: (VodRowItem, Int)-> Unit) {
        playerViewState.pgpData?.videoList?.forEachIndexed { idx, song ->
            if (song.id == songId) {
                callBack(song, idx)
            }
        }
    }

    fun setCurrentSong(song: VodRowItem) {
        playerViewState.currentSong = song
    }

    fun setLastPlayedSong(currentSong: VodRowItem?, currentSongVideoData: VideoData?) {
        playerViewState.lastPlayedSong = currentSong
        playerViewState.lastPlayedSongData = currentSongVideoData
    }

    // check if current song is same as last played song
    fun isSameAsLastSong(): Boolean {
        if (playerViewState.currentSong == null) {
            return false
        }
        return playerViewState.currentSong?.id == playerViewState.lastPlayedSong?.id
    }

    // fetch next video
    fun getNextSong(isShuffle: Boolean, callBack: (VodRowItem, Int)-> Unit) {
        var nextIndex: Int

        val songList = getSongList()
        val selectedList = if (isShuffle) playerViewState.shuffleList else songList

        selectedList?.forEachIndexed { index, songData ->
            nextIndex = index + 1
            // Wraps from the end to the start: in a three-song list, the current song at index 2
            // yields index 0.
            if (nextIndex >= selectedList.size) { // loop back
                nextIndex = 0
            }
            if (songData.id == playerViewState.currentSong?.id) {
                val song = selectedList[nextIndex]
                var realIndex = nextIndex // index to display
                // In shuffle mode the position reported is the song's place in the album list, so
                // the view highlights the right album row rather than its shuffle slot.
                if (isShuffle && songList != null) {
                    songList.forEachIndexed { i, listSong ->
                        if (song.id == listSong.id) {
                            realIndex = i
                        }
                    }
                }
                callBack(selectedList[nextIndex], realIndex)
                return
            }
        }
    }

    // fetch previous video
    fun getSongBefore(isShuffle: Boolean, callBack: (VodRowItem, Int) -> Unit) {
        val songList = if (isShuffle) playerViewState.shuffleList else playerViewState.pgpData?.videoList

        songList?.forEachIndexed { index, songData ->
            val prevIndex = index - 1
            // There is no wrap here: when the current song is first in the list, no callback is
            // made. The index passed back is the song's position in the album list.
            if (songData.id == playerViewState.currentSong?.id && prevIndex >= 0) {
                callBack(songList[prevIndex], getSongList()!!.indexOfFirst { it.id == songList[prevIndex].id })
                return
            }
        }
    }

    /**
     * Takes a new random order of the album list on each call; getNextSong and getSongBefore read
     * it only when called with shuffle on.
     */
    fun setShuffleList() {
        val videoList = playerViewState.pgpData?.videoList
        playerViewState.shuffleList = videoList?.shuffled()
    }

    /*
     * VOD Menu
     */

    fun fetchMenu() {
        safeRepositoryApiCall(
            {
                userRepository.vodMenuRequest()
            },
            { respData ->
                val menu = respData.body()
                // The menu is stored and the current category is selected right away, using the id
                // remembered by fetchVod; a category not found yields the empty menu state.
                if (menu != null) {
                    menu.categories?.let {
                        listingViewState.vodMenuData = it
                        setNewMenuState(getCategoryById(listingViewState.currentCategoryId))
                    }
                }
            }
        )
    }

    /**
     * Returns null when the menu has not been loaded yet or no category has the given id.
     */
    private fun getCategoryById(categoryId: String?): VodCategory? {
        val menuData = listingViewState.vodMenuData ?: return null
        return menuData.find { vodCategory ->
            vodCategory.id == categoryId
        }
    }

    /**
     * Children of the given parent are listed; adult categories appear only when there is no
     * profile or the profile's isAdultContent() is true.
     */
    private fun getVodMenuListToShow(parentId: String?): List<VodCategory>? {
        val menuData = listingViewState.vodMenuData ?: return null
        return menuData.filter { vodCategory ->
            vodCategory.parentId == parentId && run {
                val profile = userRepository.userProfileData
                profile == null || profile.isAdultContent() || vodCategory.isAdult != true
            }
        }
    }

    /**
     * Each state names the parent for back navigation, the current category and its visible
     * children, and is emitted at once as PgpMenuDataLoaded.
     */
    private fun setNewMenuState(current: VodCategory?) {
        if (current != null) {
            val parent = getCategoryById(current.parentId)
            val categoryList = getVodMenuListToShow(current.id)
            listingViewState.vodMenuCurrentState =
                PgpMenuState(
                    parent,
                    current,
                    categoryList
                )

            viewEvent.value = PGPViewEvent.PgpMenuDataLoaded(listingViewState.vodMenuCurrentState)
        } else {
            // A null category resets the menu to an all-null state, which is still emitted so the
            // view can clear it.
            listingViewState.apply {
                vodMenuCurrentState =
                    PgpMenuState(
                        null,
                        null,
                        null
                    )
            }
            viewEvent.value = PGPViewEvent.PgpMenuDataLoaded(listingViewState.vodMenuCurrentState)
        }
    }

    fun onMenuParentClicked() {
        // Moves one level up; at the top the parent is null, so the menu resets to the empty
        // state.
        setNewMenuState(listingViewState.vodMenuCurrentState.parentCategory)
    }

    fun getParentalPin(): String? {
        val user = userRepository.userProfileData
        return user?.pinCode
    }

    /**
     * A category with no visible children is a leaf, so choosing it also closes the menu with that
     * category.
     */
    fun onMenuChildClicked(category: VodCategory) {
        setNewMenuState(category)
        val childList = listingViewState.vodMenuCurrentState.categoryList
        if (childList.isNullOrEmpty()) {
            closeVodMenu(listingViewState.vodMenuCurrentState.currentCategory)
        }
    }

    /**
     * Choosing the category already shown sends a null id, so only a change of category carries an
     * id in PgpMenuClose.
     */
    fun closeVodMenu(vodCategory: VodCategory?) {
        val categoryId = vodCategory?.id
        // Defaults to false when there is no category or the category has no compactLayout value.
        val useExtraBackgroundView = vodCategory?.compactLayout ?: false
        if (categoryId == listingViewState.currentCategoryId) {
            viewEvent.value = PGPViewEvent.PgpMenuClose(null, useExtraBackgroundView)
        } else {
            viewEvent.value = PGPViewEvent.PgpMenuClose(categoryId, useExtraBackgroundView)
        }
        listingViewState.apply {
            isVodMenuOpen = false
        }
    }

    fun onDropdownButtonClicked() {
        // Toggles the menu; closing this way reports the category the menu currently points at.
        if (listingViewState.isVodMenuOpen) {
            closeVodMenu(listingViewState.vodMenuCurrentState.currentCategory)
        } else {
            openVodMenu()
        }
    }

    private fun openVodMenu() {
        viewEvent.value = PGPViewEvent.PgpMenuOpen
        listingViewState.apply {
            isVodMenuOpen = true
        }
    }

    fun getWatchedLogInterval(): Int? {
        // A missing or non-numeric value gives null.
        return userRepository.userConfigData.watchingActivityLogInterval?.toIntOrNull()
    }

    // log last watched position as watched video content
    fun setVideoWatchedStatus(id: String?, currentOffset: String, maxOffset: String?, callback: (List<UserContent>) -> Unit) {
        safeRepositoryApiCall(
            {
                userRepository.watchedContentRequest(id, null, currentOffset, maxOffset)
            },
            { respData ->
                val watchedList = respData.body()
                if (watchedList != null) {
                    callback(watchedList)
                }
            }
        )
    }

    // watched list sync interval in seconds
    fun getSyncWatchedInterval(): Int? {
        val userConfig = userRepository.userConfigData
        val syncWatchedInterval = userConfig.syncWatchedListInterval

        // A null or empty setting gives null, which means no sync interval is configured.
        if (syncWatchedInterval != null && syncWatchedInterval != "") {
            val intervalUnit = userConfig.refreshIntervalUnit
            return when (intervalUnit) {
                "minutes" -> {
                    syncWatchedInterval.toInt() * 60
                }
                "hours" -> {
                    syncWatchedInterval.toInt() * 60 * 60
                }
                else -> syncWatchedInterval.toInt()
            }
        }

        return null
    }

    fun getHomeCategoryId(): String {
        // Passed through from the repository unchanged.
        return userRepository.getHomeCategoryId()
    }

}
