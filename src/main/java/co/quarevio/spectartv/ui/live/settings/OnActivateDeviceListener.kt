/*
 * Callbacks reporting a successful device activation or an error message.
 */
package co.quarevio.spectartv.ui.live.settings

interface OnActivateDeviceListener {
    fun onDeviceActivated()
    fun onErrorMessage(errorMessage: String)
}
