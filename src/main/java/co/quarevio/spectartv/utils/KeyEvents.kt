/*
 * Declares two parameterless callbacks returning nothing, both of which every implementer must
 * provide.
 */
package co.quarevio.spectartv.utils

interface KeyEvents {
    fun onVolumeUp()
    fun onVolumeDown()
}
