/*
 * Provides view binding helpers: the fragment extensions return a FragmentViewBindingDelegate
 * built from this fragment and a factory. One variant reflectively calls the generated static
 * bind(View). The activity extension lazily inflates its binding from layoutInflater on first
 * access.
 */
package co.quarevio.spectartv.utils

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) =
    FragmentViewBindingDelegate(this, viewBindingFactory)

/**
 * Same delegate, binding through the static bind(View) method of the generated binding class T.
 */
inline fun <reified T : ViewBinding> Fragment.viewBinding() =
    viewBinding { view -> T::class.java.getMethod("bind", View::class.java).invoke(null, view) as T }

fun <T : ViewBinding> AppCompatActivity.viewBinding(
    bindingInflater: (LayoutInflater) -> T
) = lazy(LazyThreadSafetyMode.NONE) {
    // NONE mode takes no lock, so this lazy binding should only be read from one thread, normally
    // the main thread.
    bindingInflater.invoke(layoutInflater)
}
