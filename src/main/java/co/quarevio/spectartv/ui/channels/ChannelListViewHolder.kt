package co.quarevio.spectartv.ui.channels

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.databinding.ChannelListLayoutBinding
import co.quarevio.spectartv.ui.vod.adapter.VodCatalogClickListener
import co.quarevio.spectartv.ui.vod.adapter.VodType
import co.quarevio.spectartv.ui.vod.adapter.VodVideoAdapter

/**
 * A catalog row of channels, scrolled sideways. A channel tap goes to the listener as a video
 * click, which opens the channel list.
 */
class ChannelListViewHolder(val binding: ChannelListLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindView(videoList: List<VodRowItem>?, clickListener: VodCatalogClickListener?) {
        val adapter = VodVideoAdapter(videoList, VodType.CHANNEL.id)
        adapter.setClickListener(clickListener)
        binding.channelList.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.channelList.adapter = adapter
    }
}
