/*
 * Shows a screen where the user picks a parental rating, with a PIN required before the choice is
 * saved. setupView fills a container with one clickable row per entry of the view model's parental
 * map and marks the row whose text matches the navigation argument. Clicking a row opens a PIN
 * dialog; a correct PIN saves the new rating and navigates up, and a wrong one shows a snackbar.
 * Connection errors from the view model either log the user out and restart MainActivity, or show
 * a no-connection dialog.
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
import co.quarevio.spectartv.databinding.FragmentRatingBinding
import co.quarevio.spectartv.extensions.showSnackbar
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.dialog.PinCheckDialog
import co.quarevio.spectartv.ui.widgets.SimpleClickableItem
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.showNoConnectionDialog
import co.quarevio.spectartv.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RatingFragment : BaseFragment<SettingsViewModel>(R.layout.fragment_rating), KoinComponent {
    private val binding by viewBinding(FragmentRatingBinding::bind)

    override val mViewModel by viewModel<SettingsViewModel>()

    private val configRepository by inject<ConfigRepository>()

    private val args by navArgs<RatingFragmentArgs>()

    override fun isDrawerMenuLocked(): Boolean = true

    override fun setupView() {
        setToolbarTitle(Localization.getByResName("lbl_parental_rating"))
        initObservers()
        // If the map is null, no rows are added. A row is marked as selected when its display
        // text, not its key, equals clickedRating.
        mViewModel.getParentalMappedList()?.entries?.forEach { entry ->
            binding.ratingContainer.addView(
                SimpleClickableItem(
                    context = requireContext(),
                    text = entry.value,
                    isClicked = entry.value == args.clickedRating,
                    value = entry.key
                ) {
                    LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Show PIN popup")
                    // Each click builds a new dialog, seeded with the PIN currently held by the
                    // view model.
                    PinCheckDialog(requireContext()).apply {
                        setParentalPin(mViewModel.getPin())
                        onSuccess {
                            // The rating is saved with the value the dialog hands to onSuccess.
                            // Its completion callback is empty, so navigating up does not wait for
                            // the save to finish.
                            mViewModel.setNewRating(it) {}
                            findNavController().navigateUp()
                        }
                        onFailure {
                            binding.ratingContainer.showSnackbar(
                                Localization.getByResName("lbl_parental_control_wrong_pin"),
                                backgroundColor = configRepository.getSelectedColor()
                            )
                            LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: wrong PIN!")
                        }
                    }.create().show()
                })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoggerUtil().log(LoggerUtil.LOG.INFO, "Screen view: Parental control")
    }

    private fun initObservers() {
        // The observer is bound to the view lifecycle, so it stops once the view is destroyed.
        mViewModel.errorConnectionMessage.observe(viewLifecycleOwner) {
            // This is a substring test on the message text: any message containing
            // ForbiddenException triggers a logout, and every other message shows the
            // no-connection dialog.
            if (it.contains("ForbiddenException")) {
                mViewModel.logoutUser(true)
                requireActivity().finish()
                // After logout, the current activity is closed and a fresh MainActivity is started
                // in its place.
                val intent = Intent(requireActivity(), MainActivity::class.java)
                requireActivity().startActivity(intent)
            } else {
                requireContext().showNoConnectionDialog(configRepository.getSelectedColor()) {
                    LoggerUtil().log(LoggerUtil.LOG.DEBUG, "DIsplay no connection dialog")
                }
            }
        }
    }

    override fun hasToolbar(): Boolean = true

    override fun getToolbarLeftIcon(): Int? = R.drawable.ic_back

    override fun onLeftToolbarIconClick() {
        onBackPress()
    }

    override fun isImageAsToolbarTitle(): Boolean = false

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home menu item navigates up directly, while the toolbar back icon goes through
            // onBackPress.
            android.R.id.home -> {
                findNavController().navigateUp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
