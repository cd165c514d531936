/*
 * Loads the user's reminders, reshapes the raw JSON so it parses as a list, and reports progress
 * and results through viewEvent. Each successful fetch or delete reschedules local alarms from the
 * current list, and viewState keeps that list so deletes filter whatever the last fetch loaded.
 */
package co.quarevio.spectartv.ui.reminders

import androidx.lifecycle.MutableLiveData

import co.quarevio.spectartv.data.model.Reminder
import co.quarevio.spectartv.data.model.ReminderListResponse
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.extensions.isReminderUpcoming
import co.quarevio.spectartv.ui.base.BaseViewModel
import co.quarevio.spectartv.utils.JsonUtil
import co.quarevio.spectartv.utils.NotificationUtil

/**
 * ViewModel class for Reminders screen
 */
class RemindersViewModel(private val userRepository: UserRepository) : BaseViewModel() {
    private val viewState = ReminderViewState()
    val viewEvent by lazy { MutableLiveData<ReminderViewEvent>() }

    fun fetchReminders() {
        // Loading(false) is posted at the end of the callback even when the body is missing or
        // fails to parse, so the spinner clears either way.
        viewEvent.value = ReminderViewEvent.Loading(true)
        safeRepositoryApiCall(repoCall = { userRepository.reminderList() }, onCallDone = { response ->

            // Normalize the backend response: empty description objects become strings,
            // a single reminder object becomes a one-element array
            val jsonResponse = response.body()?.string().toString()
                .replace("\"description\":{}", "\"description\":\"\"")

            val updatedJson =
                if (jsonResponse.contains("\"reminder\":{")) {
                    // For {"reminder":{"id":1}} this gives {"reminder":[{"id":1}}; dropping the
                    // last two characters and appending }]} yields {"reminder":[{"id":1}]}, so the
                    // reminder object must be the last member of the outer object.
                    val reminderFormattedData = jsonResponse
                        .replace("\"reminder\":{", "\"reminder\":[{")
                    reminderFormattedData
                        .substring(0, reminderFormattedData.length - 2) + "}]}"
                } else {
                    jsonResponse
                }

            val reminderListResponse = try {
                // A parse error becomes null, which skips both the list event and alarm
                // scheduling.
                JsonUtil.moshi.adapter(ReminderListResponse::class.java).fromJson(updatedJson)
            } catch (e: Exception) {
                null
            }

            reminderListResponse?.reminder?.let { responseReminder ->
                prepareReminderNotification(responseReminder)
                viewState.reminderList = responseReminder.toMutableList().also {
                    viewEvent.value = ReminderViewEvent.RemindersLoaded(it)
                }
            }
            viewEvent.value = ReminderViewEvent.Loading(false)
        }
        )
    }

    /**
     * Every stored alarm is cancelled first, then only reminders whose start is upcoming are
     * scheduled; that set replaces the stored list, so the next call cancels exactly these.
     */
    private fun prepareReminderNotification(mutableReminderList: List<Reminder>) {
        val reminderNotificationList = userRepository.reminderNotificationList
        reminderNotificationList?.forEach { reminder ->
            NotificationUtil().cancelReminder(reminder)
        }
        val scheduledReminders = mutableListOf<Reminder>()
        mutableReminderList.forEach { request ->
            if (request.start.isReminderUpcoming()) {
                NotificationUtil().createReminder(request)
                scheduledReminders.add(request)
            }
        }
        userRepository.reminderNotificationList = scheduledReminders

    }

    fun onReminderDelete(reminder: Reminder?) {
        safeRepositoryApiCall(
            repoCall = { userRepository.reminderDelete(reminder?.id.toString()) },
            onCallDone = { response ->
                response.body()?.let {
                    // Drops every local entry sharing the deleted reminder's programeId, not only
                    // the one with its id, and only when the delete response has a body.
                    viewState.reminderList =
                        viewState.reminderList?.filter { it.programeId != reminder?.programeId }
                            ?.toMutableList()
                    // The deleted reminder's alarm goes with the rescheduling.
                    viewState.reminderList?.let { prepareReminderNotification(it) }

                    viewState.reminderList.also {
                        viewEvent.value =
                            ReminderViewEvent.RemindersDelete(reminder, viewState.reminderList)
                    }
                }
            }
        )
    }

}
