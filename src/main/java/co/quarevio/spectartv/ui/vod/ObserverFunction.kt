/*
 * Wraps a function as a LiveData Observer; equality and hash code follow the wrapped function, not
 * the wrapper.
 */
package co.quarevio.spectartv.ui.vod

import androidx.lifecycle.Observer

class ObserverFunction(val function: (Any?) -> Unit): Observer<Any?> {
    override fun onChanged(t: Any?) = function(t)

    override fun equals(other: Any?): Boolean = other is ObserverFunction && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
