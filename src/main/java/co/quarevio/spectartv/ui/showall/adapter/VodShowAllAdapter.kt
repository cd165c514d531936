/*
 * Shows VodRowItem entries in a show-all list, choosing a channel, movie-portrait, portrait or
 * horizontal cell for each item. getItemViewType picks the cell from the item's channel id and
 * video type, the isShowAll flag, the template and the active Config flavour. onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder fills the holder and forwards clicks to the
 * optional listener. Lists arrive through submitList or addItems, and ShowAllComparator drives the
 * diff between them.
 */
package co.quarevio.spectartv.ui.showall.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import co.quarevio.spectartv.data.model.VideoType
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.databinding.ChannelShowAllItemLayoutBinding
import co.quarevio.spectartv.databinding.MoviemixVideoPortraitShowAllItemLayoutBinding
import co.quarevio.spectartv.databinding.VideoPortraitShowAllItemLayoutBinding
import co.quarevio.spectartv.databinding.VideoShowAllItemLayoutBinding
import co.quarevio.spectartv.ui.vod.adapter.MovieVodVideoShowAllViewHolder
import co.quarevio.spectartv.ui.vod.adapter.SearchChannelViewHolder
import co.quarevio.spectartv.ui.vod.adapter.VodVideoViewHolder
import co.quarevio.spectartv.utils.Config

class VodShowAllAdapter(var templateId: String? = null, private var isShowAll:Boolean = true, private var vodShowAllClickListener: VodShowAllClickListener? = null)
    : ListAdapter<VodRowItem, RecyclerView.ViewHolder>(ShowAllComparator()) {

    /**
     * The integers are the RecyclerView view types; 0, returned for an empty list, matches none of
     * them and falls to the default branch of onCreateViewHolder.
     */
    enum class ShowAllViewType(val viewType: Int) {
        MOVIE_PORTRAIT(1), PORTRAIT(2), HORIZONTAL(3), CHANNEL(4);
    }
    /**
     * Clicks are dropped silently when no listener is passed to the constructor.
     */
    interface VodShowAllClickListener{
        fun onVodItemClick(video: VodRowItem, isLocked: Boolean)
        fun onChannelItemClick(channelId: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ShowAllViewType.CHANNEL.viewType -> {
                val binding = ChannelShowAllItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SearchChannelViewHolder(binding)
            }
            ShowAllViewType.MOVIE_PORTRAIT.viewType -> {
                val binding = MoviemixVideoPortraitShowAllItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MovieVodVideoShowAllViewHolder(binding)
            }
            else -> {
                // Under isHajduk both PORTRAIT and HORIZONTAL types, and type 0, get the portrait
                // show-all layout; otherwise only PORTRAIT does.
                val binding: VodVideoViewHolder.CommonBinding = if (viewType == ShowAllViewType.PORTRAIT.viewType || Config.isHajduk()) {
                    VideoPortraitShowAllItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                        VodVideoViewHolder.ShowAllPortraitItemCommonBinding(it)
                    }
                } else {
                    VideoShowAllItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                        VodVideoViewHolder.ShowAllItemCommonBinding(it)
                    }
                }
                VodVideoViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MovieVodVideoShowAllViewHolder -> {
                val item = getItem(position)
                item?.let {
                    holder.bindView(it, true){video, isLocked ->
                        vodShowAllClickListener?.onVodItemClick(video, isLocked)
                    }
                }
            }
            is VodVideoViewHolder -> {
                val item = getItem(position)
                item?.let {
                    // isPortrait comes from the view type, not from which layout was inflated, so
                    // a HORIZONTAL item bound into the isHajduk portrait layout still gets false.
                    val isPortrait = getItemViewType(position) == ShowAllViewType.PORTRAIT.viewType
                    holder.bindView(it, isPortrait, isShowAll){video, isLocked ->
                        vodShowAllClickListener?.onVodItemClick(video, isLocked)
                    }
                }
            }
            is SearchChannelViewHolder -> {
                val item = getItem(position)
                item?.let {
                    holder.bindView(it, true){channelId ->
                        vodShowAllClickListener?.onChannelItemClick(channelId)
                    }
                }
            }
        }
    }

    /**
     * Delegates to the isPortraitTemplate extension declared in Config's scope, applied to
     * templateId.
     */
    private fun isVodPortrait(): Boolean {
        return with(Config) { templateId.isPortraitTemplate() }
    }

    override fun getItemViewType(position: Int): Int {
        // Guards getItem, which would throw on an index into an empty list.
        if(currentList.isEmpty())
            return 0
        val item = getItem(position)
        val isEpg = item?.videoType == VideoType.EPG
        return when {
            // Checked first, so an item with a channel id is a channel cell whatever the flavour
            // or template.
            isChannelItem(position) -> {
                ShowAllViewType.CHANNEL.viewType
            }
            // With isShowAll false, the RTCG flavour always uses horizontal cells, ahead of the
            // template check below.
            !isShowAll && Config.isRTCG() -> {
                ShowAllViewType.HORIZONTAL.viewType
            }
            // EPG items are excluded from the forced portrait layout of these flavours
            Config.isMoviemix() || Config.isMKSVOD() || Config.isRTSSVOD() || (!isEpg && (Config.isTouch() || Config.isDigitAlb() || Config.isMobinet() || Config.isZmones())) -> {
                ShowAllViewType.MOVIE_PORTRAIT.viewType
            }
            // With a portrait template, RTCG gets the movie-portrait cell and every other flavour
            // the plain portrait cell; for example templateId portrait under RTCG yields 1,
            // elsewhere 2.
            isVodPortrait() -> if (Config.isRTCG()) ShowAllViewType.MOVIE_PORTRAIT.viewType else ShowAllViewType.PORTRAIT.viewType
            else -> ShowAllViewType.HORIZONTAL.viewType
        }
    }

    private fun isChannelItem(position: Int) = !getItem(position).channelItemId.isNullOrEmpty()

    /**
     * Appends a page: copying currentList into a new list matters because ListAdapter ignores a
     * resubmitted same instance, and the diff against the old list then inserts only the new rows.
     */
    fun addItems(newItems: List<VodRowItem>) {
        val list = currentList.toMutableList()
        list.addAll(newItems)
        submitList(list)
    }

    class ShowAllComparator : DiffUtil.ItemCallback<VodRowItem>() {
        /**
         * Identity is the id, so two items sharing an id are treated as the same row moved or
         * updated.
         */
        override fun areItemsTheSame(oldItem: VodRowItem, newItem: VodRowItem): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Relies on VodRowItem's equals; any differing field counts as a change and rebinds the
         * row.
         */
        override fun areContentsTheSame(oldItem: VodRowItem, newItem: VodRowItem): Boolean {
            return oldItem == newItem
        }
    }
}
