/*
 * Shows the user's active device installations in a list and lets them delete any device except
 * the one in use. onViewCreated registers the error observer, builds the list with an adapter
 * whose delete callback leads into removeDevice, and then calls fetchData. fetchData loads devices
 * through the view model and gives them to the adapter along with the current device's uuid. A
 * deletion asks for confirmation, then calls the view model: a null error message removes the row
 * from the adapter, and any other message appears in a snackbar. A connection error either logs
 * the user out and restarts MainActivity, or offers a retry that calls fetchData again.
 */
package co.quarevio.spectartv.ui.settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.DeviceInstallation
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.FragmentActiveDeviceBinding
import co.quarevio.spectartv.extensions.showDialogWithBranding
import co.quarevio.spectartv.extensions.showSnackbar
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.settings.adapter.ActiveDeviceAdapter
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.showNoConnectionDialog
import co.quarevio.spectartv.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ActiveDeviceFragment : BaseFragment<SettingsViewModel>(R.layout.fragment_active_device), KoinComponent {

    private val binding by viewBinding(FragmentActiveDeviceBinding::bind)

    private val configRepository: ConfigRepository by inject()

    override val mViewModel: SettingsViewModel by viewModel()

    /**
     * Nullable because it is only created in onViewCreated; the callbacks reach it through safe
     * calls and do nothing while it is unset.
     */
    private var activeDeviceAdapter: ActiveDeviceAdapter? = null

    private fun showDeleteDeviceNotAvailableMessage(errorMessage: String) {
        binding.activeDeviceRootLayout.showSnackbar(
            message = errorMessage,
            backgroundColor = configRepository.getSelectedColor()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoggerUtil().log(LoggerUtil.LOG.INFO, "Screen view: Active devices")

        setToolbarTitle(Localization.getByResName("lbl_active_devices"))

        // The observer is attached before the first fetch, so an error from that fetch is already
        // handled.
        initObservers()

        binding.activeDeviceList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Only the DeviceInstallation from the delete callback is used; the second argument is
            // ignored.
            activeDeviceAdapter = ActiveDeviceAdapter(
                deviceDeleteListener = { deviceInstallation, _ ->
                    removeDevice(deviceInstallation)
                }
            )
            adapter = activeDeviceAdapter
        }

        binding.activeDeviceRootLayout.setBackgroundColor(configRepository.getScreenBackground())

        fetchData()
    }

    /**
     * Not private, because the no-connection dialog's retry action calls it again. The current
     * device uuid goes to the adapter with the list, so the adapter can tell which row is this
     * device.
     */
    fun fetchData() {
        mViewModel.fetchDeviceList { deviceList ->
            activeDeviceAdapter?.notifyDataChanged(deviceList, mViewModel.getCurrentDeviceUuid())
        }
    }

    private fun initObservers() {
        mViewModel.errorConnectionMessage.observe(
            viewLifecycleOwner
        ) { response ->

            // Session rejected by the server: log out and restart from the main screen
            if (response.contains("ForbiddenException")) {
                // The user is logged out before the activity is finished and MainActivity is
                // launched again, so the app starts over from the main screen.
                mViewModel.logoutUser(true)
                requireActivity().finish()
                val intent = Intent(requireActivity(), MainActivity::class.java)
                requireActivity().startActivity(intent)
            } else {
                requireContext().showNoConnectionDialog(
                    configRepository.getSelectedColor()
                ) { fetchData() }
            }
        }
    }

    private fun removeDevice(deviceInstallation: DeviceInstallation) {
        // An installation without an id has nothing to send to removeDevice, so the method returns
        // without showing a dialog.
        val deviceId = deviceInstallation.id ?: return

        // A tap on delete for the current device's row falls through and does nothing, so the
        // current device cannot be deleted from here.
        if (deviceInstallation.uuid != mViewModel.getCurrentDeviceUuid()) {
            LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Delete active device")
            val dialogBuilder = AlertDialog.Builder(requireContext())
            dialogBuilder.setTitle(Localization.getByResName("lbl_popup_error_title"))
            dialogBuilder.setMessage(Localization.getByResName("active_devices_confirmation"))
            dialogBuilder.setPositiveButton(
                Localization.getByResName("lbl_button_delete"),
            ) { _: DialogInterface?, _: Int ->
                mViewModel.removeDevice(deviceId) { errorMessage ->
                    if (errorMessage == null) {
                        // A null error message counts as success, so only the local row is dropped
                        // and the list is not fetched again.
                        activeDeviceAdapter?.removeItem(deviceInstallation)
                    } else {
                        showDeleteDeviceNotAvailableMessage(errorMessage)
                    }
                }
            }
            // The cancel handler is empty; pressing the button just closes the dialog.
            dialogBuilder.setNegativeButton(
                Localization.getByResName("lbl_cancel"),
            ) { _: DialogInterface?, _: Int -> }

            dialogBuilder.showDialogWithBranding(configRepository.getSelectedColor())
        }
    }

    /**
     * Left empty because the view setup happens in onViewCreated.
     */
    override fun setupView() {

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home action navigates up, while the toolbar's left icon goes through onBackPress
            // instead.
            android.R.id.home -> {
                findNavController().navigateUp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun getToolbarLeftIcon(): Int? {
        return R.drawable.ic_back
    }

    override fun onLeftToolbarIconClick() {
        onBackPress()
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    /**
     * The drawer menu stays locked while this screen is shown.
     */
    override fun isDrawerMenuLocked(): Boolean {
        return true
    }

    override fun isImageAsToolbarTitle(): Boolean {
        return false
    }

}
