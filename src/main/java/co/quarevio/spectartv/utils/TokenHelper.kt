package co.quarevio.spectartv.utils

import java.security.MessageDigest

object TokenHelper {

    /**
     * The access token sent in API paths: the lowercase hex SHA-256 of the UTF-8 input
     * (device uuid followed by the session token).
     */
    fun generateAccessToken(input: String): String =
        MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
