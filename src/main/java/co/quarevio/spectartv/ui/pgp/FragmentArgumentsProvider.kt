/*
 * Supplies the fragment's arguments Bundle on demand, and throws IllegalStateException if the
 * fragment has no arguments.
 */
package co.quarevio.spectartv.ui.pgp

import android.os.Bundle

import androidx.fragment.app.Fragment

private class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
