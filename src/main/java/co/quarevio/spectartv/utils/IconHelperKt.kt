/*
 * Reads a whole asset into a UTF-8 string, sizing the buffer from available() and filling it with
 * one read() call.
 */
package co.quarevio.spectartv.utils

import android.content.Context
import java.io.InputStream

fun Context.readJsonAsset(fileName: String): String {
    val inputStream: InputStream = assets.open(fileName)
    val size: Int = inputStream.available()
    val buffer = ByteArray(size)
    inputStream.read(buffer)
    inputStream.close()
    return String(buffer, Charsets.UTF_8)
}
