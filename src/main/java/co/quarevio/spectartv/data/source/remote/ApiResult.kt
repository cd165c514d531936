package co.quarevio.spectartv.data.source.remote

/**
 * Outcome of a repository call: the value on success, or the exception that replaced it.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val exception: Exception) : ApiResult<Nothing>()
}
