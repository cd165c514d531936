/*
 * Binds one compact channel row. It tints the row's selector background with gradient colours from
 * ConfigRepository, loads the channel logo with Glide, and applies blur and a lock overlay when
 * LockVideoUtil reports the channel as locked. UserRepository and ConfigRepository are injected
 * lazily through Koin. The click listener is set inside the lock callback, so each click reports
 * the lock result that was worked out for that bind.
 */
package co.quarevio.spectartv.ui.live.adapter

import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.EpgChannel
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.databinding.ChannelListItemLayoutBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.utils.ImageLoadHelper
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.LockVideoUtil
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.BlurTransformation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EpgChannelItemViewHolder(val binding: ChannelListItemLayoutBinding) : RecyclerView.ViewHolder(binding.root), KoinComponent {
    private val userRepository: UserRepository by inject()
    private val configRepository: ConfigRepository by inject()

    fun bindView(epgChannel: EpgChannel, clickCallback: ((channel: EpgChannel, isLocked: Boolean) -> Unit)?) {
        // This view state chooses which child of the StateListDrawable background is drawn.
        binding.channelHolder.isSelected = epgChannel.isSelected
        val grad = binding.channelHolder.background
        // The row background must be a StateListDrawable whose first two children are
        // LayerDrawables, each with a GradientDrawable layer R.id.gradient_shape. Any other
        // background makes these casts throw.
        val selector: StateListDrawable = grad as StateListDrawable
        val consState: DrawableContainer.DrawableContainerState? = selector.constantState as DrawableContainer.DrawableContainerState?
        val children = consState!!.children
        val drawable1: LayerDrawable = children[0] as LayerDrawable
        val drawable2: LayerDrawable = children[1] as LayerDrawable
        val shape1: GradientDrawable = drawable1.findDrawableByLayerId(R.id.gradient_shape) as GradientDrawable
        val shape2: GradientDrawable = drawable2.findDrawableByLayerId(R.id.gradient_shape) as GradientDrawable
        // Both arrays hold the same start and end colours from the config, so the two selector
        // states get the same gradient.
        val colors = IntArray(2)
        val notSelectedColors = IntArray(2)
        notSelectedColors[0] = configRepository.getSelectedStart();
        notSelectedColors[1] = configRepository.getSelectedEnd();

        colors[0] = notSelectedColors[0];
        colors[1] = notSelectedColors[1];

        shape1.colors = notSelectedColors
        shape2.colors = colors;
        binding.channelHolder.background = selector

        // Everything that depends on the lock result, including the image, the overlays and the
        // click handler, is done inside this callback.
        LockVideoUtil().checkIfLocked(epgChannel.isAdult, epgChannel.rating) { isLocked ->
            if (isLocked) {
                Glide.with(binding.root.context)
                        .load(ImageRequest().getUrl(ImageLoadHelper.getChannelUrl(userRepository.baseRepo, epgChannel.id)))
                        .transform(BlurTransformation())
                        .into(binding.channelImage)
                binding.lockedImageOverlay.show()
                binding.lockedImage.show()
            } else {
                // The overlays are hidden explicitly because a recycled holder may still show them
                // from a locked channel it was bound to earlier.
                Glide.with(binding.root.context)
                        .load(ImageRequest().getUrl(ImageLoadHelper.getChannelUrl(userRepository.baseRepo, epgChannel.id)))
                        .into(binding.channelImage)
                binding.lockedImageOverlay.hide()
                binding.lockedImage.hide()
            }
            // Marks the view selected at once. The channel's own isSelected flag is left for the
            // adapter's update methods to change.
            binding.channelHolder.setOnClickListener { view ->
                binding.channelHolder.isSelected = true
                clickCallback?.invoke(epgChannel, isLocked)
            }
        }
        binding.channelHolder.contentDescription = epgChannel.title
    }

    private fun setItemSelected(selected: Boolean) {
    }
}
