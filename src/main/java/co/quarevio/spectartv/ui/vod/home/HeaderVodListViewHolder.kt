/*
 * Binds the header row of the VOD home list as a swipeable pager of the row's videos, with a tab
 * strip acting as the page indicator. Each bind builds a new pager adapter whose item and play
 * clicks are forwarded to the optional catalog listener. The mediator linking tabs to pager is
 * kept on the holder, so a rebind detaches the old one before attaching its replacement.
 */
package co.quarevio.spectartv.ui.vod.home

import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.model.VodRowData
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.HeaderVodListLayoutBinding
import co.quarevio.spectartv.ui.vod.adapter.VodCatalogClickListener
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HeaderVodListViewHolder(val binding: HeaderVodListLayoutBinding) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * Resolved lazily through Koin on first use.
     */
    private val configRepository: ConfigRepository by inject()

    /**
     * Null until the first bind; afterwards it holds the mediator attached to the current adapter.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    fun bindView(vodVideoListing: VodRowData, clickListener: VodCatalogClickListener?) {
        // If clickListener is null, taps and play presses are silently ignored.
        val headerPagerAdapter = HeaderVodViewPagerAdapter(vodVideoListing.videoList, object : HeaderVodViewPagerAdapter.HeaderClickListener {
            override fun onItemClick(vodVideo: VodRowItem, isLocked: Boolean) {
                clickListener?.onVideoClicked(vodVideo, isLocked)
            }

            override fun onPlayClick(vodVideo: VodRowItem, isLocked: Boolean) {
                clickListener?.onVideoPlay(vodVideo, isLocked)
            }
        })

        // Because a fresh adapter replaces the old one on every bind, the mediator below is
        // rebuilt so the tabs match the new page count.
        binding.vodList.adapter = headerPagerAdapter
        // Tabs serve only as page indicators, so they need no text or icon
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(binding.vodTabLayout, binding.vodList) { _, _ -> }.also { it.attach() }
        // Keeps up to four pages on each side of the visible one alive.
        binding.vodList.offscreenPageLimit = 4

        // The indicator colour is read from the repository on every bind.
        binding.vodTabLayout.setSelectedTabIndicatorColor(configRepository.getSelectedColor())
    }
}
