/*
 * Runs a video-on-demand search screen. The fragment sends the typed title to SearchViewModel and
 * draws the results that come back through viewEvent. Config.isSearchGridListEnabled() picks one
 * of two lists, and only that list's adapter is ever built: a grid fed by VodShowAllAdapter, or a
 * catalog list fed by VodCatalogListAdapter. Item clicks from either list pass through the same
 * parental PIN check before the view model handles navigation. Channel clicks open a channel
 * screen instead. The grid's column count is worked out again after every result load and on each
 * tablet orientation change.
 */
package co.quarevio.spectartv.ui.search

import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import co.quarevio.spectartv.R
import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.data.model.VodRowData
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.FragmentSearchBinding
import co.quarevio.spectartv.extensions.closeKeyboardIfNeeded
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.isScreenLandscape
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.showKeyboard
import co.quarevio.spectartv.extensions.showSnackbar
import co.quarevio.spectartv.extensions.toPx
import co.quarevio.spectartv.ui.NavSharedDataViewModel
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.activities.PiPLivePlayerActivity
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.dialog.PinCheckDialog
import co.quarevio.spectartv.ui.showall.adapter.VodShowAllAdapter
import co.quarevio.spectartv.ui.vod.VodFragmentDirections
import co.quarevio.spectartv.ui.vod.adapter.VodCatalogClickListener
import co.quarevio.spectartv.ui.vod.adapter.VodCatalogListAdapter
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.setOnSearchListener
import co.quarevio.spectartv.utils.viewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/*
 * Search
 * VOD Search screen
 *
 */

class SearchFragment : BaseFragment<SearchViewModel>(R.layout.fragment_search), KoinComponent {

    /**
     * Comes from Koin's viewModel delegate, so it stays with this fragment across configuration
     * changes.
     */
    override val mViewModel: SearchViewModel by viewModel()

    private val binding: FragmentSearchBinding by viewBinding(FragmentSearchBinding::bind)

    /**
     * A shared holder for passing data between screens; onShowAll writes vodShowAllData here just
     * before it navigates.
     */
    val navigationData by inject<NavSharedDataViewModel>()

    /**
     * Stays null in grid mode, so the safe calls on it do nothing there.
     */
    private var vodCatalogAdapter: VodCatalogListAdapter? = null

    /**
     * Stays null in catalog mode, so getGridSize sees a null view type there and skips the
     * portrait case.
     */
    private var vodGridAdapter: VodShowAllAdapter? = null

    /**
     * Supplies the loader, background and snackbar colours used on this screen.
     */
    private val configRepository by inject<ConfigRepository>()

    override fun hasToolbar() = false

    /**
     * Observers are registered before bindView builds the adapter that their VodDataLoaded branch
     * fills.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
        bindView()
    }

    override fun setupView() {
        mViewModel.fetchWatchedVideoList()
        // The callback may run after the view is gone; view?.let skips showing the keyboard in
        // that case.
        mViewModel.fetchPurchaseContent {
            view?.let { requireContext().showKeyboard(binding.searchInput) }
        }
    }

    private fun initObservers() {
        mViewModel.viewEvent.observe(viewLifecycleOwner) {
            when (it) {
                is SearchViewEvent.Loading ->
                    showOrHideLoading(it.isLoading)

                is SearchViewEvent.VodDataLoaded -> {
                    // Grid mode maps the raw results to row data first, while catalog mode passes
                    // the raw list straight through.
                    if (Config.isSearchGridListEnabled()) {
                        vodGridAdapter?.submitList(
                            mViewModel.mapToVodRowsData(it.vodListingData.vodList)
                        )
                    } else {
                        vodCatalogAdapter?.notifyDataChanged(it.vodListingData.vodList, false)
                    }
                    // The layout manager is replaced after each load because getGridSize depends
                    // on the view type of the first item, which can change with new results.
                    binding.searchGridList.layoutManager =
                        GridLayoutManager(requireContext(), getGridSize())
                }
            }
        }
    }

    private fun bindView() {
        binding.progressBar.changeColor(configRepository.getLoaderColor())
        binding.searchRootView.setBackgroundColor(configRepository.getScreenBackground())

        // The keyboard is closed before navigating up so it does not stay open over the previous
        // screen.
        binding.backButton.setOnSafeClickListener {
            closeKeyboardIfNeeded(requireActivity())
            findNavController().navigateUp()
        }

        setupRecyclerView()

        binding.searchInput.hint = Localization.getByResName("lbl_vod_search")

        // Each submitted title starts a search in the view model, and the results come back as a
        // VodDataLoaded event.
        binding.searchInput.setOnSearchListener { videoTitle ->
            mViewModel.onSearch(videoTitle)
        }
    }

    private fun setupRecyclerView() {
        when (Config.isSearchGridListEnabled()) {
            true -> setupMovimixGridList()
            false -> setupCatalogList()
        }
    }

    /**
     * Counts columns by dividing the screen width by 150.toPx() with integer division. For
     * example, if 150.toPx() is 300, a 1920-pixel width gives 6. Portrait item types always get 3
     * columns. Otherwise the width-based count is used only when Config.isHajduk() is true on a
     * tablet in landscape; the same tablet in portrait gets 3, and every other case gets 2.
     */
    private fun getGridSize(): Int {

        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager
            .defaultDisplay
            .getMetrics(displayMetrics)

        val columns = displayMetrics.widthPixels / 150.toPx()

        return when (vodGridAdapter?.getItemViewType(0)) {
            VodShowAllAdapter.ShowAllViewType.MOVIE_PORTRAIT.viewType,
            VodShowAllAdapter.ShowAllViewType.PORTRAIT.viewType -> {
                3
            }
            else -> {
                when (Config.isHajduk() && isTablet()) {
                    true -> {
                        when (this.isScreenLandscape()) {
                            true -> columns
                            false -> 3
                        }
                    }
                    false -> 2
                }
            }
        }
    }

    /**
     * At this point vodGridAdapter is still null, so the first getGridSize call cannot take the
     * portrait branch and returns 2, 3 or the width-based count.
     */
    private fun setupMovimixGridList() {
        binding.searchCatalogList.hide()
        binding.searchGridList.show()

        binding.searchGridList.layoutManager = GridLayoutManager(requireContext(), getGridSize())

        vodGridAdapter = VodShowAllAdapter(
            "1",
            false,
            object : VodShowAllAdapter.VodShowAllClickListener {
                // Video clicks go through the PIN flow, and channel clicks go to
                // onSearchItemClicked.
                override fun onVodItemClick(video: VodRowItem, isLocked: Boolean) {
                    onVodItemClicked(video, isLocked)
                }

                override fun onChannelItemClick(channelId: String) {
                    onSearchItemClicked(channelId)
                }
            })

        binding.searchGridList.adapter = vodGridAdapter
    }

    /**
     * The same channel id goes either to the channel list or straight to live TV, depending on
     * Config.openChannelListFirstEnabled().
     */
    private fun onSearchItemClicked(channelId: String) {
        if (Config.openChannelListFirstEnabled()) {
            findNavController()
                .navigate(
                    HomeNavGraphDirections
                        .toChannelListFragment()
                        .setChannelId(channelId)
                )
        } else {
            findNavController().navigate(HomeNavGraphDirections
                .toLiveTvFragment()
                .setChannelId(channelId)
            )
        }
    }

    /**
     * A locked item opens only after the correct PIN. On success, the higher of the item's
     * parental rating and its channel rating is temporarily unlocked together with the adult flag,
     * and then the video opens. On failure, a snackbar is shown and nothing opens.
     */
    private fun onVodItemClicked(video: VodRowItem, isLocked: Boolean) {
        closeKeyboardIfNeeded(requireActivity())
        if (isLocked) { // requires user's PIN to unlock locked content
            LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Show PIN popup")

            val pinCheckDialog = PinCheckDialog(requireContext())
            pinCheckDialog.setParentalPin(mViewModel.getParentalPin())
            // Success
            pinCheckDialog.onSuccess {
                LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: correct PIN")
                val rating = LockVideoUtil().takeHigherRating(
                    video.parentalRating.first,
                    video.channelRating
                )
                LockVideoUtil().setParentLockTempEnabled(
                    video.isAdult,
                    rating
                )
                onVideoClicked(video)
            }
            // Fail
            pinCheckDialog.onFailure {
                binding.searchRootView.showSnackbar(
                    Localization.getByResName("lbl_parental_control_wrong_pin"),
                    backgroundColor = configRepository.getSelectedColor()
                )
                LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: wrong PIN!")
            }

            // Show time
            pinCheckDialog.create().show()
        } else { // just open video
            onVideoClicked(video)
        }
    }

    /**
     * Navigation to the chosen video is left to the view model, which receives this fragment's
     * NavController.
     */
    private fun onVideoClicked(video: VodRowItem) {
        mViewModel.onVideoClicked(findNavController(), video)
    }

    /**
     * Used only in catalog mode, and repeats the grid's PIN flow for catalog rows.
     */
    private val vodCatalogClickListener: VodCatalogClickListener =
        object : VodCatalogClickListener {

            override fun onTitleListingClick(listing: VodRowItem, isLocked: Boolean) {
                // The show-all id is whatever follows the first "-" in the listing id, so "cat-42"
                // becomes "42". If there is no dash, substringAfter returns the whole id, and a
                // null id does nothing.
                listing.id?.substringAfter("-")?.let { onShowAll(it, null) }
            }

            override fun onSpotlightListingClick(listing: VodRowItem) {
                // Uses the same "-" split as onTitleListingClick, then opens a VOD category screen
                // with the bottom bar hidden and a title toolbar.
                val categoryId = listing.id?.substringAfter("-")
                categoryId?.let {
                    findNavController().navigate(
                        VodFragmentDirections.toVodFragment()
                            .setCategoryId(it)
                            .setForceHideBottomBar(true)
                            .setShowTitleToolbar(true)
                    )
                }
            }

            // Inside this object, the one-argument onVideoClicked(video) calls resolve to the
            // fragment's private method, not back to this two-argument override.
            override fun onVideoClicked(video: VodRowItem, isLocked: Boolean) {
                closeKeyboardIfNeeded(requireActivity())
                if (isLocked) { // requires user's PIN to unlock locked content
                    LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Show PIN popup")

                    val pinCheckDialog = PinCheckDialog(requireContext())
                    pinCheckDialog.setParentalPin(mViewModel.getParentalPin())
                    // Success
                    pinCheckDialog.onSuccess {
                        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: correct PIN")
                        LockVideoUtil().setParentLockTempEnabled(
                            video.isAdult,
                            LockVideoUtil().takeHigherRating(video.parentalRating.first, video.channelRating)
                        )
                        onVideoClicked(video)
                    }
                    // Fail
                    pinCheckDialog.onFailure {
                        binding.searchRootView.showSnackbar(
                            Localization.getByResName("lbl_parental_control_wrong_pin"),
                            backgroundColor = configRepository.getSelectedColor()
                        )
                        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: wrong PIN!")
                    }

                    // Show time
                    pinCheckDialog.create().show()
                } else { // just open video
                    onVideoClicked(video)
                }
            }

            override fun onVideoPlay(vodItem: VodRowItem, isLocked: Boolean) {
                // not implemented
            }

            override fun onShowAll(id: String, templateId: String?) {
                closeKeyboardIfNeeded(requireActivity())
                // Cleared first, so a show-all screen opened with any id other than "-1" never
                // sees data left over from an earlier visit.
                navigationData.vodShowAllData.value = null
                // Only the id "-1" carries data: the first entry of the current search results, or
                // null if there are none.
                if (id == "-1") {
                    navigationData.vodShowAllData.value =
                        mViewModel.viewState.vodData?.vodList?.firstOrNull()
                }
                findNavController().navigate(
                    HomeNavGraphDirections.toShowAllFragment(id)
                )
            }

            override fun onPgpClick(vodListing: VodRowData) {
                // not implemented
            }
        }

    /**
     * Catalog mode uses a vertical linear list, and the grid view is left in its layout's default
     * state.
     */
    private fun setupCatalogList() {
        binding.searchCatalogList.layoutManager = LinearLayoutManager(requireContext())

        vodCatalogAdapter = VodCatalogListAdapter(
            clickListener = vodCatalogClickListener
        )

        binding.searchCatalogList.adapter = vodCatalogAdapter
    }

    /**
     * Only the catalog list is hidden while loading, and it is shown again only in catalog mode.
     * The grid list's visibility is never changed here.
     */
    private fun showOrHideLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.progressBar.startProgress()
            binding.searchCatalogList.hide()
        } else {
            binding.progressBar.stopProgress()
            if (!Config.isSearchGridListEnabled()) binding.searchCatalogList.show()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only tablets rebuild the grid. Any orientation other than landscape or portrait is
        // ignored.
        if (isTablet()) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                onTabletLandscape()
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                onTabletPortrait()
            }
        }
    }

    /**
     * Both orientation handlers do the same thing; the difference lies in getGridSize, which reads
     * isScreenLandscape().
     */
    private fun onTabletPortrait() {
        binding.searchGridList.layoutManager = GridLayoutManager(requireContext(), getGridSize())
    }

    private fun onTabletLandscape() {
        binding.searchGridList.layoutManager = GridLayoutManager(requireContext(), getGridSize())
    }

    override fun onStart() {
        // Insets are turned off on whichever of the two known host activities holds this fragment,
        // before super.onStart runs.
        if (requireActivity() is MainActivity) (requireActivity() as MainActivity).disableWindowInset()
        if (requireActivity() is PiPLivePlayerActivity) (requireActivity() as PiPLivePlayerActivity).disableWindowInset()
        super.onStart()
    }
}
