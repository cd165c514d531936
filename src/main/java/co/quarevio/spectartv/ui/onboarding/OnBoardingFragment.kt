/*
 * Runs the login screen, where a login page in a WebView drives sign-in and the fragment answers
 * the page's requests through an OnBoardingInterface object. On view creation it builds the
 * Facebook and Credential Manager clients and clears the fragment back stack. It then waits for a
 * network connection before binding the web view and fetching app strings. The page can ask for
 * config, user data, and username/password, Google or Facebook login. Native results such as
 * tokens are pushed back into the web view. A successful login stores branding, logs an analytics
 * event and navigates to the VOD screen, and back presses go through the web view once its default
 * URL has changed.
 */
package co.quarevio.spectartv.ui.onboarding

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView

import androidx.annotation.RequiresApi
import androidx.browser.customtabs.CustomTabsIntent
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.AppBranding
import co.quarevio.spectartv.data.model.CloseResponse
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.FragmentOnboardingBinding
import co.quarevio.spectartv.extensions.closeKeyboardIfNeeded
import co.quarevio.spectartv.extensions.getScreenHeight
import co.quarevio.spectartv.extensions.getScreenWidth
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.showDialogWithBranding
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.menu.MenuNavigationManager
import co.quarevio.spectartv.ui.widgets.OnBoardingInterface
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.showNoConnectionDialog
import co.quarevio.spectartv.utils.viewBinding

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class OnBoardingFragment :
    BaseFragment<OnBoardingViewModel>(R.layout.fragment_onboarding),
    KoinComponent {

    private val binding by viewBinding(FragmentOnboardingBinding::bind)

    /**
     * Created in onViewCreated and shared by the login button registration and the LoginManager
     * call in onFacebookUserLogin, so both report through the same manager; the !! uses rely on
     * onViewCreated having run first.
     */
    var callbackManager: CallbackManager? = null
    /**
     * Created in onViewCreated; launchGoogleLogin calls it with ?., so a null manager skips the
     * request without any error.
     */
    var credentialManager: CredentialManager? = null

    /**
     * Set to true by the onDefaultUrlChange callback registered in bindView and read by
     * onBackPress; nothing in this class sets it back to false.
     */
    private var isDefaultUrlChanged = false

    private val configRepository: ConfigRepository by inject()

    override val mViewModel: OnBoardingViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both clients exist before any web-view callback can fire, because bindView only runs
        // later, from checkConnectionBeforeOpenUrl.
        callbackManager = CallbackManager.Factory.create()
        credentialManager = CredentialManager.create(requireContext())

        val isFacebookIntegrationEnabled = getString(R.string.facebook_app_id) != ""

        // Facebook wiring happens only when the facebook_app_id string resource has content;
        // without it, onFacebookUserLogin would reach a callbackManager with no registered
        // callback.
        if (isFacebookIntegrationEnabled) {
            binding.loginButton.setPermissions("email", "public_profile")
            binding.loginButton.setFragment(this)
            // The native button stays hidden: the web page starts Facebook login through
            // onFacebookUserLogin, and this registration only delivers the result.
            binding.loginButton.hide()

            binding.loginButton.registerCallback(callbackManager!!, object :
                FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    Log.d("FBLogin", "onSuccess")
                    // The access token goes to the web view together with the stored config JSON
                    // and UUID; orEmpty turns a null config or UUID into an empty string.
                    val token = result.accessToken.token
                    binding.webView.setFacebookAuthToken(
                        configJson = mViewModel.userConfigJson.orEmpty(),
                        uuid = mViewModel.UUID.orEmpty(),
                        authToken = token
                    )
                }

                // Cancel and error are ignored, so the web page gets no reply in those cases.
                override fun onCancel() {
                }

                override fun onError(error: FacebookException) {
                }
            })
        }

        LoggerUtil().log(LoggerUtil.LOG.INFO, "Screen view: Login module")

        // Pops fragment back-stack entries so onboarding becomes the base screen; each
        // popBackStackImmediate pops synchronously before the next call.
        val fragmentManager = requireActivity().supportFragmentManager
        val backStackCount = fragmentManager.backStackEntryCount

        if (backStackCount > 0) {
            for (i in 0..backStackCount) {
                fragmentManager.popBackStackImmediate()
            }
        }

        // The page is only bound after a connectivity check, so nothing in the web view loads
        // while the device is offline.
        checkConnectionBeforeOpenUrl()
    }

    /**
     * The uid parameter carries the Google ID token extracted in handleSignIn, which is passed to
     * the web page as its auth token.
     */
    private fun onGoogleLogin(uid: String) {
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "GoogleLogin - onGoogleLogin account selected")
        Log.d("GoogleLogin", "onGoogleLogin - token received")
        binding.webView.setGoogleAuthToken(authToken = uid)
    }

    /**
     * Retries through recursion: when offline, the no-connection dialog's action calls this method
     * again, so bindView and fetchAppString run only once a check reports a connection.
     */
    private fun checkConnectionBeforeOpenUrl() {
        mViewModel.isNetworkConnectionAvailable { isAvailable ->
            if (isAvailable) {
                bindView()
                mViewModel.fetchAppString()
            } else {
                requireContext().showNoConnectionDialog(configRepository.getSelectedColor()) {
                    checkConnectionBeforeOpenUrl()
                }
            }
        }
    }

    /**
     * Can run more than once, because the OK button of the login error dialog calls it again;
     * setupLogin, onDefaultUrlChange and handleHyperLinkClick are applied again each time.
     */
    private fun bindView() {

        // blackView covers the web view with the screen background until onWebViewReady hides it.
        binding.blackView.setBackgroundColor(configRepository.getScreenBackground())

        binding.webView.setupLogin(
            mViewModel.url,
            object : OnBoardingInterface {
                override fun onUserLogin(userName: String, password: String) {
                    loginUser(userName, password)
                }

                override fun onUserGoogleLogin() {
                    launchGoogleLogin()
                }

                // Login completed inside the page: branding from the response is stored and
                // applied before the server login request, and navigation passes checkForDeepLink
                // = true, unlike the native username path.
                override fun onUserLogin(userLoginData: CloseResponse) {
                    userLoginData?.loginResponse?.applicationBranding?.let {
                        mViewModel.storeBrandingData(it)
                        updateAppBranding(it)
                    }

                    mViewModel.loginUserRequest(userLoginData) {
                        FirebaseAnalytics.getInstance(requireActivity())
                            .logEvent("didLogin", null)
                        closeKeyboardIfNeeded(requireActivity())
                        // Navigation is launched in the view lifecycle scope, so it is dropped if
                        // the view is destroyed before the coroutine runs.
                        viewLifecycleOwner.lifecycleScope.launch {
                            navigateAfterLogin(true)
                        }
                    }
                }

                override fun onFacebookUserLogin() {
                    Log.d("FBLogin", "onFacebookUserLogin")
                    LoginManager.getInstance().logInWithReadPermissions(
                        this@OnBoardingFragment,
                        callbackManager!!,
                        listOf("public_profile", "email")
                    )
                }

                // Screen size in dp goes to fetchData; its callback hands the module package and
                // tracker id (empty if null) to the page, then opens the welcome slider when the
                // view model asks for it.
                override fun onGetConfig() {
                    val screenHeightDp = getScreenHeight(requireActivity())
                    val screenWidthDp = getScreenWidth(requireActivity())

                    mViewModel.fetchData(screenHeightDp, screenWidthDp) { modulePackage, trackerId ->
                        binding.webView.setConfigIdentify(modulePackage, trackerId.orEmpty())

                        if (mViewModel.shouldShowWelcomeSlider()) {
                            findNavController().navigate(OnBoardingFragmentDirections.toWelcomeSlider())
                        }
                    }
                }

                // Sends the stored config, UUID and onboarding data back to the page as strings.
                override fun onUserData() {
                    binding.webView.setUserData(
                        userConfig = mViewModel.userConfigJson.toString(),
                        uuid = mViewModel.UUID.orEmpty(),
                        userData = mViewModel.onBoardingUserData.toString()
                    )
                }

                override fun onSaveSubscriptionUserData(subscriptionUserData: String) {
                    mViewModel.saveUserDataForSubscription(subscriptionUserData)
                }

                override fun onSaveUserData(userData: String) {
                    mViewModel.saveUserData(userData)
                }

                override fun onWebViewReady() {
                    binding.blackView.hide()
                }

                override fun openBrowser(url: String?) {
                    //For now not implemented
                }

                override fun returnToApp(shouldAutoPlaying: Boolean) {
                    //For now not implemented
                }

                override fun openSubscriptionPhoneSettings() {
                }

                // Pop-up WebViews opened by the page are attached to or detached from the
                // container, so they show on top of the main page.
                override fun changeWebPopView(webView: WebView, create: Boolean) {
                    if (create) {
                        binding.container.addView(webView)
                    } else {
                        binding.container.removeView(webView)
                    }
                }

                override fun clearCache() {
                    binding.webView.clearCache(true)
                }

                // Closing from the page just moves one step up in the navigation graph.
                override fun onClose() {
                    findNavController().navigateUp()
                }

                // After account deletion the global action opens a fresh onboarding screen.
                override fun onUserDelete() {
                    findNavController().navigate(HomeNavGraphDirections.actionGlobalOnBoardingFragment())
                }

                override fun openGooglePay(
                    offerCode: String,
                    externalProductIdentifier: String
                ) {
                    // For now not implemented
                }
            }
        )

        binding.webView.onDefaultUrlChange {
            isDefaultUrlChanged = true
        }

        handleHyperLinkClick()
    }

    override fun setupView() {
        //no implementation needed
    }

    /**
     * The Google option only lists accounts that have already authorized this app, and the ID
     * token is requested for the given server client id.
     */
    private fun launchGoogleLogin() {

        val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(true)
            .setServerClientId("YOUR_GOOGLE_SERVER_CLIENT_ID")
            .build()

        val request: GetCredentialRequest = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()

        // getCredential suspends, so it runs in the view lifecycle scope; a GetCredentialException
        // is only logged and the page receives no token.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val result = credentialManager?.getCredential(
                    request = request,
                    context = requireContext()
                )
                result?.let {
                    handleSignIn(it)
                }
            } catch (e: GetCredentialException) {
                Log.e("GoogleLogin", "Failure", e)
            }
        }
    }

    /**
     * Only a CustomCredential of the Google ID token type yields a token for onGoogleLogin; a
     * token that fails parsing or any other credential type is only logged.
     */
    fun handleSignIn(result: GetCredentialResponse) {
        // Handle the successfully returned credential.
        val credential = result.credential

        when (credential) {

            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        val googleIdTokenCredential = GoogleIdTokenCredential
                            .createFrom(credential.data)
                        onGoogleLogin(googleIdTokenCredential.idToken)
                    } catch (e: GoogleIdTokenParsingException) {
                        Log.e("GoogleLogin", "Received an invalid google id token response", e)
                    }
                } else {
                    // Catch any unrecognized custom credential type here.
                    Log.e("GoogleLogin", "Unexpected type of credential")
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                Log.e("GoogleLogin", "Unexpected type of credential")
            }
        }
    }

    /**
     * When the view model provides a hyperlink URL, clicks on that link inside the page are sent
     * to onNewUrlLoad; with a null or empty value no click is overridden.
     */
    private fun handleHyperLinkClick() {
        val url = mViewModel.hyperLinkUrl
        if (!url.isNullOrEmpty()) {
            binding.webView.overrideUrlClick(url) { link ->
                onNewUrlLoad(link)
            }
        }
    }

    /**
     * Opens the link in an outside app with ACTION_VIEW; a null URL does nothing, and a link no
     * activity can handle is only logged.
     */
    private fun onNewUrlLoad(url: String?) {
        if (url == null) return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e("OnBoarding", "No activity found to open link", e)
        }
    }

    /**
     * Native username/password login; success stores and applies branding, logs didLogin, hides
     * the keyboard and navigates without the deep-link check.
     */
    private fun loginUser(userName: String, password: String) {

        mViewModel.loginUserRequest(
            username = userName,
            password = password,
            callBack = { loginResponse, error ->
                if (error == null) {
                    loginResponse?.applicationBranding?.let {
                        mViewModel.storeBrandingData(it)
                        updateAppBranding(it)
                    }

                    FirebaseAnalytics.getInstance(requireActivity())
                        .logEvent("didLogin", null)
                    closeKeyboardIfNeeded(requireActivity())
                    navigateAfterLogin()
                } else {
                    //pass session - generate new UUID and then try again
                    if (error.status == 8) {
                        // A status of 8 refreshes the UUID using the current screen size, then
                        // repeats the same login with the same credentials; any other error shows
                        // its message in a dialog.
                        mViewModel.refreshUUID(
                            getScreenHeight(requireActivity()),
                            getScreenWidth(requireActivity())
                        ) {
                            loginUser(userName, password)
                        }
                    } else {
                        onUserLoginError(error.message)
                    }
                }
            }
        )
    }

    /**
     * checkForDeepLink defaults to false and is forwarded to the VOD destination; the bottom bar
     * selection is then set to index 0.
     */
    private fun navigateAfterLogin(checkForDeepLink: Boolean = false) {
        findNavController().navigate(
            HomeNavGraphDirections
                .toVodFragment()
                .setCheckForDeepLink(checkForDeepLink)
        )
        MenuNavigationManager.updateSelectedBottomBarItem(0)
    }

    /**
     * The dialog cannot be cancelled, so only OK dismisses it, and OK calls bindView to set up the
     * login page again.
     */
    private fun onUserLoginError(errorMessage: String?) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(errorMessage)
        builder.setCancelable(false)

        builder.setPositiveButton("OK") { _, _ ->
            bindView()
        }
        builder.showDialogWithBranding(configRepository.getAccentColor())
    }

    /**
     * Tries a native, non-browser app first, with a different check before and from API 30, and
     * falls back to a Custom Tab on the given context when neither check launches anything.
     */
    fun launchUri(context: Context, uri: Uri?) {

        if (uri == null) return

        val launched = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            launchNativeApi30(requireContext(), uri)
        } else {
            launchNativeBeforeApi30(requireContext(), uri)
        }

        if (!launched) CustomTabsIntent.Builder().build().launchUrl(context, uri)
    }

    /**
     * FLAG_ACTIVITY_REQUIRE_NON_BROWSER makes startActivity throw ActivityNotFoundException when
     * only a browser could handle the URI, which is reported here as false.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun launchNativeApi30(context: Context, uri: Uri): Boolean {

        val launcherIntent = Intent(Intent.ACTION_VIEW, uri)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER or Intent.FLAG_ACTIVITY_NEW_TASK)

        var launched = true
        try {
            context.startActivity(launcherIntent)
        } catch (e: ActivityNotFoundException) {
            launched = false
        }
        return launched
    }

    /**
     * Collects the packages that handle a bare http link (browsers), then the packages that handle
     * this URI, and removes the first set from the second; if only a browser resolves the URI, the
     * set ends up empty and false is returned.
     */
    private fun launchNativeBeforeApi30(context: Context, uri: Uri): Boolean {

        val launcherPackageManager = context.packageManager
        val launcherIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("http", "", null))

        val defaultBrowserActivities =
            launcherPackageManager.queryIntentActivities(launcherIntent, 0)
                .map { it.activityInfo.packageName }
                .toSet()

        val specializedActivityIntent = Intent(Intent.ACTION_VIEW, uri)
            .addCategory(Intent.CATEGORY_BROWSABLE)

        val resolvedActivityList =
            launcherPackageManager.queryIntentActivities(specializedActivityIntent, 0)
                .map { it.activityInfo.packageName }
                .toMutableSet()
        resolvedActivityList.removeAll(defaultBrowserActivities)

        if (resolvedActivityList.isEmpty()) return false

        // NEW_TASK lets startActivity work when the context passed in is not an Activity.
        specializedActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(specializedActivityIntent)
        return true
    }

    /**
     * Casts the host to MainActivity and passes the branding logo, or null when branding is null,
     * to its toolbar.
     */
    private fun updateAppBranding(appBranding: AppBranding?) {
        (activity as MainActivity).updateToolbarImage(appBranding?.appBrandingLogo)
    }

    /**
     * Once the page has left its default URL, back is handed to the web view, which finishes the
     * activity through its callback; otherwise the activity finishes at once.
     */
    override fun onBackPress() {
        if (isDefaultUrlChanged) {
            binding.webView.onDefaultOnBack {
                (requireActivity() as MainActivity).finish()
            }
        } else (requireActivity() as MainActivity).finish()
    }

    /**
     * This screen shows no toolbar and keeps the drawer menu locked.
     */
    override fun hasToolbar(): Boolean = false

    override fun isDrawerMenuLocked(): Boolean = true
}
