/*
 * Hosts a login or onboarding page in a WebView. The init block sets up cookies, turns caching
 * off, and enables JavaScript, DOM storage and pop-up windows. setupLogin clears old cookies and
 * caches, registers a JavaScript bridge and both clients, and then loads the URL. Native code
 * passes tokens, config and user data into the page by posting calls on
 * window.DeviceInterfaceService. RTSWebViewClient sees every navigation and diverts any URL that
 * contains a chosen substring to a callback. RTSWebChromeClient builds the windows the page opens
 * and passes them to the onboarding interface, so setupLogin must run before any pop-up opens.
 */
package co.quarevio.spectartv.ui.widgets

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.util.AttributeSet
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import co.quarevio.spectartv.utils.Config
import org.json.JSONObject
import org.koin.core.component.KoinComponent

class RTSWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs), KoinComponent {

    companion object {
        const val TAG = "RTSWebView"
    }

    /**
     * Holds the newest pop-up WebView made by onCreateWindow, and is null until the page opens
     * one; setupLogin clears its cache along with this view's.
     */
    private var mWebviewPop: WebView? = null
    private var mUrl = ""
    /**
     * Only setupLogin sets this, and onCreateWindow reads it, so a pop-up opened before setupLogin
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mOnBoardingInterface: OnBoardingInterface

    private var onDefaultUrlChange: (() -> Unit)? = null
    /**
     * This is matched with contains, not equality, so the substring "/done" also matches a URL
     * that has "/done" in its query; null turns off overriding.
     */
    private var urlStringToOverride: String? = null
    private var overrideUrlClicked: ((url: String) -> Unit)? = null

    init {
        val webSettings = settings

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)

        // With this mode every load goes to the network, so cached copies of login pages are never
        // shown.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        // Both this flag and multiple-window support are needed for window.open to reach
        // onCreateWindow instead of replacing the current page.
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setSupportMultipleWindows(true)

        // Remote debugging of page content is only switched on when the app is built as
        // debuggable.
        WebView.setWebContentsDebuggingEnabled((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

        webSettings.userAgentString = Config.getUserAgent()
    }

    fun setupLogin(url: String?, onBoardingInterface: OnBoardingInterface) {
        // Clears the session cookies of any earlier login before the new page loads.
        CookieManager.getInstance().removeAllCookies {}
        mWebviewPop?.clearCache(true)
        clearCache(true)
        // A null url is stored as the text "null", but the load at the end is skipped.
        mUrl = url.toString()
        mOnBoardingInterface = onBoardingInterface
        // Adding an object under the same name again replaces the bridge object seen by later page
        // loads.
        addJavascriptInterface(RTSJavascriptInterface(onBoardingInterface), "androidJsInterface")

        // New clients are built on each call so that they use the onBoardingInterface just passed
        // in.
        webViewClient = RTSWebViewClient(onBoardingInterface)
        webChromeClient = RTSWebChromeClient()
        url?.let { loadUrl(it) }
    }

    fun setGoogleAuthToken(authToken: String) {
        // post queues the script on the view's thread, and JSONObject.quote escapes the token into
        // a safe JavaScript string literal.
        post {
            evaluateJavascript("window.DeviceInterfaceService.setGoogleAuthToken(${JSONObject.quote(authToken)})", null)
        }
    }

    fun setFacebookAuthToken(configJson: String, uuid: String, authToken: String) {
        // Builds a JavaScript object literal with the unquoted key facebook_token, which is not
        // strict JSON.
        val token = "{facebook_token:${JSONObject.quote(authToken)}}"
        post { evaluateJavascript("window.DeviceInterfaceService.setFacebookAuthToken($token)", null) }
    }

    fun setConfigIdentify(configJson: String, uuid: String) {
        post {
            // configJson goes into the script as it is, so it must already be a valid JavaScript
            // expression; only uuid is quoted.
            evaluateJavascript(
                "window.DeviceInterfaceService.setConfigIdentify($configJson, ${JSONObject.quote(uuid)})",
                null)
        }
    }

    fun setUserData(userConfig: String, uuid: String, userData: String) {
        post {
            // userConfig and userData are inserted unquoted, in the same way as configJson.
            evaluateJavascript(
                "window.DeviceInterfaceService.setUserData($userConfig, ${JSONObject.quote(uuid)}, $userData)",
                null)
        }
    }

    fun enablePackageButtons() {
        post { evaluateJavascript("window.DeviceInterfaceService.enablePackageButtons()", null) }
    }

    fun onDefaultOnBack(defaultOnBack: (() -> Unit)? = null) {
        // Steps back through the page's history first, and only runs the fallback once no history
        // is left.
        if (canGoBack()) goBack() else defaultOnBack?.invoke()
    }

    fun onDefaultUrlChange(listener: () -> Unit) {
        this.onDefaultUrlChange = listener
    }

    fun overrideUrlClick(urlString: String, callBack: (url: String) -> Unit) {
        urlStringToOverride = urlString
        overrideUrlClicked = callBack
    }

    inner class RTSWebViewClient(private val onBoardingInterface: OnBoardingInterface?) :
        WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        }

        override fun onPageFinished(view: WebView, url: String) {
            onBoardingInterface?.onWebViewReady()
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // The listener fires on every navigation attempt, before the override check, whether
            // or not the URL gets diverted.
            onDefaultUrlChange?.invoke()

            // Returning true stops the WebView from loading the URL and hands it to the callback;
            // any other URL gets the default handling.
            return if (urlStringToOverride?.let { request.url.toString().contains(it) } == true) {
                overrideUrlClicked?.invoke(request.url.toString())
                true
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            onDefaultUrlChange?.invoke()
            // This older callback uses the same logic, and a null url never matches.
            return if (url != null && urlStringToOverride?.let { url.contains(it) } == true) {
                overrideUrlClicked?.invoke(url)
                true
            } else {
                super.shouldOverrideUrlLoading(view, url)
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
        }
    }

    inner class RTSWebChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?,
        ): Boolean {

            mWebviewPop = WebView(context)
            mWebviewPop?.apply {
                isVerticalScrollBarEnabled = false
                isHorizontalScrollBarEnabled = false

                // A null interface means the pop-up's finished loads don't trigger onWebViewReady,
                // but URL overriding still applies.
                webViewClient = RTSWebViewClient(null)
                settings.javaScriptEnabled = true
                settings.savePassword = false

                layoutParams =
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            }

            mOnBoardingInterface.changeWebPopView(mWebviewPop!!, true)

            // Putting the new WebView in the transport and sending the message makes the framework
            // load the opened page into the pop-up; a null resultMsg throws here.
            val transport = resultMsg!!.obj as WebViewTransport
            transport.webView = mWebviewPop
            resultMsg.sendToTarget()
            return true
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            // Returning true marks console messages as handled, so the default console logging is
            // suppressed.
            return true
        }

    }
}
