/*
 * Runs the screen where a user types a code to activate a smart TV. The button sends the typed
 * code to SettingsViewModel.activateDevice and passes this fragment as the
 * OnActivateDeviceListener. On success, onDeviceActivated shows a dialog whose close button goes
 * back. Errors reach the user by two routes, onErrorMessage and the view model's errorMessage
 * LiveData, and both end in showErrorMessage. Connection errors are observed apart from these: a
 * forbidden response logs out and restarts MainActivity, and any other connection error offers a
 * retry that sends the code again.
 */
package co.quarevio.spectartv.ui.settings

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.FragmentActivateDeviceBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.showDialogWithBranding
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.showNoConnectionDialog
import co.quarevio.spectartv.utils.viewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ActivateDeviceFragment :
    BaseFragment<SettingsViewModel>(R.layout.fragment_activate_device),
    KoinComponent, OnActivateDeviceListener {

    private val binding by viewBinding(FragmentActivateDeviceBinding::bind)
    private val configRepository: ConfigRepository by inject()
    override val mViewModel: SettingsViewModel by viewModel()

    override fun setupView() {
        // initObservers observes with viewLifecycleOwner, so setupView must run while the fragment
        // has a view.
        initObservers()

        setToolbarTitle(Localization.getByResName("lbl_smart_tv_activation"))
        binding.activeDeviceTitle.text = Localization.getByResName("lbl_activate_description")
        binding.activeDeviceButton.text = Localization.getByResName("lbl_activate_password")
        binding.activeDeviceButton.setOnSafeClickListener {

            LoggerUtil().log(LoggerUtil.LOG.DEBUG,"Event: Activating device with code ${binding.activeDeviceNumber.text}")
            // Only a completely empty field is caught here; any other text, even whitespace, goes
            // on to the view model.
            if (binding.activeDeviceNumber.length() == 0) {
                showNoTypeCodeDialog()
            } else {
                // Passing this as the listener is how the result comes back, through
                // onDeviceActivated or onErrorMessage.
                mViewModel.activateDevice(
                    binding.activeDeviceNumber.text.toString(),
                    this
                )
            }
        }
        // scrollBy is relative, so the view scrolls down another 150 pixels each time the field
        // gains focus, within the scroll view's limits.
        binding.activeDeviceNumber.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.scrollView.scrollBy(
                    0,
                    150
                )
            }
        }
        binding.activateDeviceRootView.setBackgroundColor(configRepository.getScreenBackground())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoggerUtil().log(LoggerUtil.LOG.INFO,"Screen view: Device activation")

        // Both the button and the icon are tinted with the same configured selected color that
        // brands every dialog on this screen.
        binding.activeDeviceButton.background.setTint(configRepository.getSelectedColor())
        binding.smartTvActivationIcon.setColorFilter(configRepository.getSelectedColor())

        if (Config.isCgt()) {
            binding.smartTvActivationIcon.hide()
        }
    }

    /**
     * Shown instead of calling the view model when no code was typed; it reuses the activation
     * description as its message.
     */
    private fun showNoTypeCodeDialog() {
        val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        alertDialogBuilder.setTitle(Localization.getByResName("lbl_error"))
        alertDialogBuilder.setMessage(Localization.getByResName("lbl_activate_description"))
        alertDialogBuilder.setPositiveButton(Localization.getByResName("lbl_close")) { _, _ -> }
        alertDialogBuilder.showDialogWithBranding(configRepository.getSelectedColor())
    }

    /**
     * Not cancelable, so the dialog can only be dismissed with its close button, which then calls
     * onBackPress.
     */
    override fun onDeviceActivated() {
        val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setTitle(Localization.getByResName("lbl_smart_tv_activation"))
        alertDialogBuilder.setMessage(Localization.getByResName("lbl_success"))
        alertDialogBuilder.setPositiveButton(Localization.getByResName("lbl_close")) { _, _ ->
            onBackPress()
        }
        alertDialogBuilder.showDialogWithBranding(configRepository.getSelectedColor())
    }

    /**
     * Errors from the listener reach the same dialog as those from the errorMessage LiveData.
     */
    override fun onErrorMessage(errorMessage: String) {
        showErrorMessage(errorMessage)
    }

    private fun initObservers() {
        mViewModel.errorConnectionMessage.observe(viewLifecycleOwner){
            // A forbidden response logs the user out and restarts from MainActivity
            if (it.contains("ForbiddenException")) {
                mViewModel.logoutUser(true)
                // The current activity is finished before the fresh MainActivity is started.
                requireActivity().finish()
                Intent(requireActivity(), MainActivity::class.java).also { intent ->
                    requireActivity().startActivity(intent)
                }
            } else {
                // The retry reads the field again when it runs, so it sends whatever code is in
                // the field at that moment.
                requireContext().showNoConnectionDialog(configRepository.getSelectedColor()){
                    mViewModel.activateDevice(
                        binding.activeDeviceNumber.text.toString(),
                        this
                    )
                }
            }
        }
        mViewModel.errorMessage.observe(viewLifecycleOwner) {
            showErrorMessage(it)
        }
    }

    private fun showErrorMessage(message: String) {
        // Logs the typed code together with the message before showing it.
        LoggerUtil().log(LoggerUtil.LOG.ERROR,"Failed to activate device - ${binding.activeDeviceNumber.text} - $message")
        val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        alertDialogBuilder.setTitle(Localization.getByResName("lbl_error"))
        alertDialogBuilder.setMessage(message)
        alertDialogBuilder.setPositiveButton(Localization.getByResName("lbl_close")) { _, _ -> }
        alertDialogBuilder.showDialogWithBranding(configRepository.getSelectedColor())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home menu item goes back, the same as the toolbar's left icon.
            android.R.id.home -> {
                onBackPress()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getToolbarLeftIcon(): Int? = R.drawable.ic_back
    override fun onLeftToolbarIconClick() {
        onBackPress()
    }
    /**
     * Gives a text title with a back icon and a locked drawer.
     */
    override fun isImageAsToolbarTitle(): Boolean = false
    override fun hasToolbar(): Boolean = true
    override fun isDrawerMenuLocked(): Boolean = true
}
