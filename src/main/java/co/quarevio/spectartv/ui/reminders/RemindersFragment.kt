/*
 * Shows the user's reminders in a list and lets them open or delete each one. When the view is
 * created, the fragment registers its event observer, attaches the adapter, sets the toolbar title
 * from the navigation argument and asks the view model to fetch reminders. View model events then
 * toggle the progress indicator or push new lists into the adapter. The adapter calls back into
 * this fragment: a click navigates to programme details, and a delete is passed on to the view
 * model, whose resulting event updates the list.
 */
package co.quarevio.spectartv.ui.reminders

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.EpgAttributes
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.data.model.Reminder
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.FragmentReminderBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.reminders.adapter.ReminderAdapter
import co.quarevio.spectartv.ui.reminders.adapter.ReminderListener
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Serves as its own ReminderListener, so the adapter created in bindView reports item clicks and
 * deletions straight back here.
 */
class RemindersFragment : BaseFragment<RemindersViewModel>(R.layout.fragment_reminder),
    ReminderListener,
    KoinComponent {

    private val binding by viewBinding(FragmentReminderBinding::bind)
    override val mViewModel: RemindersViewModel by viewModel()
    /**
     * Stays null until bindView runs, and the observer uses safe calls, so list events that arrive
     * before then are dropped.
     */
    private var reminderAdapter: ReminderAdapter? = null
    private val configRepository : ConfigRepository by inject()
    private val reminderArgs: RemindersFragmentArgs by navArgs()

    override fun setupView() {
        // The progress bar takes its tint from the config repository instead of a fixed colour.
        binding.progressBar.changeColor(configRepository.getLoaderColor())
    }

    /**
     * Kept as one property instance so removeObserver in initObservers can find and detach it.
     * Both list events hand the adapter a fresh mutable copy, or null when the event's list is
     * null.
     */
    private val observer = Observer<ReminderViewEvent> { event ->
        when (event) {
            is ReminderViewEvent.Loading -> showOrHideLoading(event.isLoading)
            is ReminderViewEvent.RemindersLoaded -> reminderAdapter?.notifyDataChanged(event.reminderList?.toMutableList())
            is ReminderViewEvent.RemindersDelete -> reminderAdapter?.notifyReminderDelete(
                event.reminder,
                event.reminderList?.toMutableList()
            )
        }
    }

    private fun initObservers() {
        // Detaching first keeps this single observer from being registered twice when the view is
        // rebuilt, and the new registration is bound to the view lifecycle.
        mViewModel.viewEvent.removeObserver(observer)
        mViewModel.viewEvent.observe(viewLifecycleOwner, observer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoggerUtil().log(LoggerUtil.LOG.INFO, "Screen view: Reminders")
        // Observers and the adapter are in place before fetchReminders is called, so the events it
        // causes have somewhere to go.
        initObservers()
        bindView()
        val title = reminderArgs.title
        setToolbarTitle(title)
        mViewModel.fetchReminders()
    }

    /**
     * The list is hidden while loading and shown again once loading stops, so partial content is
     * never on screen.
     */
    private fun showOrHideLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.progressBar.startProgress()
            binding.reminderList.hide()
        } else {
            binding.progressBar.stopProgress()
            binding.reminderList.show()
        }
    }

    private fun bindView() {
        binding.reminderList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            reminderAdapter = ReminderAdapter(clickListener = this@RemindersFragment)
            adapter = reminderAdapter
        }
    }

    /**
     * A null reminder does nothing. The programme is rebuilt from reminder fields, with the
     * reminder's programme id as its id.
     */
    override fun itemClicked(reminder: Reminder?) {
        reminder?.let {
            LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: reminder details")
            // isReminder and reminderId tell the details screen this programme comes from an
            // existing reminder. Category and catchup are left null.
            findNavController()
                .navigate(
                    HomeNavGraphDirections.toProgramDetails(
                        EpgProgramme(
                            EpgAttributes(
                                channel = it.channelId,
                                id = it.programeId,
                                start = it.startTz,
                                stop = it.stopTz
                            ),
                            title = it.title,
                            desc = it.description,
                            category = null,
                            image = it?.icon,
                            catchup = null,
                            isReminder = true,
                            reminderId = it.id
                        )
                    )
                )
        }
    }

    override fun itemDelete(reminder: Reminder?) {
        // A null reminder is still forwarded, and the log line then reads "null" for the id.
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: remove reminder ${reminder?.id}")
        mViewModel.onReminderDelete(reminder)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The search item exists only when search is enabled, which is the only case where
        // onOptionsItemSelected can see searchIcon.
        if (Config.isSearchEnabled())
            inflater.inflate(R.menu.search_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.searchIcon -> {
            findNavController().navigate(HomeNavGraphDirections.toSearchFragment())
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Gives no left icon when the bottom menu is enabled; otherwise the side menu icon is shown.
     */
    override fun getToolbarLeftIcon(): Int? =
        if (Config.isBottomMenuEnabled()) null else R.drawable.ic_side_menu

    override fun hasToolbar(): Boolean = true

    override fun isImageAsToolbarTitle(): Boolean = false
}
