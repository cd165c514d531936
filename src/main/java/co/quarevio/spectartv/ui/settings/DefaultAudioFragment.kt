/*
 * Shows a screen that lists the audio languages from SettingsViewModel as clickable rows. The row
 * whose code matches the clickedLanguage navigation argument is marked. Tapping a row passes that
 * language to setNewAudio, which is handed a callback that leaves the screen. Connection errors
 * from the view model either log the user out and relaunch MainActivity or show a no-connection
 * dialog.
 */
package co.quarevio.spectartv.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.FragmentDefaultCaptionBinding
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

class DefaultAudioFragment :
    BaseFragment<SettingsViewModel>(R.layout.fragment_default_caption),
    KoinComponent {

    override val mViewModel: SettingsViewModel by viewModel()

    private val configRepository: ConfigRepository by inject()

    val args: DefaultAudioFragmentArgs by navArgs()

    private val binding by viewBinding(FragmentDefaultCaptionBinding::bind)

    public override fun setupView() {
        setToolbarTitle(Localization.getByResName("lbl_audio"))

        // Observers are registered before the rows exist, so errors from any later setNewAudio
        // call are caught.
        initObservers()

        // A null list adds no rows and leaves the container empty.
        mViewModel.getAudioLanguageList()?.forEach { language ->
            binding.languageContainer.addView(
                SimpleClickableItem(
                    context = requireContext(),
                    // Languages without a display label are left out of the list
                    text = mViewModel.mapLanguageToString(language.code, language.name, false) ?: return@forEach,
                    isClicked = language.code == args.clickedLanguage
                ) {
                    // setNewAudio receives onBackPress as its callback, so whether and when the
                    // screen closes depends on that method.
                    mViewModel.setNewAudio(language) { onBackPress() }
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoggerUtil().log(LoggerUtil.LOG.INFO, "Screen view: Change Caption language")
    }

    private fun initObservers() {
        // Tied to viewLifecycleOwner, so no dialog or logout is triggered after the view is
        // destroyed.
        mViewModel.errorConnectionMessage.observe(viewLifecycleOwner) {
            // A message containing ForbiddenException logs the user out, closes this activity and
            // starts MainActivity; any other message only shows the dialog.
            if (it.contains("ForbiddenException")) {
                mViewModel.logoutUser(true)
                requireActivity().finish()
                val intent = Intent(requireActivity(), MainActivity::class.java)
                requireActivity().startActivity(intent)
            } else {
                requireContext().showNoConnectionDialog(configRepository.getSelectedColor()) { }
            }

        }
    }

    /**
     * Only the home item is handled here; every other item goes to the base implementation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                findNavController().navigateUp()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun hasToolbar() = true
    override fun isImageAsToolbarTitle() = false
    override fun isDrawerMenuLocked(): Boolean = true
    override fun getToolbarLeftIcon(): Int? = R.drawable.ic_back
    /**
     * The toolbar back icon does the same as finishing a selection.
     */
    override fun onLeftToolbarIconClick() {
        onBackPress()
    }
}
