package co.quarevio.spectartv.data.source.remote.exception

import java.io.IOException

/**
 * Thrown by ResponseInterceptor when a 403, 404 or 412 body carries an error message; the message
 * is shown to the user as it came from the server.
 */
class ClientResponseException(message: String?) : IOException(message)
