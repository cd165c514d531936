/*
 * Reads a loosely typed value as a flag: an Int of 1, true or "1" give true, anything else false.
 */
package co.quarevio.spectartv.utils

fun Any.getBoolean(): Boolean {
        if (this is Number) {
            return this == 1
        } else if (this is Boolean) {
            return this
        } else if (this is String) {
            return this == "1"
        }
        return false
    }
