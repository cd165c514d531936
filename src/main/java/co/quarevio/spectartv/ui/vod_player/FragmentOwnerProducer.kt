/*
 * Supplier that always returns the fragment it was constructed with.
 */
package co.quarevio.spectartv.ui.vod_player

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
