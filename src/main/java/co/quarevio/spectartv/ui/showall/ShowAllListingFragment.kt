/*
 * Shows the items of one VOD listing as a grid, fed both by shared navigation data and by the view
 * model's state and events. The view is set up in two steps: observers are registered, then the
 * views and the adapter are built. The state flow drives the progress bar and the template id. A
 * VodDataLoaded event fills the adapter and recomputes the column count. Scrolling near the end
 * asks the view model for more items, gated by a loading flag. Taps on locked items must pass a
 * PIN dialog before navigation.
 */
package co.quarevio.spectartv.ui.showall

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.FragmentShowAllListingBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.isScreenLandscape
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.showSnackbar
import co.quarevio.spectartv.extensions.toPx
import co.quarevio.spectartv.ui.NavSharedDataViewModel
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.dialog.PinCheckDialog
import co.quarevio.spectartv.ui.showall.adapter.VodShowAllAdapter
import co.quarevio.spectartv.ui.vod.VodFragmentDirections
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.viewBinding

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class ShowAllListingFragment :
    BaseFragment<ShowAllViewModel>(R.layout.fragment_show_all_listing),
    KoinComponent {
    /**
     * Read lazily, so the view model factory on the next line only sees the listing id and content
     * flag once it first touches them.
     */
    internal val args: ShowAllListingFragmentArgs by navArgs()
    private val binding: FragmentShowAllListingBinding by viewBinding(FragmentShowAllListingBinding::bind)

    /**
     * Koin builds the view model with the listing id and my-content flag as constructor
     * parameters.
     */
    override val mViewModel: ShowAllViewModel by viewModel { parametersOf(args.listingId, args.isMyContent) }

    private val navigationData: NavSharedDataViewModel by inject()
    private val configRepository: ConfigRepository by inject()

    /**
     * Created in bindView; the safe calls elsewhere do nothing while it is still null.
     */
    private var vodAdapter: VodShowAllAdapter? = null

    /**
     * Fallback template used until the navigation args or the loaded data supply one.
     */
    internal var templateId: String = "1"
    private var isFirstLoad: Boolean = true

    /**
     * Pagination gate: set when the scroll listener asks for more, cleared when the next
     * VodDataLoaded event arrives.
     */
    private var isLoading = false
    /**
     * Set after a PIN unlock so that a recreated view rebinds every item.
     */
    internal var needUIRefresh = false

    override fun setupView() {
    }

    /**
     * Observers are registered before bindView, but LiveData only delivers once the view lifecycle
     * reaches STARTED, by which time the adapter exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
        bindView()

        if (needUIRefresh) {
            vodAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The progress bar and the list are never shown together by this helper.
     */
    private fun showOrHideLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.progressBar.startProgress()
            binding.videoList.hide()
        } else {
            binding.progressBar.stopProgress()
            binding.videoList.show()
        }
    }

    private fun initObservers() {
        // Null values are ignored; each non-null value replaces the view model's list.
        navigationData.vodShowAllData.observe(viewLifecycleOwner) {
            it?.let { mViewModel.updateVodList(it) }
        }

        // Only VodDataLoaded is handled; every other event is dropped.
        mViewModel.viewEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ShowAllViewEvent.VodDataLoaded -> {
                    event.vodData.vodTitle?.let { setToolbarTitle(it) }
                    vodAdapter?.submitList(event.vodData.videoList)

                    // Clearing the flag lets the next scroll near the end request another page,
                    // and the regrid is needed because the column count depends on the first
                    // item's type.
                    isLoading = false
                    checkGridSize()
                }
                else -> {}
            }
        }
    }

    /**
     * Returns 3 for portrait item types and 2 for an empty list. Other types also get 2, except on
     * Config.isHajduk tablets, which use 3 in portrait and maxColumn in landscape. For example, a
     * 2560 px wide screen with 150.toPx() equal to 300 gives 8 columns, by integer division.
     */
    private fun getGridSize(): Int {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val maxColumn = displayMetrics.widthPixels / 150.toPx()
        val itemCount = vodAdapter?.currentList?.size ?: 0

        // Returned early because getItemViewType(0) needs at least one item.
        if (itemCount == 0) return 2

        // The whole grid follows the view type of the first item only.
        return when (vodAdapter?.getItemViewType(0)) {
            VodShowAllAdapter.ShowAllViewType.MOVIE_PORTRAIT.viewType,
            VodShowAllAdapter.ShowAllViewType.PORTRAIT.viewType -> 3
            else -> {
                if (Config.isHajduk() && isTablet()) {
                    if (isScreenLandscape()) {
                        maxColumn
                    } else {
                        3
                    }
                } else {
                    2
                }
            }
        }
    }

    private fun checkGridSize() {
        isFirstLoad = false
        // maxColumn is 0 on a screen narrower than 150dp, and GridLayoutManager rejects a span
        // count below 1.
        val gridSize = getGridSize().coerceAtLeast(1)
        // A fresh layout manager replaces the one set in bindView or by an earlier call.
        val gridLayoutManager = GridLayoutManager(requireContext(), gridSize)
        gridLayoutManager.initialPrefetchItemCount = 6
        binding.videoList.layoutManager = gridLayoutManager
    }

    private fun bindView() {
        // The title stays blank until loaded data supplies a vodTitle.
        setToolbarTitle("")

        // get template id
        args.templateId?.let {
            templateId = it
        }

        binding.apply {
            progressBar.changeColor(configRepository.getLoaderColor())
            showAllRootView.setBackgroundColor(configRepository.getScreenBackground())
            // The loader is shown for a fixed 1000 ms on the current looper, independent of the
            // state collector's own progress handling below.
            showOrHideLoading(true)
            Looper.myLooper()?.let { looper ->
                Handler(looper).postDelayed(
                    {
                        showOrHideLoading(false)
                    },
                    1000
                )
            }

            // Starts with 3 columns until checkGridSize runs on the first loaded data.
            val gridLayoutManager = GridLayoutManager(requireContext(), 3).apply {
                initialPrefetchItemCount = 6
            }
            videoList.layoutManager = gridLayoutManager

            // The adapter receives the template id known at this moment; the collector updates it
            // later if the data carries one.
            vodAdapter =
                VodShowAllAdapter(templateId, vodShowAllClickListener = object : VodShowAllAdapter.VodShowAllClickListener {
                    override fun onVodItemClick(video: VodRowItem, isLocked: Boolean) {
                        onVodItemClicked(video, isLocked)
                    }

                    override fun onChannelItemClick(channelId: String) {
                        // no impl
                    }
                })
            videoList.apply {
                // Item changes will not resize the RecyclerView, and up to 20 off-screen item
                // views are kept for reuse.
                setHasFixedSize(true)
                setItemViewCacheSize(20)
                adapter = vodAdapter
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        // GridLayoutManager extends LinearLayoutManager, so the cast succeeds;
                        // without a layout manager the callback returns.
                        val layoutManager =
                            recyclerView.layoutManager as LinearLayoutManager? ?: return

                        // The threshold is the state's list size minus 3. With 30 items, more is
                        // requested once position 27 is fully visible. With no vodData the
                        // threshold is -4, which even NO_POSITION (-1) meets.
                        if (!isLoading && layoutManager.let { it: LinearLayoutManager -> it.findLastCompletelyVisibleItemPosition() >= (mViewModel.state.value.vodData?.videoList?.size
                                ?: -1) - 3 }) {
                            // For my-content listings no page is requested, but the flag is still
                            // set and waits for the next VodDataLoaded.
                            if (!args.isMyContent) mViewModel.loadMore()
                            isLoading = true
                        }
                    }
                })
            }
        }

        // Collect the view state while the view is at least started
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and restarts on return;
            // collectLatest abandons an unfinished block when a newer state arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.state.collectLatest { state ->
                    if (state.isLoading) {
                        binding.progressBar.startProgress()
                        binding.progressBar.show()
                    } else {
                        // The loader is hidden 300 ms after a non-loading state is seen.
                        binding.progressBar.postDelayed({
                            binding.progressBar.hide()
                            binding.progressBar.stopProgress()
                        }, 300)
                    }

                    // Use the vodData directly as it is not null anymore
                    state.vodData?.let { vodData ->
                        if (args.templateId == null) templateId = vodData.templateId.toString().also { vodAdapter?.templateId = it }
                        vodData.vodTitle?.let { setToolbarTitle(it) }
                        // Each non-null vodData from the state is handed back to the view model.
                        if (args.isMyContent) mViewModel.fetchVodData(vodData)
                        else mViewModel.fetchVodData(vodData)
                    }
                }
            }
        }
    }

    /**
     * Handles the click event for a VOD item in the show all list.
     * If the item is locked, it requests the user to enter a PIN. On correct PIN,
     * the video is processed for a higher rating and a lock is temporarily enabled.
     * On wrong PIN, a Snackbar indicating failure is shown.
     * If the item is not locked, it is processed directly.
     *
     * @param video The [VodRowItem] that was clicked.
     * @param isLocked Boolean indicating if the item is locked.
     */
    private fun onVodItemClicked(video: VodRowItem, isLocked: Boolean) {
        if (isLocked) {
            LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Show PIN popup")
            PinCheckDialog(requireContext()).apply {
                setParentalPin(mViewModel.getParentalPin())
                onSuccess {
                    LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: correct PIN")

                    // The stricter of the item's first parental rating and its channel rating
                    // decides the temporary unlock.
                    val higherRating = LockVideoUtil().takeHigherRating(
                        video.parentalRating.first,
                        video.channelRating
                    )
                    LockVideoUtil().setParentLockTempEnabled(video.isAdult, higherRating)

                    onVideoClicked(video)
                    // Flagged so that returning to this screen rebinds the items under the changed
                    // lock state.
                    needUIRefresh = true
                }
                onFailure {
                    binding.showAllRootView.showSnackbar(
                        Localization.getByResName("lbl_parental_control_wrong_pin"),
                        backgroundColor = configRepository.getSelectedColor()
                    )
                    LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: wrong PIN!")
                }
                // Both callbacks are attached before the dialog is created and shown.
                create().show()
            }
        } else {
            onVideoClicked(video)
        }
    }

    /**
     * Handles the click event for a VOD item.
     * If the item is a listing, it opens the VOD listing.
     * Otherwise, it uses the ViewModel to process the video click and navigate.
     *
     * @param vodItem The [VodRowItem] that was clicked.
     */
    internal fun onVideoClicked(vodItem: VodRowItem) {
        // Items of type "listing" open another listing instead of being played.
        if (vodItem.listingType == "listing") {
            openVodListing(vodItem)
        } else {
            mViewModel.onVideoClicked(findNavController(), vodItem)
        }
    }

    /**
     * Navigates to the VOD listing screen for the given [vodItem].
     *
     * @param vodItem The [VodRowItem] representing the listing to open.
     */
    private fun openVodListing(vodItem: VodRowItem) {
        // Uses the action defined on VodFragmentDirections, passing only the item id as the
        // listing id.
        findNavController().navigate(
            VodFragmentDirections
                .actionToPgpPlayerFragment()
                .setListingId(vodItem.id)
        )
    }

    /**
     * Called only when the hosting activity handles configuration changes itself; only tablets
     * recompute columns on rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isTablet()) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                onTabletLandscape()
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                onTabletPortrait()
            }
        }
    }

    private fun onTabletPortrait() {
        binding.videoList.layoutManager = GridLayoutManager(requireContext(), getGridSize())
    }

    private fun onTabletLandscape() {
        binding.videoList.layoutManager = GridLayoutManager(requireContext(), getGridSize())
    }

    /**
     * The toolbar's home arrow navigates up; other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                findNavController().navigateUp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Toolbar settings read by BaseFragment: a back icon, a visible toolbar and a text title.
     */
    override fun getToolbarLeftIcon(): Int = R.drawable.ic_back

    override fun hasToolbar(): Boolean = true

    override fun isImageAsToolbarTitle(): Boolean = false
}
