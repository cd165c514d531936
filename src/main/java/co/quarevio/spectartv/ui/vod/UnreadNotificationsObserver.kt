package co.quarevio.spectartv.ui.vod

import co.quarevio.spectartv.utils.Config
import kotlinx.coroutines.flow.collectLatest

/**
* Handle unread count stream.
*/
suspend fun VodFragment.`observeUnreadNotifications`() =
    mViewModel.unreadNotificationsCount.collectLatest { unreadCount ->
        if (Config.isNotificationEnabled()) updateNotificationUnreadCount(unreadCount)
    }
