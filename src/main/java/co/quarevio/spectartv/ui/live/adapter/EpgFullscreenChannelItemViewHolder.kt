/*
 * Binds one row of the fullscreen channel list: the channel logo, a click action, and a timeline
 * of the current programme for the selected channel only. The selected state is read from the
 * channel model on bind. A click also sets it, but the timeline only appears once the row is bound
 * again. The lock check supplies the isLocked flag handed to the click callback. Two Koin-injected
 * repositories supply the base used for the logo URL and the three timeline colours.
 */
package co.quarevio.spectartv.ui.live.adapter

import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.databinding.ChannelListFullscreenItemLayoutBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.utils.ImageLoadHelper
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.LockVideoUtil
import com.bumptech.glide.Glide
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EpgFullscreenChannelItemViewHolder(val binding: ChannelListFullscreenItemLayoutBinding) : RecyclerView.ViewHolder(binding.root),
    KoinComponent {
    /**
     * Resolved lazily by Koin on first use; its baseRepo goes into the logo URL.
     */
    private val userRepository by inject<UserRepository>()
    /**
     * Read only in selectedbinding, for the played, unplayed and remaining timeline colours.
     */
    private val configRepository by inject<ConfigRepository>()

    fun bindView(epgChannel: EpgChannel,
                 progressStep: Int,
                 progressRange: Int,
                 currentProgramName: String,
                 currentProgramTime: String,
                 clickCallback: ((EpgChannel, Boolean) -> Unit)?) {
        binding.channelHolder.isSelected = epgChannel.isSelected

        // The listener is set from inside the lock-check callback, so the isLocked value that
        // callback reports is the one passed to clickCallback on every tap.
        LockVideoUtil().checkIfLocked(epgChannel.isAdult, epgChannel.rating) { isLocked ->
            binding.channelHolder.setOnClickListener {
                // Marks the row selected at once, before the callback runs; the timeline is not
                // shown here and waits for the next bind.
                binding.channelHolder.isSelected = true
                clickCallback?.invoke(epgChannel, isLocked)
            }
        }

        Glide.with(binding.root.context)
                .load(ImageRequest().getUrl(ImageLoadHelper.getChannelUrl(userRepository.baseRepo, epgChannel.id)))
                .into(binding.channelImage)

        binding.channelHolder.contentDescription = epgChannel.title

        // show timeline only if current is selected
        if (binding.channelHolder.isSelected) {
            // Catchup counts only when the channel has catchup data whose enabled field is exactly
            // 1; a null channelCatchup falls to the non-catchup colour.
            val isCatchupEnabled = epgChannel.channelCatchup?.enabled == 1
            selectedbinding(progressStep, progressRange, currentProgramName, currentProgramTime, isCatchupEnabled)
        } else
            notSelectedbinding()
    }

    private fun notSelectedbinding() {
        binding.currentProgressHolder.hide()
    }

    private fun selectedbinding(progressStep: Int,
                                progressRange: Int,
                                currentProgramName: String,
                                currentProgramTime: String,
                                isCatchupEnabled: Boolean) {
        binding.currentProgressHolder.show()

        val timelineColor = if (isCatchupEnabled) configRepository.getCatchupTimelineColor()
        else configRepository.getNonCatchupTimelineColor()
        // The played part takes the catchup or non-catchup colour, while the unplayed background
        // uses a separate remaining colour.
        binding.fullscreenProgressBar.progressDrawable.setTint(timelineColor)
        binding.fullscreenProgressBar.progressBackgroundTintList = ColorStateList.valueOf(configRepository.getRemainingTimelineColor())

        // max is set before progress because ProgressBar clamps progress to max. With
        // progressRange 60 and progressStep 15, the bar shows a quarter filled.
        binding.fullscreenProgressBar.max = progressRange
        binding.fullscreenProgressBar.progress = progressStep

        binding.programName.text = currentProgramName
        // An empty name or time hides its view instead of showing blank text; the same check
        // follows for the time.
        if (currentProgramName.isEmpty())
            binding.programName.hide()
        else
            binding.programName.show()

        binding.programTime.text = currentProgramTime
        if (currentProgramTime.isEmpty())
            binding.programTime.hide()
        else
            binding.programTime.show()
    }
}
