/*
 * IOException raised on an HTTP 401 response, carrying a fixed message.
 */
package co.quarevio.spectartv.data.source.remote.exception

import java.io.IOException

class ForbiddenException : IOException() {

    override val message: String?
        get() = "Forbidden Access"
}
