/*
 * Turns a click on any view into a click on the binding's play button, and ignores the view that
 * was passed in.
 */
package co.quarevio.spectartv.ui.pgp

import android.view.View

import co.quarevio.spectartv.databinding.FragmentPgpPlayerBinding

private class PlayButtonClick(private val binding: FragmentPgpPlayerBinding) : (View) -> Unit {
    override fun invoke(it: View) {
        binding.playButton.performClick()
    }
}
