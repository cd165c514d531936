package co.quarevio.spectartv.ui.welcome_slider

/**
 * A welcome slider kirajzolódási állapota
 * @property slides a slider képei
 * @property bottomActionView aktuálisan látható [BottomActionView]-t tartalmazza
 */
data class WelcomeSliderUiState(
    val slides: List<String> = listOf(),
    val bottomActionView: BottomActionView = BottomActionView.PAGE_INDICATOR
)
