/*
 * Supplies the fragment's arguments bundle and throws IllegalStateException when the fragment has
 * none.
 */
package co.quarevio.spectartv.ui.live

import android.os.Bundle
import androidx.fragment.app.Fragment

class LiveTvNavArgsBundle(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
