/*
 * Details screen state; branding stays null until the view model sets it.
 */
package co.quarevio.spectartv.ui.notifications.details

import co.quarevio.spectartv.data.model.AppBranding

data class NotificationDetailsState(
    val appBranding: AppBranding? = null
)
