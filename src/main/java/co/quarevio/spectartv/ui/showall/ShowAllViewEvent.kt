/*
 * The show-all screen's only event, carrying one loaded row of VOD data.
 */
package co.quarevio.spectartv.ui.showall

import co.quarevio.spectartv.data.model.VodRowData

sealed class ShowAllViewEvent {
    data class VodDataLoaded(val vodData: VodRowData) : ShowAllViewEvent()
}
