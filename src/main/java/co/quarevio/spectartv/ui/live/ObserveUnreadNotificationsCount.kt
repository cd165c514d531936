/*
 * Collects unread notification counts with collectLatest and passes each one to
 * onUnreadCountChanged.
 */
package co.quarevio.spectartv.ui.live

import kotlinx.coroutines.flow.collectLatest

internal suspend fun LiveTvFragment.observeUnreadNotificationsCount() {
    mViewModel.unreadNotificationsCount.collectLatest { count -> onUnreadCountChanged(count) }
}
