package co.quarevio.spectartv.ui.vod_player

/**
 * The overlay the player controller shows: none, the video info panel, the player settings
 * (caption) panel, or the rate view inside the info panel.
 */
sealed class ControllerViewState {
    object Default : ControllerViewState()

    object VideoInfo : ControllerViewState()

    object Caption : ControllerViewState()

    object Rate : ControllerViewState()
}
