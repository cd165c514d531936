/*
 * Converts a network notification into the domain Notification, turning a null title or message
 * into an empty string and reading the read status from a log that may be an object, a list or a
 * map.
 */
package co.quarevio.spectartv.domain.model

import co.quarevio.spectartv.data.model.notification.NetworkNotification

fun NetworkNotification.toNotification(noThumbnailUrl: String?): Notification {
    // The status counts as read when it equals "read"; a null log also counts as read, and a log
    // of any other type counts as unread.
    return Notification(
        id,
        customThumbnailUrl,
        title ?: "",
        message ?: "",
        isRead = when (messageStatusLog) {
            is NetworkNotification.MessageStatusLog -> messageStatusLog.status == "read"
            is List<*> -> (messageStatusLog.firstOrNull() as? Map<*, *>)?.get("status") == "read"
            is Map<*, *> -> messageStatusLog["status"] == "read"
            else -> messageStatusLog == null
        },
        uri = uri,
        isChannelFound = false,
        createdAt = createdAtTz,
        type = type
    )
}
