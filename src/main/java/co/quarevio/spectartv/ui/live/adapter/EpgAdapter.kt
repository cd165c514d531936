/*
 * Lists one channel's EPG programmes, in a compact or a fullscreen row layout chosen once by
 * isFullscreen. It keeps a mutable list whose items are changed in place for catchup, reminder and
 * click state. Only the touched positions are then refreshed with notifyItemChanged. Only
 * fullscreen rows receive the clicked-row flag and the progress values.
 */
package co.quarevio.spectartv.ui.live.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.databinding.EpgProgramFullscreenItemLayoutBinding
import co.quarevio.spectartv.databinding.EpgProgramItemLayoutBinding
import co.quarevio.spectartv.extensions.size

/**
 * parentPosition and currentChannel are handed unchanged to every row binding.
 */
class EpgAdapter(
    private var epgProgramList: MutableList<EpgProgramme>? = null,
    private val parentPosition: Int = 0,
    private val isFullscreen: Boolean = false,
    private val currentChannel: EpgChannel? = null,
    private var clickListener: EpgClickListener? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by updateProgress and passed only to fullscreen rows, together with whether the row is
     * clickedItem.
     */
    var currentProgressStep = 0
    var progressStepRange = 0
    /**
     * clickedItem is the flagged row in fullscreen mode; lastClickedItem holds the previous one so
     * it can be redrawn unflagged.
     */
    var clickedItem: Int? = null
    var lastClickedItem: Int? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (isFullscreen) {
            val binding = EpgProgramFullscreenItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            EpgFullscreenProgramViewHolder(binding)
        } else {
            val binding =
                EpgProgramItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            EpgProgramViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EpgProgramViewHolder) {
            epgProgramList?.get(position)?.let {
                holder.bindView(it, position, parentPosition, currentChannel, clickListener)
            }
        } else if (holder is EpgFullscreenProgramViewHolder) {
            epgProgramList?.get(position)?.let {
                holder.bindView(
                    it,
                    position,
                    parentPosition,
                    clickedItem == position,
                    currentChannel,
                    currentProgressStep,
                    progressStepRange,
                    clickListener
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return epgProgramList.size()
    }

    /**
     * Update epg data
     */
    fun notifyDataChanged(epgProgramList: List<EpgProgramme>?) {
        // The input is copied into a new list, so edits made here change the shared item objects
        // but not the caller's list; every row is redrawn.
        this.epgProgramList = epgProgramList?.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * update the catchup state after catchup play
     */
    fun updateCatchup(
        position: Int?,
        catchupLastPositionClick: Int?,
        forceIsPlaying: Boolean? = null,
        scrollToItemEnabled: Boolean?
    ) {
        // isCatchupPlaying is used here as true, false or null. A null position does nothing, and
        // position must lie inside the list.
        position?.let { intValue ->
            // update playing catchup
            if (catchupLastPositionClick == null || intValue != catchupLastPositionClick) {
                epgProgramList?.get(intValue)?.isCatchupPlaying = true
                notifyItemChanged(intValue)
                catchupLastPositionClick?.let {
                    // update other catchup
                    if (it < epgProgramList?.size ?: 0) {
                        epgProgramList?.get(it)?.isCatchupPlaying = null
                        notifyItemChanged(it)
                    }
                }
                // toggle current catchup
            } else {
                // Clicking the same position toggles: true becomes false, and false or null
                // becomes true. If forceIsPlaying is true, the value stays true.
                val isPlaying = epgProgramList?.get(intValue)?.isCatchupPlaying ?: false
                epgProgramList?.get(intValue)?.isCatchupPlaying = forceIsPlaying == true || !isPlaying
                notifyItemChanged(intValue)
            }
        }
    }

    /**
     * reset the catchup state
     */
    fun resetCatchupClick(positionClick: Int?) {
        positionClick?.let {
            epgProgramList?.get(it)?.isCatchupPlaying = null
            notifyItemChanged(it)
        }
    }

    /**
     * program position
     */
    fun getProgramPosition(programId: String?): Int? {
        // Returns the first matching index. A null programId also matches an item whose
        // epgAttributes or id is null.
        epgProgramList?.forEachIndexed { index, epgProgram ->
            if (epgProgram.epgAttributes?.id == programId)
                return index
        }
        return null
    }

    /**
     * get next epg
     */
    fun getNextEpg(itemPosition: Int): EpgProgramme? =
        if ((epgProgramList?.size ?: 0) > itemPosition) {
            epgProgramList?.get(itemPosition)
        } else null

    /**
     * update clicked item
     */
    fun updateClickedItem(clickedItemPosition: Int?) {
        // Both the new and the previous row are refreshed so the flag moves; clicking the same row
        // twice refreshes it twice.
        clickedItemPosition ?: return
        lastClickedItem = clickedItem
        clickedItem = clickedItemPosition
        notifyItemChanged(clickedItemPosition)
        lastClickedItem?.let { notifyItemChanged(it) }
    }

    /**
     * update reminder icon depending on epg
     */
    fun updateReminderIcon(item: EpgProgramme?, isClicked: Boolean) {
        // Every item with a matching id is updated, not just the first, and each one is refreshed.
        epgProgramList?.forEachIndexed { index, epgProgram ->
            if (epgProgram.epgAttributes?.id == item?.epgAttributes?.id) {
                epgProgram.reminderId = item?.reminderId
                epgProgram.isReminder = isClicked
                notifyItemChanged(index)
            }
        }
    }

    /**
     * update progress when clicked item
     */
    fun updateProgress(currentProgressStep: Int, progressStepRange: Int) {
        this.currentProgressStep = currentProgressStep
        this.progressStepRange = progressStepRange
        // Only the clicked row is refreshed, and only when clickedItem lies within the list.
        epgProgramList?.forEachIndexed { index, _ ->
            if (clickedItem == index) {
                notifyItemChanged(index)
            }
        }
    }

}
