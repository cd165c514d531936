/*
 * Binds a spotlight row by building a new VodSpotlightListingAdapter and a horizontal layout
 * manager on each bind. It fills the adapter from the row's list, with null treated as empty, and
 * forwards item clicks to the listener's onSpotlightListingClick.
 */
package co.quarevio.spectartv.ui.vod.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.model.VodCategory
import co.quarevio.spectartv.data.model.VodRowData
import co.quarevio.spectartv.databinding.VodListingItemLayoutBinding

class VodSpotlightListingViewHolder(val binding: VodListingItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindView(vodRowData: VodRowData, vodCategories: List<VodCategory>?, clickListener: VodCatalogClickListener?) {
        // Each bind creates a fresh adapter, so nothing from a previous row carries over; the list
        // is filled afterwards through submitListings.
        val adapter = VodSpotlightListingAdapter(emptyList(), vodCategories) {
            clickListener?.onSpotlightListingClick(it)
        }

        binding.videoList.adapter = adapter
        binding.videoList.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        adapter.submitListings(vodRowData.videoList.orEmpty())

        binding.title.text = vodRowData.vodTitle
    }
}
