/*
 * Exposes native methods to JavaScript in a WebView and forwards each call to an
 * OnBoardingInterface callback. Android runs these methods on a WebView background thread, not the
 * main thread. Most methods are one-line relays, but close() parses a JSON string into
 * CloseResponse with the shared Moshi instance. In Cgt config close() reads only username and
 * password and logs in. Otherwise it hands the raw string to the callback, rewrites the JSON to
 * fit CloseResponse, and dispatches on its type.
 */
package co.quarevio.spectartv.ui.widgets

import android.util.Log
import android.webkit.JavascriptInterface

import co.quarevio.spectartv.data.model.CloseResponse
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.JsonUtil

import com.squareup.moshi.JsonAdapter

import java.io.UnsupportedEncodingException

import org.koin.core.component.KoinComponent

/**
 * Holds no state of its own, and every result reaches native code through the callback.
 */
class RTSJavascriptInterface(private val callback: OnBoardingInterface) : KoinComponent {

    @JavascriptInterface
    fun openFacebookLogin() {
        Log.d("FBLogin", "OpenFacebook")
        callback.onFacebookUserLogin()
    }

    @JavascriptInterface
    fun openGoogleLogin() {
        Log.d("GoogleLogin", "openGoogle")
        callback.onUserGoogleLogin()
    }

    @JavascriptInterface
    fun getFacebookAuthToken() {

    }

    @JavascriptInterface
    fun getConfig() {
        callback.onGetConfig()
    }

    @JavascriptInterface
    fun getUserData() {
        callback.onUserData()
    }

    @JavascriptInterface
    fun saveUserData(userData: String) {
        callback.onSaveUserData(userData)
    }

    @JavascriptInterface
    fun sendPurchaseStatus(status: String, message: String?) {

    }

    @JavascriptInterface
    @Throws(UnsupportedEncodingException::class)
    fun close(closeData: String) {
        val jsonAdapter: JsonAdapter<CloseResponse>

        // Both credentials must be present for a login, and unparsable JSON becomes null, so no
        // callback runs.
        if (Config.isCgt()) {
            jsonAdapter = JsonUtil.moshi.adapter(CloseResponse::class.java)
            val loginCredentials: CloseResponse? = try {
                jsonAdapter.fromJson(closeData)
            } catch (e: Exception) {
                null
            }

            loginCredentials?.let {
                val userName = it.username
                val password = it.password

                if (userName != null && password != null)
                    callback.onUserLogin(userName, password)
            }
        } else {
            // The unmodified string is saved before any rewriting, so this call happens even if
            // parsing later fails.
            callback.onSaveSubscriptionUserData(closeData)
            // Turns every empty object value into an empty string, so {"email":{},"name":{}}
            // becomes {"email":"","name":""}.
            var modifiedCloseData = closeData.replace("\"email\":{}", "\"email\":\"\"")
            modifiedCloseData = modifiedCloseData.replace(":{}", ":\"\"")

            // A single package object is wrapped into an array
            if (modifiedCloseData.contains("\"package\":{")) {
                modifiedCloseData =
                    modifiedCloseData.replace("\"package\":{", "\"package\":[{")
                var packageEndIdx = modifiedCloseData.indexOf("\"package\":")
                // Closes the array after the first } that follows "package":, so
                // "package":[{"id":1},"x":2 becomes "package":[{"id":1}],"x":2.
                packageEndIdx = modifiedCloseData.indexOf("}", packageEndIdx) + 1
                val modifiedSecondPart = modifiedCloseData.substring(packageEndIdx)
                val modifiedFirstPart = modifiedCloseData.substring(0, packageEndIdx)
                modifiedCloseData = modifiedFirstPart + "]" + modifiedSecondPart
            }

            // An empty packages value is turned into null
            if (modifiedCloseData.contains("\"packages\":\"\"")) {
                // Together with the empty-object rewrite above, "packages":{} ends up as
                // "packages":null.
                modifiedCloseData =
                    modifiedCloseData.replace("\"packages\":\"\"", "\"packages\":null")
            }

            jsonAdapter = JsonUtil.moshi.adapter(CloseResponse::class.java)
            val parsedData = try {
                jsonAdapter.fromJson(modifiedCloseData)
            } catch (e: Exception) {
                null
            }

            // Matching is case-sensitive. "Login" passes the parsed data, "delete" and "close" map
            // to their callbacks, and "Purchased" or any other type does nothing.
            val closeType = parsedData?.type
            closeType?.let {
                when (it) {
                    "delete" -> callback.onUserDelete()
                    "Login" -> callback.onUserLogin(parsedData!!)
                    "close" -> callback.onClose()
                    "Purchased" -> {}
                }
            }
        }
    }

    @JavascriptInterface
    fun returnToApp(type: String) {
        // Only the exact string "tvod-success" requests auto-play, and every other type returns
        // with autoPlay false.
        callback.returnToApp(type == "tvod-success")
    }

    @JavascriptInterface
    fun openGooglePay(
        packageId: String,
        packageCode: String,
        offerId: String,
        offerCode: String,
        externalProductsId: String,
        externalProductIdentifier: String
    ) {
        // Of the six parameters, only offerCode and externalProductIdentifier reach the callback.
        callback.openGooglePay(offerCode, externalProductIdentifier)
    }

    @JavascriptInterface
    fun openBrowserTab(url: String) {
        callback.openBrowser(url)
    }

    @JavascriptInterface
    fun openSettings() {
        callback.openSubscriptionPhoneSettings()

    }
}
