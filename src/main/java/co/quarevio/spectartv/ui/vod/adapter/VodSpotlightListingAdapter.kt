/*
 * Shows spotlight listings in a horizontal list, each with its title and an icon taken from the
 * matching category's spotlight image. Clicks are resolved to a listing through the holder's
 * current adapter position and passed to the callback given at construction. submitListings swaps
 * the whole list and redraws every item, with no diffing.
 */
package co.quarevio.spectartv.ui.vod.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.model.VodCategory
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.databinding.VodSpotlightListingItemLayoutBinding
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.utils.ImageRequest
import com.bumptech.glide.Glide

class VodSpotlightListingAdapter(
    private var listings: List<VodRowItem>,
    private var vodCategories: List<VodCategory>?,
    private val onSpotlightListingClick: (VodRowItem) -> Unit
) : RecyclerView.Adapter<VodSpotlightListingAdapter.VodSpotlightListingItemViewHolder>() {

    /**
     * Replaces the list reference and redraws all items, so one call costs a full rebind of the
     * visible rows.
     */
    fun submitListings(listings: List<VodRowItem>) {
        this.listings = listings

        notifyDataSetChanged()
    }

    inner class VodSpotlightListingItemViewHolder(val binding: VodSpotlightListingItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Set once per holder; the item is looked up when the click happens, so it stays right
            // after the holder is rebound to another position.
            binding.root.setOnSafeClickListener {
                val position = adapterPosition
                // NO_POSITION means the holder no longer maps to an item, so the click is dropped.
                if (position != RecyclerView.NO_POSITION) {
                    // getOrNull drops the click if the list has shrunk below this position.
                    val stream = listings.getOrNull(position)

                    if (stream != null) {
                        onSpotlightListingClick.invoke(stream)
                    }
                }
            }
        }

        fun bind(listing: VodRowItem) {
            binding.spotlightListing.text = listing.title

            // A category id matches the part of the listing id after the first "-"
            val category = vodCategories?.firstOrNull { it.id == listing.id?.substringAfter("-") }

            // If no category matches or it has no spotlight, the icon is cleared. An id
            // without "-" is compared whole.
            if (category?.spotlight != null) {
                // ImageRequest turns the spotlight value into the URL Glide loads, centre-cropped
                // into the icon.
                Glide.with(binding.root.context)
                    .load(ImageRequest().getUrl(category?.spotlight.orEmpty()))
                    .centerCrop()
                    .into(binding.icon)
            } else {
                // Clearing the request stops a pending load from a previous binding from landing
                // in this recycled icon.
                Glide.with(binding.root.context).clear(binding.icon)
                binding.icon.setImageDrawable(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodSpotlightListingItemViewHolder {
        val binding = VodSpotlightListingItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VodSpotlightListingItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VodSpotlightListingItemViewHolder, position: Int) {
        // A position outside the list leaves the holder as it was.
        listings.getOrNull(position)?.let(holder::bind)
    }

    override fun getItemCount(): Int {
        return listings.size
    }
}
