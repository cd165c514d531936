/*
 * Moshi model of a purchased content list, with a membership test on that list.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class PurchaseContent(
    @Json(name = "purchased_content_list") val purchasedContentList: List<PurchaseContentData>?
)

/**
 * A null list gives false before the id is checked; an id containing "listing" then passes without
 * a match, so "a-listing" on an empty list is true.
 */
fun List<PurchaseContentData>?.containId(id: String) : Boolean {
    if(this == null) return false
    if(id.contains("listing")) return true
    return this.filter { it.id == id }.let { it.isNotEmpty() }
}
