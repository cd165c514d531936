/*
 * Event types for the welcome slider: an error message to show, or closing the slider.
 */
package co.quarevio.spectartv.ui.welcome_slider

sealed interface WelcomeSliderEvent {

    object ShowErrorMessage : WelcomeSliderEvent
    object CloseSlider : WelcomeSliderEvent
}
