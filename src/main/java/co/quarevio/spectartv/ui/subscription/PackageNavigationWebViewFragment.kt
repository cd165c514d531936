/*
 * Loads the page at navArgs.url into a WebView and answers the page's callbacks with native
 * actions: login, billing, opening a browser or the Play Store, and navigating back. setupView
 * sets the title, attaches the callback object through bindView, then observes the shared
 * purchaseDoneEvent. Two flags carry state across these asynchronous returns. refreshOnPurchase is
 * set when a native purchase starts and causes one reload when a non-null purchase list arrives.
 * refreshOnReturnEnabled is set when an external browser opens and causes one reload in the next
 * onResume. While the fragment is started, an "onDeepLinkUpdate" local broadcast either returns a
 * payment-success result or reloads the page.
 */
package co.quarevio.spectartv.ui.subscription

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.setFragmentResult
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.CloseResponse
import co.quarevio.spectartv.data.model.PurchaseContentData
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.FragmentPackageNavigationWebviewBinding
import co.quarevio.spectartv.extensions.getScreenHeight
import co.quarevio.spectartv.extensions.getScreenWidth
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.ui.NavSharedDataViewModel
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.onboarding.OnBoardingViewModel
import co.quarevio.spectartv.ui.widgets.OnBoardingInterface
import co.quarevio.spectartv.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PackageNavigationWebViewFragment : BaseFragment<OnBoardingViewModel>(R.layout.fragment_package_navigation_webview), KoinComponent {

    private val binding: FragmentPackageNavigationWebviewBinding by viewBinding(FragmentPackageNavigationWebviewBinding::bind)

    private val configRepository: ConfigRepository by inject()
    override val mViewModel: OnBoardingViewModel by viewModel()
    private val navigationData: NavSharedDataViewModel by inject()

    // args
    private val navArgs: PackageNavigationWebViewFragmentArgs by navArgs()

    /**
     * Set only by onPurchaseItemClicked and cleared after the reload it triggers, so later
     * purchase events only re-enable the package buttons.
     */
    private var refreshOnPurchase = false
    /**
     * Set just before launching an external browser and reset if no activity can handle the
     * intent; onResume consumes it to reload once on return.
     */
    private var refreshOnReturnEnabled = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupView() {
        setToolbarTitle(title = navArgs.title)
        bindView()
        initObservers()
    }

    private fun initObservers() {
        navigationData.purchaseDoneEvent.observe(viewLifecycleOwner) { list: List<PurchaseContentData>? ->
            Log.d("GoogleBilling", "purchaseDoneEvent")
            // A null list, or a list arriving when no purchase was started from here, does not
            // reload; the page's package buttons are enabled instead.
            if (list != null && refreshOnPurchase) {
                binding.webView.reload()
                refreshOnPurchase = false
            } else {
                binding.webView.enablePackageButtons()
            }
        }
    }

    private fun bindView() {
        val deepLinkUrl = navArgs.url
        // The anonymous OnBoardingInterface receives calls from the page; the empty overrides
        // ignore those requests in this screen.
        binding.webView.setupLogin(
            deepLinkUrl,
            object : OnBoardingInterface {

                override fun onUserLogin(userName: String, password: String) {}

                override fun onFacebookUserLogin() {}

                override fun onUserGoogleLogin() {}

                override fun onUserLogin(data: CloseResponse) {
                    // Passes the close response to the view model's login request with an empty
                    // completion callback.
                    mViewModel.loginUserRequest(data) {}
                }

                override fun onSaveUserData(userData: String) {}

                override fun onSaveSubscriptionUserData(userData: String) {}

                override fun returnToApp(autoPlay: Boolean) {
                    // back args
                    val resultBundle = Bundle()
                    // With autoPlay false the bundle has no onWebPaymentSuccess key at all;
                    // paymentStatus and failMessage are always written as null and an empty
                    // string.
                    if (autoPlay) {
                        resultBundle.putBoolean("onWebPaymentSuccess", true)
                    }
                    resultBundle.putSerializable("paymentStatus", null)
                    resultBundle.putSerializable("failMessage", "")
                    // The result is posted under packageManagerCallback before popping, so a
                    // listener on the previous destination can receive it.
                    setFragmentResult("packageManagerCallback", resultBundle)
                    findNavController().navigateUp()
                }

                override fun onUserDelete() {}

                override fun openGooglePay(offerCode: String, externalProductIdentifier: String) {
                    onPurchaseItemClicked(
                        offerCode,
                        externalProductIdentifier
                    )
                }

                override fun openBrowser(url: String?) {
                    refreshOnReturnEnabled = true
                    // dropLast(1) strips the base address's trailing slash, so a url such as
                    // "/plans" joins with exactly one slash between the two parts.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://tvportal.example/".dropLast(1) + url))
                    try {
                        requireContext().startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No browser was opened, so onResume must not reload.
                        refreshOnReturnEnabled = false
                        e.printStackTrace()
                    }
                }

                override fun openSubscriptionPhoneSettings() {
                    openPhoneSettings()
                }

                override fun onUserData() {
                    // Sends the user config JSON, the UUID (empty string when null) and the
                    // subscription data to the page as strings.
                    binding.webView.setUserData(mViewModel.userConfigJson.toString(), mViewModel.UUID.orEmpty(), mViewModel.userDataForSubscription.toString())
                }

                override fun onGetConfig() {
                    // Screen height and width come from the hosting activity; the callback pushes
                    // the config and identifier (empty when null) back into the page.
                    mViewModel.fetchData(getScreenHeight(requireActivity()), getScreenWidth(requireActivity())) { config, identifier ->
                        binding.webView.setConfigIdentify(config, identifier.orEmpty())
                    }
                }

                override fun onWebViewReady() {
                    // Skips hiding the black cover when the fragment no longer has a view, since
                    // the binding cannot be used then.
                    if (view != null) {
                        binding.blackView.hide()
                    }
                }

                // Popup WebViews created by the page are attached to or detached from the
                // container on request.
                override fun changeWebPopView(webView: WebView, show: Boolean) {
                    if (show) {
                        binding.container.addView(webView)
                    } else {
                        binding.container.removeView(webView)
                    }
                }

                override fun clearCache() {
                    binding.webView.clearCache(true)
                }

                override fun onClose() {
                    findNavController().navigateUp()
                }

            }
        )
    }

    private fun openPhoneSettings() {
        try {
            // Opens the Play Store subscriptions page; if no app can handle the intent, the
            // exception is only printed.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun onPurchaseItemClicked(productId: String, externalProductIdentifier: String) {
        // Marks that the next purchase event carrying a list should reload the page; the cast
        // requires the host activity to be MainActivity.
        refreshOnPurchase = true
        (activity as MainActivity).startProductFlow(productId, false, externalProductIdentifier)
    }

    /**
     * Sends the same success flag as returnToApp with autoPlay, but without paymentStatus or
     * failMessage entries.
     */
    private fun onSuccessfullyPaymentAndAutoplay(){
        // back args
        val resultBundle = Bundle()
        resultBundle.putBoolean("onWebPaymentSuccess", true)
        setFragmentResult("packageManagerCallback", resultBundle)
        findNavController().navigateUp()
    }

    private val deepLinkBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Only when both extras are true does the fragment close with success; any other
            // broadcast, including one with missing extras, reloads the page.
            if (intent.getBooleanExtra("purchaseSuccess", false) && intent.getBooleanExtra("autoplayVideo", false)) {
                onSuccessfullyPaymentAndAutoplay()
            } else {
                binding.webView.reload()
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // Registered in onStart and removed in onStop, so broadcasts are handled only while the
        // fragment is started and its view exists.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(deepLinkBroadcastReceiver, IntentFilter("onDeepLinkUpdate"))
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(deepLinkBroadcastReceiver)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so one return from the browser causes exactly one
        // reload.
        if (refreshOnReturnEnabled) {
            refreshOnReturnEnabled = false
            binding.webView.reload()
        }
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun getToolbarLeftIcon(): Int? {
        return R.drawable.ic_close
    }

    override fun isImageAsToolbarTitle(): Boolean {
        return false
    }
}
