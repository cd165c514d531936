/*
 * Drives the VOD catalog screen: it reads its navigation arguments, asks VodViewModel to load
 * catalog, menu, channel, purchase and watched-status data, and renders the results it gets back.
 * Results arrive as VodViewEvent values on viewEvent and are routed in initObservers to the
 * catalog adapter, the category dropdown and the toolbar. Several fragment fields carry state
 * across view recreation and return navigation: needWatchedStatusCheck is set when leaving for a
 * video and consumed in onResume, and lastScrollPosition lets the toolbar colour be restored.
 * bindView must run before initObservers so the adapters exist when the first events land.
 */
package co.quarevio.spectartv.ui.vod

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.UserContent
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.FragmentVodBinding
import co.quarevio.spectartv.extensions.animateHeightExpand
import co.quarevio.spectartv.extensions.getToolbarSize
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.rotate
import co.quarevio.spectartv.extensions.setMarginTop
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.showDialogWithBranding
import co.quarevio.spectartv.extensions.showSnackbar
import co.quarevio.spectartv.extensions.size
import co.quarevio.spectartv.extensions.toPx
import co.quarevio.spectartv.ui.NavSharedDataViewModel
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.activities.PiPLivePlayerActivity
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.dialog.PinCheckDialog
import co.quarevio.spectartv.ui.menu.MenuNavigationManager
import co.quarevio.spectartv.ui.vod.adapter.VodCatalogListAdapter
import co.quarevio.spectartv.ui.vod.menu.adapter.VodMenuAdapter
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.LoggerUtil.LOG
import co.quarevio.spectartv.utils.showNoConnectionDialog
import co.quarevio.spectartv.utils.viewBinding

import com.google.android.material.card.MaterialCardView

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VodFragment : BaseFragment<VodViewModel>(R.layout.fragment_vod),
    KoinComponent {

    override val mViewModel: VodViewModel by viewModel()
    val navigationData: NavSharedDataViewModel by inject()
    internal val configRepository: ConfigRepository by inject()
    internal val binding by viewBinding(FragmentVodBinding::bind)
    internal var vodCatalogAdapter: VodCatalogListAdapter? = null
    private var vodMenuAdapter: VodMenuAdapter? = null
    private val vodArgs: VodFragmentArgs by navArgs()
    /**
     * homeCategoryId and vodCategory start with the same value, and vodCategory is replaced only
     * by a categoryId argument; while the two match, the screen acts as home and the dropdown is
     * never shown.
     */
    private var homeCategoryId = ""
    private var vodCategory = ""
    /**
     * Set in fetchData and cleared only inside the fetchChannels callback, so any fetchData call
     * made before that callback runs returns without doing anything.
     */
    private var isFetching = false
    /**
     * Both heights are written only by onDropdownHeightMeasured; hideMenuContent reuses whatever
     * values the last open stored, which are 0 before any open.
     */
    private var dropdownDefaultHeight = 0
    private var dropdownMaxHeight = 0
    internal var isCompactLayout = false
    private var isVodDataLoaded = true
    /**
     * Held on the fragment rather than the view, so onViewCreated and onResume can reapply the
     * toolbar state for the last offset after the view is rebuilt or the user returns.
     */
    private var lastScrollPosition = 0
    private var needDataRefresh = false
    /**
     * Set in onVideoClick just before navigating away and cleared in onResume, which then forces a
     * refetch of the watched list.
     */
    internal var needWatchedStatusCheck = false // should check user watched status
    internal var needUIRefresh = false

    /**
     * Created once per fragment instance, so a catalog adapter reused across view recreation keeps
     * pointing at this fragment.
     */
    private val vodCatalogClickListener = VodFragmentCatalogClickListener(this)

    override fun setupView() {
        Log.d("Test VOD Speed", "setupView")
        // With no categoryId argument, vodCategory stays equal to homeCategoryId, and the branch
        // below logs the Home screen view.
        homeCategoryId = mViewModel.getHomeCategoryId()
        vodCategory = mViewModel.getHomeCategoryId()
        vodArgs.categoryId?.let { vodCategory = it }
        isCompactLayout = vodArgs.isCompactLayout

        if (vodCategory == homeCategoryId) {
            LoggerUtil().log(LOG.INFO, "Screen view: Home")
        } else {
            LoggerUtil().log(LOG.INFO, "Screen view: Category $vodCategory")
        }
        // A deep-linked vodId goes straight to the player and skips fetchData; needDataRefresh
        // records that the catalog was never loaded here.
        if (vodArgs.vodId != null) {
            needDataRefresh = true
            findNavController().navigate(
                HomeNavGraphDirections.toVodPlayerFragment().setVodId(vodArgs.vodId)
            )
        } else {
            fetchData()
        }

        // When a notification title is passed in, it is shown once in a branded dialog; the OK
        // button has an empty handler, so tapping it only dismisses the dialog.
        vodArgs.notificationTitle?.let {
            AlertDialog.Builder(requireContext()).apply {
                setTitle(vodArgs.notificationTitle)
                setMessage(vodArgs.notificationMessage)
                setPositiveButton(Localization.getByResName("lbl_popup_confirm_btn_ok")) { _, _ -> }
            }.showDialogWithBranding(configRepository.getSelectedColor())
        }
    }

    internal fun fetchData() {
        Log.d("Test VOD Speed", "fetchData")
        // Guard against overlapping loads; see isFetching for when the flag is cleared.
        if (isFetching) {
            return
        }

        isFetching = true
        mViewModel.fetchPurchaseContent(FetchDataCallback)
        // The menu is requested only after channels finish, and that is also the point where a new
        // fetchData call is allowed again; the fetches after this one start without waiting.
        mViewModel.fetchChannels {
            isFetching = false
            mViewModel.fetchMenu()
        }
        mViewModel.fetchVod(vodCategory)
        mViewModel.fetchWatchedVideoList()
        mViewModel.fetchAppStringIfNeeded()
        mViewModel.fetchSideMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("Test VOD Speed", "onViewCreated")
        setToolbarTitle("")
        // bindView creates the adapters that the event handlers in initObservers update through
        // safe calls, so swapping this order would silently drop the first catalog or menu event.
        bindView()
        initObservers()
        ViewCompat.requestApplyInsets(view)

        // Reapplies the transparent or opaque toolbar for the saved scroll offset, which matters
        // when the view is recreated after returning from another screen.
        updateToolbarOnScroll(lastScrollPosition)
        if (Config.isNotificationEnabled()) {
            mViewModel.checkUnreadNotifications()
        }
    }

    private fun initObservers() {
        // Any screen that posts the PROGRAM_DETAILS_TO_BACK result triggers a catalog reload for
        // the fragment's own category, not for the category currently picked in the dropdown.
        setFragmentResultListener("PROGRAM_DETAILS_TO_BACK") { _, _ ->
            Log.d("Test VOD Speed", "setFragmentResultListener")
            mViewModel.fetchVod(vodCategory)
        }
        mViewModel.errorConnectionMessage.observe(viewLifecycleOwner) {
            // An error text containing ForbiddenException logs the user out and restarts
            // MainActivity; any other error shows the no-connection dialog, whose CatalogRefresh
            // handler gets this fragment for retrying.
            if (it.contains("ForbiddenException")) {
                mViewModel.logoutUser(true)
                requireActivity().finish()
                requireActivity().startActivity(Intent(requireActivity(), MainActivity::class.java))
            } else {
                requireContext().showNoConnectionDialog(
                    configRepository.getSelectedColor(),
                    CatalogRefresh(this)
                )
            }
        }
        mViewModel.viewEvent.observe(viewLifecycleOwner) { event ->
            Log.d("Test VOD Speed", "event - $event")
            when (event) {
                is VodViewEvent.Loading -> {
                    showOrHideLoading(event.isLoading)
                }
                is VodViewEvent.VodDataLoaded -> {
                    isVodDataLoaded = true
                    // The empty-content message appears only in my-content mode when no data came
                    // back; in every other case it is hidden, and a null list is still passed to
                    // the adapter below.
                    if (mViewModel.isMyContentIdList.isNotEmpty() && event.vodData == null) {
                        showEmptyMyContentView()
                    } else {
                        binding.emptyContentMessage.hide()
                    }
                    vodCatalogAdapter?.notifyDataChanged(event.vodData?.vodList, isCompactLayout)
                    Log.d(
                        "TestHeader",
                        "event.isFirstItemHeader ${event.isFirstItemHeader}, dropdownMenu.isVisible ${binding.dropdownMenu.isVisible}"
                    )
                    // The header check runs 500 ms later, so the view may already be gone; the
                    // null check avoids touching a destroyed binding.
                    binding.dropdownMenu.postDelayed({
                        if (view == null) return@postDelayed
                        // When the first row is a header and the dropdown is hidden, content is
                        // drawn under a transparent toolbar, and the scroll listener then switches
                        // the toolbar colour as the user scrolls.
                        if (event.isFirstItemHeader && !binding.dropdownMenu.isVisible) {
                            binding.vodRootView.setPadding(0, 0, 0, 0)
                            setToolbarTransparent()
                            setupScrollListener()
                        }
                    }, 500)
                    // The cast assumes the host is MainActivity whenever the checkForDeepLink
                    // argument is set.
                    if (vodArgs.checkForDeepLink) {
                        (activity as MainActivity).checkIntentAfterLogin()
                    }
                }
                is VodViewEvent.SideMenuLoad -> {
                    MenuNavigationManager.setSideMenuItems(event.userSideMenu, vodArgs.categoryId)
                }
                is VodViewEvent.VodMenuDataLoaded -> {
                    updateVodMenu(event.vodMenuState)
                    // The catalog adapter keeps its own copy of the category list that the
                    // dropdown uses.
                    vodCatalogAdapter?.vodCategories = event.vodMenuState.categoryList
                    showTitle()
                }
                is VodViewEvent.VodMenuOpen -> {
                    showMenuContent()
                }
                is VodViewEvent.VodMenuClose -> {
                    hideMenuContent()
                    // Closing the dropdown adopts the chosen category's layout mode before
                    // fetching, so the new rows are drawn in that mode; a null newCategoryId only
                    // collapses the menu.
                    isCompactLayout = event.isCompactLayout
                    event.newCategoryId?.let {
                        mViewModel.fetchVod(it)
                    }
                }
                is VodViewEvent.WatchedVideoListFetched -> {
                    updateVideoDataWithNewWatchedStatus(event.watchedStatusList)
                }
            }
        }
        // The shared value only sets needDataRefresh; this observer does not reload anything
        // itself.
        navigationData.needRefreshUI.observe(viewLifecycleOwner) {
            needDataRefresh = it
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // stops, so badge updates arrive only while the screen is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeUnreadNotifications()
            }
        }
    }

    internal fun updateNotificationUnreadCount(unreadCount: Int) {
        // Works only when the toolbar menu with the notifications action view is inflated;
        // otherwise the lookup returns null and nothing changes.
        getNotificationActionView()?.apply {
            val unreadContainer = findViewById<MaterialCardView>(R.id.unreadContainer)
            val unreadCountText = findViewById<TextView>(R.id.unreadCount)
            unreadContainer.setCardBackgroundColor(configRepository.getSelectedColor())
            // The badge is visible only for counts above zero, but the text is always written; a
            // count of 0 leaves a hidden badge that reads "0".
            if (unreadCount > 0) {
                unreadContainer?.show()
            } else {
                unreadContainer?.hide()
            }
            unreadCountText.text = "$unreadCount"
        }
    }

    /**
     * Returns null when the host is not MainActivity or when the menu lookup throws, so callers
     * simply skip the badge update.
     */
    private fun getNotificationActionView(): View? {
        val mainActivity = requireActivity() as? MainActivity ?: return null
        return try {
            mainActivity.binding.toolbar.menu?.findItem(R.id.notificationsIcon)?.actionView
        } catch (e: Exception) {
            Log.e("VodFragment", "Cannot find notifications action view", e)
            null
        }
    }

    private fun showEmptyMyContentView() {
        binding.emptyContentMessage.show()
        binding.emptyContentMessage.text =
            Localization.getByResName("lbl_user_content_empty_message")
    }

    private fun showOrHideLoading(isShow: Boolean) {
        // The catalog list is hidden while loading so stale rows are not shown under the spinner.
        if (isShow) {
            binding.progressBar.startProgress()
            binding.searchCatalogList.hide()
        } else {
            binding.progressBar.stopProgress()
            binding.searchCatalogList.show()
        }
    }

    private fun updateToolbarOnScroll(scrollY: Int) {
        // While the dropdown is visible, the content is pushed below the toolbar by padding and
        // the scroll-based colour change is skipped.
        if (binding.dropdownMenu.visibility == View.VISIBLE) {
            binding.vodRootView.setPadding(0, requireActivity().getToolbarSize(), 0, 0)
            return
        }
        // Past the 180.toPx() threshold the toolbar gets its default colour; at or above the top
        // of the page it stays transparent over the header.
        if (scrollY > 180.toPx()) {
            setToolbarDefaultColor()
        } else {
            setToolbarTransparent()
        }
    }

    private fun setupScrollListener() {
        binding.nestedScrollCatalog.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            lastScrollPosition = scrollY
            updateToolbarOnScroll(scrollY)
        })
    }

    private fun updateVodMenu(vodMenuState: VodMenuState) {
        binding.menuText.text = vodMenuState.currentCategory?.name
        val parentCategory = vodMenuState.parentCategory
        // The parent row appears only for a real parent (id other than "0") while the user has
        // drilled below the fragment's own category; for example, with vodCategory "12" and
        // current category "15" under parent "12", the row shows the parent's name.
        if (parentCategory != null && parentCategory.id != "0" && vodMenuState.currentCategory?.id != vodCategory) {
            binding.menuParent.show()
            binding.menuParentText.text = parentCategory.name
            // do we have children
            if (!vodMenuState.categoryList.isNullOrEmpty()) {
                binding.menuParentDivider.show()
            } else {
                binding.menuParentDivider.hide()
            }
        } else {
            binding.menuParent.hide()
        }
        // hide dropdown menu for Mobinet, Touch and RTCG, or if it is empty, root or my-content selected
        if (Config.isMobinet() || Config.isTouch() || Config.isRTCG()) {
            hideDropdownMenu()
        } else if ((vodMenuState.categoryList.isNullOrEmpty() && vodMenuState.currentCategory?.id == vodCategory) || mViewModel.isMyContentIdList
                .isNotEmpty() || vodMenuState.currentCategory == null
        ) {
            hideDropdownMenu()
        } else {
            // On home this returns before the dropdown is shown, matching the hide done in
            // bindView.
            if (vodCategory == homeCategoryId) return
            binding.dropdownMenu.show()

            // The menu adapter is created in bindView, so on this path the new child list is
            // pushed into it.
            if (vodMenuAdapter != null) {
                vodMenuAdapter?.notifyDataChanged(vodMenuState.categoryList)
                return
            }
        }
    }

    private fun updateDropdownHeightIfNeeded() {
        // Only tablets resize here; on phones the open dropdown already fills the whole fragment
        // view height.
        if (!isTablet()) {
            return
        }
        // Applied directly to the layout params without animation, after the parent click may have
        // changed how many rows the menu holds.
        onDropdownHeightMeasured { _, maxHeight ->
            binding.dropdownMenu.layoutParams = binding.dropdownMenu.layoutParams.apply {
                height = maxHeight
            }
        }
    }

    private fun hideDropdownMenu() = binding.apply {
        dropdownMenu.hide()
        // The top margin is cleared too, so the list moves up into the space the dropdown used.
        searchCatalogList.setMarginTop(0)
    }

    private fun bindView() = binding.apply {
        if (vodCategory == homeCategoryId) {
            hideDropdownMenu()
        }
        // A screen opened without the bottom bar gets a back arrow instead of the left logo.
        if (vodArgs.forceHideBottomBar) {
            setWithoutLeftLogo(true)
            setupToolbar()
        }
        progressBar.changeColor(configRepository.getLoaderColor())
        searchCatalogList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // An existing adapter is kept, so data loaded before the view was recreated stays in
            // place.
            if (vodCatalogAdapter == null) vodCatalogAdapter =
                VodCatalogListAdapter(clickListener = vodCatalogClickListener)
            // Nested scrolling is turned off so the surrounding NestedScrollView scrolls the
            // catalog and reports the offsets the toolbar logic reads.
            isNestedScrollingEnabled = false
            ViewCompat.setNestedScrollingEnabled(this, false)
            isDrawingCacheEnabled = true
            drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
            adapter = vodCatalogAdapter
        }

        menuList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The menu adapter is rebuilt on every bind. For a PIN-protected category the click is
            // held until the PIN dialog succeeds; the child list is then loaded into the menu and
            // the click goes ahead, while a failure collapses the dropdown.
            vodMenuAdapter = VodMenuAdapter(clickListener = { category, needPin ->
                // show pin if it is needed
                if (needPin) {
                    LoggerUtil().log(LOG.DEBUG, "Event: Show PIN popup")
                    PinCheckDialog(requireContext()).apply {
                        setParentalPin(mViewModel.getParentalPin())
                        onSuccess {
                            vodMenuAdapter?.notifyDataChanged(mViewModel.getVodMenuListToShow(category.id))
                            mViewModel.onMenuChildClicked(category)
                        }
                        onFailure {
                            hideMenuContent()
                        }
                        create().show()
                    }
                    // Returns so a protected category is never opened before the PIN check
                    // completes.
                    return@VodMenuAdapter
                }
                mViewModel.onMenuChildClicked(category)
            })
            adapter = vodMenuAdapter
        }

        menuParent.setOnSafeClickListener {
            mViewModel.onMenuParentClicked()
            // On tablets the dropdown height is recomputed after moving up a level, because the
            // row count and the parent row's visibility may have changed.
            updateDropdownHeightIfNeeded()
        }

        menuButton.setOnSafeClickListener { mViewModel.onDropdownButtonClicked() }

        // Assumes the button background is a state list whose first two children are
        // GradientDrawables; child 0 gets the configured brand colour and child 1 gets black, and
        // any other background shape throws a ClassCastException.
        val selector = menuButton.background as StateListDrawable
        val states = selector.constantState as DrawableContainer.DrawableContainerState
        val currentStateDrawables = states.children
        val s1 = currentStateDrawables[0] as GradientDrawable
        val s2 = currentStateDrawables[1] as GradientDrawable
        s1.setColor(configRepository.getSelectedColor())
        s2.setColor(ContextCompat.getColor(requireContext(), R.color.black))
        // All three containers get the same configured background, so no gap shows through while
        // the dropdown animates.
        vodRootView.setBackgroundColor(configRepository.getScreenBackground())
        nestedScrollCatalog.setBackgroundColor(configRepository.getScreenBackground())
        dropdownMenu.setBackgroundColor(configRepository.getScreenBackground())
        Log.d("Test VOD Speed", "onBind end")
    }

    private fun showMenuContent() {
        LoggerUtil().log(LOG.DEBUG, "Event: VOD Dropdown open")
        // The dropdown expands from its collapsed height to the height computed for this device
        // type.
        onDropdownHeightMeasured { startHeight, endHeight ->
            binding.dropdownMenu.animateHeightExpand(startHeight, endHeight)
        }
        binding.menuIcon.rotate(isRotateUp = true)
        binding.menuButton.isSelected = true
    }

    private fun onDropdownHeightMeasured(callBack: (Int, Int) -> Unit) =
        binding.apply {
            // On tablets the height is the collapsed height plus one row for a visible parent and
            // one per child. For example, a visible parent and 3 children give 75 + 53 + 3 × 53,
            // each converted with toPx. Phones use the whole fragment view height instead.
            val defaultAdapterHeight = 53.toPx()
            dropdownDefaultHeight = 75.toPx()
            dropdownMaxHeight = if (isTablet()) {
                dropdownDefaultHeight +
                        (if (menuParent.isVisible) defaultAdapterHeight else 0) +
                        mViewModel.viewState.vodMenuCurrentState.categoryList.size() * defaultAdapterHeight
            } else {
                requireView().measuredHeight
            }
            // The values are stored in fields before the callback runs so that hideMenuContent can
            // reverse the same animation.
            callBack(dropdownDefaultHeight, dropdownMaxHeight)
        }

    private fun hideMenuContent() {
        LoggerUtil().log(LOG.DEBUG, "Event: VOD Dropdown closed")
        // Reverses the last expansion, using the heights stored by onDropdownHeightMeasured.
        binding.dropdownMenu.animateHeightExpand(
            heightFrom = dropdownMaxHeight,
            heightTo = dropdownDefaultHeight
        )
        binding.menuIcon.rotate(isRotateUp = false)
        binding.menuButton.isSelected = false
    }

    fun checkIfVideoLocked(video: VodRowItem, isLocked: Boolean, isPlay: Boolean = false) {
        // A locked video needs the parental PIN; CorrectPinPlayback then carries isPlay forward to
        // the playback step, and WrongPinSnackbar handles a wrong PIN. Unlocked videos go straight
        // to onVideoClick.
        if (isLocked) {
            LoggerUtil().log(LOG.DEBUG, "Event: Show PIN popup")
            PinCheckDialog(requireContext()).apply {
                setParentalPin(mViewModel.getParentalPin())
                // The right PIN also lifts the lock for the configured time.
                onSuccess(CorrectPinPlayback(video, this@VodFragment, isPlay))
                onFailure(WrongPinSnackbar(this@VodFragment))
                create().show()
            }
        } else {
            onVideoClick(video, isPlay)
        }
    }

    internal fun onVideoClick(video: VodRowItem, isPlay: Boolean) {
        // go to player screen
        if (isPlay) {
            findNavController().navigate(
                HomeNavGraphDirections.toVodPlayerFragment().setVodRowData(video)
            )
            return
        }

        // go to sub program/episode list screen
        if (video.listingType == "listing") {
            openVodListing(video)
            return
        }
        // In my-content mode needDataRefresh is set before leaving, and needWatchedStatusCheck is
        // always set so that onResume refetches watched statuses when the user comes back.
        if (mViewModel.isMyContentIdList.isNotEmpty()) {
            needDataRefresh = true
        }
        needWatchedStatusCheck = true
        // MainActivity's back handling for the menu is turned off until onResume turns it on
        // again.
        disableMainOnBack()
        // Pay-per-view items open the player with the row data; all other items are passed to the
        // view model, which chooses the destination.
        if (video.isPPV) {
            findNavController().navigate(
                HomeNavGraphDirections.toVodPlayerFragment().setVodRowData(video)
            )
        } else {
            mViewModel.onVideoClicked(findNavController(), video)
        }
    }

    private fun openVodListing(vodItem: VodRowItem) = findNavController().navigate(
        VodFragmentDirections.actionToPgpPlayerFragment().setListingId(vodItem.id)
    )

    internal fun checkIfWifi(): Boolean {
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // False when there is no active network; true only when the active network reports itself
        // as Wi-Fi.
        return activeNetwork != null && activeNetwork.type == ConnectivityManager.TYPE_WIFI
    }

    override fun onBackPress() {
        // The steps below run only when checkVodMenu returns false. Below the fragment's own
        // category, back acts like tapping the parent row and reloads the catalog for the category
        // the menu then reports as current, using its compact flag (false when null); at the
        // fragment's own category, default back handling runs.
        if (!mViewModel.checkVodMenu()) {
            val currentIdForViews = mViewModel.viewState.currentCategoryId
            if (currentIdForViews != vodCategory) {
                binding.menuParent.performClick()
                mViewModel.viewState.vodMenuCurrentState.currentCategory?.let {
                    it.id?.let { id ->
                        isCompactLayout = it.compactLayout ?: false
                        mViewModel.fetchVod(id)
                    }
                }
            } else {
                super.onBackPress()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before fetching, so each return from a video triggers exactly one
        // forced refetch.
        if (needWatchedStatusCheck) {
            needWatchedStatusCheck = false // reset status
            Log.d("Test VOD Speed", "On Resume - fetchNewWatchedStatusList")
            fetchNewWatchedStatusList()
        }

        Log.d("Test VOD Speed", "On Resume - updateToolbarOnScroll")
        updateToolbarOnScroll(lastScrollPosition)
        // Reverses disableMainOnBack from onVideoClick.
        enableMainOnBack()
        Log.d("Test VOD Speed", "On Resume - showTitle")
        showTitle()
    }

    private fun showTitle() {
        val vodCurrentState = mViewModel.viewState.vodMenuCurrentState
        // The title is set only when the showTitleToolbar argument asks for it, on whichever host
        // activity type is present, and is blank when no category is selected.
        if (vodArgs.showTitleToolbar) {
            (requireActivity() as? MainActivity)?.binding?.toolbarTitle?.text =
                vodCurrentState.currentCategory?.name ?: ""
            (requireActivity() as? PiPLivePlayerActivity)?.binding?.toolbarTitle?.text =
                vodCurrentState.currentCategory?.name ?: ""
        }
    }

    private fun fetchNewWatchedStatusList() {
        // Passing true forces the watched list to be fetched again; the result comes back as a
        // WatchedVideoListFetched event.
        mViewModel.fetchWatchedVideoList(true)
    }

    private fun updateVideoDataWithNewWatchedStatus(watchedStatusList: List<UserContent>) {
        Log.d("Test VOD Speed", "updateVideoDataWithNewWatchedStatus")
        // The view model merges the statuses into its stored listing first, and the adapter is
        // then refreshed from that stored listing rather than from the event.
        mViewModel.updateWatchedStatus(watchedStatusList)
        Log.d("Test VOD Speed", "updateVideoDataWithNewWatchedStatus - after updateWatchedStatus")
        vodCatalogAdapter?.notifyDataChanged(mViewModel.viewState.vodListingData?.vodList, isCompactLayout)
        Log.d("Test VOD Speed", "updateVideoDataWithNewWatchedStatus - after notifyDataChanged")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only tablets rebind every row on rotation, so tablet item layouts are recalculated for
        // the new configuration.
        if (!isTablet()) {
            return
        }
        Log.d("Test VOD Speed", "onConfigurationChanged")
        vodCatalogAdapter?.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The notifications menu takes priority when notifications are enabled and no title
        // toolbar is requested; otherwise the search-only menu is used if search is enabled.
        if (Config.isNotificationEnabled() && !vodArgs.showTitleToolbar) {
            inflater.inflate(R.menu.search_notifications_menu, menu)
        } else if (Config.isSearchEnabled()) {
            inflater.inflate(R.menu.search_menu, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
        if (Config.isSearchEnabled()) {
            // Custom action views take the click themselves, so listeners are attached here in
            // addition to the handling in onOptionsItemSelected.
            menu.findItem(R.id.searchIcon)?.actionView?.setOnSafeClickListener {
                findNavController().navigate(
                    HomeNavGraphDirections.toSearchFragment()
                )
            }
        }
        if (Config.isNotificationEnabled() && !vodArgs.showTitleToolbar) {
            // The badge is filled right after inflation from the last known unread count.
            updateNotificationUnreadCount(mViewModel.unreadNotificationsCount.value)
            menu.findItem(R.id.notificationsIcon).actionView?.setOnSafeClickListener {
                findNavController().navigate(
                    HomeNavGraphDirections.actionGlobalNotificationsFragment()
                )
            }
        }
    }

    override fun getToolbarLeftIcon(): Int? {
        // Without a bottom menu, the left toolbar icon opens the side menu.
        return if (Config.isBottomMenuEnabled()) null else R.drawable.ic_side_menu
    }

    override fun hasToolbar(): Boolean = true

    private fun setupToolbar() {
        (requireActivity() as? MainActivity)?.binding.apply {
            this?.apply {
                toolbarImageLeft.hide()
                toolbarImageCentered.hide()
                toolbarLeftIcon.show()
                toolbarLeftIcon.setImageResource(R.drawable.ic_back)
                toolbarTitle.show()
                // The back arrow forwards to the activity's back handling only while this fragment
                // still has a view.
                toolbarLeftIcon.setOnSafeClickListener { view?.let { _ -> requireActivity().onBackPressed() } }
            }
        }
        (requireActivity() as? PiPLivePlayerActivity)?.binding.apply {
            // The PiP player host gets the same logo hiding and a visible title, but no back
            // arrow.
            this?.apply {
                toolbarImageLeft.hide()
                toolbarImageCentered.hide()
                toolbarTitle.show()
            }
        }
    }

    internal fun disableMainOnBack() {
        (activity as? MainActivity)?.updateMenuOnBackEnabled = false
    }

    private fun enableMainOnBack() {
        (activity as? MainActivity)?.updateMenuOnBackEnabled = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handles clicks on menu items that arrive without the action-view listeners; both targets
        // match the ones wired in onCreateOptionsMenu.
        return when (item.itemId) {
            R.id.notificationsIcon -> {
                findNavController().navigate(
                    HomeNavGraphDirections.actionGlobalNotificationsFragment()
                )
                true
            }
            R.id.searchIcon -> {
                findNavController().navigate(
                    HomeNavGraphDirections.toSearchFragment()
                )
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
