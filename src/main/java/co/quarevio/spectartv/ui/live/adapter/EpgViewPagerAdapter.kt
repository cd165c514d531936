/*
 * Drives a pager of EPG days where each page filters its day's programmes to the current channel,
 * stamps the stored catchup settings onto them and hands them to its own EpgAdapter. Child
 * adapters and page holders are cached by page position, and the reminder, catchup, scroll and
 * lookup calls reach a page's list through those caches without rebinding. notifyDataChanged must
 * set the ChannelCatchup before catchup flags appear, because binding reads that stored value.
 */
package co.quarevio.spectartv.ui.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.model.ChannelCatchup
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.databinding.EpgDayItemLayoutBinding
import co.quarevio.spectartv.extensions.size
import co.quarevio.spectartv.ui.live.ViewPagerData

class EpgViewPagerAdapter(

    private var viewPagerData: List<ViewPagerData?>? = null,
    private var currentChannel: EpgChannel? = null,
    private var clickListener: EpgClickListener? = null,

    ) : RecyclerView.Adapter<EpgDayViewHolder>() {

    private var channelCatchup: ChannelCatchup? = null

    /**
     * Keyed by page position. An entry is replaced on each rebind and never removed, so calls for
     * pages not yet bound find null and do nothing.
     */
    private val childAdapterList: MutableMap<Int, EpgAdapter> = mutableMapOf()
    private val holderList: MutableMap<Int, EpgDayViewHolder> = mutableMapOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgDayViewHolder {
        val itemBinding = EpgDayItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return EpgDayViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: EpgDayViewHolder, position: Int) {
        viewPagerData?.get(position)?.let { currentViewPagerItem ->

            var epgProgramItems = currentViewPagerItem.programData?.filter {
                // Keeps only programmes whose channel attribute matches the current channel id. A
                // null programData leaves the whole list null.
                it.epgAttributes?.channel == currentChannel?.id
            }
            epgProgramItems?.forEach {
                channelCatchup?.let { catchup ->
                    it.isCatchupForChannelEnabled = catchup.enabled == 1
                    // Stored in hours, so unit "days" with duration 2 gives 48. Any other unit is
                    // taken as hours already.
                    if (catchup.durationUnit == "days") {
                        it.catchupDurationInHours = catchup.duration.toInt()*24
                    } else {
                        it.catchupDurationInHours = catchup.duration.toInt()
                    }

                }
            }


            val epgAdapter = EpgAdapter(
                epgProgramList = epgProgramItems?.toMutableList(),
                position,
                currentChannel = currentChannel,
                clickListener = clickListener
            )

            childAdapterList[position] = epgAdapter
            holderList[position] = holder

            val delay = 500L

            // Binding waits 500 ms. The progress indicator is stopped only when the filtered list
            // has items, so an empty or null day keeps showing it.
            holder.itemView.postDelayed(
                {
                    epgProgramItems?.let {
                        if (it.isNotEmpty()) {
                            holder.stopProgress()
                        }
                    }
                    holder.bindView(epgProgramItems, epgAdapter)
                }, delay
            )
        }
    }

    override fun getItemCount(): Int = viewPagerData.size()

    fun notifyDataChanged(
        viewPagerData: List<ViewPagerData?>?,
        currentChannel: EpgChannel?,
        position: Int?,
        isCatchupEnabled: ChannelCatchup? = null
    ) {
        this.viewPagerData = viewPagerData
        this.currentChannel = currentChannel
        channelCatchup = isCatchupEnabled
        // A given position refreshes only that page, and null refreshes every page.
        position?.let { notifyItemChanged(it) } ?: kotlin.run { notifyDataSetChanged() }
    }

    fun notifyProgramItemChange(
        viewPagerData: List<ViewPagerData?>?,
        programme: EpgProgramme?,
        isClicked: Boolean,
        currentItem: Int
    ) {
        this.viewPagerData = viewPagerData
        // Only the cached child adapter for currentItem is updated, and the pager itself is not
        // notified.
        childAdapterList[currentItem]?.updateReminderIcon(programme, isClicked)
    }

    fun getProgramCount(position: Int): Int? {
        return childAdapterList[position]?.itemCount
    }

    /**
     * Rebinds all pages, then scrolls the page cached at parentPosition to the given programme.
     */
    fun notifyDataSetChanged(position: Int, parentPosition: Int) {
        notifyDataSetChanged()


        holderList[parentPosition]?.scrollToItem(position)
    }

    fun notifyCatchupItemChange(
        itemPosition: Int?,
        parentPosition: Int?,
        catchupLastPositionClick: Int?,
        catchupLastParentPositionClick: Int?,
        forceIsPlaying: Boolean? = null,
        scrollToItemEnabled: Boolean? = false
    ) {
        // Records whether the page at parentPosition applied the update. If itemPosition is null
        // or that page has no adapter, its previous catchup click is reset instead.
        var catchupNotified = false

        if (itemPosition != null) {
            childAdapterList[parentPosition]?.let {
                it.updateCatchup(
                    itemPosition,
                    catchupLastPositionClick,
                    forceIsPlaying,
                    scrollToItemEnabled
                )
                catchupNotified = true
            }
        }

        if (!catchupNotified) {
            childAdapterList[parentPosition]?.resetCatchupClick(catchupLastPositionClick)
        }

        // When the click moved to another day, the previously clicked day also clears its catchup
        // mark.
        if (parentPosition != catchupLastParentPositionClick) {
            childAdapterList[catchupLastParentPositionClick]?.resetCatchupClick(
                catchupLastPositionClick
            )
        }


        holderList[parentPosition]?.scrollToItem(itemPosition)
    }

    fun getEpgByPosition(itemPosition: Int?, parentPosition: Int?): EpgProgramme? {
        // Null when itemPosition is null or the page has no cached adapter. Otherwise the child
        // adapter's getNextEpg result at that index is returned.
        val epgItem = itemPosition?.let {
            childAdapterList[parentPosition]?.getNextEpg(it)
        }
        return epgItem
    }

    fun notifyCatchupItemChange(
        catchupLastPositionClick: Int?,
        catchupLastParentPositionClick: Int?
    ) {
        childAdapterList[catchupLastParentPositionClick]?.resetCatchupClick(
            catchupLastPositionClick
        )
    }

    fun findCatchupPosition(
        programId: String?,
        programPositionCallback: (dayPosition: Int?, programPosition: Int?) -> Unit
    ) {

        // Checks cached pages in map insertion order and reports the first page holding programId.
        // The callback gets nulls if no page holds it.
        childAdapterList.forEach {
            val position = it.value.getProgramPosition(programId)
            if (position != null) {
                programPositionCallback(it.key, position)
                return
            }
        }
        programPositionCallback(null, null)
    }

    fun scrollToPosition(position: Int?, parentPosition: Int?) {
        holderList[parentPosition]?.scrollToItem(position)
    }
}
