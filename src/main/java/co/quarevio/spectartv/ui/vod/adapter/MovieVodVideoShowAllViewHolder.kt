/*
 * Binds one VodRowItem to a portrait cover card with a lock overlay, a watched-progress bar and
 * rounded corners. bindView picks the cover URL and asks LockVideoUtil whether the item is locked.
 * In that callback it loads the image plain or blurred and wires the click, passing the locked
 * state as the callback's isAdult flag. In show-all mode it sizes the cover from the card width
 * after the first layout pass.
 */
package co.quarevio.spectartv.ui.vod.adapter

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView.ViewHolder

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

class MovieVodVideoShowAllViewHolder(val binding: MoviemixVideoPortraitShowAllItemLayoutBinding) : ViewHolder(binding.root),
    KoinComponent {

    private val userRepository: UserRepository by inject()
    private val configRepository: ConfigRepository by inject()

    fun bindView(vodVideo: VodRowItem, isShowAll: Boolean = false, clickCallback: ((vodVideo: VodRowItem, isAdult: Boolean) -> Unit)? = null) {

        // Show-all on a tablet uses the tablet cover; every other case uses the regular cover. A
        // null id throws here.
        val coverImage = if (isShowAll && binding.root.context.isTablet()) {
            ImageLoadHelper.getShowAllCoverTabletImage(userRepository.baseRepo, vodVideo.id!!)
        } else {
            ImageLoadHelper.getVodCoverImage(userRepository.baseRepo, vodVideo.id!!)
        }

        binding.parentalRatingText.text = vodVideo.parentalRating.second

        // A missing isAdult counts as false. Locked items show the rating label and lock icon over
        // a blurred cover; unlocked ones hide both.
        LockVideoUtil().checkIfLocked(vodVideo.isAdult ?: false, vodVideo.parentalRating.first, vodVideo.isCatalogAdult) { locked ->
            if (locked) {
                binding.parentalRatingText.show()
                binding.lockedImage.show()
                Glide.with(binding.root)
                    .load(ImageRequest().getUrl(coverImage))
                    .transform(BlurTransformation())
                    .into(binding.image)
            } else {
                binding.parentalRatingText.hide()
                binding.lockedImage.hide()
                Glide.with(binding.root)
                    .load(ImageRequest().getUrl(coverImage))
                    .into(binding.image)
            }
            // Set inside the lock callback so the click reports the same locked value that chose
            // the image.
            binding.image.setOnClickListener {
                clickCallback?.invoke(vodVideo, locked)
            }
        }


        binding.image.contentDescription = vodVideo.title
        binding.root.contentDescription = vodVideo.title

        // The bar takes the configured selected colour, and its value comes from the current and
        // maximum offsets.
        binding.watchedProgress.progressTintList = ColorStateList.valueOf(configRepository.getSelectedColor())
        binding.watchedProgress.progress = VodUtil.getProgressFromOffset(
            vodVideo.currentProgress, vodVideo.maxOffset
        )

        if (isShowAll) {
            binding.root.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    // Removing the listener first makes the resize run once instead of on every
                    // layout pass, including the pass the new params trigger.
                    override fun onGlobalLayout() {
                        binding.root.viewTreeObserver
                            .removeOnGlobalLayoutListener(this)

                        // Portrait cover height derived from the measured item width
                        val width = binding.root.width
                        // Height is 1.515 times the width, truncated: a 200 px wide card gets a
                        // 303 px cover.
                        binding.image.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (width * 1.515).toInt()
                        )
                    }
                })
        }
        // Converts 6 dp to pixels for this display, e.g. 12 px at density 2.0.
        binding.imageCardView.radius =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6f,
                binding.root.context.resources.displayMetrics
            )

    }
}
