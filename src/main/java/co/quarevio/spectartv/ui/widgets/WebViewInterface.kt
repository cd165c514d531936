/*
 * Two callbacks a web view host implements to receive notifications.
 */
package co.quarevio.spectartv.ui.widgets

interface WebViewInterface {
    fun onWebViewReady()
    fun onUserData()
}
