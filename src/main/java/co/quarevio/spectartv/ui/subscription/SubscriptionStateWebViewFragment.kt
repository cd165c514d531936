/*
 * Shows the subscription package overview as a web page inside a WebView and bridges that page's
 * events back to the app. bindView loads the overview URL and registers an OnBoardingInterface
 * listener that the WebView calls into. Through it, the page can ask for config, which the view
 * model fetches and pushes back, and for user data, which is read from the view model. It can also
 * hand close-data for login to the view model, show or remove popup WebViews in the container,
 * hide the black overlay once ready, and close the screen.
 */
package co.quarevio.spectartv.ui.subscription

import android.webkit.WebView

import androidx.navigation.fragment.findNavController

import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.CloseResponse
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.FragmentSubscriptionStateWebviewBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.getScreenHeight
import co.quarevio.spectartv.extensions.getScreenWidth
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.onboarding.OnBoardingViewModel
import co.quarevio.spectartv.ui.widgets.OnBoardingInterface
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.viewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SubscriptionStateWebViewFragment :
    BaseFragment<OnBoardingViewModel>(R.layout.fragment_subscription_state_webview),
    KoinComponent {

    private val binding by viewBinding(FragmentSubscriptionStateWebviewBinding::bind)
    private val configRepository by inject<ConfigRepository>()
    override val mViewModel by viewModel<OnBoardingViewModel>()

    override fun setupView() {
        setToolbarTitle(Localization.getByResName("lbl_package_overview"))
        checkConnectionBeforeOpenUrl()
    }

    private fun checkConnectionBeforeOpenUrl() {
        bindView()
    }

    private fun bindView() {
        // The in_app=true query parameter is part of the loaded URL, and the listener object below
        // receives every callback the web page triggers.
        binding.webView.setupLogin(
            "https://streaming.example/onboarding/package/overview?in_app=true", object :
                OnBoardingInterface {
                override fun onUserLogin(closeData: CloseResponse) {
                    mViewModel.loginUserRequest(closeData) {}
                }

                override fun onUserLogin(
                    userName: String,
                    password: String
                ) {

                }

                override fun onUserGoogleLogin() {
                }

                override fun onFacebookUserLogin() {
                }

                // Passes the activity's screen height and width to fetchData. The returned url and
                // key are sent back to the page, with a null key becoming an empty string.
                override fun onGetConfig() {
                    mViewModel.fetchData(
                        getScreenHeight(requireActivity()),
                        getScreenWidth(requireActivity())
                    ) { url, key ->
                        binding.webView.setConfigIdentify(url, key.orEmpty())
                    }
                }

                // Sends the view model's user config and subscription data as strings, plus the
                // UUID, where null becomes an empty string.
                override fun onUserData() {
                    binding.webView.setUserData(
                        mViewModel.userConfigJson.toString(),
                        mViewModel.UUID.orEmpty(),
                        mViewModel.userDataForSubscription.toString()
                    )
                }

                override fun onUserDelete() {
                }

                // Pops this fragment off the navigation back stack, returning to the previous
                // destination.
                override fun onClose() {
                    findNavController().navigateUp()
                }

                override fun onSaveUserData(userData: String) {

                }

                override fun onSaveSubscriptionUserData(userData: String) {
                }

                override fun openBrowser(url: String?) {
                }

                override fun openGooglePay(offerCode: String, externalProductIdentifier: String) {
                }

                // blackView is nullable in the binding, so the safe call skips hiding when that
                // view is absent from the inflated layout.
                override fun onWebViewReady() {
                    binding.blackView?.hide()
                }

                // Calls must alternate per popup WebView, because adding a view that already has a
                // parent throws IllegalStateException.
                override fun changeWebPopView(webView: WebView, show: Boolean) {
                    if (show) {
                        binding.container.addView(webView)
                    } else {
                        binding.container.removeView(webView)
                    }
                }

                override fun clearCache() {
                    // Passing true also clears the WebView's disk cache files, not only its
                    // in-memory cache.
                    binding.webView.clearCache(true)
                }

                override fun returnToApp(autoPlay: Boolean) {

                }

                override fun openSubscriptionPhoneSettings() {
                }
            }
        )
    }

    /**
     * Returns no left icon when the bottom menu is enabled; otherwise it shows the side menu icon.
     */
    override fun getToolbarLeftIcon(): Int? =
        if (Config.isBottomMenuEnabled()) null else R.drawable.ic_side_menu

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun isImageAsToolbarTitle(): Boolean {
        return false
    }


}
