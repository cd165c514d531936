/*
 * Shows a settings screen with one clickable row per language and marks the row whose code matches
 * the navigation argument as selected. Picking a row passes that language to the view model, with
 * a callback that recreates the activity. setupView sets the toolbar title, registers the
 * connection-error observer and then builds the rows. A forbidden error logs the user out and
 * restarts MainActivity; any other error shows a no-connection dialog.
 */
package co.quarevio.spectartv.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.Language
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.FragmentLanguageBinding
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.widgets.SimpleClickableItem
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.showNoConnectionDialog
import co.quarevio.spectartv.utils.viewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LanguageFragment : BaseFragment<SettingsViewModel>(R.layout.fragment_language), KoinComponent {

    private val binding by viewBinding(FragmentLanguageBinding::bind)
    private val configRepository by inject<ConfigRepository>()

    override val mViewModel by viewModel<SettingsViewModel>()
    val args by navArgs<LanguageFragmentArgs>()

    override fun setupView() {
        // The title is looked up by resource name through Localization, not through a string
        // resource id.
        setToolbarTitle(Localization.getByResName("lbl_gui_language"))
        initObservers()
        // A null language list adds no rows; each language with a display name gets one row, in list order.
        mViewModel.getLanguageList()?.forEach { lang: Language ->
            val checkBox = mViewModel.mapLanguageToString(lang.code, lang.name)?.let {
                SimpleClickableItem(
                    requireContext(), it,
                    lang.code == args.clickedLanguage, listener = {
                        mViewModel.setNewLanguage(lang) {
                            // recreate() destroys and rebuilds the activity, so this screen is
                            // created again after the change.
                            requireActivity().recreate()
                        }
                    }
                )
            }
            checkBox?.let { binding.languageContainer.addView(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoggerUtil().log(LoggerUtil.LOG.INFO, "Screen view: Change language")
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun isDrawerMenuLocked(): Boolean {
        return true
    }

    override fun isImageAsToolbarTitle(): Boolean {
        return false
    }

    private fun initObservers() {
        // Bound to viewLifecycleOwner, so the observer stops when this fragment's view is
        // destroyed.
        mViewModel.errorConnectionMessage.observe(viewLifecycleOwner) {
            // This is a substring test on the message text, so any message containing that word
            // takes this branch.
            if (it.contains("ForbiddenException")) {
                mViewModel.logoutUser(true)
                // The current activity is finished before a new MainActivity is started from it.
                requireActivity().finish()
                val intent = Intent(requireActivity(), MainActivity::class.java)
                requireActivity().startActivity(intent)
            } else {
                // The dialog's callback is empty, so closing it does nothing more.
                requireContext().showNoConnectionDialog(
                    configRepository.getSelectedColor(), { }
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Returning true marks the up-arrow event as handled.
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
        // The left icon goes through onBackPress, while the home menu item uses navigateUp.
        onBackPress()
    }
}
