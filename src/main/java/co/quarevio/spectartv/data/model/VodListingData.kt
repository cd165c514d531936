/*
 * Holds the rows of a VOD listing; the list may be replaced or set to null.
 */
package co.quarevio.spectartv.data.model

data class VodListingData(
    var vodList: List<VodRowData>?
)
