/*
 * Returns the wrapped fragment as is, so it can stand in as an owner producer.
 */
package co.quarevio.spectartv.ui.pgp

import androidx.fragment.app.Fragment

private class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
