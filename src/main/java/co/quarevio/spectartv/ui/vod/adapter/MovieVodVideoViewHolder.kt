/*
 * Binds one movie item into a portrait VOD card. It picks a cover URL (a tablet-specific cover in
 * the Show All list), asks LockVideoUtil whether the item is locked, and from that answer loads
 * the cover with Glide, blurred or plain, toggles the lock and rating badges, and sets the image
 * click to pass the item and its lock state to the caller. It also sets accessibility text, fills
 * and tints the watched-progress bar, and in Show All mode resizes the image once after the first
 * layout pass. Both repositories come from Koin injection.
 */
package co.quarevio.spectartv.ui.vod.adapter

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.databinding.VideoPortraitInVodItemLayoutBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.isTablet
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.ImageLoadHelper
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.VodUtil

import com.bumptech.glide.Glide

import jp.wasabeef.glide.transformations.BlurTransformation

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MovieVodVideoViewHolder(
    val binding: VideoPortraitInVodItemLayoutBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {
    private val userRepository: UserRepository by inject()
    private val configRepository: ConfigRepository by inject()

    fun bindView(
        vodVideo: VodRowItem,
        isShowAll: Boolean = false,
        clickCallback: ((vodVideo: VodRowItem, isLocked: Boolean) -> Unit)? = null
    ) {
        val baseUrl = userRepository.baseRepo

        // Both branches use id with !!, so a bound item must have a non-null id or binding throws.
        val imageUrl = when {
            isShowAll && binding.root.context.isTablet() -> ImageLoadHelper.getShowAllCoverTabletImage(
                baseUrl,
                vodVideo.id!!
            )
            else -> ImageLoadHelper.getVodCoverImage(baseUrl, vodVideo.id!!)
        }

        // The second element of parentalRating is the label shown on the card; the first element
        // feeds the lock check below.
        binding.parentalRatingText.text = vodVideo.parentalRating.second

        // The image load and the click listener are set only inside this callback, so both follow
        // the lock result. A null isAdult counts as false.
        LockVideoUtil().checkIfLocked(
            vodVideo.isAdult ?: false,
            vodVideo.parentalRating.first,
            vodVideo.isCatalogAdult
        ) { isLocked ->

            when {
                // A locked item shows the rating label and lock icon over a blurred cover.
                isLocked -> {
                    binding.parentalRatingText.show()
                    binding.lockedImage.show()

                    Glide.with(binding.root)
                        .load(
                            ImageRequest().getUrl(imageUrl)
                        )
                        .transform(BlurTransformation())
                        .into(binding.image)
                }
                else -> {
                    // The badges are hidden explicitly because a recycled holder may still show
                    // them from an earlier locked item.
                    binding.parentalRatingText.hide()
                    binding.lockedImage.hide()

                    Glide.with(binding.root)
                        .load(
                            ImageRequest().getUrl(imageUrl)
                        )
                        .into(binding.image)
                }
            }

            // The listener is replaced on every bind, so a click reports this item and the lock
            // state computed for it.
            binding.image.setOnClickListener {
                clickCallback?.invoke(vodVideo, isLocked)
            }
        }

        binding.image.contentDescription = vodVideo.title
        binding.root.contentDescription = vodVideo.title

        // The bar takes the selected color from ConfigRepository on each bind.
        binding.watchedProgress.progressTintList =
            ColorStateList.valueOf(configRepository.getSelectedColor())
        // VodUtil converts the saved position and maxOffset into the bar's progress value.
        binding.watchedProgress.progress =
            VodUtil.getProgressFromOffset(vodVideo.currentProgress, vodVideo.maxOffset)

        //Optimized aspect ratio for Show All screen
        if (isShowAll) {
            // The width is read after layout, when it is known. The listener removes itself so it
            // runs once. Height is width × 1.515, so a 200 px card gets a 303 px image.
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val width = binding.root.width
                    binding.image.layoutParams = FrameLayout.LayoutParams(
                        MATCH_PARENT,
                        (width * 1.515).toInt()
                    )
                }
            })
        }

        //Rounded card corners everywhere except RTS
        if (!Config.isRTS()) {
            // 6 dp is converted to pixels for this screen's density. On RTS this code leaves the
            // radius unchanged.
            binding.imageCardView.radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 6f,
                binding.root.context.resources.displayMetrics
            )
        }

    }

}
