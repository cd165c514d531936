/*
 * One-off notifications screen events: show a toast, report all notifications read, or open one
 * notification's details.
 */
package co.quarevio.spectartv.ui.notifications

import co.quarevio.spectartv.domain.model.Notification

interface NotificationsEvent {
    data class ShowToast(val message: String) : NotificationsEvent
    object ShowAllNotificationsReadMessage : NotificationsEvent
    data class OpenNotificationDetails(val notification: Notification) : NotificationsEvent
}
