/*
 * Function object that turns an inflated view into FragmentLiveTvBinding, for use as a
 * view-to-binding factory.
 */
package co.quarevio.spectartv.ui.live

import android.view.View

import co.quarevio.spectartv.databinding.FragmentLiveTvBinding

internal object LiveTvBindingFunction : (View) -> FragmentLiveTvBinding {
    override fun invoke(view: View): FragmentLiveTvBinding = FragmentLiveTvBinding.bind(view)
}
