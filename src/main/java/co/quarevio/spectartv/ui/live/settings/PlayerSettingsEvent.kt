/*
 * Player settings events: a loading state change, or a fetched user profile.
 */
package co.quarevio.spectartv.ui.live.settings

import co.quarevio.spectartv.data.model.UserProfile

sealed class PlayerSettingsEvent {
    data class Loading(val isLoading: Boolean) : PlayerSettingsEvent()
    data class DataFetched(val userProfile: UserProfile) : PlayerSettingsEvent()
}
