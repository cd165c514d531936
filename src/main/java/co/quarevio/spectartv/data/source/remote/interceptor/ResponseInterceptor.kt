/*
 * Checks connectivity before each call, then sorts the response. Ping-only requests pass through.
 * A 401 becomes ForbiddenException, and 403, 404 and 412 raise ClientResponseException when the
 * body holds an error message. Every other response is timed, logged and has its JSON body
 * patched. An OkHttp body can be read only once, so each branch that reads it wraps the text in a
 * new body on a rebuilt response.
 */
package co.quarevio.spectartv.data.source.remote.interceptor

import co.quarevio.spectartv.data.model.ErrorMessageResponse
import co.quarevio.spectartv.data.source.remote.exception.ClientResponseException
import co.quarevio.spectartv.data.source.remote.exception.ForbiddenException
import co.quarevio.spectartv.data.source.remote.exception.NoConnectivityException
import co.quarevio.spectartv.utils.JsonUtil
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.LoggerUtil.LOG
import co.quarevio.spectartv.utils.NetworkUtil
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

class ResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        // Fails fast with NoConnectivityException, before any network work, when the device
        // reports offline.
        if (!NetworkUtil().isOnline()) {
            throw NoConnectivityException()
        }

        val response = chain.proceed(chain.request())

        // Check for 'ping_only' requests to skip any response modification
        if (response.request.url.toString().endsWith("&ping_only=true", ignoreCase = true)) {
            // Reading the body consumes it, so the text is rewrapped with the same content type;
            // ping responses are otherwise left as received.
            val modifiedBodyString = response.body?.string()

            if (modifiedBodyString != null) {
                val modifiedBodyResponse = modifiedBodyString.toResponseBody(response.body?.contentType())
                return response.newBuilder().body(modifiedBodyResponse).build()
            }

            return response
        }

        // Forbidden access
        if (response.code == 401) {
            throw ForbiddenException()
        }

        // Client errors (403, 404, 412): surface the server's error message if there is one
        if (response.code == 412 || response.code == 403 || response.code == 404) {

            val bodyResponse = response.body?.string()
            var message: ErrorMessageResponse? = null

            if (bodyResponse != null) {
                // A body that fails to parse as ErrorMessageResponse is ignored and falls through
                // to the plain rebuilt response below.
                try {
                    val adapter = JsonUtil.moshi.adapter(ErrorMessageResponse::class.java)
                    message = adapter.fromJson(bodyResponse)
                } catch (exception: Exception) {
                }
            }

            if (message != null) {
                // Only a non-null nested error message raises; without one, the already-read body
                // is rewrapped and returned.
                message.error?.message?.let { errorMessage ->
                    throw ClientResponseException(errorMessage)
                }
            }

            if (bodyResponse != null) {
                return response.newBuilder().body(bodyResponse.toResponseBody(response.body?.contentType())).build()
            }

            return response
        }

        // Execution time calculation
        val diff = response.receivedResponseAtMillis - response.sentRequestAtMillis

        // Ingest calls are not logged
        if (!response.request.url.toString().contains("/ingest")) {
            // Calls under 1000 ms log as debug, 1000 to 4999 ms as warning and 5000 ms or more as
            // error; for example, a 1200 ms call logs a warning.
            if (diff < 1000) {
                LoggerUtil().log(
                    LOG.DEBUG,
                    "API CALL - " + diff + " ms - " + response.request.url.toString()
                )
            } else if (diff in 1000..4999) {
                LoggerUtil().log(
                    LOG.WARNING,
                    "API CALL - " + diff + " ms - " + response.request.url.toString()
                )
            } else if (diff >= 5000) {
                LoggerUtil().log(
                    LOG.ERROR,
                    "API CALL - " + diff + " ms - " + response.request.url.toString()
                )
            }
        }

        // Every empty JSON object used as a value becomes an empty string, so {"a":{}} becomes
        // {"a":""}; this runs before the profile and login patches below.
        var respBody: String? = response.body?.string()?.replace(":{}", ":\"\"")

        if (response.request.url.encodedPath.contains("user/profile", ignoreCase = true)
            || response.request.url.encodedPath.contains("user/login", ignoreCase = true)
        ) {
            // For profile and login paths, a single package object is turned into a one-element
            // array, so "package":{"id":1} becomes "package":[{"id":1}]. The closing bracket goes
            // after the first } that follows the key, which assumes the object holds no nested
            // braces.
            if (respBody != null && respBody.contains("\"package\":{")) {
                // Replace JSON object to JSON with the first array object
                respBody = respBody.replace("\"package\":{", "\"package\":[{");

                // Close the array right after the first closing brace following "package"
                val nextObjectPosition = respBody.indexOf('}', respBody.indexOf("\"package\":")) + 1

                respBody = (respBody.substring(0, nextObjectPosition) + "]"
                        + respBody.substring(nextObjectPosition, respBody.length))
            }
            // An empty packages value, which the :{} replacement above produces from
            // "packages":{}, becomes null.
            if (respBody != null && respBody.contains("\"packages\":\"\"")) {
                // Fixing packages type when there are not any packages
                respBody = respBody.replace("\"packages\":\"\"", "\"packages\":null");
            }
        }
        var modifiedBodyResponse: ResponseBody? = null

        // respBody is null only when the response has no body; the original response is then
        // returned unchanged.
        if (respBody != null) {
            modifiedBodyResponse = respBody.toResponseBody(response.body?.contentType())
            return response.newBuilder().body(modifiedBodyResponse).build()
        }

        return response

    }
}
