/*
 * Shows each VodRowItem title as a text cell whose background gradient takes its start and end
 * colors from ConfigRepository. A click looks up the holder's current position and runs
 * LockVideoUtil().checkIfLocked with the adult flag and the first parental rating. It then passes
 * the item and the locked result to the constructor callback. submitTitles swaps the whole list
 * and redraws every row.
 */
package co.quarevio.spectartv.ui.vod.adapter

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.VodTitleListingItemBinding
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.utils.LockVideoUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VodTitleListingAdapter(
    var listings: List<VodRowItem>,
    private val onTitleListingClick: (vodRowItem: VodRowItem, locked: Boolean) -> Unit
) : RecyclerView.Adapter<VodTitleListingAdapter.VodTitleListingItemViewHolder>() {

    /**
     * No diffing is done, so every visible row rebinds even when only one title changed.
     */
    fun submitTitles(titles: List<VodRowItem>) {
        listings = titles
        notifyDataSetChanged()
    }

    inner class VodTitleListingItemViewHolder(val binding: VodTitleListingItemBinding) :
        RecyclerView.ViewHolder(binding.root),
        KoinComponent {

        /**
         * Koin's inject() is lazy, so the repository is resolved on the first bind, not when the
         * holder is built.
         */
        private val configRepository: ConfigRepository by inject()
        init {
            binding.root.setOnSafeClickListener {
                // adapterPosition is NO_POSITION while the holder is being removed or a layout is
                // pending, and indexing with it would fail.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnSafeClickListener
                }
                // getOrNull skips the click if submitTitles shrank the list after this row was
                // bound; a null adult flag counts as not adult.
                listings.getOrNull(position)?.let { vodRowItem ->
                    LockVideoUtil().checkIfLocked(
                        vodRowItem.isAdult ?: false,
                        vodRowItem.parentalRating.first
                    ) { locked ->
                        onTitleListingClick(vodRowItem, locked)
                    }
                }
            }
        }

        fun bind(listing: VodRowItem) {
            with(binding) {
                titleListing.text = listing.title
                val colors = intArrayOf(
                    configRepository.getSelectedStart(),
                    configRepository.getSelectedEnd()
                )
                // Both casts throw unless the layout background is a LayerDrawable whose
                // gradient_shape layer is a GradientDrawable.
                val background = titleListingHolder.background as LayerDrawable
                val gradientDrawable =
                    background.findDrawableByLayerId(R.id.gradient_shape) as GradientDrawable
                gradientDrawable.colors = colors
                titleListingHolder.background = background
            }
        }


    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodTitleListingItemViewHolder {
        return VodTitleListingItemViewHolder(
            VodTitleListingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: VodTitleListingItemViewHolder, position: Int) {
        holder.bind(listings[position])
    }

    override fun getItemCount(): Int = listings.size
}
