/*
 * Passes the unread count to the fragment only while Config reports that notifications are
 * enabled.
 */
package co.quarevio.spectartv.ui.live

import co.quarevio.spectartv.utils.Config

internal fun LiveTvFragment.onUnreadCountChanged(count: Int) {
    if (Config.isNotificationEnabled()) {
        updateNotificationUnreadCount(count)
    }
}
