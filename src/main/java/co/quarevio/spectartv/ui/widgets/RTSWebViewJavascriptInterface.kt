/*
 * Exposes two methods to page JavaScript: close only logs, and getUserData forwards to
 * webViewInterface.onUserData.
 */
package co.quarevio.spectartv.ui.widgets

import android.util.Log
import android.webkit.JavascriptInterface
import org.koin.core.component.KoinComponent

class RTSWebViewJavascriptInterface(private val webViewInterface: WebViewInterface) : KoinComponent {

    @JavascriptInterface
    fun close() {
        Log.d("WebViewInterface", "close")
    }

    @JavascriptInterface
    fun getUserData() {
        webViewInterface.onUserData()
    }
}
