/*
 * Shows the user's notifications as a list driven by NotificationsViewModel. onViewCreated builds
 * the views first, then starts two collectors tied to the view lifecycle. One collector redraws
 * from each state (progress bar, list, branding logo, mark-all colour). The other handles one-off
 * events: opening details, toasts and the all-read snackbar. Row clicks go from the adapter back
 * to the view model, and their results return through state or events.
 */
package co.quarevio.spectartv.ui.notifications

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.FragmentNotificationsBinding
import co.quarevio.spectartv.domain.model.Notification
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.showSnackbar
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.viewBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class NotificationsFragment :
    BaseFragment<NotificationsViewModel>(R.layout.fragment_notifications),
    NotificationListAdapter.NotificationListClickListener {

    private val binding by viewBinding(FragmentNotificationsBinding::bind)
    override val mViewModel: NotificationsViewModel by viewModel()
    private val configRepository: ConfigRepository by inject()
    /**
     * Created in setupUi; callers use safe calls, so a state that arrives before it exists is
     * dropped rather than crashing.
     */
    private var notificationListAdapter: NotificationListAdapter? = null

    override fun hasToolbar() = false
    override fun setupView() = Unit
    /**
     * setupUi must run before the observers so the adapter is in place when the first state is
     * collected.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        observeState()
        observeEvents()
    }

    private fun setupUi() {
        binding.backButton.setOnSafeClickListener { findNavController().navigateUp() }
        binding.markAllAsRead.setOnSafeClickListener { mViewModel.onMarkAllAsReadClick() }
        binding.markAllAsRead.text = Localization.getByResName("lbl_heading_check_all")
        binding.title.text = Localization.getByResName("lbl_heading_title")
        binding.notificationsList.apply {
            notificationListAdapter = NotificationListAdapter(this@NotificationsFragment)
            adapter = notificationListAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        // The background colour comes from the config repository, not the layout.
        binding.notificationHolder.setBackgroundColor(configRepository.getScreenBackground())
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so the
            // latest state is re-rendered after coming back.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.state.collectLatest { state ->
                    if (state.isLoading) {
                        binding.progressBar.show()
                    } else {
                        binding.progressBar.hide()
                    }
                    notificationListAdapter?.submitList(state.notifications)
                    // The logo is only passed on when both branding and logo are non-null;
                    // otherwise the adapter keeps whatever logo it already had.
                    state.appBranding?.appBrandingLogo?.let {
                        notificationListAdapter?.setAppBrandingLogo(it)
                    }
                    setMarkAllAsReadColor()
                    state.notifications.all { it.isRead }
                }
            }
        }
        // Errors arrive through a LiveData separate from the state flow, observed with the view's
        // lifecycle so they stop after the view is destroyed.
        mViewModel.errorMessage.observe(viewLifecycleOwner) {
            showToast(it)
        }
    }

    /**
     * Reads read-status from the view model rather than from a state object, so it can also be
     * called outside the state collector. It uses light_text when every notification is read and
     * white otherwise, applying the colour to both the text and the icons.
     */
    internal fun setMarkAllAsReadColor() {
        if (mViewModel.isAllRead()) {
            val drawableColor = ContextCompat.getColor(requireContext(), R.color.light_text)
            binding.markAllAsRead.setTextColor(drawableColor)
            // compoundDrawables gives four slots (start, top, end, bottom) with null for unset
            // ones; SRC_IN recolours each icon while keeping its shape.
            binding.markAllAsRead.compoundDrawables.filterNotNull().forEach {
                it.colorFilter = PorterDuffColorFilter(drawableColor, PorterDuff.Mode.SRC_IN)
            }
        } else {
            val drawableColor = ContextCompat.getColor(requireContext(), R.color.white)
            binding.markAllAsRead.setTextColor(drawableColor)
            binding.markAllAsRead.compoundDrawables.filterNotNull().forEach {
                it.colorFilter = PorterDuffColorFilter(drawableColor, PorterDuff.Mode.SRC_IN)
            }
        }

    }

    private fun observeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Plain collect handles every event in order, unlike collectLatest, which would
                // cancel a handler when the next event arrives.
                mViewModel.eventsFlow.collect { event ->
                    when (event) {
                        is NotificationsEvent.OpenNotificationDetails -> {
                            openNotificationDetails(event.notification)
                        }

                        is NotificationsEvent.ShowToast -> {
                            showToast(event.message)
                        }

                        // A singleton event, so it is matched by equality rather than a type
                        // check.
                        NotificationsEvent.ShowAllNotificationsReadMessage -> {
                            showAllNotificationsReadMessage()
                        }
                    }
                }
            }
        }
    }

    internal fun showAllNotificationsReadMessage() {
        val message = Localization.getByResName("lbl_check_all_success")
        // The snackbar is tinted with the configured selected colour.
        binding.notificationHolder.showSnackbar(message, backgroundColor = configRepository.getSelectedColor())
        // Marking all as read changes the read status, so the button colour is refreshed here as
        // well as on the next state.
        setMarkAllAsReadColor()
    }

    internal fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onNotificationClick(id: String) {
        mViewModel.onNotificationClick(id)
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume rather than once, so coming back to this screen puts the status bar
        // back to black.
        setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.real_black))
    }

    private fun setStatusBarColor(@ColorInt color: Int) {
        requireActivity().window.statusBarColor = color
    }

    /**
     * The whole Notification is passed to the details dialog as a navigation argument through the
     * generated directions class.
     */
    internal fun openNotificationDetails(notification: Notification) {
        val action =
            NotificationsFragmentDirections.actionNotificationsFragmentToNotificationDetailsDialog(
                notification
            )
        findNavController().navigate(action)
    }

}
