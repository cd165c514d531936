/*
 * Shows a row of VodRowItems using one view type, fixed at construction, for every position.
 * CHANNEL uses a channel cell, VOD_PORTRAIT a portrait video cell, and any other id a landscape
 * video cell. Each bind passes the item and the current click callback to the holder. The list and
 * callback can be replaced later through notifyDataChange and setClickListener.
 */
package co.quarevio.spectartv.ui.vod.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.databinding.ChannelListItemLayoutBinding
import co.quarevio.spectartv.databinding.VideoInVodItemLayoutBinding
import co.quarevio.spectartv.databinding.VideoPortraitInVodItemLayoutBinding
import co.quarevio.spectartv.extensions.size
import co.quarevio.spectartv.ui.channels.ChannelItemViewHolder
import co.quarevio.spectartv.utils.Config

class VodVideoAdapter(
    private var videoList: List<VodRowItem>? = null,
    private val viewType: Int,
    private var clickCallback: ((vodRowItem: VodRowItem, locked: Boolean) -> Unit)? = null,
) : BaseVodRowItemAdapter() {

    /**
     * This viewType always equals the constructor's, since getItemViewType returns it; for example
     * 4 gives the portrait cell, while 3 or 6 give the landscape one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VodType.CHANNEL.id) {
            ChannelItemViewHolder(
                ChannelListItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else if (viewType == VodType.VOD_PORTRAIT.id) {
            VodVideoViewHolder(
                VodVideoViewHolder.VideoPortraitInVodItemCommonBinding(
                    VideoPortraitInVodItemLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            )
        } else {
            VodVideoViewHolder(
                VodVideoViewHolder.VideoInVodItemCommonBinding(
                    VideoInVodItemLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ChannelItemViewHolder) {
            // A null list skips binding, while a position past the end of a non-null list throws.
            videoList?.get(position)?.let {
                holder.bindView(it, clickCallback)
            }
        } else if (holder is VodVideoViewHolder) {
            // Config.isHajduk() forces portrait binding even on the landscape layout inflated above.
            val isPortrait = viewType == VodType.VOD_PORTRAIT.id || Config.isHajduk()
            videoList?.get(position)?.let {
                holder.bindView(
                    it, isPortrait,
                    clickCallback = clickCallback
                )
            }
        }
    }

    override fun getItemCount(): Int = videoList.size()

    /**
     * Holders keep the callback they were bound with, so the new one only applies once they
     * rebind.
     */
    override fun setClickListener(mClickListener: VodCatalogClickListener?) {
        clickCallback = { vodRowItem, locked ->
            mClickListener?.onVideoClicked(vodRowItem, locked)
        }
    }

    /**
     * Every position reports the same type, so one row never mixes cell layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * The whole list is replaced and every item redrawn; passing null empties the row.
     */
    override fun notifyDataChange(videoList: List<VodRowItem>?) {
        this.videoList = videoList
        notifyDataSetChanged()
    }

}
