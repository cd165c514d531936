/*
 * Shows a list of EPG channels in a RecyclerView, using either the fullscreen or the compact row
 * layout, picked by isFullscreen when the adapter is built. The list comes from the constructor or
 * from notifyDataChanged, and onBindViewHolder hands each channel and the click callback to the
 * matching holder. Selection is stored on the EpgChannel objects themselves through isSelected:
 * updateClickedItems and removeChannelClick change that flag and then refresh only the rows they
 * touched. updateProgress keeps the programme progress that every fullscreen row displays.
 */
package co.quarevio.spectartv.ui.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.databinding.ChannelListFullscreenItemLayoutBinding
import co.quarevio.spectartv.databinding.ChannelListItemLayoutBinding
import co.quarevio.spectartv.extensions.size

class EpgChannelAdapter(private var channelList: List<EpgChannel>? = null, private var isFullscreen: Boolean = false,
                        private var clickCallback: ((channel: EpgChannel, isLocked: Boolean) -> Unit)? = null) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by all fullscreen rows and read only when a fullscreen holder is bound; set them
     * through updateProgress so that selected rows get refreshed.
     */
    var currentProgressStep = 0
    var progressStepRange = 0
    var currentProgramName = ""
    var currentProgramTime = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (isFullscreen) {
            val binding = ChannelListFullscreenItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = EpgFullscreenChannelItemViewHolder(binding)
        } else {
            val binding = ChannelListItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = EpgChannelItemViewHolder(binding)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EpgFullscreenChannelItemViewHolder -> {
                // When channelList is null nothing is bound. Clicks go on to clickCallback, which
                // may be null, and then they are dropped.
                channelList?.get(position)?.let {
                    holder.bindView(it, currentProgressStep, progressStepRange, currentProgramName,
                            currentProgramTime) { channel, isLocked ->
                        clickCallback?.invoke(channel, isLocked)
                    }
                }
            }
            is EpgChannelItemViewHolder -> {
                channelList?.get(position)?.let {
                    holder.bindView(it) { channel, isLocked ->
                        clickCallback?.invoke(channel, isLocked)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return channelList.size()
    }

    /**
     * Replaces the whole list and redraws every row without diffing, so selection state comes only
     * from the new objects' isSelected.
     */
    fun notifyDataChanged(channelList: List<EpgChannel>) {
        this.channelList = channelList
        notifyDataSetChanged()
    }

    /**
     * The first branch wins, so when both ids name the same channel it ends up deselected. For
     * example, with both set to "7", channel 7 gets isSelected = false. Rows that match neither id
     * keep their current flag.
     */
    fun updateClickedItems(lastClickedChannel: String?, currentChannelId: String?) {
        channelList?.forEachIndexed { index, channel ->
            when {
                channel.id == lastClickedChannel -> {
                    channel.isSelected = false
                    notifyItemChanged(index)
                }
                channel.id == currentChannelId -> {
                    channel.isSelected = true
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Clears the selection of every row whose id equals the given id, not only the first match.
     */
    fun removeChannelClick(channel: String?) {
        channelList?.forEachIndexed { index, channelCurrent ->
            if (channelCurrent.id == channel) {
                channelCurrent.isSelected = false
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Every fullscreen row binds the same stored values, but only rows with isSelected set are
     * refreshed here. Other rows take the new values the next time they are rebound.
     */
    fun updateProgress(currentProgressStep: Int, progressStepRange: Int, currentProgramName: String, currentProgramTime: String) {
        this.currentProgressStep = currentProgressStep
        this.progressStepRange = progressStepRange
        this.currentProgramName = currentProgramName
        this.currentProgramTime = currentProgramTime
        channelList?.forEachIndexed { index, channel ->
            if (channel.isSelected) {
                notifyItemChanged(index)
            }
        }
    }
}
