/*
 * Turns clicks from the VOD catalog rows into navigation or dialogs on the owning VodFragment,
 * using its view model, shared navigation data and config. Play and open requests first pass a
 * network gate: Wi‑Fi or allowed mobile data hands the item to the fragment's lock check, and
 * otherwise an informational dialog is shown. Locked title listings go through a PIN dialog whose
 * success action receives the item and this listener. Unlocked listings go to
 * onTitleListingClickAndNotLocked, which picks a destination. Shared navigation data is written
 * before each navigate call so the destination can read it.
 */
package co.quarevio.spectartv.ui.vod

import android.app.AlertDialog
import androidx.navigation.fragment.findNavController
import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.data.model.VideoType
import co.quarevio.spectartv.data.model.VodRowData
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.extensions.showDialogWithBranding
import co.quarevio.spectartv.ui.dialog.PinCheckDialog
import co.quarevio.spectartv.ui.vod.adapter.VodCatalogClickListener
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil

class VodFragmentCatalogClickListener(private val fragment: VodFragment) : VodCatalogClickListener {

    /**
     * Only ids the view model reports as user content get their loaded row passed through
     * vodShowAllData. Other ids write null, so any earlier value is replaced.
     * needWatchedStatusCheck is set on the fragment before navigating.
     */
    override fun onShowAll(id: String, templateId: String?) {
        fragment.disableMainOnBack()
        val isMyContent = fragment.mViewModel.isMyContent(id)
        val vodListing = if (isMyContent) {
            fragment.mViewModel.viewState.vodListingData?.vodList?.firstOrNull { it.id == id }
        } else {
            null
        }

        fragment.navigationData.vodShowAllData.value = vodListing
        fragment.needWatchedStatusCheck = true
        fragment.findNavController().navigate(
            HomeNavGraphDirections.toShowAllFragment(id)
                .setIsMyContent(isMyContent)
                .setTemplateId(templateId)
        )
    }

    /**
     * Uses the same network gate as onVideoClicked, but passes true as the extra third argument to
     * checkIfVideoLocked.
     */
    override fun onVideoPlay(vodItem: VodRowItem, isLocked: Boolean) {
        if (fragment.checkIfWifi() || fragment.mViewModel.useMobileData()) {
            fragment.checkIfVideoLocked(vodItem, isLocked, true)
        } else {
            AlertDialog.Builder(fragment.requireContext())
                .apply {
                    setTitle(Localization.getByResName("lbl_use_3g"))
                    setMessage(Localization.getByResName("lbl_popup_3g_disabled"))
                    // The handler is empty, so the button only closes the dialog.
                    setPositiveButton(Localization.getByResName("lbl_popup_confirm_btn_ok")) { _, _ -> }
                }
                .showDialogWithBranding(fragment.configRepository.getSelectedColor())
        }
    }

    override fun onVideoClicked(vodItem: VodRowItem, isLocked: Boolean) {
        if (fragment.checkIfWifi() || fragment.mViewModel.useMobileData()) {
            fragment.checkIfVideoLocked(vodItem, isLocked)
        } else {
            AlertDialog.Builder(fragment.requireContext())
                .apply {
                    setTitle(Localization.getByResName("lbl_use_3g"))
                    setMessage(Localization.getByResName("lbl_popup_3g_disabled"))
                    setPositiveButton(Localization.getByResName("lbl_popup_confirm_btn_ok")) { _, _ -> }
                }
                .showDialogWithBranding(fragment.configRepository.getSelectedColor())
        }
    }

    override fun onPgpClick(vodListing: VodRowData) {
        fragment.disableMainOnBack()
        fragment.findNavController().navigate(
            VodFragmentDirections.actionToPgpPlayerFragment()
                .setVodRowData(vodListing)
        )
    }

    /**
     * A locked listing needs the parental PIN taken from the view model. An unlocked one goes
     * straight to destination selection.
     */
    override fun onTitleListingClick(listingItem: VodRowItem, isLocked: Boolean) {
        if (isLocked) {
            LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Show PIN popup")
            PinCheckDialog(fragment.requireContext()).apply {
                setParentalPin(fragment.mViewModel.getParentalPin())
                // The right PIN also lifts the lock for the configured time; a wrong one opens nothing
                // and says so.
                onSuccess(TitleListingPinAction(listingItem, this@VodFragmentCatalogClickListener))
                onFailure(WrongPinSnackbar(fragment))
                create().show()
            }
        } else {
            onTitleListingClickAndNotLocked(listingItem)
        }
    }

    /**
     * The part of the id after the first dash becomes the category id, so "cat-42" yields "42". An
     * id without a dash is used whole, because substringAfter returns the original string when the
     * delimiter is missing. A null id navigates nowhere.
     */
    override fun onSpotlightListingClick(listing: VodRowItem) {
        listing.id?.substringAfter("-")?.let {
            fragment.findNavController().navigate(
                VodFragmentDirections.toVodFragment()
                    .setCategoryId(it)
                    .setForceHideBottomBar(true)
                    .setShowTitleToolbar(true)
            )
        }
    }

    /**
     * The branches are checked in order. A CHANNEL item therefore wins over its listingType, and
     * EPG applies only when listingType is neither "listing" nor "category".
     */
    fun onTitleListingClickAndNotLocked(listingItem: VodRowItem) {
        when {
            listingItem.videoType == VideoType.CHANNEL -> {
                fragment.findNavController().navigate(
                    HomeNavGraphDirections.toChannelListFragment()
                        .setChannelId(listingItem.id)
                        .setListingId(listingItem.listingId)
                )
            }
            listingItem.listingType == "listing" -> {
                // The template id comes from the first loaded row, not from this item. A null item
                // id returns from the whole method, so nothing opens.
                val templateId = fragment.mViewModel.viewState.vodListingData?.vodList?.first()?.templateId
                onShowAll(listingItem.id?.substringAfter("-") ?: return, templateId)
            }
            listingItem.listingType == "category" -> {
                val categoryId = listingItem.id?.substringAfter("-") ?: return
                fragment.findNavController().navigate(
                    VodFragmentDirections.toVodFragment()
                        .setCategoryId(categoryId)
                        .setForceHideBottomBar(true)
                        .setShowTitleToolbar(true)
                )
            }
            listingItem.videoType == VideoType.EPG -> {
                // Every "-1" is stripped from the program id, so "abc-1" becomes "abc". The item's
                // current progress is passed as the EPG offset.
                fragment.findNavController().navigate(
                    HomeNavGraphDirections.toLiveTvFragment()
                        .setChannelId(listingItem.channelId)
                        .setProgramId(listingItem.id?.replace("-1","", false))
                        .setEpgProgramOffset(listingItem.currentProgress)
                )
            }
            else -> {
                // The whole item is handed over through vodData, because only the listing id
                // travels as a navigation argument.
                fragment.navigationData.vodData.value = listingItem
                fragment.findNavController().navigate(
                    HomeNavGraphDirections.toVodDetailsFragment()
                        .setListingId(listingItem.listingId)
                )
            }
        }
    }
}
