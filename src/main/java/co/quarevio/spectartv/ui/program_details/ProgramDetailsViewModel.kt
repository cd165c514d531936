/*
 * Backs a programme details screen by holding the current EPG programme in viewState and issuing
 * repository calls for reminders, watch-list entries, channel data and EPG info. Results come back
 * through viewEvent or through callbacks supplied by the caller. createReminder and deleteReminder
 * read ids from viewState.reminder, so setData or fetchEpgDataWithReminder should fill it first;
 * otherwise Kotlin's toString on null sends the text "null". fetchEpgDataWithReminder looks up the
 * reminder list before fetching EPG info, so the programme it hands back is already flagged.
 */
package co.quarevio.spectartv.ui.program_details

import androidx.lifecycle.MutableLiveData

import co.quarevio.spectartv.data.model.ChannelData
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.data.model.Reminder
import co.quarevio.spectartv.data.model.ReminderListResponse
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.ui.base.BaseViewModel
import co.quarevio.spectartv.utils.JsonUtil
import co.quarevio.spectartv.utils.LoggerUtil

class ProgramDetailsViewModel(private val userRepository: UserRepository) :
    BaseViewModel() {

    val viewEvent: MutableLiveData<ProgramDetailsEvent> by lazy { MutableLiveData<ProgramDetailsEvent>() }
    /**
     * viewState is written from the success blocks below (reminder flags, watchListData), so it
     * reflects the last call that completed.
     */
    val viewState = ProgramDetailsViewState()

    fun createReminder() {
        safeRepositoryApiCall({
            userRepository.reminderCreate(
                viewState.reminder?.epgAttributes?.id.toString(),
                viewState.reminder?.epgAttributes?.channel.toString(),
            )
        }, {
            it.body()?.let {
                // The local copy is updated in place rather than refetched, and the returned id is
                // kept so deleteReminder can send it later.
                viewState.reminder?.isReminder = true
                viewState.reminder?.reminderId = it.reminder?.id
                viewEvent.value = ProgramDetailsEvent.ReminderCreate
            }
        })
    }

    fun deleteReminder() {
        safeRepositoryApiCall({
            // reminderId comes from createReminder or fetchEpgDataWithReminder; if neither has set
            // it, the id sent is "null".
            userRepository.reminderDelete(
                viewState.reminder?.reminderId.toString()
            )
        }, {
            it.body()?.let {
                viewState.reminder?.isReminder = false
                viewEvent.value = ProgramDetailsEvent.ReminderDelete
            }
        })
    }

    fun setData(programData: EpgProgramme) {
        viewState.reminder = programData
    }

    fun getCurrentChannelData(channelId: String, function: (ChannelData) -> Unit) {
        safeRepositoryApiCall({
            userRepository.channelListRequest()
        }, {
            // function runs once for every channel whose id matches, so duplicate ids invoke it
            // repeatedly, and no match means it never runs.
            it.body()?.let {list ->
                for (data in list) {
                    if (data.id == channelId)
                        function(data)
                }
            }
        })
    }

    fun getUserContentList(programId: String?, callBack: (Boolean) -> Unit) {
        if (programId == null) {
            callBack(false)
            return
        }

        safeRepositoryApiCall({
            userRepository.userContentList()
        }, {
            it.body()?.let { list ->
                for (programData in list.filter { programData -> programData.epgProgramId == programId }) {
                    if (programData.offset == null) {
                        viewState.watchListData = programData
                        callBack(true)
                        return@safeRepositoryApiCall
                    }
                }
            }
            callBack(false)
        })
    }

    fun addToWatchList(videoId: String, programId: String, callBack: () -> (Unit)) {
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Set user content $videoId")
        safeRepositoryApiCall({
            userRepository.addToWatchList(videoId, programId)
        }, {
            it.body()?.let {
                // The loop does not stop at a match, so the last matching entry wins. callBack
                // runs even when nothing matches, but not when the body is null.
                for (data in it) {
                    if (data.epgProgramId == programId) {
                        viewState.watchListData = data
                    }
                }
                callBack()
            }
        })
    }

    fun removeFromWatchList(id: String, callBack: () -> (Unit)) {
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: remove user content $id")

        safeRepositoryApiCall({
            userRepository.removeFromWatchList(id)
        }, {
            it.body()?.let {
                callBack()
            }
        })
    }

    /**
     * The id goes as the first argument here, while getCompressedImage passes null first and the
     * id second.
     */
    fun getChannelImage(id: String?) = userRepository.getCompressedImage(id)

    fun getCompressedImage(id: String?) = userRepository.getCompressedImage(null, id)

    fun fetchEpgDataWithReminder(epgId: String, callBack: (EpgProgramme) -> Unit) {
        fetchReminder(epgId) { reminder ->
            fetchEpgData(epgId) {
                if (reminder != null) {
                    it.isReminder = true
                    it.reminderId = reminder.id
                }
                callBack(it)
            }
        }
    }

    fun fetchEpgData(epgId: String, callBack: (EpgProgramme) -> Unit) {
        // This success block receives a nullable response. A null response or body falls back to
        // reFetchEpgInfo, while a body without a programme calls nothing.
        unsafeRepositoryApiCall({
            userRepository.fetchEpgInfo(epgId)
        }, {
            if (it?.body() == null)
                fetchProgrammeList(epgId, callBack)
            else
                it.body()?.programme?.let { programme ->
                    callBack(programme)
                }
        })
    }

    private fun fetchProgrammeList(epgId: String, callBack: (EpgProgramme) -> Unit) {
        safeRepositoryApiCall({
            userRepository.reFetchEpgInfo(epgId)
        }, { response ->
            response.body()?.let { epgInfo ->
                epgInfo.programmeList?.firstOrNull()?.let {
                    callBack(it)
                }
            }
        })
    }

    fun fetchReminder(epgId: String, callBack: (Reminder?) -> Unit) {
        safeRepositoryApiCall({
            userRepository.reminderList()
        }, { response ->
            // Replace empty "description" objects with empty strings before parsing
            val preParsedResponse =
                response.body()?.string().toString().replace("\"description\":{}",
                    "\"description\":\"\""
                )

            // If contains only one reminder
            val parsedResponse = if (preParsedResponse.contains("\"reminder\":{")) {
                val modifiedResponse = preParsedResponse.replace(
                    "\"reminder\":{",
                    "\"reminder\":[{"
                )
                // Here the text is assumed to end with "}}". For example, {"reminder":{"id":"1"}}
                // becomes {"reminder":[{"id":"1"}}, dropping two characters and appending "}]}"
                // yields {"reminder":[{"id":"1"}]}.
                modifiedResponse.substring(0, modifiedResponse.length - 2) + "}]}"
            } else {
                preParsedResponse
            }

            // A parse failure gives null, which falls through to callBack(null).
            val reminderResponse = try {
                JsonUtil.moshi.adapter(ReminderListResponse::class.java).fromJson(parsedResponse)
            } catch (e: Exception) {
                null
            }

            reminderResponse?.reminder?.let { listOfReminders ->
                for (reminder in listOfReminders) {
                    // The first reminder whose programeId equals epgId is returned and the rest
                    // are ignored.
                    if (reminder.programeId == epgId) {
                        callBack(reminder)
                        return@safeRepositoryApiCall
                    }
                }
            }
            callBack(null)
        })
    }

    /**
     * A null channelId returns null without a repository call; the other null arguments are sent
     * as empty strings.
     */
    fun getEpgShareUrl(channelId: String?, slug: String?, catchupId: String?, epgId: String?) =
        channelId?.let { userRepository.getEpgShareUrl(it, slug ?: "", catchupId ?: "", epgId ?: "") }

    fun setDataForBack() {
        // Left before the programme has loaded: an empty programme, which matches no EPG row.
        if (viewState.reminder == null) viewState.reminder = EpgProgramme(null, null, null, null, null)
    }

}
