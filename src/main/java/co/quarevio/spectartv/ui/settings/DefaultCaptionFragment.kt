/*
 * Shows a settings screen that lists the available caption languages as tappable rows and marks
 * the one passed in through the navigation arguments. setupView registers the connection-error
 * observer first and then builds one row for each caption whose mapped title is non-null. Tapping
 * a row asks the view model to store that caption and goes back once the view model calls back.
 * The toolbar back icon calls onBackPress, while the home menu item navigates up.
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

class DefaultCaptionFragment : BaseFragment<SettingsViewModel>(R.layout.fragment_default_caption), KoinComponent {

    private val binding by viewBinding(FragmentDefaultCaptionBinding::bind)

    override val mViewModel: SettingsViewModel by viewModel()
    private val configRepository: ConfigRepository by inject()

    val args: DefaultCaptionFragmentArgs by navArgs()

    override fun setupView() {
        setToolbarTitle(Localization.getByResName("lbl_subtitles_language"))

        initObservers()

        val clickedLanguage = args.clickedLanguage
        val captionList = mViewModel.getCaptionList()

        // Nothing is preselected when the clicked language is not among the available captions
        val useEmptyLanguageCode = (captionList?.none { it.code == clickedLanguage } == true)
        // When captionList is null, the check above yields false and langCode keeps
        // clickedLanguage, but the loop below then adds no rows.
        val langCode =
            if (useEmptyLanguageCode) {
                ""
            } else {
                clickedLanguage
            }

        // Rows are added in list order, and only the row whose code equals langCode starts
        // checked.
        captionList?.forEach { language ->
            val captionItem =
                mViewModel.mapLanguageToString(
                    language.code,
                    language.name
                )?.let { captionTitle ->
                    SimpleClickableItem(
                        requireContext(),
                        captionTitle,
                        language.code == langCode
                    ) {
                        // navigateUp runs only inside the callback given to setNewCaption, so the
                        // screen stays open until the view model invokes it.
                        mViewModel.setNewCaption(language) {
                            findNavController().navigateUp()
                        }
                    }
                }
            // A language whose mapLanguageToString result is null is skipped without a row.
            captionItem?.let { binding.languageContainer.addView(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoggerUtil().log(LoggerUtil.LOG.INFO, "Screen view: Change Caption language")
    }

    override fun hasToolbar(): Boolean = true

    override fun getToolbarLeftIcon(): Int? = R.drawable.ic_back

    override fun onLeftToolbarIconClick() {
        onBackPress()
    }

    override fun isImageAsToolbarTitle(): Boolean = false
    override fun isDrawerMenuLocked(): Boolean = true

    private fun initObservers() {
        // Observing with viewLifecycleOwner ties the observer to this fragment's view, so it is
        // removed when the view is destroyed.
        mViewModel.errorConnectionMessage.observe(viewLifecycleOwner) {
            with(mViewModel) {
                // A message containing ForbiddenException logs the user out, finishes the current
                // activity and starts a new MainActivity; any other message shows the
                // no-connection dialog.
                if (it.contains("ForbiddenException")) {
                    logoutUser(true)
                    requireActivity().finish()
                    requireActivity().startActivity(
                        Intent(
                            requireActivity(),
                            MainActivity::class.java
                        )
                    )
                } else {
                    // The dialog is tinted with the configured color, and its empty callback means
                    // closing it does nothing more.
                    requireContext().showNoConnectionDialog(
                        configRepository.getSelectedColor()
                    ) { }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is consumed by navigating up, and every other item falls through to the
        // default handling.
        return if (item.itemId == android.R.id.home) {
            findNavController().navigateUp()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
