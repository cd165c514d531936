/*
 * Shows live TV channels as tabs in a ViewPager2. Tab 0 holds every channel, tab 1 holds
 * favourites when there are any, and the remaining tabs follow the channel groups. setupView
 * starts the view-model fetches, then rebuilds the tab list from each ChannelDataLoaded event and
 * submits it to the pager adapter, while TabLayoutMediator titles tabs from the same list. Tapping
 * a channel runs a parental-lock check, closes any running picture-in-picture player by local
 * broadcast and navigates to a new one after a short delay. A local receiver, registered in
 * onResume and unregistered in onPause and onStop, reports PiP state. The fragment then highlights
 * the playing channel or clears every highlight, using lastClickedTab and currentClickedChannelId
 * to carry that state between clicks, page scrolls and broadcasts.
 */
package co.quarevio.spectartv.ui.live

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.ChannelViewPagerData
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.model.GroupChannel
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.FragmentChannelListBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.showSnackbar
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.dialog.PinCheckDialog
import co.quarevio.spectartv.ui.live.adapter.ChannelListAdapter
import co.quarevio.spectartv.ui.live.adapter.ChannelListViewPager
import co.quarevio.spectartv.ui.menu.MenuNavigationManager
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.viewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

/**
 * Implements the adapter's click listener, so channel taps inside any page come back here through
 * onChannelItemClicked.
 */
class ChannelListFragment : BaseFragment<LiveTvViewModel>(R.layout.fragment_channel_list),
    ChannelListAdapter.OnChannelItemClickedListener {
    private val binding by viewBinding(FragmentChannelListBinding::bind)
    override val mViewModel: LiveTvViewModel by viewModel()
    private val configRepository: ConfigRepository by inject()

    /**
     * Created in setupView; every use goes through ?., so calls made before creation silently do
     * nothing.
     */
    private var channelListViewPager: ChannelListViewPager? = null

    /**
     * Mirrors the list last given to the adapter, and tab titles are read from it by position, so
     * its order must match the adapter's currentList: 0 is all, 1 is favourites when present, then
     * the groups.
     */
    private var viewPagerData: MutableList<ChannelViewPagerData> = mutableListOf()

    private val args: ChannelListFragmentArgs by navArgs()

    /**
     * Tab position at the moment of the last channel tap; getPositionForChannelId searches this
     * tab first when marking the PiP channel.
     */
    private var lastClickedTab: Int = 0
    private var lastClickedChannelId: String? = null
    private var lastClickedChannel: String? = null

    /**
     * The selection logic runs from onPageScrolled, which fires repeatedly during a swipe as well
     * as on settle, so whenPageSelected can run many times for one page change.
     */
    val pageChangeListener = object: ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)


        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            whenPageSelected(position)
        }
    }

    /**
     * The page restored after a tablet configuration change.
     */
    private var currentlySelectedTab: Int = 0
    /**
     * True only while onConfigurationChanged jumps to page 0, so that jump cannot overwrite
     * currentlySelectedTab.
     */
    private var disableCurrentTabSelection = false


    /**
     * Re-marks the channel playing in PiP whenever a page is shown, so newly scrolled pages get
     * the highlight as well.
     */
    private fun whenPageSelected(position: Int) {
        if (!disableCurrentTabSelection) {
            currentlySelectedTab = position
        }
        checkIfItemNeedsToBeClicked(position)
    }

    private fun checkIfItemNeedsToBeClicked(position: Int) {
        // Acts only while the receiver has stored a PiP channel id; that id becomes null once PiP
        // reports inactive.
        currentClickedChannelId?.let { addChannelSelection(it, position) }
    }

    override fun setupView() {
        // Must exist before bindView, which attaches the adapter only when the pager has none yet.
        channelListViewPager = ChannelListViewPager(this)

        updateSideMenuIfNeeded()

        fetchData()

        bindView()

        // Observed with the view lifecycle owner, so events stop when the view is destroyed and a
        // recreated view subscribes again.
        mViewModel.viewEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is LiveTvViewEvent.Loading -> {
                    showOrHideLoading(event.isLoading)
                }

                is LiveTvViewEvent.OpenPipPlayer -> {
                    args.channelId?.let {
                        openPiPLivePlayer(it, args.programId, args.epgProgramOffset)
                    }
                }
                 is LiveTvViewEvent.ChannelDataLoaded -> {
                     Log.d("ChannelTest","ChannelDataLoaded")

                     val epgChannels = event.channelList
                     Log.d("ChannelTest","ChannelDataLoaded 2")
                    // Groups keep first-appearance order, so tab order follows the first channel
                    // of each group. For example, channels in ("5","News"), ("7","Sport"),
                    // ("5","News") and one with a null group id give two tabs, News with 2 and
                    // Sport with 1, and the null-group channel appears only in the all tab.
                    val data = epgChannels
                        .filter { it.channelGroupId != null } // Filter out null values
                        .groupBy { Pair(it.channelGroupId, it.channelGroup) } // Group by both fields
                        .map { (key, value) ->
                            ChannelViewPagerData(
                                GroupChannel(key.first, key.second),
                                list = value
                            )
                        }

                    // Replaced wholesale on every load, and the all tab is then put first with the
                    // unfiltered list, including channels without a group.
                    viewPagerData = data.toMutableList()

                     viewPagerData.add(0, ChannelViewPagerData(
                         GroupChannel("0",
                             Localization.getByResNameNullable("lbl_all") ?: "Svi"),
                         epgChannels))

                    // Inserts the favourites tab at index 1 and submits it when favourites exist;
                    // otherwise the list stays all-then-groups.
                    addFavouriteTab(epgChannels)

                    Log.d("ChannelTest","ChannelDataLoaded 3")


                    channelListViewPager?.submitList(viewPagerData)
                }

                else -> {
                }
            }
        }

        // Collects only while the view is at least STARTED and stops on stop; collectLatest drops
        // an unfinished update when a newer count arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.unreadNotificationsCount.collectLatest {
                    if (Config.isNotificationEnabled()) {
                        updateNotificationUnreadCount(it)
                    }
                }
            }
        }
    }

    private fun bindView() {
        binding.rootView.setBackgroundColor(configRepository.getScreenBackground())
        binding.tabLayout.setBackgroundColor(configRepository.getScreenBackground())
        binding.tabLayout.setTabTextColors(Color.WHITE, configRepository.getSelectedColor())
        binding.viewPager.apply {
            // bindView runs from setupView and again on every onResume. This guard attaches the
            // adapter, the tab mediator and the page callback only once per view, while colours
            // and the page limit are reapplied each time.
            if (adapter == null) {
                adapter = channelListViewPager

                // The title comes from viewPagerData by index, so that field must already hold the
                // submitted list when tabs are laid out.
                TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                    tab.text = viewPagerData[position].group.name
                }.attach()

                registerOnPageChangeCallback(pageChangeListener)
            }
            offscreenPageLimit = 4
        }
    }

    /**
     * Keeps the all-channels order, not the favourites order: favourites {c, a} against channels
     * a, b, c give [a, c]. Nothing is added when the favourite list is null or empty, while
     * favourites that match no channel still add an empty tab.
     */
    private fun addFavouriteTab(epgChannels: List<EpgChannel>) {
        val title = Localization.getByResNameNullable("lbl_favourites") ?: "Favourites"
        mViewModel.viewState.channelFavouriteList?.let {
            if (it.isNotEmpty()) {
                val list = epgChannels.filter { channel -> it.any { favourite -> favourite.id == channel.id } }

                val data = ChannelViewPagerData(
                    GroupChannel("-1", title),
                    list = list
                )

                // A new list: the adapter diffs against the one it was given before.
                viewPagerData = viewPagerData.toMutableList().apply { add(1, data) }
                channelListViewPager?.submitList(viewPagerData)
            }
        }
    }

    /**
     * The tabs and pager are hidden while loading and shown again together with the progress view
     * stopping.
     */
    private fun showOrHideLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.progressView.startProgress()
            binding.tabLayout.hide()
            binding.viewPager.hide()
        } else {
            binding.progressView.stopProgress()
            binding.tabLayout.show()
            binding.viewPager.show()
        }
    }

    /**
     * The host must be MainActivity; the unchecked cast throws otherwise.
     */
    private fun updateSideMenuIfNeeded() {
        (requireActivity() as MainActivity).setMenuItemToLive()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        if (Config.isNotificationEnabled()) {
            mViewModel.checkUnreadNotifications()
        }
    }

    /**
     * The channel fetch in the view model is chained inside the purchase-content callback, so it
     * starts only after that call reports back; the EPG and side-menu fetches start without
     * waiting.
     */
    private fun fetchData() {
        mViewModel.apply {
            fetchNextDayEpg()
            fetchSideMenu {
                MenuNavigationManager.setSideMenuItems(it)
            }
            fetchPurchaseContent {
                mViewModel.fetchData()
            }
        }
    }

    /**
     * When both features are enabled, the notification menu is inflated rather than the search
     * menu. The notifications item lookup below uses no ?., so with notifications enabled the
     * inflated menu must contain notificationsIcon.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        if (Config.isNotificationEnabled()) {
            inflater.inflate(R.menu.search_notifications_menu, menu)
        } else if (Config.isSearchEnabled()) {
            inflater.inflate(R.menu.search_menu, menu)
        }

        if (Config.isSearchEnabled()) {
            menu.findItem(R.id.searchIcon)?.actionView?.setOnSafeClickListener {
                closePiPActivity()
                uiNeedsUpdate = true
                findNavController().navigate(HomeNavGraphDirections.toSearchFragment())
            }
        }

        if (Config.isNotificationEnabled()) {
            // Seeds the badge from the current count, since the collector may have delivered
            // values before this menu existed.
            updateNotificationUnreadCount(mViewModel.unreadNotificationsCount.value)

            menu.findItem(R.id.notificationsIcon).actionView?.setOnSafeClickListener {
                closePiPActivity()
                uiNeedsUpdate = true
                findNavController().navigate(ChannelListFragmentDirections.actionGlobalNotificationsFragment())
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Finds the badge through the activity toolbar, so nothing happens until the menu is inflated.
     * The container hides at zero or below, but its text is still updated.
     */
    fun updateNotificationUnreadCount(unreadCount: Int) {
        getNotificationActionView()?.let {
            val unreadContainer = it.findViewById<MaterialCardView>(R.id.unreadContainer)
            val unreadCountView = it.findViewById<TextView>(R.id.unreadCount)
            unreadContainer.setCardBackgroundColor(configRepository.getSelectedColor())

            if (unreadCount > 0) {
                unreadContainer?.show()
            } else {
                unreadContainer?.hide()
            }

            unreadCountView.text = unreadCount.toString()
        }
    }

    /**
     * Returns null when the host is not MainActivity or the toolbar lookup throws, so callers skip
     * the badge update.
     */
    private fun getNotificationActionView(): View? {
        val activity = requireActivity() as? MainActivity ?: return null
        return try {
            activity.binding.toolbar.menu?.findItem(R.id.notificationsIcon)?.actionView
        } catch (ex: Exception) {
            Log.e("VodFragment", "Cannot find notifications action view", ex)
            null
        }
    }

    /**
     * Search also works as a plain options item; notifications are opened only through their
     * action view listener.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.searchIcon) {
            closePiPActivity()
            findNavController().navigate(HomeNavGraphDirections.toSearchFragment())
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * No left icon when the bottom menu is enabled; otherwise the side-menu icon is used.
     */
    override fun getToolbarLeftIcon(): Int? {
        return when {
            Config.isBottomMenuEnabled() -> null
            else -> R.drawable.ic_side_menu
        }
    }

    override fun onBackPress() {
        super.onBackPress()
        closePiPActivity()
    }

    /**
     * Unregisters the PiP receiver, paired with the registration in onResume; onStop unregisters
     * it again.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(pipChangeReceiver)
    }

    /**
     * Each resume re-checks the date and refreshes favourites. The callback then adds, updates or
     * removes the favourites tab using the view model's current channel data.
     */
    override fun onResume() {
        super.onResume()

        mViewModel.checkIfDateIsChanged()
        mViewModel.fetchChannelFavouriteAndRefresh {
            mViewModel.viewState.channelData?.let {
                addNewFavouriteOrUpdateCurrent(it.toMutableList())
            }
        }
        startPipCloseListen = true

        bindView()

        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            pipChangeReceiver, IntentFilter("onPipStatusUpdate")
        )
    }

    /**
     * The favourites tab is recognised only by its title, which uses the same
     * localized-or-fallback text as addFavouriteTab. When it is found, its content is updated in
     * place; otherwise a new tab is inserted.
     */
    private fun addNewFavouriteOrUpdateCurrent(epgChannels: List<EpgChannel>) {
        val title = Localization.getByResNameNullable("lbl_favourites") ?: "Favourites"

        channelListViewPager?.currentList?.let {
            for (channel in it) {
                if (channel.group.name == title) {
                    updateFavouriteContent(epgChannels)
                    return
                }
            }
        }



        addFavouriteTab(epgChannels)
    }

    /**
     * Assumes the favourites tab sits at index 1. An empty favourite list removes that index;
     * otherwise only tab 1's channels are replaced, copied from the adapter's current list, with
     * every isSelected reset so stale highlights are not carried over.
     */
    private fun updateFavouriteContent(epgChannels: List<EpgChannel>) {
        val favourites = mViewModel.viewState.channelFavouriteList

        if (favourites.isNullOrEmpty()) {
            viewPagerData = viewPagerData.toMutableList().apply { removeAt(1) }
            channelListViewPager?.submitList(viewPagerData)

            return
        }

        val newList = epgChannels.filter { channel ->
            favourites.any { favourite -> favourite.id == channel.id }
        }.toMutableList()

        for (i in newList.indices) {
            newList[i] = newList[i].copy(isSelected = false)
        }

        val newViewPagerData = channelListViewPager?.currentList?.toMutableList() ?: return
        newViewPagerData[1] = newViewPagerData[1]?.copy(list = newList)
        // Kept equal to the submitted list so tab titles stay aligned with the pages.
        viewPagerData = newViewPagerData
        channelListViewPager?.submitList(newViewPagerData)
    }

    override fun onStop() {
        super.onStop()
        // Stored here and compared by checkIfDateIsChanged on the next resume.
        mViewModel.storeCurrentDate()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(pipChangeReceiver)
        startPipCloseListen = false
    }

    /**
     * Records, per tab, the index of a selected channel; because the map is keyed by tab, only the
     * last selected index of each tab survives. The loop bound comes from viewPagerData while
     * reads come from the adapter list, so the two must have equal length.
     */
    private fun checkViewPagerListAndRemoveAllClicks() {
        val tabAndIndexClicked = mutableMapOf<Int, Int>()
        for (i in viewPagerData.indices) {
            channelListViewPager?.currentList?.get(i)?.list?.forEachIndexed { index, channel ->
                if (channel.isSelected) {
                    tabAndIndexClicked[i] = index
                }
            }
        }

        channelListViewPager?.removeItemsClicked(tabAndIndexClicked)
    }

    private fun removeLastClickedSelection(lastClickedTab: Int?) {
        lastClickedChannel?.let {
            removeChannelSelection(it, lastClickedTab)
        }
    }

    /**
     * Remembers the id in lastClickedChannel before highlighting its position.
     */
    private fun addChannelSelection(channelId: String?, lastClickedTab: Int?) {
        lastClickedChannel = channelId
        getPositionForChannelId(channelId, lastClickedTab) { parentId, childPosition ->
            channelListViewPager?.setItemClicked(parentId, childPosition)
        }
    }

    /**
     * A null tab clears stale highlights in every tab; otherwise only the given tab. In both cases
     * channelId's own highlight is kept.
     */
    private fun removeAllChannelClicks(channelId: String?, lastClickedTab: Int?) {
        if (lastClickedTab == null) {
            for (i in viewPagerData.indices) {
                removeAllChannelForTab(channelId, i)
            }

        } else {
            removeAllChannelForTab(channelId, lastClickedTab)
        }
    }


    private fun removeAllChannelForTab(channelId: String?, tabPos: Int?) {
        tabPos?.let { tab ->
            channelListViewPager?.currentList?.get(tab)?.list?.forEachIndexed { index, channel ->
                if (channel.isSelected && channel.id != channelId) {
                    channelListViewPager?.removeItemClicked(tab, index)
                }
            }
        }
    }

    // Looks in the given tab first, then falls back to searching every tab
    private fun getPositionForChannelId(channelId: String?, lastClickedTab: Int? = null, callBack: (Int, Int) -> Unit) {
        // Each return leaves the whole function through the inline forEachIndexed, so the callback
        // runs at most once. For example, with channel 42 at index 5 of tab 3 and at index 10 of
        // tab 0, tab 3 gives (3,5) but null gives (0,10), since the all tab is scanned first.
        // getOrNull tolerates an out-of-range tab.
        if (lastClickedTab != null) {
            channelListViewPager?.currentList?.getOrNull(lastClickedTab)?.list?.forEachIndexed { index, channel ->
                if (channel.id == channelId) {
                    callBack(lastClickedTab, index)
                    return
                }
            }
        }
        channelListViewPager?.currentList?.forEachIndexed { parentId, parent ->
            parent.list.forEachIndexed { childPosition, channel ->
                if (channel.id == channelId) {
                    callBack(parentId, childPosition)
                    return
                }
            }
        }
    }

    private fun removeChannelSelection(channelId: String?, lastClickedTab: Int?) {
        getPositionForChannelId(channelId, lastClickedTab) { parentId, childPosition ->
            Log .d("TestPip", "removing item - channelId: $channelId, lastclickedTab: $lastClickedTab, parentId: $parentId, childId: $childPosition")
            channelListViewPager?.removeItemClicked(parentId, childPosition)
        }
    }

    /**
     * Expects the extras isActive and channelId. Active highlights that channel. Inactive clears
     * every highlight, keeps the id as lastClickedChannelId and nulls currentClickedChannelId so
     * page scrolls stop re-marking it.
     */
    private val pipChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val isActivePip = intent.getBooleanExtra("isActive", false)
            val channelId = intent.getStringExtra("channelId")

            // Stored before either branch, so page scrolls during an active PiP re-mark the new
            // channel.
            currentClickedChannelId = channelId

            if (isActivePip) {
                Log .d("TestPip", "activePip - channelId: $channelId, lastclickedTab: $lastClickedTab")
                addChannelSelection(channelId, lastClickedTab)
            }

            if (!isActivePip) {
                Log .d("TestPip", "non activePip - channelId: $channelId, lastclickedTab: $lastClickedTab")
                startPipCloseListen = false
                checkViewPagerListAndRemoveAllClicks()
                lastClickedChannelId = currentClickedChannelId
                currentClickedChannelId = null
            }
        }
    }

    private var currentClickedChannelId: String? = null

    /**
     * Sent through LocalBroadcastManager, so only receivers registered with it in this process
     * receive the close request.
     */
    private fun closePiPActivity() {
        val intent = Intent()
        intent.action = "com.morescreens.rts.pip_broadcast_close"
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
    }

    private var startPipCloseListen = false

    private var uiNeedsUpdate = false

    override fun hasToolbar(): Boolean {
        return true
    }

    /**
     * When isFromChannelList is true, programId is ignored, even if a value is passed. The offset
     * and group filter are set only when non-null, each setter updating the same directions
     * object.
     */
    fun openPiPLivePlayer(
        channelId: String?,
        programId: String?,
        epgProgramOffset: String? = null,
        channelGroupId: String? = null,
        isFromChannelList: Boolean = false,
    ) {
        val directions = ChannelListFragmentDirections
            .toPictureInPictureLivePlayer()
            .setChannelId(channelId)
        if (!isFromChannelList) {
            directions.setProgramId(programId)
        }

        epgProgramOffset?.let {
            directions.setEpgProgramOffset(epgProgramOffset)
        }
        channelGroupId?.let {
            directions.setGroupIdFilter(it)
        }

        findNavController().navigate(
            directions
        )
    }

    override fun onChannelItemClicked(channel: EpgChannel, position: Int) {
        // Uses the higher of the current programme's rating and the channel's own rating.
        val rating = LockVideoUtil().takeHigherRating(channel.currentlyPlayingEpg?.rating, channel.rating)
        // A locked channel needs the parental PIN. On success the lock is lifted temporarily, the
        // pager list is cleared and resubmitted so pages reflect the new lock state, and the
        // channel opens 500 ms later. A wrong PIN only shows a snackbar.
        LockVideoUtil().checkIfLocked(channel.isAdult, rating) { isLocked ->
            if (isLocked) {
                LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Show PIN popup")

                PinCheckDialog(requireContext()).apply {
                    setParentalPin(mViewModel.getParentalPin())
                    onSuccess {
                        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: correct PIN")

                        LockVideoUtil().setParentLockTempEnabled(channel.isAdult, rating)
                        channelListViewPager?.submitList(null)
                        channelListViewPager?.submitList(viewPagerData)

                        binding.viewPager.postDelayed( {onChannelClickedAndNotLocked(channel, position)}, 500)
                    }

                    onFailure {
                        binding.rootView.showSnackbar(Localization.getByResName("lbl_parental_control_wrong_pin"), backgroundColor = configRepository.getSelectedColor())
                        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: wrong PIN!")
                    }
                }.create().show()
            } else {
                onChannelClickedAndNotLocked(channel, position)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Only on tablets: jumps to page 0 without animation, then returns to the stored page. The
        // flag keeps scroll callbacks during the first jump from overwriting currentlySelectedTab.
        if (isTablet()) {
            disableCurrentTabSelection = true
            binding.viewPager.setCurrentItem(0, false)
            disableCurrentTabSelection = false
            binding.viewPager.setCurrentItem(currentlySelectedTab, false)
        }
    }

    /**
     * Clears every highlight and records the selected tab before opening the player, so the PiP
     * broadcast can later highlight the channel within that tab first.
     */
    fun onChannelClickedAndNotLocked(channel: EpgChannel, position: Int) {
        uiNeedsUpdate = true
        checkViewPagerListAndRemoveAllClicks()
        lastClickedTab = binding.tabLayout.selectedTabPosition
        openLivePlayer(channel)
    }

    /**
     * Navigation happens 200 ms after the close broadcast is sent, not immediately.
     */
    private fun openLivePlayer(channel: EpgChannel) {
        closePiPActivity()

        binding.viewPager.postDelayed({
            openPiPLivePlayer(
                channelId = channel.id,
                programId = channel.currentlyPlayingEpg?.id,
                epgProgramOffset = null,
                channelGroupId = channel.channelGroupId,
                isFromChannelList = true
            )
        }, 200)

    }
}
