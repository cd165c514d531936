/*
 * Declares the native callbacks that the web on-boarding page's JavaScript bridge forwards to the
 * app. They cover login by credentials, social login or close data, saving user data, payment and
 * subscription settings, opening a browser, and returning to the app.
 */
package co.quarevio.spectartv.ui.widgets

import android.webkit.WebView

import co.quarevio.spectartv.data.model.CloseResponse

import java.io.UnsupportedEncodingException

interface OnBoardingInterface {
    fun onSaveUserData(userData: String)
    fun onSaveSubscriptionUserData(userData: String)
    fun onWebViewReady()
    fun onFacebookUserLogin()
    fun onUserGoogleLogin()
    fun onGetConfig()
    fun onUserLogin(userName: String, password: String)
    fun onUserData()
    fun onClose()
    fun onUserDelete()
    fun clearCache()

    /**
     * autoPlay defaults to false, and the bridge passes true only for the "tvod-success" type.
     */
    fun returnToApp(autoPlay: Boolean = false)

    fun changeWebPopView(webView: WebView, show: Boolean)

    fun openBrowser(url: String?)
    fun openSubscriptionPhoneSettings()
    fun openGooglePay(offerCode: String, externalProductIdentifier: String)

    @Throws(UnsupportedEncodingException::class)
    fun onUserLogin(closeData: CloseResponse)
}
