/*
 * Shows one page per channel group, each holding its own vertical channel list, and tracks which
 * channels are marked selected. The click methods copy the current pages, replace the affected
 * page and channel with isSelected changed, and submit the new list. DiffUtil then rebinds only
 * the pages whose contents differ. Rebinding a page resubmits its channels to the nested adapter
 * and scrolls to the first selected one.
 */
package co.quarevio.spectartv.ui.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.model.ChannelViewPagerData
import co.quarevio.spectartv.databinding.ChannelViewPagerItemLayoutBinding
import co.quarevio.spectartv.extensions.scrollTo

class ChannelListViewPager(private val onChannelItemClickedListener: ChannelListAdapter.OnChannelItemClickedListener) :
    ListAdapter<ChannelViewPagerData, ChannelListViewPager.ChannelViewHolder>(ChannelComparator()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val binding = ChannelViewPagerItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ChannelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.bindTo(item)
        }
    }

    /**
     * selectedTabPosition indexes the page and position the channel within it; either out of range
     * throws. Only this channel is set selected and the others keep their flag, so clearing an
     * earlier selection is left to removeItemClicked or removeItemsClicked.
     */
    fun setItemClicked(selectedTabPosition: Int, position: Int) {
        val newList = currentList.toMutableList()
        val newItem = newList[selectedTabPosition]
        val data = newItem.list.toMutableList()
        data[position] = data[position].copy(isSelected = true)
        newList[selectedTabPosition] = newItem.copy(list = data)
        submitList(newList)
    }

    /**
     * Each entry maps a page index to a channel index on that page. For example, {0 to 2, 3 to 5}
     * clears channel 2 on page 0 and channel 5 on page 3, then submits once.
     */
    fun removeItemsClicked(listToRemove: Map<Int, Int>) {
        val newList = currentList.toMutableList()
        listToRemove.forEach {
            val newItem = newList[it.key]
            val newData = newItem.list.toMutableList()
            newData[it.value] = newData[it.value].copy(isSelected = false)
            newList[it.key] = newItem.copy(list = newData)
        }
        submitList(newList)
    }

    fun removeItemClicked(selectedTabPosition: Int, position: Int) {
        val newList = currentList.toMutableList()
        val newItem = newList[selectedTabPosition]
        val data = newItem.list.toMutableList()
        data[position] = data[position].copy(isSelected = false)
        newList[selectedTabPosition] = newItem.copy(list = data)
        submitList(newList)
    }

    /**
     * The nested adapter and its RecyclerView setup are made once per holder, so a holder reused
     * for another page keeps them and only swaps data in bindTo.
     */
    inner class ChannelViewHolder(val binding: ChannelViewPagerItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        private val channelListAdapter =
            ChannelListAdapter(onChannelItemClickedListener = onChannelItemClickedListener)

        init {
            with(binding.channelList) {
                adapter = channelListAdapter
                layoutManager = LinearLayoutManager(binding.root.context)
                itemAnimator = null // Remove selected animation
            }
        }

        fun bindTo(channel: ChannelViewPagerData) {
            // Clearing first makes the nested list start empty instead of being diffed against the
            // page this holder showed before.
            channelListAdapter.submitList(null)
            channelListAdapter.submitList(channel.list)
            // The return inside this inline lambda leaves bindTo, so only the first selected
            // channel is scrolled to; with none selected there is no scroll.
            channel.list.forEachIndexed { index, item ->
                if (item.isSelected) {
                    binding.channelList.scrollTo(index)
                    return
                }
            }
        }
    }


    class ChannelComparator : DiffUtil.ItemCallback<ChannelViewPagerData>() {
        override fun areItemsTheSame(
            oldItem: ChannelViewPagerData,
            newItem: ChannelViewPagerData,
        ): Boolean {
            // Pages match by group id, so a page whose channel flags changed counts as the same
            // page and is rebound in place.
            return oldItem.group.id == newItem.group.id
        }

        override fun areContentsTheSame(
            oldItem: ChannelViewPagerData,
            newItem: ChannelViewPagerData,
        ): Boolean {
            return oldItem == newItem
        }
    }
}
