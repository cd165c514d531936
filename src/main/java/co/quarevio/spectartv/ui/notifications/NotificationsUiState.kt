/*
 * Notifications screen snapshot; the defaults describe an idle screen with no notifications and no
 * branding.
 */
package co.quarevio.spectartv.ui.notifications

import co.quarevio.spectartv.data.model.AppBranding
import co.quarevio.spectartv.domain.model.Notification

data class NotificationsUiState (
    val isLoading: Boolean = false,
    val notifications: List<Notification> = emptyList(),
    val appBranding: AppBranding? = null
)
