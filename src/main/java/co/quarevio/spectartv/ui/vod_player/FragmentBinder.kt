/*
 * Function object that turns the fragment's root view into its generated view binding.
 */
package co.quarevio.spectartv.ui.vod_player

import android.view.View
import co.quarevio.spectartv.databinding.FragmentVodPlayerBinding

internal object FragmentBinder :
    (View) -> FragmentVodPlayerBinding {
    override fun invoke(p1: View): FragmentVodPlayerBinding = FragmentVodPlayerBinding.bind(p1)
}
