/*
 * Binds one programme row of the fullscreen EPG: title, start time, a click action chosen by
 * whether the programme is airing now, past or future, and a progress bar only when the row is
 * flagged as clicked. The listener and parent position are stored on each bind and read inside the
 * click lambdas. A tap therefore uses the values from this row's latest bind. A programme airing
 * now starts live play at the parent position. A past one opens catchup only if the programme
 * allows it, and a future one gets an empty listener.
 */
package co.quarevio.spectartv.ui.live.adapter

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.model.EpgProgramme
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.EpgProgramFullscreenItemLayoutBinding
import co.quarevio.spectartv.extensions.formatToTime
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.isAfter
import co.quarevio.spectartv.extensions.isBefore
import co.quarevio.spectartv.extensions.isNow
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EpgFullscreenProgramViewHolder(val binding: EpgProgramFullscreenItemLayoutBinding) : RecyclerView.ViewHolder(binding.root),
    KoinComponent {
    /**
     * Replaced on every bind and read only when a row is tapped, so clicks reach the listener from
     * the latest bind.
     */
    private var mClickListener: EpgClickListener? = null
    /**
     * The position sent with onLivePlayClicked; it is the parentPosition of the latest bind, not
     * this row's own index.
     */
    private var mParentPosition: Int = 0
    private var mCurrentPosition: Int? = null
    private val configRepository by inject<ConfigRepository>()

    fun bindView(epgProgramme: EpgProgramme,
                 position: Int,
                 parentPosition: Int,
                 isItemClicked: Boolean,
                 currentChannel: EpgChannel?,
                 currentProgressStep: Int,
                 progressStepRange: Int,
                 clickListener: EpgClickListener?) {
        mClickListener = clickListener
        mParentPosition = parentPosition
        mCurrentPosition = position

        binding.programName.text = epgProgramme.title
        // The title is set to white on every bind, whatever the programme's state.
        binding.programName.setTextColor(ContextCompat.getColor(binding.root.context, R.color.white))
        epgProgramme.epgAttributes?.apply {
            binding.programTime.text = start?.formatToTime()
            // Branches are tried in order, so a programme that passes isNow stays on the live
            // branch even if its start would also pass isBefore. If none matches, no listener is
            // set here, and any listener from an earlier bind of this row remains.
            when {
                isNow(start, stop) -> showNowProgramView(epgProgramme)
                start.isBefore() -> showPastProgramView(epgProgramme)
                stop.isAfter() -> showFutureProgramView(epgProgramme)
            }
        }

        if (isItemClicked) {
            // Catchup counts only when the current channel has catchup data whose enabled field is
            // exactly 1; a null channel or channelCatchup gives false.
            val isCatchup = currentChannel?.channelCatchup?.enabled == 1
            showSelectedItem(currentProgressStep, progressStepRange, isCatchup)
        } else
            showNotSelectedItem()
    }

    private fun showNotSelectedItem() {
        binding.programProgressBar.hide()
    }

    /**
     * Tints the played part with the catchup or non-catchup colour and the rest with the remaining
     * colour, then fills the bar.
     */
    private fun showSelectedItem(currentProgressStep: Int, progressStepRange: Int, isCatchup: Boolean) {
        binding.programProgressBar.show()

        val timelineColor = if (isCatchup) configRepository.getCatchupTimelineColor()
        else configRepository.getNonCatchupTimelineColor()
        binding.programProgressBar.progressDrawable.setTint(timelineColor)
        binding.programProgressBar.progressBackgroundTintList = ColorStateList.valueOf(configRepository.getRemainingTimelineColor())

        // max goes first because ProgressBar clamps progress to max. With progressStepRange 120
        // and currentProgressStep 30, the bar shows a quarter filled.
        binding.programProgressBar.max = progressStepRange
        binding.programProgressBar.progress = currentProgressStep
    }

    private fun showPastProgramView(epgProgramme: EpgProgramme) {
        // When catchup is off, the empty listener still replaces any action left from an earlier
        // bind, so tapping a past programme does nothing.
        if (epgProgramme.isCatchupForChannelEnabled) {

            binding.root.setOnSafeClickListener {
                mClickListener?.onCatchupClicked(epgProgramme, null, null)
            }
        } else
            binding.root.setOnSafeClickListener { }
    }

    private fun showNowProgramView(epgProgramme: EpgProgramme) {
        // Live play is reported with the parent position stored at bind time.
        binding.root.setOnSafeClickListener {
            mClickListener?.onLivePlayClicked(epgProgramme, mParentPosition)
        }
    }

    /**
     * A future programme gets an empty listener, which replaces any listener left from an earlier
     * bind.
     */
    private fun showFutureProgramView(epgProgramme: EpgProgramme) {
        binding.root.setOnSafeClickListener { }
    }

}
