/*
 * Binds one video row item into a portrait card. It picks a cover URL, asks LockVideoUtil whether
 * the item is locked, then loads the image either blurred with a lock badge and rating or plain.
 * The click listener is set inside that lock callback so the caller gets the lock result. In
 * show-all mode the image height is fixed from the card's measured width after layout.
 */
package co.quarevio.spectartv.ui.vod.adapter

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.databinding.MoviemixVideoPortraitShowAllItemLayoutBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.isTablet
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.utils.ImageLoadHelper
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.VodUtil
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.BlurTransformation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MovieShowAllViewHolder(val binding: MoviemixVideoPortraitShowAllItemLayoutBinding) : RecyclerView.ViewHolder(binding.root), KoinComponent {
    private val userRepository : UserRepository by inject()
    private val configRepository : ConfigRepository by inject()

    /**
     * The item's id must be non-null, as both URL branches force-unwrap it; with a null
     * clickCallback taps do nothing.
     */
    fun bindView(vodVideo: VodRowItem, isShowAll: Boolean = false, clickCallback: ((VodRowItem, isLocked: Boolean) -> Unit)? = null) {

        // Only a show-all card on a tablet uses the separate tablet cover; every other case uses
        // the standard cover.
        val imageUrl = if (isShowAll && binding.root.context.isTablet()) {
            ImageLoadHelper.getShowAllCoverTabletImage(userRepository.baseRepo, vodVideo.id!!)
        } else {
            ImageLoadHelper.getVodCoverImage(userRepository.baseRepo, vodVideo.id!!)
        }

        binding.parentalRatingText.text = vodVideo.parentalRating.second

        // A null isAdult counts as not adult when checking the lock.
        LockVideoUtil().checkIfLocked(vodVideo.isAdult?: false, vodVideo.parentalRating.first, vodVideo.isCatalogAdult) { isLocked ->
            if (isLocked) {
                binding.parentalRatingText.show()
                binding.lockedImage.show()
                Glide
                    .with(binding.root)
                    .load(ImageRequest().getUrl(imageUrl))
                    .transform(BlurTransformation())
                    .into(binding.image)
            } else {
                binding.parentalRatingText.hide()
                binding.lockedImage.hide()
                Glide
                    .with(binding.root)
                    .load(ImageRequest().getUrl(imageUrl))
                    .into(binding.image)
            }

            // The listener is set here so the captured isLocked matches the image just shown.
            binding.image.setOnClickListener {
                clickCallback?.invoke(vodVideo, isLocked)
            }
        }

        binding.image.contentDescription =  vodVideo.title
        binding.root.contentDescription = vodVideo.title

        binding.watchedProgress.progressTintList = ColorStateList.valueOf(configRepository.getSelectedColor())
        binding.watchedProgress.progress = VodUtil.getProgressFromOffset(vodVideo.currentProgress, vodVideo.maxOffset)

        if (isShowAll) {
            // Width is still zero before layout, so sizing waits for the first global layout pass.
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    // Removing the listener first makes the resize run once per bind.
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val width  = binding.root.width
                    // Height is width times 1.515, for example a 200 px wide card gets a 303 px
                    // tall image.
                    binding.image.layoutParams = FrameLayout.LayoutParams ( FrameLayout.LayoutParams.MATCH_PARENT, (width * 1.515).toInt() )
                }
            })
        }

        // Six dp is converted to pixels by screen density, for example 12 px at density 2.
        val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f,
            binding.root.context.resources.displayMetrics);
        binding.imageCardView.radius = radius
    }
}
