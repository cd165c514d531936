package co.quarevio.spectartv.notifications

import android.app.Activity
import androidx.navigation.findNavController
import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.R

/**
 * Navigate to VOD details
 */
internal fun Activity.onVodDetailsClick(vodId: String, isTvShow: Boolean) {
    // Requires the activity's layout to host a navigation host with id fragment; otherwise
    // findNavController throws.
    findNavController(R.id.fragment)
        .navigate(
            HomeNavGraphDirections.toVodDetailsFragment()
                .setVodId(vodId)
                .setIsTvShow(isTvShow)
        )
}

/**
 * Navigate to [VodFragment]
 */
internal fun Activity.onCatalogNotificationDialogClick(catalogId: String) {
    // The catalog screen opened from a notification always hides the bottom bar.
    findNavController(R.id.fragment)
        .navigate(
            HomeNavGraphDirections.toVodFragment()
                .setCategoryId(catalogId)
                .setForceHideBottomBar(true)
        )
}
