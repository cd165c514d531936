/*
 * Callback contract for reporting device activation success or an error message.
 */
package co.quarevio.spectartv.ui.settings

interface OnActivateDeviceListener {
    fun onDeviceActivated()
    fun onErrorMessage(errorMessage: String)
}
