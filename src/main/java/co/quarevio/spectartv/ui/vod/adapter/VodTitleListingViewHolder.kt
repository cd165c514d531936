/*
 * Fills one horizontal row: it sets the row title and gives its list a fresh
 * VodTitleListingAdapter. Title clicks in that list go to the optional VodCatalogClickListener's
 * onTitleListingClick.
 */
package co.quarevio.spectartv.ui.vod.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.model.VodRowData
import co.quarevio.spectartv.databinding.VodListingItemLayoutBinding

class VodTitleListingViewHolder(
    val binding: VodListingItemLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindView(vodRowData: VodRowData, clickListener: VodCatalogClickListener?) {
        // A new adapter is made on each bind, so state from an earlier bind is dropped; with no
        // listener, clicks do nothing.
        val adapter = VodTitleListingAdapter(emptyList()) { item, locked ->
            clickListener?.onTitleListingClick(item, locked)
        }
        with(binding) {
            videoList.adapter = adapter
            videoList.layoutManager =
                LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            // A null videoList shows an empty row.
            adapter.submitTitles(vodRowData.videoList.orEmpty())
            title.text = vodRowData.vodTitle
        }
    }
}
