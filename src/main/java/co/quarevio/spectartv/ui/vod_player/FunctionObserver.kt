/*
 * Adapts a plain function to a LiveData Observer, passing each value from onChanged straight to
 * that function.
 */
package co.quarevio.spectartv.ui.vod_player

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val function: (@ParameterName(name = "t") Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * Exposing the wrapped function as the delegate is what lets equals and hashCode treat two
     * adapters around one function as the same observer.
     */
    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
