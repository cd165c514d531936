/*
 * Binds one VOD row item into a channel list cell. It builds the channel image URL from the user
 * repository's base and the item id, then asks LockVideoUtil whether the item is locked. Inside
 * that callback it loads the image, blurred when the item is locked, and shows or hides the lock
 * views. It also wires the cell's click to report the item together with the same lock state.
 */
package co.quarevio.spectartv.ui.channels

import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.databinding.ChannelListItemLayoutBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.utils.ImageLoadHelper
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.data.repository.UserRepository
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.BlurTransformation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChannelItemViewHolder(val binding: ChannelListItemLayoutBinding) :
    RecyclerView.ViewHolder(binding.root), KoinComponent {
    private val userRepository: UserRepository by inject()

    fun bindView(videoData: VodRowItem, clickCallback: ((VodRowItem, isLocked: Boolean) -> Unit)?) {
        // The URL is built once, before the lock check, so both branches load the same address and
        // differ only in the blur transform.
        val url = ImageLoadHelper.getChannelUrl(userRepository.baseRepo, videoData.id)

        val util = LockVideoUtil()
        util.checkIfLocked(
            videoData.isAdult ?: false,
            videoData.parentalRating.first as String?
        ) { isLocked ->

            videoData.id?.let {
                if (isLocked) {
                    // Locked content is shown blurred behind the lock overlay
                    Glide.with(binding.root)
                        .load(ImageRequest().getUrl(url))
                        .transform(BlurTransformation())
                        .into(binding.channelImage)
                    binding.lockedImageOverlay.show()
                    binding.lockedImage.show()
                } else {
                    Glide.with(binding.root.context)
                        .load(ImageRequest().getUrl(url))
                        .into(binding.channelImage)
                    // Both branches set the lock views so a recycled holder never keeps its last
                    // item's lock state. A null id clears the image and hides them below.
                    binding.lockedImageOverlay.hide()
                    binding.lockedImage.hide()
                }
            } ?: run {
                Glide.with(binding.root).clear(binding.channelImage)
                binding.lockedImageOverlay.hide()
                binding.lockedImage.hide()
            }
            // This listener is set inside the lock callback so the click reports the same isLocked
            // that drove the visuals. Setting it on every bind replaces the listener left from the
            // holder's previous item. A null callback makes the click do nothing.
            binding.channelHolder.setOnClickListener { clickCallback?.invoke(videoData, isLocked) }
        }
    }
}
