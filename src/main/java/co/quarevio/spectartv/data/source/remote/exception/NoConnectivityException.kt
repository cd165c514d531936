package co.quarevio.spectartv.data.source.remote.exception

import co.quarevio.spectartv.data.repository.BaseRepository
import java.io.IOException

/**
 * Thrown by ResponseInterceptor before a request goes out while the device is offline;
 * subclassing IOException lets OkHttp calls propagate it.
 */
class NoConnectivityException : IOException() {

    override val message: String?
        get() = BaseRepository.NO_CONNECTION_EXCEPTION
}
