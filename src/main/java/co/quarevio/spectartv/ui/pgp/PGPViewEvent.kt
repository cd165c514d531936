/*
 * The closed set of events the PGP screen handles: loading toggles, loaded listing, song, credits
 * and playlist data, and the menu opening or closing.
 */
package co.quarevio.spectartv.ui.pgp

import co.quarevio.spectartv.data.model.Credits
import co.quarevio.spectartv.data.model.VideoData
import co.quarevio.spectartv.data.model.VodListingData

sealed class PGPViewEvent {
    data class Loading(val isLoading: Boolean) : PGPViewEvent()
    data class PGPDataLoaded(val pgpData: VodListingData?) : PGPViewEvent()
    data class SongDataLoaded(val songData: VideoData?) : PGPViewEvent()
    data class SongCreditsInfoLoaded(val credits: Credits?) : PGPViewEvent()
    data class SongPlaylistReady(val playlist: List<VideoData>?) : PGPViewEvent()
    data class PgpMenuDataLoaded(val pgpMenuState: PgpMenuState) : PGPViewEvent()
    /**
     * Carries no data, so one object instance serves every menu-open event.
     */
    object PgpMenuOpen : PGPViewEvent()
    /**
     * newCategoryId may be null, and isCompactLayout is false when the caller leaves it out.
     */
    data class PgpMenuClose(val newCategoryId: String?, val isCompactLayout: Boolean = false) : PGPViewEvent()
}
