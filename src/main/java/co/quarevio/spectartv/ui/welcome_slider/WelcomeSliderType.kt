/*
 * The two orientation choices for the welcome slider: vertical or horizontal.
 */
package co.quarevio.spectartv.ui.welcome_slider

enum class WelcomeSliderType {
    VERTICAL,
    HORIZONTAL
}
