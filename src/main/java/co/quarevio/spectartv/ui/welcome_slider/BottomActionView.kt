/*
 * The two bottom controls that WelcomeSliderUiState can mark as currently visible.
 */
package co.quarevio.spectartv.ui.welcome_slider

enum class BottomActionView {
    PAGE_INDICATOR,
    FINISH_BUTTON
}
