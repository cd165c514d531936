/*
 * Shows a catalog of rows and a dropdown category menu, driven by events from PGPViewModel.
 * setupView asks the view model for the rows of the category passed in the navigation arguments
 * and for the menu. bindView sets up both lists, and initObservers turns view events into UI
 * changes. Choosing a child category goes through a PIN dialog when the adapter reports it is
 * needed. Closing the menu fetches rows for the new category. The dropdown heights computed when
 * the menu opens are kept in fields, so the close animation reuses them.
 */
package co.quarevio.spectartv.ui.pgp

import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.VodRowData
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.FragmentPgpBinding
import co.quarevio.spectartv.extensions.animateHeightExpand
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.rotate
import co.quarevio.spectartv.extensions.setMarginTop
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.showSnackbar
import co.quarevio.spectartv.extensions.size
import co.quarevio.spectartv.extensions.toPx
import co.quarevio.spectartv.ui.NavSharedDataViewModel
import co.quarevio.spectartv.ui.base.BaseFragment
import co.quarevio.spectartv.ui.dialog.PinCheckDialog
import co.quarevio.spectartv.ui.vod.adapter.VodCatalogClickListener
import co.quarevio.spectartv.ui.vod.adapter.VodCatalogListAdapter
import co.quarevio.spectartv.ui.vod.menu.adapter.VodMenuAdapter
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implements VodCatalogClickListener so the catalog adapter sends its item clicks back here.
 */
class PGPFragment :
    BaseFragment<PGPViewModel>(R.layout.fragment_pgp),
    KoinComponent,
    VodCatalogClickListener {

    override val mViewModel: PGPViewModel by viewModel()
    val navigationData: NavSharedDataViewModel by inject()
    private val binding: FragmentPgpBinding by viewBinding(FragmentPgpBinding::bind)
    private val pgpArgs: PGPFragmentArgs by navArgs()

    private var pgpAdapter: VodCatalogListAdapter? = null
    private var vodMenuAdapter: VodMenuAdapter? = null
    /**
     * Given to the catalog adapter when it is built and again on every notifyDataChanged. Menu
     * state and menu-close events update it.
     */
    private var isCompactLayout: Boolean = false
    internal val configRepository: ConfigRepository by inject()
    /**
     * Stays null unless the navigation arguments carry a categoryId. It is compared with the
     * menu's current category to decide whether to show the parent row and the dropdown.
     */
    private var pgpCategory: String? = null
    /**
     * When pgpCategory equals this id, updatePgpMenu never shows the dropdown or refreshes its
     * list.
     */
    private var homeCategoryId: String = ""
    /**
     * Pixel heights last computed by onDropdownHeightMeasured. Both stay 0 until that method first
     * runs, and hideMenuContent animates between them.
     */
    private var dropdownDefaultHeight: Int = 0
    private var dropdownMaxHeight: Int = 0

    override fun setupView() {
        homeCategoryId = mViewModel.getHomeCategoryId()
        pgpArgs.categoryId?.let {
            pgpCategory = it
        }
        // pgpCategory may still be null here, and it is passed on as is.
        mViewModel.fetchVod(pgpCategory)
        mViewModel.fetchMenu()
    }

    private fun bindView() {
        binding.pgpCatalogList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The adapter only reads isCompactLayout at creation, so later changes must go through
            // notifyDataChanged.
            pgpAdapter = VodCatalogListAdapter(clickListener = this@PGPFragment, isCompactLayout = isCompactLayout)
            adapter = pgpAdapter
        }
        binding.menuList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The lambda receives the chosen item and whether a PIN check is required before the
            // choice takes effect.
            vodMenuAdapter = VodMenuAdapter { vodItem, requiresPin ->
                if (requiresPin) {
                    LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Show PIN popup")
                    val pinCheckDialog = PinCheckDialog(requireContext()).apply {
                        setParentalPin(mViewModel.getParentalPin())
                        onSuccess {
                            LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: correct PIN")
                            // After a correct PIN, the lock flag is set from the item's isAdult
                            // value before the click reaches the view model.
                            LockVideoUtil().setParentLockTempEnabled(vodItem.isAdult, null)
                            mViewModel.onMenuChildClicked(vodItem)
                        }

                        // A wrong PIN only shows a snackbar, so the category click is never
                        // forwarded.
                        onFailure {
                            binding.vodRootView.showSnackbar(
                                Localization.getByResName("lbl_parental_control_wrong_pin"),
                                backgroundColor = configRepository.getSelectedColor()
                            )
                            LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: wrong PIN!")
                        }
                    }
                    pinCheckDialog.create().show()
                } else {
                    mViewModel.onMenuChildClicked(vodItem)
                }
            }

            adapter = vodMenuAdapter
        }

        // After the view model handles the parent click, the height is recomputed from the
        // category list the view model holds at that moment.
        binding.menuParent.setOnSafeClickListener {
            mViewModel.onMenuParentClicked()
            updateDropdownHeightIfNeeded()
        }

        binding.menuButton.setOnSafeClickListener { mViewModel.onDropdownButtonClicked() }

        // Tint the selected and unselected states of the dropdown button background
        val stateList = binding.menuButton.background as StateListDrawable
        // Index 0 must be the selected state and index 1 the unselected one, in the drawable's
        // item order. The casts throw if the background has a different structure.
        val drawableContainerState = stateList.constantState as DrawableContainer.DrawableContainerState
        val drawableItems = drawableContainerState.children
        val selectedDrawable = drawableItems[0] as GradientDrawable
        val unselectedDrawable = drawableItems[1] as GradientDrawable

        selectedDrawable.setColor(configRepository.getSelectedColor())
        unselectedDrawable.setColor(ContextCompat.getColor(requireContext(), R.color.black))

        binding.vodRootView.setBackgroundColor(configRepository.getScreenBackground())
        binding.nestedScrollCatalog.setBackgroundColor(configRepository.getScreenBackground())
        binding.dropdownMenu.setBackgroundColor(configRepository.getScreenBackground())
    }

    private fun updateDropdownHeightIfNeeded() {
        // On phones the dropdown keeps its current height.
        if (!isTablet()) return
        onDropdownHeightMeasured { minHeight, maxHeight ->
            val dropParams = binding.dropdownMenu.layoutParams
            // Jumps straight to the expanded height without animation; minHeight is unused here.
            dropParams.height = maxHeight
            binding.dropdownMenu.layoutParams = dropParams
        }
    }

    private fun onDropdownHeightMeasured(callBack: (minHeight: Int, maxHeight: Int) -> Unit) {
        // On tablets the expanded height is 75.toPx() plus 53.toPx() for each category, plus
        // another 53.toPx() when the parent row is visible. For example, 4 categories with a
        // parent row give 75.toPx() + 4 × 53.toPx() + 53.toPx().
        dropdownDefaultHeight = 75.toPx()
        dropdownMaxHeight = if (isTablet()) {
            val parentHeight = if (binding.menuParent.isVisible) 53.toPx() else 0
            dropdownDefaultHeight + (mViewModel.listingViewState.vodMenuCurrentState.categoryList.size() * 53.toPx()) + parentHeight
        } else {
            // Elsewhere it uses the whole fragment view's measured height, which is 0 before the
            // view has been measured.
            requireView().measuredHeight
        }
        callBack(dropdownDefaultHeight, dropdownMaxHeight)
    }

    /**
     * Hands the whole row to the player destination through the generated navigation action.
     */
    private fun onPgpItemClicked(data: VodRowData) {
        findNavController().navigate(
            PGPFragmentDirections
                .actionToPgpPlayerFragment()
                .setVodRowData(data)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindView()
        initObservers()
    }

    private fun initObservers() {
        mViewModel.viewEvent.observe(
            viewLifecycleOwner
        ) { viewEvent ->
            when (viewEvent) {
                is PGPViewEvent.Loading -> showOrHideLoading(viewEvent.isLoading)
                is PGPViewEvent.PGPDataLoaded -> {
                    // A null payload shows the empty message, and the adapter is still notified,
                    // with a null list.
                    if (viewEvent.pgpData == null) {
                        showEmptyMyContentView()
                    } else {
                        binding.emptyContentMessage.hide()
                    }
                    pgpAdapter?.notifyDataChanged(viewEvent.pgpData?.vodList, isCompactLayout)
                }

                is PGPViewEvent.PgpMenuDataLoaded -> updatePgpMenu(viewEvent.pgpMenuState)

                is PGPViewEvent.PgpMenuClose -> {
                    hideMenuContent()
                    // The flag is stored before the fetch, so the rows that come back are drawn
                    // with the new layout. A null newCategoryId skips the fetch.
                    isCompactLayout = viewEvent.isCompactLayout
                    viewEvent.newCategoryId?.let { mViewModel.fetchVod(it) }
                }

                is PGPViewEvent.PgpMenuOpen -> showMenuContent()
                else -> {}
            }
        }
    }

    private fun hideMenuContent() {
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: VOD Dropdown closed")
        // Reverses the open animation, using the heights stored by the last
        // onDropdownHeightMeasured call.
        binding.dropdownMenu.animateHeightExpand(dropdownMaxHeight, dropdownDefaultHeight)
        binding.menuIcon.rotate(true)
        binding.menuButton.isSelected = false
    }

    private fun showMenuContent() {
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: VOD Dropdown open")
        // Recomputes the heights on each open, so the animation reflects the current category
        // count.
        onDropdownHeightMeasured { minHeight, maxHeight ->
            binding.dropdownMenu.animateHeightExpand(minHeight, maxHeight)
        }

        binding.menuIcon.rotate(false)
        binding.menuButton.isSelected = true
    }

    private fun updatePgpMenu(pgpMenuState: PgpMenuState) {
        // Compact layout applies only when the current category sets it to true; a null category
        // gives false.
        isCompactLayout = pgpMenuState.currentCategory?.compactLayout == true
        // The menu may answer after the albums: they are drawn again with the category's layout.
        pgpAdapter?.notifyDataChanged(mViewModel.listingViewState.pgpListingData?.vodList, isCompactLayout)
        with(binding) {
            menuText.text = pgpMenuState.currentCategory?.name
            // The parent row appears only when a parent exists, its id is not "0" and the user has
            // moved away from the category they arrived with.
            if (pgpMenuState.parentCategory != null && pgpMenuState.parentCategory?.id != "0" && pgpMenuState.currentCategory?.id != pgpCategory) {
                menuParent.show()
                menuParentText.text = pgpMenuState.parentCategory?.name
                // The divider is shown only when there are child categories below the parent row.
                if (pgpMenuState.categoryList.isNullOrEmpty()) menuParentDivider.hide() else menuParentDivider.show()
            } else {
                menuParent.hide()
            }
            // At the starting category with no children, or with no current category, the dropdown
            // is hidden. On the home category it keeps whatever visibility it already had.
            if (pgpMenuState.categoryList.isNullOrEmpty() && pgpMenuState.currentCategory?.id == pgpCategory) {
                hideDropdownMenu()
            } else if (pgpMenuState.currentCategory != null) {
                if (pgpCategory != homeCategoryId) {
                    dropdownMenu.show()
                    vodMenuAdapter?.notifyDataChanged(pgpMenuState.categoryList)
                }
            } else {
                hideDropdownMenu()
            }
        }
    }

    private fun hideDropdownMenu() {
        binding.dropdownMenu.hide()
        // Resets the list's top margin to 0 while the dropdown is hidden.
        binding.pgpCatalogList.setMarginTop(0)
    }

    private fun showEmptyMyContentView() {
        binding.emptyContentMessage.apply {
            show()
            text = Localization.getByResName("lbl_user_content_empty_message")
        }
    }

    /**
     * The progress bar and the catalog list are always toggled in opposite directions.
     */
    private fun showOrHideLoading(isLoading: Boolean) = with(binding) {
        if (isLoading) {
            progressBar.startProgress()
            pgpCatalogList.hide()
        } else {
            progressBar.stopProgress()
            pgpCatalogList.show()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The search item is only inflated when search is enabled; onOptionsItemSelected handles
        // its click.
        if (Config.isSearchEnabled()) {
            inflater.inflate(R.menu.search_menu, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.searchIcon -> {
                findNavController().navigate(HomeNavGraphDirections.toSearchFragment())
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun getToolbarLeftIcon(): Int? {
        // Returns no left icon when the bottom menu is enabled.
        return if (Config.isBottomMenuEnabled()) {
            null
        } else {
            R.drawable.ic_side_menu
        }
    }

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun onShowAll(id: String, templateId: String?) {
        // Clears the shared show-all value before navigating, so a previous value is not left
        // behind. templateId is not used.
        navigationData.vodShowAllData.value = null
        findNavController().navigate(
            HomeNavGraphDirections.toShowAllFragment(id)
        )
    }

    /**
     * isLocked is ignored; the view model decides the navigation using this fragment's controller.
     */
    override fun onVideoClicked(vodItem: VodRowItem, isLocked: Boolean) {
        mViewModel.onVideoClicked(findNavController(), vodItem)
    }

    /**
     * Play requests from the catalog are not acted on here.
     */
    override fun onVideoPlay(vodItem: VodRowItem, isLocked: Boolean) {
    }

    override fun onSpotlightListingClick(listing: VodRowItem) {
        // NO OP
    }

    override fun onTitleListingClick(listing: VodRowItem, isLocked: Boolean) {
        // NO OP
    }

    /**
     * PGP rows open the player directly, without any PIN check.
     */
    override fun onPgpClick(vodListing: VodRowData) {
        onPgpItemClicked(vodListing)
    }
}
