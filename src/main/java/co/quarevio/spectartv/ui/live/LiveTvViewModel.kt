/*
 * Drives the live TV screen by loading the EPG day dump, today's and tomorrow's programmes,
 * reminders, channel favourites and the channel list. It keeps the results in a shared
 * LiveTVViewState and in the repository, and reports them through the viewEvent LiveData and the
 * channelFlowEvent channel. The full reload is a chain: fetchEpgDailyDump stores the dump and
 * calls fetchTodayEpg, which stores today's programmes and calls fetchData. fetchData rebuilds one
 * tab per dump day, then requests reminders, and only after that favourites and channels. Other
 * days' programmes are loaded lazily per tab position and trimmed to the channel's catchup window.
 * Reminder, watch list, favourite, purchase and config helpers wrap single repository calls whose
 * results go to callbacks.
 */
package co.quarevio.spectartv.ui.live

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.quarevio.spectartv.data.model.ChannelFavouriteResponse
import co.quarevio.spectartv.data.model.ContentBuyOption
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.model.EpgDetails
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.data.model.PurchaseContentData
import co.quarevio.spectartv.data.model.Reminder
import co.quarevio.spectartv.data.model.ReminderListResponse
import co.quarevio.spectartv.data.model.UserSideMenu
import co.quarevio.spectartv.data.model.filterSideMenuList
import co.quarevio.spectartv.data.model.isStartFromSmallestBitrate
import co.quarevio.spectartv.data.model.useMobileNetwork
import co.quarevio.spectartv.data.repository.NotificationRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.domain.model.toNotification
import co.quarevio.spectartv.extensions.formatToDayAndDate
import co.quarevio.spectartv.extensions.getToday
import co.quarevio.spectartv.extensions.isCatchupOldMoreThenAllowed
import co.quarevio.spectartv.extensions.isNowWithFormat
import co.quarevio.spectartv.extensions.isReminderUpcoming
import co.quarevio.spectartv.extensions.size
import co.quarevio.spectartv.player.BitrateSettings
import co.quarevio.spectartv.ui.base.BaseViewModel
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.ImageLoadHelper
import co.quarevio.spectartv.utils.JsonUtil
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.NotificationUtil
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveTvViewModel(
    internal val userRepository: UserRepository,
    private val notificationRepository: NotificationRepository
) : BaseViewModel() {
    /**
     * One-shot screen events such as loading, channel clicks and pre-play; as a LiveData it keeps
     * only the latest value, so an observer that is not active sees just the most recent event.
     */
    val viewEvent by lazy { MutableLiveData<LiveTvViewEvent>() }
    /**
     * Carries programme data updates; a Channel created with no capacity makes each send suspend
     * until a collector takes the event, and receiveAsFlow hands each event to a single collector.
     */
    private val _channelFlowEvent = Channel<LiveTvViewEvent>()
    val channelFlowEvent = _channelFlowEvent.receiveAsFlow()
    val viewState = LiveTVViewState()
    /**
     * Filled by fetchPurchaseContent and read by checkIfPurchased; while it is null every purchase
     * check answers false.
     */
    private var purchaseContentData: List<PurchaseContentData>? = null
    private val _unreadNotificationsCount = MutableStateFlow(0)
    val unreadNotificationsCount: StateFlow<Int> = _unreadNotificationsCount.asStateFlow()

    /**
     * Maps every notification using the branding's no-thumbnail URL (an empty string when branding
     * is absent) and publishes how many are not read; a missing body counts as zero.
     */
    fun checkUnreadNotifications() {
        safeRepositoryApiCall(
            { notificationRepository.getNotificationList() },
            { response ->
                val baseUrl = userRepository.appBrandingData?.noThumbnailUrl
                val newNotifications = response.body()?.map { epgNotification ->
                    epgNotification.toNotification(noThumbnailUrl = baseUrl.orEmpty())
                } ?: emptyList()

                _unreadNotificationsCount.update { newNotifications.count { !it.isRead } }
            }
        )
    }

    /**
     * Emits Loading and rebuilds the day tabs at once; the channel list and favourites are
     * requested only from the reminder-list handler's callback, so they follow the reminder
     * request instead of running beside it.
     */
    fun fetchData(channelIdFilter: String? = null, channelId: String? = null) {
        viewEvent.value = LiveTvViewEvent.Loading(true)
        fetchViewPagerData()
        fetchReminderList {
            fetchChannelListAndFavourites(channelIdFilter, channelId)
        }
    }

    fun fetchChannelFavouriteAndRefresh(callBack: (List<ChannelFavouriteResponse>?) -> Unit) {
        fetchChannelFavouriteList(callBack)
    }

    /**
     * Starts the favourites request and the channel list request together; neither waits for the
     * other to finish.
     */
    fun fetchChannelListAndFavourites(channelIdFilter: String? = null, channelId: String? = null) {
        fetchChannelFavouriteList(ChannelListAndFavouritesCallback)
        fetchChannelList(channelIdFilter, channelId)
    }

    /**
     * With the unsafe call the response itself may be null, so the list stored in view state can
     * be null; it is stored before the callback runs, so the callback and the state agree.
     */
    private fun fetchChannelFavouriteList(callBack: (List<ChannelFavouriteResponse>?) -> Unit) {
        unsafeRepositoryApiCall(
            { userRepository.channelFavouriteList() },
            { response ->
                val list = response?.body()
                viewState.channelFavouriteList = list
                callBack(list)
            }
        )
    }

    /**
    Fetches the current EPG (Electronic Programme Guide) information and updates the view accordingly.
    If the fetched EPG info data is not null, it sets the EPG info data in the view state,
    and triggers a NowPlayingInfoLoaded event with the fetched EPG info data.
     */
    fun fetchCurrentEpgInfo() {
        safeRepositoryApiCall(
            { userRepository.currentEpgRequest() },
            { response ->
                val currentEpgInfoData = response.body()
                // A missing body leaves the previous EPG info in place and sends no event.
                currentEpgInfoData?.let {
                    viewState.currentEpgInfoData = currentEpgInfoData
                    viewEvent.value = LiveTvViewEvent.NowPlayingInfoLoaded(it)
                }
            }
        )
    }

    /**
     * Fetches the EPG Dump programme data.
     * Stores the daily today as well as future data and fetches daily today's programme to the program data
     */
    fun fetchEpgDailyDump() {
        safeRepositoryApiCall(
            { userRepository.epgDailyDumpRequest() },
            { response ->
                val epgDailyDumpRequest = response.body()
                epgDailyDumpRequest?.let {
                    // Replaces the whole stored dump with a mutable copy, then loads today's
                    // programmes, which in turn triggers a full fetchData.
                    userRepository.epgDump = it.toMutableList()
                    fetchTodayEpg()
                }

            }
        )
    }

    /**
     * Does nothing when the repository has no EPG id for today; on success it stores today's
     * programmes and calls fetchData, so the tabs, reminders, favourites and channels are all
     * reloaded after each daily refresh.
     */
    fun fetchTodayEpg() {
        val epgId = userRepository.getTodayEpgId()
        epgId?.let { id ->
            safeRepositoryApiCall(
                { userRepository.epgProgrammeRequest(id) },
                { response ->
                    response.body()?.let { epgProgramme ->
                        userRepository.epgProgramToday = epgProgramme.programmeList?.toMutableList()
                        fetchData()
                    }

                }
            )
        }
    }

    /**
     * Sets today's program data from the stored EPG dump, marks programmes that have reminders
     * and selects the current program of the clicked channel
     */
    fun fetchTodayProgram(currentEpg: EpgProgramme? = null, position: Int? = null, withoutClick: Boolean = false) {
        // Today's tab is the one whose epgItem id equals getToday(); when there is none, no
        // programme data is set and the current programme stays null unless one is passed in.
        val viewPagerData = getTodayViewPagerData()
        viewPagerData?.programData = userRepository.epgProgramToday
        // Compares every programme with every reminder, so the work grows with programmes times
        // reminders; flags are only ever set here, never cleared.
        viewPagerData?.programData?.forEach { programme ->
            viewState.reminderList?.forEach { reminder ->
                if (reminder.programeId == programme.epgAttributes?.id) {
                    programme.isReminder = true
                    programme.reminderId = reminder.id
                }
            }
        }
        // An explicit programme wins; otherwise the programme airing now on the clicked channel is
        // taken from today's tab, which gives null when there is no today tab, no clicked channel
        // or nothing airing.
        viewState.currentClickedProgram = currentEpg ?: viewPagerData?.getFilteredProgramList(id = viewState.currentClickedChannel?.id)?.let { getCurrentProgram(programList = it) }
        Log.d("TestSpeed", "fetchTodayProgram")
        // fetchViewPagerData passes withoutClick so the state is prepared without an event;
        // otherwise ChannelClicked is sent, with the default programme and tab position only when
        // a current programme was found.
        if (!withoutClick) {
            if (viewState.currentClickedProgram == null) {
                viewEvent.value = LiveTvViewEvent.ChannelClicked(viewState.viewPagerData, viewState.currentClickedChannel, smoothScrollEnabled = true, defaultEpgInfo = null, defaultTabPosition = null)
            } else {
                viewEvent.value = LiveTvViewEvent.ChannelClicked(viewState.viewPagerData, viewState.currentClickedChannel, smoothScrollEnabled = true, defaultEpgInfo = viewState.currentClickedProgram, defaultTabPosition = position)
            }
        }
    }

    fun getTodayViewPagerData(): ViewPagerData? {
        return viewState.viewPagerData?.find {
            it.epgItem.id == getToday()
        }
    }

    /**
     * indexOfFirst gives -1 when no tab matches today, and takeIf turns that into null.
     */
    fun getTodayViewPagerDataIndex(): Int? {
        return viewState.viewPagerData?.indexOfFirst {
            it.epgItem.id == getToday()
        }?.takeIf { it >= 0 }
    }

    /**
     * Keeps only programmes of the given channel; a tab whose programmes are not loaded gives null
     * rather than an empty list.
     */
    fun ViewPagerData.getFilteredProgramList(id: String?): List<EpgProgramme>? {
        return this.programData?.filter {
            it.epgAttributes?.channel == id
        }
    }

    /**
     * Returns the first programme in list order that isNowWithFormat reports as airing, with start
     * and stop parsed as digits followed by a zone offset; programmes without attributes are
     * skipped.
     */
    private fun getCurrentProgram(programList: List<EpgProgramme>): EpgProgramme? {
        val formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z", Locale.getDefault())
        programList.forEach { programme ->
            programme.epgAttributes?.let { attributes ->
                if (isNowWithFormat(attributes.start, attributes.stop, formatter)) {
                    return programme
                }
            }
        }
        return null
    }

    /**
     * Remembers the index after the last airing programme and reads it with getOrNull. With three
     * programmes and the one at index 1 airing it returns index 2; if index 2 is airing, index 3
     * is out of range and null comes back, which makes the caller fall back to tomorrow's list.
     */
    private fun getNextProgram(programList: List<EpgProgramme>): EpgProgramme? {
        val formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z", Locale.getDefault())
        var index: Int? = null
        programList.forEachIndexed { programIndex, epgProgramme ->
            epgProgramme.epgAttributes?.let { attributes ->
                if (isNowWithFormat(attributes.start, attributes.stop, formatter)) {
                    index = programIndex + 1
                }
            }
        }

        return index?.let { programList.getOrNull(it) }
    }

    /**
     * Starts from an empty list, so with no dump there are zero tabs rather than null; every tab
     * begins with null programme data, which fetchProgramIfNeeded reads as not loaded.
     */
    private fun fetchViewPagerData() {
        viewState.viewPagerData = arrayListOf()
        userRepository.epgDump?.forEach {
            viewState.viewPagerData?.add(ViewPagerData(it, null))
        }
        fetchTodayProgram(withoutClick = true)
    }

    /**
     * Loads one day's programmes for the tab at position, keeps only those inside the clicked
     * channel's catchup window, re-applies reminder flags, announces the update and then runs the
     * callback.
     */
    private fun fetchProgramDataWithUrl(
        url: String,
        position: Int,
        callBack: (() -> Unit)? = null
    ) {
        Log.d("Test EPG Play", "fetchProgramDataWithUrl - position: $position")

        safeRepositoryApiCall(
            { userRepository.epgProgrammeRequest(url) },
            { response ->
                response.body()?.let { epgProgramme ->
                    val hoursFormat =
                        viewState.currentClickedChannel?.channelCatchup?.let { catchup ->
                            if (catchup.durationUnit == "days") {
                                catchup.duration.toInt() * 24
                            } else {
                                catchup.duration.toInt()
                            }
                        }
                    // The position must still be a valid index into the tabs when the response
                    // arrives; fetchProgramIfNeeded reaches here only after getOrNull found the
                    // tab.
                    viewState.viewPagerData?.get(position)?.let { viewPagerData ->
                        val formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z", Locale.ENGLISH)
                        // The filter covers all channels of that day, dropping each programme
                        // whose start isCatchupOldMoreThenAllowed judges older than the window.
                        viewPagerData.programData = epgProgramme.programmeList?.filter { programme ->
                            !programme.epgAttributes?.start.isCatchupOldMoreThenAllowed(hoursFormat, formatInstance = formatter)
                        }
                        checkForReminders()
                        sendProgrammeDataUpdate(position)
                        callBack?.invoke()
                    }
                }
            })
    }

    /**
     * Launched in its own coroutine so that the suspending send does not block the caller; the
     * event reads the tabs and clicked channel as they are when the coroutine runs, and the
     * returned Job lets the caller wait or cancel.
     */
    fun sendProgrammeDataUpdate(position: Int): Job {
        return viewModelScope.launch {
            _channelFlowEvent.send(
                LiveTvViewEvent.ProgrammeDataUpdate(
                    viewState.viewPagerData,
                    viewState.currentClickedChannel,
                    position,
                    viewState.currentClickedChannel?.channelCatchup
                )
            )
        }
    }

    /**
     * Walks every tab, unlike fetchTodayProgram, which only covers today; like it, this only sets
     * flags and reminder ids and never clears them.
     */
    internal fun checkForReminders() {
        viewState.viewPagerData?.forEach { viewPagerData ->
            viewPagerData.programData?.forEach { programme ->
                viewState.reminderList?.forEach { reminder ->
                    if (reminder.programeId == programme.epgAttributes?.id) {
                        programme.isReminder = true
                        programme.reminderId = reminder.id
                    }
                }
            }
        }
    }

    /**
     * A null response means the first call yielded nothing, so a single second attempt goes
     * through reFetchEpgInfo; a response with a missing body still calls back with null.
     */
    fun fetchEpgInfo(programId: String, callBack: (EpgProgramme?) -> Unit) {
        unsafeRepositoryApiCall(
            { userRepository.fetchEpgInfo(programId) },
            { response ->
                val epgInfo = response?.body()
                if(response == null) {
                    reFetchEpgInfo(programId, callBack)
                } else {
                    callBack(epgInfo?.programme)
                }
            }
        )
    }

    /**
     * Calls back only with a non-null programme; a null result is dropped and the callback is
     * never invoked.
     */
    internal fun onEpgInfoResponse(
        epgProgram: EpgProgramme?,
        callBack: (EpgProgramme?) -> Unit,
    ) {
        epgProgram?.let {
            callBack(epgProgram)
        }
    }


    /**
     * Uses a separate repository endpoint, and nothing here retries again after this second
     * attempt.
     */
    private fun reFetchEpgInfo(programId: String, callBack: (EpgProgramme?) -> Unit) {
        unsafeRepositoryApiCall(
            { userRepository.reFetchEpgInfo(programId) },
            ReFetchEpgInfoCallback(callBack, this)
        )
    }

    /**
     * Returns the launched Job; the view model itself is handed to both the request builder and
     * the response handler so they can read and write its state.
     */
    fun fetchChannelList(channelIdFilter: String?, channelId: String?) = viewModelScope.launch {
        safeRepositoryApiCall(
            { fetchChannelListRequest(this@LiveTvViewModel) },
            { fetchChannelListResponseHandler(it, this@LiveTvViewModel, channelIdFilter, channelId) }
        )
    }

    /**
     * The per-channel scan runs on the IO dispatcher, and the update is posted to Main in a new
     * coroutine, so this function returns before the screen state is updated; the channel objects
     * themselves are changed in place.
     */
    internal suspend fun fillChannelList(channelList: List<EpgChannel>) {
        val newChannelList = withContext(Dispatchers.IO) {
            fillChannelListWithCurrentEpg(channelList)
        }
        viewModelScope.launch(Dispatchers.Main) { fillChannelListUpdate(this@LiveTvViewModel, newChannelList) }
    }

    fun onChannelClick(epgChannel: EpgChannel) {
        Log.d("TestSpeed", "onChannelClick")
        // A repeated click on the already selected channel does nothing, not even an event.
        if (viewState.currentClickedChannel?.id == epgChannel.id) {
            return
        }
        // The previous channel id is kept in state and also sent with the ChannelClicked event.
        val lastClickedChannelId = viewState.currentClickedChannel?.id
        viewState.lastClickedChannel = lastClickedChannelId
        viewState.currentClickedChannel = epgChannel
        // The current programme is taken only from today's tab, whichever tab is on screen.
        viewState.currentClickedProgram = getTodayViewPagerData()?.getFilteredProgramList(id = viewState.currentClickedChannel?.id)?.let { getCurrentProgram(programList = it) }
        Log.d("TestSpeed", "onChannelClick - after getTodayViewPagerData")
        // This pass sets only isReminder, leaving each programme's reminderId as it was.
        viewState.viewPagerData?.forEach { viewPagerData ->
            viewPagerData.programData?.forEach { programme ->
                viewState.reminderList?.forEach { reminder ->
                    if (reminder.programeId == programme.epgAttributes?.id) {
                        programme.isReminder = true
                    }
                }
            }
        }
        // Selection is decided by equality with the clicked channel, so every other channel in the
        // list is deselected.
        viewState.channelData?.forEach {
            it.isSelected = it == epgChannel
        }
        Log.d("TestSpeed", "onChannelClick - before ChannelClicked")
        viewEvent.value =
            LiveTvViewEvent.ChannelClicked(
                viewState.viewPagerData,
                viewState.currentClickedChannel,
                lastClickedChannelId,
                true
            )
    }

    /**
     * Reads the day from the repository dump, not from the tabs, so position must be a valid dump
     * index; a day without an id gives null.
     */
    fun getTabTextForPosition(position: Int): String? {
        val epgItem = userRepository.epgDump?.get(position)
        epgItem?.id?.let { epgItemId ->
            return epgItemId.formatToDayAndDate()

        }
        return null
    }

    /**
     * Falls back to the first tab when no dump entry matches today or there is no dump.
     */
    fun getTabDefaultClickItem(): Int {
        return userRepository.epgDump?.indexOfFirst {
            it.id == getToday()
        }?.takeIf { it >= 0 } ?: 0
    }

    fun getDefaultTabList(): List<ViewPagerData>? {
        return viewState.viewPagerData
    }

    /**
     * Requests data only for a tab that has none yet; an out-of-range position or a tab without a
     * URL gives neither a request nor a callback, while an already loaded tab gets the callback at
     * once.
     */
    fun fetchProgramIfNeeded(position: Int, callBack: (() -> Unit)? = null) {
        val viewPagerData = viewState.viewPagerData?.getOrNull(position)
        viewPagerData?.let { data ->
            if (data.programData == null) {
                data.epgItem.url?.let { url ->
                    fetchProgramDataWithUrl(url, position, callBack)
                }
            } else {
                callBack?.let { it() }
            }
        }
    }

    /**
     * Bounds the position to the existing tabs before handing it on, so neighbouring tabs can be
     * loaded ahead of time.
     */
    fun preFetchProgram(position: Int) {
        if (position in 0 until viewState.viewPagerData.size()) {
            fetchProgramIfNeeded(position = position)
        }
    }

    fun onReminderClicked(
        epgProgramme: EpgProgramme,
        callback: (programList: List<ViewPagerData>?, updatedEpg: EpgProgramme?) -> Unit
    ) {
        // The programme's current flag decides the action, so the same call toggles the reminder.
        if (epgProgramme.isReminder) {
            deleteReminder(epgProgramme, callback)
        } else {
            // A missing id or channel reaches the request as the text "null", since toString on a
            // null value gives that string.
            createReminder(
                epgProgramme,
                epgProgramme.epgAttributes?.id.toString(),
                epgProgramme.epgAttributes?.channel.toString(),
                callback
            )
        }
    }

    /**
     * After the request succeeds, every copy of the programme in any tab is flagged and given the
     * new reminder id from the response; the callback gets the tabs and the last copy found, or
     * null when no tab holds the programme.
     */
    private fun createReminder(
        programme: EpgProgramme,
        programmeId: String,
        channelId: String,
        callback: (programList: List<ViewPagerData>?, updatedEpg: EpgProgramme?) -> Unit
    ) {
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: set reminder $programmeId")
        safeRepositoryApiCall(
            { userRepository.reminderCreate(programmeId, channelId) },
            { response ->
                var reminderProgramme: EpgProgramme? = null
                viewState.viewPagerData?.forEach { viewPagerData ->
                    viewPagerData.programData?.forEach { item ->
                        if (item.epgAttributes?.id == programme.epgAttributes?.id) {
                            item.isReminder = true
                            item.reminderId = response.body()?.reminder?.id
                            reminderProgramme = item
                        }
                    }
                }
                viewState.viewPagerData = viewState.viewPagerData
                callback(viewState.viewPagerData, reminderProgramme)
            }
        )
    }

    /**
     * Deletes by the programme's stored reminder id, then clears the flag on every matching copy
     * while leaving their reminderId values in place.
     */
    private fun deleteReminder(
        programme: EpgProgramme,
        callback: (programList: List<ViewPagerData>?, updatedEpg: EpgProgramme?) -> Unit
    ) {
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: set reminder ${programme.reminderId}")
        safeRepositoryApiCall(
            { userRepository.reminderDelete(programme.reminderId.toString()) },
            { response ->
                var reminderProgramme: EpgProgramme? = null
                viewState.viewPagerData?.forEach { viewPagerData ->
                    viewPagerData.programData?.forEach { item ->
                        if (item.epgAttributes?.id == programme.epgAttributes?.id) {
                            item.isReminder = false
                            reminderProgramme = item
                        }
                    }
                }
                viewState.viewPagerData = viewState.viewPagerData
                callback(viewState.viewPagerData, reminderProgramme)
            }
        )
    }

    /**
     * The list response goes to fetchReminderListResponseHandler together with the follow-up
     * callback, which fetchData uses to start the channel requests.
     */
    private fun fetchReminderList(callback: () -> Unit) {
        safeRepositoryApiCall(
            { userRepository.reminderList() },
            { fetchReminderListResponseHandler(it, callback, this) }
        )
    }

    /**
     * Copies the reminder id and flag from the given programme onto each matching programme of its
     * channel in every tab, and rewrites the id of any existing reminder for it; no reminder entry
     * is added when none exists.
     */
    fun onReminderUpdate(epgProgramme: EpgProgramme) {
        viewState.viewPagerData?.forEach { viewPagerData ->
            viewPagerData.getFilteredProgramList(id = epgProgramme.epgAttributes?.channel)?.forEach { programme ->
                if (programme.epgAttributes?.id == epgProgramme.epgAttributes?.id) {
                    programme.reminderId = epgProgramme.reminderId
                    programme.isReminder = epgProgramme.isReminder
                    viewState.reminderList?.forEach { reminder ->
                        if (reminder.programeId == epgProgramme.epgAttributes?.id) {
                            reminder.id = epgProgramme.reminderId
                        }
                    }
                }
            }
        }
    }

    /**
     * Without a user profile, mobile data counts as not allowed.
     */
    fun useMobileData(): Boolean {
        return userRepository.userProfileData?.let { userProfileData ->
            userProfileData.useMobileNetwork()
        } ?: false
    }

    /**
     * Checks for available reminders and schedules notifications based on them
     */
    fun fetchAndUpdateReminderNotification() {
        safeRepositoryApiCall(
            { userRepository.reminderList() },
            { response ->
                val jsonString = response.body()?.string().toString()
                val data = try {
                    JsonUtil.moshi.adapter(ReminderListResponse::class.java).fromJson(jsonString)
                } catch (e: Exception) {
                    // The response is not valid JSON
                    null
                }
                // Runs only when a reminder list was parsed: all previously scheduled
                // notifications are cancelled first, then one is scheduled per upcoming reminder,
                // and those are stored so the next call can cancel them. An empty list cancels
                // everything and stores an empty list.
                data?.reminder?.let { reminderList ->
                    // Cancel previously scheduled reminder notifications
                    userRepository.reminderNotificationList?.forEach { reminder ->
                        NotificationUtil().apply {
                            cancelReminder(reminder)
                        }
                    }
                    val scheduledReminders = mutableListOf<Reminder>()
                    reminderList.forEach { reminder ->
                        if (reminder.start.isReminderUpcoming()) {
                            NotificationUtil().apply {
                                createReminder(reminder)
                            }
                            scheduledReminders.add(reminder)
                        }
                    }
                    userRepository.reminderNotificationList = scheduledReminders
                }
            }
        )
    }

    /**
     * The callback runs only when the body is present, so a failed fetch leaves the previous
     * purchase data and never calls back.
     */
    fun fetchPurchaseContent(callBack: () -> Unit) {
        safeRepositoryApiCall(
            { userRepository.fetchPurchaseList() },
            { response ->
                response.body()?.let { purchase ->
                    purchaseContentData = purchase.purchasedContentList
                    callBack()
                }
            }
        )
    }

    /**
     * The callback gets the list filtered for the current sound mode, while the repository keeps
     * the whole unfiltered menu.
     */
    fun fetchSideMenu(function: (List<UserSideMenu>) -> Unit) {
        safeRepositoryApiCall(
            { userRepository.sideMenuRequest() },
            { response ->
                response.body()?.let { response ->
                    val finalList = filterSideMenuList(response, isSoundModeOn())
                    userRepository.userSideMenu = response.toMutableList()
                    function(finalList.toMutableList())
                }
            }
        )
    }

    fun isSoundModeOn() = Config.isRTSSound()

    /**
     * Moves the current programme back to what is airing now on the clicked channel, or null when
     * nothing is airing.
     */
    fun setLiveAsCurrentProgramme() {
        viewState.currentClickedProgram = getLiveProgramme()
    }

    fun getLiveProgramme(): EpgProgramme? {
        return getTodayViewPagerData()?.getFilteredProgramList(id = viewState.currentClickedChannel?.id)?.let {
            getCurrentProgram(
                programList = it
            )
        }
    }

    fun getParentalPin(): String? {
        return userRepository.userProfileData?.pinCode
    }

    fun setVideoWatchedStatus(
        channel: String?,
        id: String?,
        currentOffset: String,
        offsetFromRangeInSec: String
    ) {
        safeRepositoryApiCall(
            { userRepository.watchedContentRequest(channel, id, currentOffset, offsetFromRangeInSec) },
            SetVideoWatchedStatusCallback()::invoke
        )
    }

    /**
     * With no programme id the callback gets false at once and no request is made.
     */
    fun getUserContentList(programId: String?, callBack: (Boolean) -> Unit) {
        if (programId == null) return callBack(false)
        safeRepositoryApiCall(
            { userRepository.userContentList() },
            UserContentListCallback(callBack, programId, this)::invoke
        )
    }

    fun addToWatchList(videoId: String, programId: String, callBack: () -> Unit) {
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Set user content $videoId")
        safeRepositoryApiCall(
            {
                userRepository.addToWatchList(
                    videoId,
                    programId
                )
            },
            { addToWatchListResponseHandler(it, callBack, programId, this) }
        )
    }

    fun removeFromWatchList(id: String, callBack: () -> Unit) {
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: remove user content $id")
        safeRepositoryApiCall(
            { userRepository.removeFromWatchList(id) },
            RemoveFromWatchListCallback(callBack)::invoke
        )
    }

    /**
     * Invokes the function once for each matching reminder, so it can run several times or not at
     * all; the programme is changed in place.
     */
    fun checkForReminder(epgInfo : EpgProgramme, function: (EpgProgramme) -> Unit){
        viewState.reminderList?.forEach { reminder ->
            if (reminder.programeId == epgInfo.epgAttributes?.id) {
                epgInfo.isReminder = true
                epgInfo.reminderId = reminder.id
                function(epgInfo)
            }
        }
    }

    fun getProgramImage(id:String?) = ImageLoadHelper.getEpgUrl(
        userRepository.baseRepo, id
    )

    /**
     * Same URL as the programme image with the padding string appended for casting.
     */
    fun getCastProgramImage(id:String?) = getProgramImage(id) + ImageLoadHelper.getPaddingString()

    fun getChannelImage(id:String) = ImageLoadHelper.getChannelUrl(userRepository.baseRepo, id)

    /**
     * Converts the sync interval by the configured unit: minutes multiply by 60, so "5" becomes
     * 300; hours multiply by 3600; any other unit leaves the number unchanged. A missing or empty
     * value gives null.
     */
    fun getSyncWatchedInterval(): Int? {
        val configData = userRepository.userConfigData
        val syncInterval = configData.syncWatchedListInterval
        return if (!syncInterval.isNullOrEmpty()) {
            when(configData.refreshIntervalUnit) {
                "minutes" -> ( syncInterval.toInt() * 60 )
                "hours" -> ( syncInterval.toInt() * 60 * 60 )
                else -> syncInterval.toInt()
            }
        } else {
            null
        }
    }

    /**
     * A missing or non-numeric value gives null.
     */
    fun getWatchedLogInterval(): Int? {
        val logInterval = userRepository.userConfigData.watchingActivityLogInterval
        return logInterval?.toIntOrNull()
    }

    /**
     * toList makes a new list, so callers walk a snapshot rather than the stored list.
     */
    fun getTodayEpgProgramList(): List<EpgProgramme>? {
        return userRepository.epgProgramToday?.toList()
    }

    fun getTomorrowEpgProgramList(): List<EpgProgramme>? {
        return viewState.epgProgramTomorrow?.toList()
    }

    /**
     * For every channel, finds the programme airing now and the one after it in today's list,
     * falling back to the first of tomorrow's programmes for that channel when today has none
     * after it. Each channel always gets both EpgDetails, with null fields when nothing was found;
     * isAdult is true only when the stored value is 1. Both lists are filtered once per channel,
     * so the cost grows with channels times programmes.
     */
    fun fillChannelListWithCurrentEpg(channelList: List<EpgChannel>): List<EpgChannel> {
        val todayList = getTodayEpgProgramList()
        val tomorrowList = getTomorrowEpgProgramList()
        channelList.forEach { epgChannel ->
            val todayFilteredList = todayList?.filter {
                it.epgAttributes?.channel == epgChannel.id
            }
            var nextTomorrowList = tomorrowList?.filter {
                it.epgAttributes?.channel == epgChannel.id
            }
            val currentNow = todayFilteredList?.let { getCurrentProgram(it) }
            var nextNow = todayFilteredList?.let { getNextProgram(it) }
            if (nextNow == null) {
                nextNow = nextTomorrowList?.firstOrNull()
            }
            epgChannel.currentlyPlayingEpg = EpgDetails(
                id = currentNow?.epgAttributes?.id,
                title = currentNow?.title,
                start = currentNow?.epgAttributes?.start,
                stop = currentNow?.epgAttributes?.stop,
                isAdult = currentNow?.isAdult == 1,
                rating = currentNow?.rating?.value
            )
            epgChannel.nextPlayingEpg = EpgDetails(
                id = nextNow?.epgAttributes?.id,
                title = nextNow?.title,
                start = nextNow?.epgAttributes?.start,
                stop = nextNow?.epgAttributes?.stop,
                isAdult = nextNow?.isAdult == 1,
                rating = nextNow?.rating?.value
            )
        }
        return channelList
    }

    fun isChromeCastEnabled(): Boolean {
        val config = userRepository.userConfigData
        // Only the exact text "1" turns casting on.
        return (config.chromecastEnabled == "1")
    }

    /**
     * Drops the loaded programmes of every tab except today's (or the first tab), so
     * fetchProgramIfNeeded loads them again on the next visit.
     */
    fun resetViewPagerData() {
        val index = getTabDefaultClickItem()

        viewState.viewPagerData?.forEachIndexed { defIndex, data ->
            if (defIndex != index) {
                data.programData = null
            }
        }
    }

    /**
     * Looks only at the default tab: it returns false only when that tab has loaded programmes and
     * none belong to the channel; when nothing is loaded it answers true.
     */
    fun isAnyEpgInChannel(id: String?): Boolean {
        val index = getTabDefaultClickItem()
        val filterData = viewState.viewPagerData?.get(index)?.programData?.filter { epg ->
            epg.epgAttributes?.channel == id
        }
        return !((filterData != null) && filterData.isEmpty())
    }

    /**
     * Clears the saved password choice, token and profile; the device UUID is removed only when
     * asked.
     */
    fun logoutUser(withUUIDDelete: Boolean = false) {
        userRepository.isRememberPassword = false
        userRepository.accessToken = null
        userRepository.userProfileData = null
        if (withUUIDDelete) {
            userRepository.userUUID = null
        }
    }

    /**
     * Any bitrate value that is missing or not a number becomes 0.
     */
    fun getBitrateConfig(): BitrateSettings {
        return BitrateSettings(
            minBitrate = userRepository.userConfigData.applicationMinBitrate?.toIntOrNull() ?: 0,
            maxBitrate = userRepository.userConfigData.applicationMaxBitrate?.toIntOrNull() ?: 0,
            isStartFromSmallest = userRepository.userConfigData.isStartFromSmallestBitrate(),
            startMinBitrate = userRepository.userConfigData.applicationStartMinBitrate?.toIntOrNull() ?: 0
        )
    }

    /**
     * True when at least one purchased item has this id; false before purchases are fetched.
     */
    fun checkIfPurchased(id: String): Boolean {
        val isMatch = purchaseContentData?.filter { content ->
            content.id == id
        }?.size ?: 0

        return (isMatch > 0)
    }

    fun checkPurchaseOffer(videoId: String, callBack: (ContentBuyOption) -> Unit){
        safeRepositoryApiCall(
            { userRepository.fetchPurchaseContentButOption(videoId) },
            { checkPurchaseOfferResponseHandler(it, callBack) }
        )
    }

    /**
     * The configured interval is in seconds and defaults to 60 when missing or not a number, so
     * the default is 60000 milliseconds.
     */
    fun getCurrentEpgFetchInterval(): Long {
        val intervalSeconds = userRepository.userConfigData.epgCurrentRefreshInterval?.toLongOrNull()
            ?: 60L
        return (intervalSeconds * 1000)
    }

    fun getLiveShareUrl(id: String?, slug: String?, listingId:String?, programId: String?): String? {
        // Null parts are replaced with empty strings before the URL is built.
        return userRepository.getLiveShareUrl(id ?: "", slug ?: "", listingId ?: "", programId ?: "")
    }

    fun getFavouriteChannelStatus(channelId: String, isChannelInFavouriteCallback: (Boolean) -> Unit) {
        unsafeRepositoryApiCall(
            { userRepository.channelFavouriteList() },
            FavouriteChannelStatusCallback(isChannelInFavouriteCallback, channelId)
        )
    }

    fun createFavouriteChannel(channelId: String, callBack: () -> Unit) {
        safeRepositoryApiCall(
            { userRepository.channelFavouriteCreate(channelId) },
            { createFavouriteChannelResponseHandler(it, callBack) }
        )
    }

    fun removeFavouriteChannel(channelId: String, callBack: () -> Unit) {
        safeRepositoryApiCall(
            { userRepository.channelFavouriteDelete(channelId) },
            RemoveFavouriteChannelResponseHandler(callBack)::invoke
        )
    }

    /**
     * Stores tomorrow's programmes in view state, where fillChannelListWithCurrentEpg uses them as
     * the fallback for the next programme; channels filled before this response arrives don't have
     * that fallback.
     */
    fun fetchNextDayEpg() {
        val epgId = userRepository.getNextDayEpgId()
        epgId?.let { id ->
            safeRepositoryApiCall(
                { userRepository.epgProgrammeRequest(id) },
                { response ->
                    response.body()?.let { epgProgramme ->
                        viewState.epgProgramTomorrow = epgProgramme.programmeList?.toMutableList()
                    }
                }
            )
        }
    }

    fun prePlayEpg(epg: EpgProgramme) {
        // Each call starts its own delayed event, and the coroutine is cancelled with the view
        // model, so the event may never be sent.
        viewModelScope.launch {
            delay(1000)
            Log.d("TestEPG", "prePlayEpg")
            viewEvent.value = LiveTvViewEvent.PrePlayCatchup(epg)
        }
    }

    fun delayedPrePlay(epg: EpgProgramme){
        // Four seconds, against one second in prePlayEpg, so a refresh sent soon after a pre-play
        // follows it.
        viewModelScope.launch {
            delay(4000)
            Log.d("TestEPG", "delayedPrePlay")
            viewEvent.value = LiveTvViewEvent.RefreshPrePlayCatchup(epg)
        }
    }

    fun setupEpgProgramListView(viewPagerDataList: List<ViewPagerData>?, currentChannel: EpgChannel?, smoothScrollEnabled: Boolean, defaultEpgInfo: EpgProgramme?, defaultTabPosition: Int?) {
        // Posting through viewModelScope sets the event from that scope's main-thread dispatcher
        // instead of directly from the caller.
        viewModelScope.launch {
            Log.d("TestEPG", "setupEpgProgramListView")
            viewEvent.value = LiveTvViewEvent.RefreshEpgProgramList(viewPagerDataList, currentChannel, smoothScrollEnabled, defaultEpgInfo, defaultTabPosition)
        }
    }

    /**
     * The position is counted within the clicked channel's programmes on the selected tab, not
     * within the whole day's list.
     */
    fun getPositionForCurrentEpg(epgProgramme: EpgProgramme, currentlySelectedTab: Int): Int? {
        val programList = getProgramListForDay(currentlySelectedTab)
        return getEpgPosition(programList, epgProgramme)
    }

    fun getProgramListForDay(currentlySelectedTab: Int): List<EpgProgramme>? {
        return viewState.viewPagerData?.get(currentlySelectedTab)?.programData?.filter {
            it.epgAttributes?.channel == viewState.currentClickedChannel?.id
        }
    }

    /**
     * Matches by programme id and returns the first index found, or null when the list is missing
     * or has no match.
     */
    private fun getEpgPosition(programList: List<EpgProgramme>?, epgProgramme: EpgProgramme): Int? {
        programList?.forEachIndexed { index, programme ->
            if (programme.epgAttributes?.id == epgProgramme.epgAttributes?.id) {
                return index
            }
        }
        return null
    }

    /**
     * Records the date that checkIfDateIsChanged compares against.
     */
    fun storeCurrentDate() {
        viewState.currentDate = LocalDate.now()
    }

    fun checkIfDateIsChanged() {
        // This method does not update the stored date, so each later check keeps reloading until
        // storeCurrentDate is called again.
        if (viewState.currentDate != LocalDate.now()) {
            refreshEpgData()
        }
    }

    private fun refreshEpgData() {
        // A date change re-runs the whole chain from the daily dump through fetchData.
        fetchEpgDailyDump()
    }
}
