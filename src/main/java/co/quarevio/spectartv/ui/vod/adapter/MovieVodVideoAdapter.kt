/*
 * Shows a row of VodRowItem cards that all share the one view type given to the constructor.
 * onCreateViewHolder turns that type into a portrait MovieVodVideoViewHolder or a
 * VodVideoViewHolder, and onBindViewHolder picks its binding by holder class, handing each item
 * the current click callback. notifyDataChange and setClickListener replace the list and callback
 * in place.
 */
package co.quarevio.spectartv.ui.vod.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView.ViewHolder

import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.databinding.VideoInVodItemLayoutBinding
import co.quarevio.spectartv.databinding.VideoPortraitInVodItemLayoutBinding
import co.quarevio.spectartv.extensions.size
import co.quarevio.spectartv.utils.Config

class MovieVodVideoAdapter(
    private var videoList: List<VodRowItem>? = null,
    private var viewType: Int,
    private var clickCallback: ((vodVideo: VodRowItem, isAdult: Boolean) -> Unit)? = null
) : BaseVodRowItemAdapter() {

    /**
     * Any id other than the portrait one falls back to the standard layout, wrapped in
     * VideoInVodItemCommonBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder

        if (viewType == VodType.VOD_PORTRAIT.id){
            val binding = VideoPortraitInVodItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            holder = MovieVodVideoViewHolder(binding)
        } else {
            val binding = VideoInVodItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val videoBinding = VodVideoViewHolder.VideoInVodItemCommonBinding(binding)
            holder = VodVideoViewHolder(videoBinding)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is MovieVodVideoViewHolder){
            // A null list or a null entry at this position leaves the holder unbound.
            videoList?.get(position).let {
                if (it != null) {
                    holder.bindView(it, clickCallback = clickCallback)
                }
            }
        } else if (holder is VodVideoViewHolder) {
            // Cards are drawn portrait either for the portrait row type or whenever
            // Config.isHajduk() holds.
            val isPortrait = this.viewType == VodType.VOD_PORTRAIT.id || Config.isHajduk()
            videoList?.get(position).let {
                if (it != null) {
                    holder.bindView(it, isPortrait, clickCallback = clickCallback)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun getItemCount(): Int {
        return videoList.size()
    }

    /**
     * Swaps the list reference and redraws every row, with no diffing.
     */
    override fun notifyDataChange(videoList: List<VodRowItem>?) {
        this.videoList = videoList
        this.notifyDataSetChanged()
    }

    /**
     * Overrides any constructor callback; because the callback is handed over in onBindViewHolder,
     * it reaches rows as they are bound. A null listener yields a callback that does nothing.
     */
    override fun setClickListener(mClickListener: VodCatalogClickListener?) {
        this.clickCallback = { video: VodRowItem, isAdult: Boolean ->
            mClickListener?.onVideoClicked(video, isAdult)
        }
    }
}
