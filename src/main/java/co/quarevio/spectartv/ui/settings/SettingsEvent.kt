/*
 * The settings screen's only event, which says whether loading is shown.
 */
package co.quarevio.spectartv.ui.settings

sealed class SettingsEvent {
    data class Loading(val isLoading: Boolean) : SettingsEvent()
}
