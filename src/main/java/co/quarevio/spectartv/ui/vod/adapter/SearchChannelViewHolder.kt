/*
 * Binds one channel search result into a card. It loads the channel image from a URL built from
 * the user's base repo and the item's channel id, and hides the lock badges. A click passes the
 * channel id to the caller. In Show All mode, the placeholder's height is set from the card width
 * once, after the first layout pass.
 */
package co.quarevio.spectartv.ui.vod.adapter

import android.util.TypedValue
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.databinding.ChannelShowAllItemLayoutBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.utils.ImageLoadHelper
import co.quarevio.spectartv.utils.ImageRequest

import com.bumptech.glide.Glide

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SearchChannelViewHolder(
    val binding: ChannelShowAllItemLayoutBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {
    private val userRepository: UserRepository by inject()

    fun bindView(
        vodItem: VodRowItem,
        isShowAll: Boolean = false,
        clickCallback: ((id: String) -> Unit)? = null
    ) {
        // channelItemId is passed as is, even when null.
        val channelUrl =
            ImageLoadHelper.getChannelUrl(userRepository.baseRepo, vodItem.channelItemId)
        Glide.with(binding.root.context).load(ImageRequest().getUrl(channelUrl))
            .into(binding.channelImage)

        // Both lock views are hidden on every bind, so a recycled holder never shows a lock on a
        // channel.
        binding.lockedImageOverlay.hide()
        binding.lockedImage.hide()

        // Clicks do nothing when channelItemId is null or no callback was given.
        binding.channelCardView.setOnClickListener {
            vodItem.channelItemId?.let { clickCallback?.invoke(it) }
        }

        //Optimized aspect ratio for Show All screen
        if (isShowAll) {
            // Same one-shot sizing as the movie card: a 300 px wide card gives 300 × 1.515 =
            // 454.5, truncated to a 454 px placeholder.
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val width = binding.root.width
                    binding.placeholderView.layoutParams = FrameLayout.LayoutParams(
                        MATCH_PARENT,
                        (width * 1.515).toInt()
                    )
                }
            })
        }

        //Rounded card corners
        binding.channelCardView.radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 6f,
            binding.root.context.resources.displayMetrics
        )
    }
}
