/*
 * Gives repositories two wrappers that run a suspending network call on the IO dispatcher.
 * safeApiCall wraps the value in ApiResult.Success, or catches any Throwable, logs it and maps it
 * to an ApiResult.Error carrying a user-facing message from the companion constants. unSafeApiCall
 * returns the raw Retrofit Response, or null when the call throws.
 */
package co.quarevio.spectartv.data.repository

import co.quarevio.spectartv.data.source.remote.ApiResult
import co.quarevio.spectartv.data.source.remote.exception.ClientResponseException
import co.quarevio.spectartv.data.source.remote.exception.ForbiddenException
import co.quarevio.spectartv.data.source.remote.exception.NoConnectivityException
import co.quarevio.spectartv.utils.LoggerUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.io.IOException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLException

open class BaseRepository {

    companion object {
        const val GENERIC_EXCEPTION =
            "There was a problem with your request. Try again later."
        const val NO_CONNECTION_EXCEPTION =
            "You're offline. Check your internet connection then give it another shot."
        const val SOCKET_TIMEOUT_EXCEPTION =
            "Looks like you have an unstable network or the server is taking too long"
    }

    /**
     * errorMessage only prefixes the log line; when it is null the log reads "null - <exception
     * message>".
     */
    suspend fun <T : Any> safeApiCall(
        errorMessage: String? = null,
        apiCall: suspend () -> T
    ): ApiResult<T> {
        return withContext(Dispatchers.IO) {
            try {
                ApiResult.Success(apiCall.invoke())
            } catch (e: Throwable) {
                LoggerUtil().log(LoggerUtil.LOG.ERROR, "$errorMessage - ${e.message}")
                // Each branch builds a new exception, so callers get the friendly message but not
                // the original cause or stack trace; an unmatched failure, such as an unknown
                // host, becomes IOException with GENERIC_EXCEPTION.
                when (e) {
                    is SocketTimeoutException -> {
                        ApiResult.Error(SocketTimeoutException(SOCKET_TIMEOUT_EXCEPTION))
                    }
                    is SSLException -> {
                        // SSL failures are reported with the offline message rather than one of
                        // their own.
                        ApiResult.Error(SSLException(NO_CONNECTION_EXCEPTION))
                    }
                    is ClientResponseException -> {
                        // This is the only branch that keeps the original exception message.
                        ApiResult.Error(ClientResponseException(e.message))
                    }
                    is NoConnectivityException -> {
                        ApiResult.Error(NoConnectivityException())
                    }
                    is ForbiddenException -> {
                        ApiResult.Error(ForbiddenException())
                    }
                    else -> {
                        ApiResult.Error(IOException(GENERIC_EXCEPTION))
                    }
                }
            }
        }
    }

    suspend fun <T : Any> unSafeApiCall(
        apiCall: suspend () -> Response<T?>
    ): Response<T?>? {
        return withContext(Dispatchers.IO) {
            try {
                apiCall.invoke()
            } catch (e: Throwable) {
                // A null result means the call threw; Retrofit does not throw for HTTP error
                // statuses, so those still arrive as a Response.
                null
            }
        }
    }

}
