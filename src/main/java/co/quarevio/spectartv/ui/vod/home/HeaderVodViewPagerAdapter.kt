/*
 * Shows a row of video-on-demand header items in which each item is drawn as either a pay-per-view
 * card or a plain header card. getItemViewType reads the item's isPPV flag and returns a type id,
 * onCreateViewHolder inflates the matching layout for that id, and onBindViewHolder picks its
 * branch from the holder's class. The shared list and click listener are handed to whichever
 * holder binds, and notifyDataChanged swaps the list and redraws every row.
 */
package co.quarevio.spectartv.ui.vod.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.databinding.HeaderVodItemLayoutBinding
import co.quarevio.spectartv.databinding.PpvVodItemLayoutBinding
import co.quarevio.spectartv.extensions.size
import co.quarevio.spectartv.ui.vod.ppv.PpvViewHolder

class HeaderVodViewPagerAdapter(
    private var headerVodList: List<VodRowItem>? = null,
    private var clickListener: HeaderClickListener? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Type ids returned by getItemViewType and compared in onCreateViewHolder, so both must use
     * these same values.
     */
    enum class ContentType(val typeId: Int) {
        HEADER(1),
        PPV(2)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only id 2 gets the pay-per-view layout; any other id, including 1, falls through to the
        // header layout.
        return if (viewType == ContentType.PPV.typeId) {
            val binding = PpvVodItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            PpvViewHolder(binding)
        } else {
            val binding = HeaderVodItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            HeaderVodViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PpvViewHolder -> {
                // A null list binds nothing and leaves the recycled view as it was.
                headerVodList?.let {
                    val menu = it[position]
                    menu?.let {
                        holder.bindView(it, clickListener)
                    }
                }
            }
            is HeaderVodViewHolder -> {
                headerVodList?.let {
                    val menu = it[position]
                    menu?.let {
                        holder.bindView(it, clickListener)
                    }
                }
            }
        }
    }

    override fun getItemCount() = headerVodList.size()

    override fun getItemViewType(position: Int): Int {
        val vod = headerVodList?.get(position)
        // A null list, a null isPPV or false all count as header, so for example isPPV true gives
        // 2 and isPPV null gives 1.
        return if (vod?.isPPV == true) {
            ContentType.PPV.typeId
        } else {
            ContentType.HEADER.typeId
        }
    }

    /**
     * Replaces the whole list and rebinds every row with no diffing, so visible rows may flicker.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataChanged(headerVodList: List<VodRowItem>) {
        this.headerVodList = headerVodList
        notifyDataSetChanged()
    }

    /**
     * Whichever holder binds the item calls these, passing the lock state it worked out.
     */
    interface HeaderClickListener {
        fun onItemClick(vodVideo: VodRowItem, isLocked: Boolean)
        fun onPlayClick(vodVideo: VodRowItem, isLocked: Boolean)
    }
}
