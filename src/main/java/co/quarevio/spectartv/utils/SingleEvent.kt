package co.quarevio.spectartv.utils

/**
 * Wraps a value posted through LiveData that must be acted on once, such as a navigation request,
 * so a re-delivered value (after a configuration change) is not handled again.
 */
class SingleEvent<out T>(private val content: T) {

    private var hasBeenHandled = false

    /**
     * Returns the content the first time and null on every later call.
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}
