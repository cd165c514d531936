/*
 * Exposes details screen state as a read-only flow, with branding taken from the user repository
 * when the view model is built.
 */
package co.quarevio.spectartv.ui.notifications.details

import androidx.lifecycle.ViewModel

import co.quarevio.spectartv.data.repository.UserRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class NotificationDetailsViewModel(
    private val userRepository: UserRepository
) : ViewModel() {

    private val _state = MutableStateFlow(NotificationDetailsState())
    val state = _state.asStateFlow()

    /**
     * Branding is read only here, so later repository changes do not reach this state.
     */
    init {
        _state.update { state -> state.copy(
            appBranding = userRepository.appBrandingData
        )}
    }
}
