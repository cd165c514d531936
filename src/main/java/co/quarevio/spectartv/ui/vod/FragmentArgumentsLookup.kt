/*
 * Supplies a fragment's arguments bundle on demand, throwing IllegalStateException when the
 * arguments are null.
 */
package co.quarevio.spectartv.ui.vod

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsLookup(private val fragment: Fragment): () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")

}
