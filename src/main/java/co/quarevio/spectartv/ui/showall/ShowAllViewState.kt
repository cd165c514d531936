/*
 * Immutable screen state: a loading flag and the accumulated video row.
 */
package co.quarevio.spectartv.ui.showall

import co.quarevio.spectartv.data.model.VodRowData

data class ShowAllViewState(
    val isLoading: Boolean = false,
    val vodData: VodRowData? = null,
)
