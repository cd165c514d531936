/*
 * Adapts a plain function into an androidx.lifecycle Observer, passing each changed value to that
 * function.
 */
package co.quarevio.spectartv.ui.pgp

import androidx.lifecycle.Observer

private class PGPPlayerObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    // Wrappers around the same function are considered equal
    override fun equals(other: Any?): Boolean {
        return other is PGPPlayerObserver && function == other.function
    }

    /**
     * The hash code follows the wrapped function, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
