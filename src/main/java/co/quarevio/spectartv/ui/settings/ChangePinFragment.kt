/*
 * Collects a new PIN in two fields, checks locally that they match and are not blank, and only
 * then hands the PIN to the settings view model. When the view model's success callback runs, the
 * screen navigates up. Errors from the view model and from the local check share one label, so
 * whichever message was set last is the one shown. Each eye button switches only its own field
 * between masked and plain text.
 */
package co.quarevio.spectartv.ui.settings

import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import androidx.navigation.fragment.findNavController
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.FragmentChangePinBinding
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Opened from settings once the current PIN passed the PIN dialog. The new PIN is typed twice;
 * the server checks the current PIN when the change is sent.
 */
class ChangePinFragment : BaseFragment<SettingsViewModel>(R.layout.fragment_change_pin), KoinComponent {

    private val binding by viewBinding(FragmentChangePinBinding::bind)
    private val configRepository: ConfigRepository by inject()
    override val mViewModel: SettingsViewModel by viewModel()

    override fun setupView() {
        setToolbarTitle(Localization.getByResName("lbl_change_pin_code"))
        binding.rootView.setBackgroundColor(configRepository.getScreenBackground())
        binding.submitChangeButton.text = Localization.getByResName("lbl_parental_pin_submit")
        binding.togglePassword.setOnClickListener { togglePinVisibility(binding.pinInput) }
        binding.confirmTogglePassword.setOnClickListener { togglePinVisibility(binding.pinInputConfirm) }
        binding.submitChangeButton.setOnSafeClickListener { submitNewPin() }
        // Messages from the view model overwrite the label whenever that LiveData changes,
        // including any local mismatch text shown just before.
        mViewModel.errorMessage.observe(viewLifecycleOwner) { binding.errorLabel.text = it }
    }

    private fun submitNewPin() {
        val newPin = binding.pinInput.text.toString()
        // A blank entry is rejected even when both fields match. For example, two spaces typed in
        // each field make isBlank true, so the mismatch message shows and nothing is sent.
        if (newPin.isBlank() || newPin != binding.pinInputConfirm.text.toString()) {
            binding.errorLabel.text = Localization.getByResName("lbl_pin_not_match")
            return
        }
        // Clears an earlier mismatch message before the request starts, so a stale error does not
        // stay on screen while it runs.
        binding.errorLabel.text = ""
        mViewModel.updateWithNewPin(newPin) { findNavController().navigateUp() }
    }

    /**
     * A field with no transformation shows its text plain and becomes masked; a masked field
     * becomes plain. Each tap therefore flips the field's current state.
     */
    private fun togglePinVisibility(input: EditText) {
        input.transformationMethod =
            if (input.transformationMethod == null) PasswordTransformationMethod.getInstance() else null
    }

    override fun getToolbarLeftIcon(): Int? = R.drawable.ic_back
    /**
     * The back arrow takes the same path as the system back button, through BaseFragment's default
     * back handling.
     */
    override fun onLeftToolbarIconClick() {
        onBackPress()
    }
    override fun isImageAsToolbarTitle(): Boolean = false
    /**
     * Locked closed, so the side menu cannot be swiped open while the PIN is being changed.
     */
    override fun isDrawerMenuLocked(): Boolean = true
}
