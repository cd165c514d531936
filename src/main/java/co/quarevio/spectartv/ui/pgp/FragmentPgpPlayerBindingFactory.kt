/*
 * Turns an already inflated root view into a FragmentPgpPlayerBinding by passing it to
 * FragmentPgpPlayerBinding.bind.
 */
package co.quarevio.spectartv.ui.pgp

import android.view.View

import co.quarevio.spectartv.databinding.FragmentPgpPlayerBinding

private object FragmentPgpPlayerBindingFactory : (View) -> FragmentPgpPlayerBinding {
    override fun invoke(p1: View): FragmentPgpPlayerBinding {
        return FragmentPgpPlayerBinding.bind(p1)
    }
}
