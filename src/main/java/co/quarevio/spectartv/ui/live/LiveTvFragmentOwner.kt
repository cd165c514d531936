/*
 * Wraps a fragment as a function that always returns that same fragment.
 */
package co.quarevio.spectartv.ui.live

import androidx.fragment.app.Fragment

class LiveTvFragmentOwner(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
