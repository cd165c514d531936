/*
 * OkHttp interceptor that adds fixed cache, JSON content-type and user-agent headers to every
 * outgoing request before passing it down the chain. It reads no response and keeps no state
 * between calls.
 */
package co.quarevio.spectartv.data.source.remote.interceptor

import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.utils.Config
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HeaderInterceptor : Interceptor, KoinComponent {

    private val userRepository: UserRepository by inject()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val requestBuilder = original.newBuilder()

        // Custom headers

        requestBuilder.addHeader("Cache-Control", "no-cache")
        // addHeader appends rather than replaces, so a request that already sets one of these
        // headers carries both values.
        requestBuilder.addHeader("Content-Type", "application/json")
        // The user-agent is fetched from Config on each call, so a change there applies to the
        // next request.
        requestBuilder.addHeader("User-Agent", Config.getUserAgent())

        return chain.proceed(requestBuilder.build())
    }

}
