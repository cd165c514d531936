/*
 * Click handler that opens the player settings selection, but only while the fragment's controller
 * is in its Default view state.
 */
package co.quarevio.spectartv.ui.vod_player

import android.view.View

internal class ControllerClickListener(
    private val fragment: VodPlayerFragment
) : (@ParameterName(name = "it") View) -> Unit {

    override fun invoke(it: View) {
        if (fragment.controllerViewState == ControllerViewState.Default) fragment.showPlayerSettingsViewSelection()
    }
}
