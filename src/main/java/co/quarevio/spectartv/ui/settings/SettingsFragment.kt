/*
 * Runs the user settings screen: a three-tab pager for user data, system settings and subscriber
 * packages, which is filled from view-model callbacks and calls back into this fragment through
 * SettingsListener. onViewCreated styles the views and creates the adapter, then starts fetchData
 * and the LiveData observers. fetchData loads the profile first and only then the side menu and
 * services, so the package list is built after the profile has arrived. Each listener callback
 * that opens a sub-screen first clears MainActivity's updateMenuOnBackEnabled, and onResume sets
 * it again when the user comes back.
 */
package co.quarevio.spectartv.ui.settings

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.UserSideMenu
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.databinding.FragmentSettingsBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.showCustomToast
import co.quarevio.spectartv.extensions.showDialogWithBranding
import co.quarevio.spectartv.extensions.showSnackbar
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.dialog.PinCheckDialog
import co.quarevio.spectartv.ui.live.settings.PlayerSettings
import co.quarevio.spectartv.ui.menu.MenuNavigationManager
import co.quarevio.spectartv.ui.settings.adapter.SettingsListener
import co.quarevio.spectartv.ui.settings.adapter.SettingsViewPager
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.showNoConnectionDialog
import co.quarevio.spectartv.utils.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * SettingsViewPager gets this fragment as its listener, so its rows report switches and clicks to
 * the overrides below; KoinComponent supplies the repositories through inject.
 */
class SettingsFragment : BaseFragment<SettingsViewModel>(R.layout.fragment_settings),
    SettingsListener, KoinComponent {

    private val binding by viewBinding(FragmentSettingsBinding::bind)

    override val mViewModel by viewModel<SettingsViewModel>()
    /**
     * Assigned only in bindView. Every use goes through ?., so an update that arrives while it is
     * null is dropped.
     */
    private var settingsAdapter: SettingsViewPager? = null
    private val userRepository by inject<UserRepository>()
    private val configRepository by inject<ConfigRepository>()
    /**
     * Set in onLanguageClick and cleared after the next successful profile fetch has requested the
     * EPG dump.
     */
    private var languageNeedReset: Boolean = false

    /**
     * Derived in fetchData by comparing max allowed with active devices, where a missing or
     * non-numeric value counts as 0. For example, max "3" and active "3" gives true, "5" and "2"
     * gives false, and both missing gives 0 <= 0, which is true.
     */
    private var maxDeviceNumberReached: Boolean = false

    // whether the previously chosen rating was the default value;
    // if so, the last value from the parental control list is opened on click
    private var isDefaultRating: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The language screen recreates the activity, so the flag is kept across it.
        languageNeedReset = savedInstanceState?.getBoolean("languageNeedReset") ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the pending language flag so that onCreate can restore it after the activity is
        // recreated.
        outState.putBoolean("languageNeedReset", languageNeedReset)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LoggerUtil().log(LoggerUtil.LOG.INFO, "Screen view: Settings")

        setToolbarTitle(Localization.getByResName("tool_user"))

        // bindView must run before fetchData so the adapter exists when the fetch callbacks
        // deliver data.
        bindView()
        fetchData()
        setupView()
    }

    /**
     * Sends two separate requests, profile and packages. It is also the retry action of the
     * no-connection dialog, so a retry repeats both.
     */
    fun fetchData() {
        mViewModel.fetchUserProfile({

            settingsAdapter?.notifyDataChanged(it)

            maxDeviceNumberReached =
                (it.maxAllowedDevices?.toIntOrNull() ?: 0) <= (it.activeDevices?.toIntOrNull()
                    ?: 0)
            // The EPG dump is fetched once after a language change. The flag is then cleared, so
            // later fetches and retries skip this step.
            if (languageNeedReset) {
                mViewModel.fetchEpgDailyDump()
                languageNeedReset = false
            }

            // Nested in the profile callback so that it runs only after the profile has loaded;
            // the side menu goes to MenuNavigationManager before the package list is built.
            mViewModel.fetchSideMenuAndServices { sideMenu, servicesList ->

                MenuNavigationManager.setSideMenuItems(sideMenu)
                // Prepaid subscribers lose every service whose link contains "bill" or "level=3".
                // For example, a link containing "level=3" is removed for them, while any other
                // subscriber type keeps the full list.
                val packageNavigationList: List<UserSideMenu> = if (
                    mViewModel.getUserSubscriberType() == "Prepaid"
                ) {

                    var filtered = servicesList.filter {
                        !(it.link.contains("bill")
                                || it.link.contains("level=3"))
                    }
                    // The vouchers entry stays only when the delivery zone check returns true.
                    if (!mViewModel.isDeliveryZoneMongolia())
                        filtered = filtered.filter { !(it.uriid == "services://vouchers") }
                    filtered
                } else {

                    servicesList
                }

                // An empty list is not passed on, so the adapter keeps whatever package list it
                // already had.
                if (packageNavigationList.isNotEmpty()) {

                    updatePackageList(packageNavigationList)
                }
            }
        })

        mViewModel.fetchUserPackages {

            settingsAdapter?.updateUserPackages(it)
        }
    }

    fun updatePackageList(packageNavigationList: List<UserSideMenu>) {

        settingsAdapter?.updatePackageNavigationList(packageNavigationList)
    }

    override fun setupView() {
        initObservers()
    }

    private fun initObservers() {
        mViewModel.errorConnectionMessage.observe(viewLifecycleOwner) {

            // On "ForbiddenException" the current user is logged out
            // and MainActivity is started again.
            if (it.contains("ForbiddenException")) {

                mViewModel.logoutUser(true)

                requireActivity().finish()
                requireActivity().startActivity(Intent(requireActivity(), MainActivity::class.java))

            } else {

                // Any other error shows the branded no-connection dialog, whose action runs the
                // whole fetchData again.
                requireContext().showNoConnectionDialog(
                    configRepository.getSelectedColor()
                ) {
                    fetchData()
                }
            }
        }

        // Only Loading events are handled; every other SettingsEvent is ignored here.
        mViewModel.viewEvent.observe(viewLifecycleOwner) { settingsEvent ->

            when (settingsEvent) {

                is SettingsEvent.Loading -> {

                    showOrHideLoading(settingsEvent.isLoading)
                }
                else -> {}
            }
        }
    }

    /**
     * Shows the progress bar or the settings content, never both at once.
     */
    private fun showOrHideLoading(isLoading: Boolean) {

        if (isLoading) {

            binding.progressBar.startProgress()
            binding.settingsHolder.hide()
        } else {

            binding.progressBar.stopProgress()
            binding.settingsHolder.show()
        }
    }


    override fun onBackPress() {

        super.onBackPress()
    }

    private fun bindView() {

        binding.apply {

            progressBar.changeColor(configRepository.getLoaderColor())
            tabLayout.setSelectedTabIndicatorColor(configRepository.getSelectedColor())
            tabLayout.setBackgroundColor(configRepository.getScreenBackground())

            settingsAdapter = SettingsViewPager(null, this@SettingsFragment)
            binding.viewPager.adapter = settingsAdapter

            // Tab titles come from Localization for positions 0 to 2; any other position gets no
            // title.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                when (position) {

                    0 -> tab.text = Localization.getByResName("lbl_user_data")
                    1 -> tab.text = Localization.getByResName("lbl_system_settings")
                    2 -> tab.text = Localization.getByResName("lbl_subscriber_packages")
                }
            }.attach()

            binding.settingsContainer.setBackgroundColor(configRepository.getScreenBackground())
        }
    }

    /**
     * Returns no left icon when the bottom menu is enabled, otherwise the side-menu icon.
     */
    override fun getToolbarLeftIcon(): Int? {

        return if (Config.isBottomMenuEnabled()) null
        else R.drawable.ic_side_menu
    }

    /**
     * The navigation handlers below share one pattern: disableMainOnBack runs before navigate, and
     * onResume re-enables the flag when this screen returns.
     */
    override fun onActiveDeviceClick() {

        disableMainOnBack()

        findNavController().navigate(SettingsFragmentDirections.toActiveDevice())
    }

    override fun onSmartTvActivation() {

        disableMainOnBack()

        findNavController().navigate(SettingsFragmentDirections.toActivateDevice())
    }

    override fun onCaptionLanguageClick(captionLanguage: String) {

        disableMainOnBack()

        findNavController().navigate(
            SettingsFragmentDirections.toCaptionLanguageFragment(captionLanguage)
        )
    }

    override fun onAudioLanguageClick(audioLanguage: String) {

        disableMainOnBack()

        findNavController().navigate(
            SettingsFragmentDirections.toAudioLanguageFragment(audioLanguage)
        )
    }

    override fun parentalControlSwitch(isEnabled: Boolean) {
        // Only turning the switch off changes data, by resetting the parental rating; turning it
        // on only logs.
        if (!isEnabled) {
            mViewModel.resetParentalRating()
        }

        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Set parental control to $isEnabled")
    }

    override fun onRatingClick(clickedRating: String) {

        // When isDefaultRating is set, the flag is cleared and the last entry of the parental
        // control list replaces the clicked value. If that list or its value is null, the fragment
        // receives an empty string.
        var argRating: String? = clickedRating

        if (isDefaultRating) {

            isDefaultRating = false

            argRating = mViewModel.getParentalControlList()?.value?.last()
        }

        findNavController().navigate(SettingsFragmentDirections.toRatingFragment(argRating ?: ""))
    }

    override fun onUseMobileDataSwitch(isMobileData: Boolean) {

        // Enabling mobile data is saved only when OK is pressed, so closing the dialog any other
        // way saves nothing. Disabling is saved at once. The log line always records the requested
        // value, not the saved one.
        if (isMobileData) {

            // Open info dialog, Mobile traffic warning
            val builder =
                AlertDialog.Builder(
                requireContext(),
            )

            with(builder) {

                setTitle(
                    Localization.getByResName(
                        "lbl_use_3g"
                    )
                )

                setMessage(
                    Localization.getByResName(
                        "lbl_3g_warning"
                    )
                )

                setPositiveButton(Localization.getByResName("lbl_popup_confirm_btn_ok")) { _, _ ->

                    mViewModel.setUseMobileNetwork(isMobileData)
                }

                showDialogWithBranding(configRepository.getSelectedColor())
            }

        } else {

            mViewModel.setUseMobileNetwork(isMobileData)
        }

        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Set mobile data to $isMobileData")
    }

    override fun onNotificationSwitch(isEnabled: Boolean) {

        mViewModel.setNotificationSettings(isEnabled)

        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Set push notification to $isEnabled")
    }

    override fun onLanguageClick(clickedLanguage: String) {

        disableMainOnBack()

        // Set before navigating, so the saved state carries the flag across the recreation the
        // language screen causes.
        languageNeedReset = true
        findNavController().navigate(SettingsFragmentDirections.toLanguageFragment(clickedLanguage))
    }

    override fun hasToolbar(): Boolean {

        return true
    }

    override fun isImageAsToolbarTitle(): Boolean {

        return false
    }

    /**
     * Assumes the host is MainActivity; the window inset is disabled before super.onStart runs.
     */
    override fun onStart() {
        (requireActivity() as MainActivity).disableWindowInset()
        super.onStart()
    }

    override fun onTutorialClick() {

        disableMainOnBack()

        findNavController().navigate(SettingsFragmentDirections.toWelcomeSlider())
    }

    override fun onPackageItemClicked(userSideMenu: UserSideMenu) {

        disableMainOnBack()

        // The URL is the fixed base address with its last character dropped, followed by the
        // item's link, so a link that begins with a slash gives one separator.
        findNavController().navigate(
            HomeNavGraphDirections.toPackageNavigationWebViewFragment(
                userSideMenu.title,
                "https://tvportal.example/".dropLast(1) + userSideMenu.link
            )
        )
    }

    override fun onParentalPinReset() {
        // The callback shows the returned message in a snackbar and refreshes the adapter with the
        // returned user.
        mViewModel.resetParentalPin { msg, user ->
            binding.settingsContainer.showSnackbar(
                msg,
                Snackbar.LENGTH_SHORT,
                configRepository.getSelectedColor()
            )
            settingsAdapter?.notifyDataChanged(user)
        }
    }

    override fun onParentalPinChange() {
        // The dialog gets the stored parental PIN; its success callback opens the change-PIN
        // screen and its failure callback shows a branded toast.
        val checkDialog = PinCheckDialog(requireContext()).apply {
            setPinTitle(Localization.getByResName("lbl_change_pin_code"))
            setPinMessage(Localization.getByResName("lbl_enter_current_pin_code"))
            setParentalPin(mViewModel.getParentalPin())
            onSuccess {
                openChangePinCodeView()
            }

            onFailure {
                requireActivity().showCustomToast(
                    Localization.getByResName("lbl_parental_control_wrong_pin"),
                    configRepository.getSelectedColor()
                )
            }
        }
        checkDialog.create().show()
    }

    /**
     * The listener is registered on each click under the "playerSettingsChanged" key. It stores
     * the returned quality string, or an empty string when the bundle has none.
     */
    override fun onQualitySettingsClick(playerSettingQualityControl: String?) {
        findNavController().navigate(
            HomeNavGraphDirections.toPlayerSettingsFragment()
                .setScreenType(PlayerSettings.PlayerSettingsScreen.QUALITY)
                .setDefaultQuality(playerSettingQualityControl)
        )

        this.setFragmentResultListener("playerSettingsChanged") { _, bundle ->
            val newQuality = bundle.getString("newQualityValue") ?: ""
            userRepository.playerSettingQualityControl = newQuality
        }
    }

    /**
     * A null current aspect is sent as ORIGINAL.
     */
    override fun onAspectRatioSettingsClick(playerSettingAspectRatio: PlayerSettings.AspectRatio?) {
        findNavController().navigate(
            HomeNavGraphDirections.toPlayerSettingsFragment()
                .setScreenType(PlayerSettings.PlayerSettingsScreen.ASPECT)
                .setDefaultAspect(playerSettingAspectRatio ?: PlayerSettings.AspectRatio.ORIGINAL)
        )

        this.setFragmentResultListener("playerSettingsChanged") { _, bundle ->
            val newAspect = bundle.getString("newAspectValue") ?: ""
            // Maps the returned localisation text back to an enum value; text that matches no
            // entry, including a missing value, falls back to ORIGINAL.
            val enumSet = PlayerSettings.AspectRatio.values()
                .firstOrNull { it.localisation == newAspect }
                ?: PlayerSettings.AspectRatio.ORIGINAL
            userRepository.playerSettingAspectRatio = enumSet
        }
    }

    private fun openChangePinCodeView() {
        findNavController().navigate(SettingsFragmentDirections.toChangePin())
    }

    /**
     * Casts the host to MainActivity. The flag stays false until onResume calls enableMainOnBack.
     */
    private fun disableMainOnBack() {
        (activity as MainActivity).updateMenuOnBackEnabled = false
    }

    private fun enableMainOnBack() {
        (activity as MainActivity).updateMenuOnBackEnabled = true
    }

    override fun onResume() {
        super.onResume()
        // The bottom bar is not updated for settings when Config.isRTCG() is set.
        if (!Config.isRTCG()) {
            // Passes the settings route to MenuNavigationManager.showHideBottomBar each time this
            // screen resumes.
            MenuNavigationManager.showHideBottomBar("://settings")
        }
        // Runs on every resume, including the return from a sub-screen that had turned the flag
        // off.
        enableMainOnBack()
    }

}
