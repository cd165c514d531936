/*
 * Returns the wrapped fragment unchanged each time it is invoked.
 */
package co.quarevio.spectartv.ui.vod

import androidx.fragment.app.Fragment

class FragmentOwnerLookup(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment = fragment

}
