/*
 * Loads the notification feed for the Notifications screen and turns user actions into read
 * requests and one-off UI events. On creation it stores the app branding and starts fetching, with
 * a `StateFlow` holding loading, branding and the mapped list. Clicks and mark-all-read update
 * that state locally and call `NotificationRepository`. Toasts, the all-read message and details
 * navigation go out through a channel exposed as `eventsFlow`.
 */
package co.quarevio.spectartv.ui.notifications

import android.util.Log
import androidx.lifecycle.viewModelScope
import co.quarevio.spectartv.data.repository.NotificationRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.domain.model.toNotification
import co.quarevio.spectartv.ui.base.BaseViewModel
import co.quarevio.spectartv.utils.Localization
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel managing the state and data loading for the Notifications screen.
 */
class NotificationsViewModel(
    private val notificationRepository: NotificationRepository,
    private val userRepository: UserRepository
) : BaseViewModel() {

    private val _state = MutableStateFlow(NotificationsUiState())
    val state: StateFlow<NotificationsUiState> = _state.asStateFlow()

    /**
     * A `Channel()` with no capacity is a rendezvous channel, so each `send` suspends until a
     * collector takes the event. `receiveAsFlow` hands each event to only one collector.
     */
    private val eventsChannel = Channel<NotificationsEvent>()
    val eventsFlow: Flow<NotificationsEvent> = eventsChannel.receiveAsFlow()

    init {
        // Branding is copied into state here, before the fetch starts, and read again from the
        // repository when the fetched items are mapped.
        _state.update { it.copy(appBranding = userRepository.appBrandingData) }
        fetchNotifications()
    }

    private fun fetchNotifications() {
        // Loading is set before the coroutine starts, so it is visible immediately; both response
        // branches below clear it.
        _state.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            safeRepositoryApiCall(
                repoCall = { notificationRepository.getNotificationList() },
                onCallDone = { response ->
                    val responseBody = response.body()
                    if (response.isSuccessful && responseBody != null) {
                        // The branding's no-thumbnail URL is used as the fallback image
                        val branding = userRepository.appBrandingData
                        // If branding is null, each item gets an empty fallback URL.
                        val mappedList = responseBody.map { apiNotification ->
                            apiNotification.toNotification(branding?.noThumbnailUrl.orEmpty())
                        }

                        _state.update {
                            it.copy(
                                notifications = mappedList,
                                isLoading = false
                            )
                        }
                    } else {
                        // A failed response or a null body leaves the previous list unchanged and
                        // only reports the error as a localized toast.
                        _state.update { it.copy(isLoading = false) }
                        val errorMessage = Localization.getByResName("lbl_error")
                        eventsChannel.send(NotificationsEvent.ShowToast(errorMessage))
                    }
                }
            )
        }
    }

    /**
     * Processes clicking a notification item.
     */
    fun onNotificationClick(id: String) {
        // An id not in the current list returns here with no state change and no event.
        val clickedNotification = _state.value.notifications.firstOrNull { it.id == id } ?: return

        // Update local state copy of read status
        _state.update { currentState ->
            currentState.copy(notifications = currentState.notifications.map {
                if (it.id == id) it.copy(isRead = true) else it.copy()
            })
        }

        // Read remote notification if it's not read yet
        if (!clickedNotification.isRead) {
            // `clickedNotification` was taken before the local update, so its `isRead` still holds
            // the old value; only a notification that was unread is read on the network.
            safeRepositoryApiCall(
                repoCall = {
                    notificationRepository.readNotification(id, clickedNotification.type)
                },
                onCallDone = {
                    Log.d("NotificationsViewModel", "onNotificationClick: notification $id read on network")
                }
            )
        }

        // Send event to open the notification details
        viewModelScope.launch {
            // The event carries the snapshot taken before the click, so its `isRead` can still be
            // false.
            eventsChannel.send(NotificationsEvent.OpenNotificationDetails(clickedNotification))
        }
    }

    /**
     * Marks all notifications in the current feed as read. Does nothing if there are
     * no unread notifications.
     */
    fun onMarkAllAsReadClick() {
        val list = _state.value.notifications
        // Unread items are split by type for the bulk call. For example, unread types
        // "push_notification", "news", "news" give two `primaryIds` and one `type2Ids`.
        val primaryIds = list.filter { !it.isRead && it.type != "push_notification" }.map { it.id }
        val type2Ids = list.filter { !it.isRead && it.type == "push_notification" }.map { it.id }

        // With nothing unread, no request is sent and no message is shown.
        if (primaryIds.isEmpty() && type2Ids.isEmpty()) return

        safeRepositoryApiCall(
            repoCall = {
                notificationRepository.bulkReadNotifications(primaryIds, type2Ids)
            },
            onCallDone = {
                if (it.isSuccessful) eventsChannel.send(NotificationsEvent.ShowAllNotificationsReadMessage)
            }
        )

        // Every item is marked read locally without waiting for the response; the all-read message
        // is sent only when the response is successful.
        _state.update { currentState ->
            currentState.copy(notifications = currentState.notifications.map { it.copy(isRead = true) })
        }
    }

    /**
     * Helper calculating if all visible notifications in feed are read.
     */
    fun isAllRead(): Boolean {
        val list = _state.value.notifications
        val primaryIds = list.filter { !it.isRead && it.type != "push_notification" }.map { it.id }
        val type2Ids = list.filter { !it.isRead && it.type == "push_notification" }.map { it.id }
        // Uses the same split as `onMarkAllAsReadClick`, so an empty list counts as all read.
        return primaryIds.isEmpty() && type2Ids.isEmpty()
    }
}
