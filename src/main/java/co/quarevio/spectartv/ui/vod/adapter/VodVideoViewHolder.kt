/*
 * Binds one video-on-demand row item into one of four card layouts. The layouts are reached
 * through the CommonBinding interface, so a single bindView routine can drive all of them.
 * bindView first works out the image URL and title, then branches on a set of per-build Config
 * flags. It hands the lock decision to LockVideoUtil, and the locked flag it receives picks
 * blurred or plain artwork, the overlays and the value passed to the click callback. Last, it
 * fills in the watched-progress bar and applies a few flag-specific title visibility overrides.
 * Views that a layout lacks come back as null and are skipped through safe calls.
 */
package co.quarevio.spectartv.ui.vod.adapter

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.VideoType
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.databinding.VideoInVodItemLayoutBinding
import co.quarevio.spectartv.databinding.VideoPortraitInVodItemLayoutBinding
import co.quarevio.spectartv.databinding.VideoPortraitShowAllItemLayoutBinding
import co.quarevio.spectartv.databinding.VideoShowAllItemLayoutBinding
import co.quarevio.spectartv.extensions.getDateFormat
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.toPx
import co.quarevio.spectartv.utils.Config.isCgt
import co.quarevio.spectartv.utils.Config.isDigitAlb
import co.quarevio.spectartv.utils.Config.isHajduk
import co.quarevio.spectartv.utils.Config.isMKSVOD
import co.quarevio.spectartv.utils.Config.isMobinet
import co.quarevio.spectartv.utils.Config.isMoviemix
import co.quarevio.spectartv.utils.Config.isNeon
import co.quarevio.spectartv.utils.Config.isRTCG
import co.quarevio.spectartv.utils.Config.isRTS
import co.quarevio.spectartv.utils.Config.isRTSSVOD
import co.quarevio.spectartv.utils.Config.isTouch
import co.quarevio.spectartv.utils.Config.isZmones
import co.quarevio.spectartv.utils.ImageLoadHelper
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.LockVideoUtil
import co.quarevio.spectartv.utils.VodUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

import jp.wasabeef.glide.transformations.BlurTransformation

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds one card view; UserRepository and ConfigRepository are resolved lazily from Koin through
 * KoinComponent.
 */
class VodVideoViewHolder(val binding: CommonBinding) :
    RecyclerView.ViewHolder(binding.root),
    KoinComponent {

    private val userRepository: UserRepository by inject()
    private val configRepository: ConfigRepository by inject()

    /**
     * Can be called again on the same holder for a new item; clickCallback receives the item and
     * the locked flag decided during this bind.
     */
    fun bindView(
        vodVideo: VodRowItem,
        isPortrait: Boolean = false,
        isShowAll: Boolean = false,
        clickCallback: ((VodRowItem, Boolean) -> Unit)? = null,
    ) {
        // True only for non-EPG items on builds where one of isTouch, isDigitAlb, isMobinet or
        // isRTCG holds; after this it is used like the other flags that show the rating badge and
        // blur locked art.
        val isMovieType = vodVideo.videoType != VideoType.EPG && (isTouch() || isDigitAlb() || isMobinet() || isRTCG())
        var imageUrl : String? = null

        // Portrait cards get the cover image and other cards get the regular VOD image; a null id
        // leaves imageUrl null.
        vodVideo.id?.let { id ->
            imageUrl = if (isPortrait) ImageLoadHelper.getVodCoverImage(userRepository.baseRepo, id) else ImageLoadHelper.getVodImage(userRepository.baseRepo, id)
        }

       // ids containing "-1" are loaded as EPG images
       vodVideo.id?.let {
           // Runs after the cover/image choice and replaces it, so an id with "-1" always ends up
           // with an EPG URL. replace strips every "-1", for example "55-1" becomes "55".
           if(it.contains("-1")){
               it.replace("-1","").let { epgId ->
                   imageUrl = ImageLoadHelper.getEpgUrl(userRepository.baseRepo, epgId)
               }
           }
       }

        // Portrait layouts return null for channelImage, so on those the channel logo is skipped
        // even on Neon builds.
        if (isNeon() && binding.channelImage != null) {
            binding.channelImage?.show()
            binding.shadowOverlay?.show()
            // The channel logo is fetched by channelId and sized with override(50.toPx(),
            // 20.toPx()), so it is scaled to that pixel size.
            Glide.with(binding.root.context).load(ImageRequest().getUrl(
                ImageLoadHelper.getChannelUrl(userRepository.baseRepo, vodVideo.channelId)))
                .apply(RequestOptions().override(50.toPx(), 20.toPx()))
                .into(binding.channelImage!!)
        }

        // The bare title is used only when none of the listed flags applies; RTCG items fall back
        // to it only when startTime is null. Otherwise the text is "title - formatted startTime".
        val videoTitle: String? = if (!isCgt() && !isNeon() && !isTouch() && !isDigitAlb() && !isMobinet() && !(isRTCG() && vodVideo.startTime != null)) {
            vodVideo.title
        } else {
            "${vodVideo.title} - ${(vodVideo.startTime)?.getDateFormat()}"
        }

        binding.videoTitle.text = videoTitle

        // Shows the rating label (the second of parentalRating) up front on these builds; the lock
        // branch below may show or hide it again.
        if (isMoviemix() || isMKSVOD() || isRTSSVOD() || isZmones() || isHajduk() || isRTS() || isMovieType) {
            binding.parentalRatingText.text = vodVideo.parentalRating.second
            binding.parentalRatingText.show()
        }

        // Gives checkIfLocked a single rating, built by takeHigherRating from the item's
        // parentalRating.first and channelRating.
        val takeHigher = LockVideoUtil().takeHigherRating(vodVideo.parentalRating.first, vodVideo.channelRating)

        // A null isAdult counts as false; every view change that depends on the lock state is made
        // inside this callback.
        LockVideoUtil().checkIfLocked(
            vodVideo.isAdult ?: false,
            takeHigher,
            vodVideo.isCatalogAdult
        ) { locked ->
            if (locked) {
                // Whenever the item is locked, the rating label and lock icon are shown and the
                // title is hidden, whatever the build flags.
                binding.parentalRatingText.text = vodVideo.parentalRating.second
                binding.parentalRatingText.show()
                binding.lockedImage.show()
                binding.videoTitle.hide()

                // Adult content gets the adult icon; any other lock reason, including isAdult null
                // or false, gets the plain lock icon.
                if (vodVideo.isAdult == true) {
                    binding.lockedImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.ic_adult
                        )
                    )
                } else binding.lockedImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.ic_lock
                    )
                )

                // On these builds the locked artwork is blurred with BlurTransformation. Other
                // builds load it unblurred and cover it with blackOverlay if the layout has one.
                if (isMoviemix() || isMKSVOD() || isRTSSVOD() || isZmones() || isHajduk() || isRTS() || isMovieType) {
                    Glide.with(binding.root).load(ImageRequest().getUrl(imageUrl)).transform(
                        BlurTransformation()
                    ).into(binding.image)
                } else {
                    binding.parentalRatingText.text = vodVideo.parentalRating.second
                    binding.parentalRatingText.show()
                    binding.blackOverlay?.show()
                    Glide.with(binding.root).load(ImageRequest().getUrl(imageUrl))
                        .into(binding.image)
                }
            } else {
                // The unlocked branch clears the lock icon, overlay and rating label that a locked
                // bind may have shown.
                binding.blackOverlay?.hide()
                binding.parentalRatingText.hide()
                binding.lockedImage.hide()
                // cache signature changes every two minutes so the image gets refreshed
                val glideOptions = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .signature(ObjectKey(System.currentTimeMillis() / (1000 * 60 * 2)))
                // The signature key is currentTimeMillis divided by 120000. For example, 240000 ms
                // and 359999 ms both give 2 and share one disk-cache entry, while 360000 ms gives
                // 3 and forces a new one.
                Glide.with(binding.root)
                    .load(ImageRequest().getUrl(imageUrl))
                    .apply(glideOptions)
                    .into(binding.image)

                if (isMoviemix() || isMKSVOD() || isZmones() || isRTSSVOD() || isMovieType) {
                    binding.videoTitle.hide()
                } else {
                    binding.videoTitle.show()
                }

                // Hajduk styling sets a custom font, upper-case titles and 6 dp card corners. Only
                // the card view present in the current layout is non-null, so only that card is
                // rounded.
                if (isHajduk()) {
                    val typeface: Typeface? =
                        ResourcesCompat.getFont(binding.root.context, R.font.woff_font)
                    binding.videoTitle.typeface = typeface
                    binding.videoTitle.isAllCaps = true
                    binding.cardViewHolder?.radius = 6.toPx().toFloat()
                    binding.cardShowAllViewHolder?.radius = 6.toPx().toFloat()
                    binding.showAllPortraitCardView?.radius = 6.toPx().toFloat()
                }

                // On RTS builds only, the purchase marker is toggled; a null isPurchase is treated
                // as not purchased.
                if (isRTS()) {
                    checkIfPurchaseContent(vodVideo.isPurchase ?: false)
                }
            }

            // The listener is set inside the callback so it can capture the locked value decided
            // for this item.
            binding.root.setOnClickListener {
                clickCallback?.invoke(vodVideo, locked)
            }
        }

        // Forwards image taps to the root, so both go through the same click listener.
        binding.image.setOnClickListener {
            binding.root.performClick()
        }
        // Both views get the title as their accessibility label.
        binding.image.contentDescription = vodVideo.title
        binding.root.contentDescription = vodVideo.title

        // If the progress computed from currentProgress and maxOffset is above 95, maxOffset is
        // used instead, so an almost-finished item shows the bar computed for maxOffset against
        // itself.
        val offset = if (VodUtil.getProgressFromOffset(
                vodVideo.currentProgress,
                vodVideo.maxOffset
            ) > 95
        ) vodVideo.maxOffset
        else vodVideo.currentProgress

        // Tints the progress bar with the color returned by configRepository.getSelectedColor().
        binding.watchedProgress.progressTintList =
            ColorStateList.valueOf(configRepository.getSelectedColor())

        binding.watchedProgress.progress =
            VodUtil.getProgressFromOffset(offset, vodVideo.maxOffset)

        // Comes after the checkIfLocked call in code order, so these title visibility rules
        // override the ones set inside the callback whenever that callback has already run.
        if(isHajduk() || (isRTCG() && !isPortrait)) binding.videoTitle.show()

        if(isRTS() && isPortrait && !isShowAll) binding.videoTitle.hide()
    }

    /**
     * An extension on a nullable Int that is true only for the value 2; a null receiver gives
     * false.
     */
    fun Int?.isPortraitTemplate() = this == 2

    /**
     * Shows the purchase holder for items that are not purchased and hides it for purchased ones;
     * layouts without the holder are unaffected.
     */
    private fun checkIfPurchaseContent(isPurchase: Boolean) {
        if (isPurchase)
            binding.purchaseHolder?.hide()
        else
            binding.purchaseHolder?.show()
    }

    /**
     * Adapter for the landscape in-row layout. It exposes every view except the two show-all card
     * views.
     */
    class VideoInVodItemCommonBinding(private val binding: VideoInVodItemLayoutBinding) : CommonBinding {
        override val root: View
            get() = binding.root
        override val videoTitle: TextView
            get() = binding.videoTitle
        override val image: ImageView
            get() = binding.image
        override val channelImage: ImageView
            get() = binding.channelImage
        override val shadowOverlay: View
            get() = binding.shadowOverlay
        override val parentalRatingText: TextView
            get() = binding.parentalRatingText
        override val lockedImage: ImageView
            get() = binding.lockedImage
        override val blackOverlay: View
            get() = binding.blackOverlay
        override val watchedProgress: ProgressBar
            get() = binding.watchedProgress
        override val purchaseHolder: FrameLayout
            get() = binding.purchaseHolder

        override val cardViewHolder: CardView
            get() = binding.cardViewHolder

        override val cardShowAllViewHolder: CardView?
            get() = null

        override val showAllPortraitCardView: CardView?
            get() = null

    }

    /**
     * Adapter for the landscape show-all layout. Its only card view is cardShowAllViewHolder.
     */
    class ShowAllItemCommonBinding(private val binding: VideoShowAllItemLayoutBinding) : CommonBinding {
        override val root: View
            get() = binding.root
        override val videoTitle: TextView
            get() = binding.videoTitle
        override val image: ImageView
            get() = binding.image
        override val channelImage: ImageView
            get() = binding.channelImage
        override val shadowOverlay: View
            get() = binding.shadowOverlay
        override val parentalRatingText: TextView
            get() = binding.parentalRatingText
        override val lockedImage: ImageView
            get() = binding.lockedImage
        override val blackOverlay: View
            get() = binding.blackOverlay
        override val watchedProgress: ProgressBar
            get() = binding.watchedProgress
        override val purchaseHolder: FrameLayout
            get() = binding.purchaseHolder
        override val cardShowAllViewHolder: CardView
            get() = binding.cardShowAllViewHolder
        override val cardViewHolder: CardView?
            get() = null
        override val showAllPortraitCardView: CardView?
            get() = null
    }

    /**
     * Adapter for the portrait show-all layout. It has no channel logo, shadow overlay or black
     * overlay, so Neon logos and the locked black overlay never appear on it.
     */
    class ShowAllPortraitItemCommonBinding(private val binding: VideoPortraitShowAllItemLayoutBinding) : CommonBinding {
        override val root: View
            get() = binding.root
        override val videoTitle: TextView
            get() = binding.videoTitle
        override val image: ImageView
            get() = binding.image
        override val channelImage: ImageView?
            get() = null
        override val shadowOverlay: View?
            get() = null
        override val parentalRatingText: TextView
            get() = binding.parentalRatingText
        override val lockedImage: ImageView
            get() = binding.lockedImage
        override val blackOverlay: View?
            get() = null
        override val watchedProgress: ProgressBar
            get() = binding.watchedProgress
        override val purchaseHolder: FrameLayout
            get() = binding.purchaseHolder
        override val cardViewHolder: CardView?
            get() = null
        override val cardShowAllViewHolder: CardView?
            get() = null

        override val showAllPortraitCardView: CardView
            get() = binding.showAllPortraitCardView
    }

    /**
     * Adapter for the portrait in-row layout. It exposes no channel, overlay, purchase or card
     * views, so the Hajduk radius and RTS purchase toggling have nothing to act on.
     */
    class VideoPortraitInVodItemCommonBinding(private val binding: VideoPortraitInVodItemLayoutBinding) : CommonBinding {
        override val root: View
            get() = binding.root
        override val videoTitle: TextView
            get() = binding.videoTitle
        override val image: ImageView
            get() = binding.image
        override val channelImage: ImageView?
            get() = null
        override val shadowOverlay: View?
            get() = null
        override val parentalRatingText: TextView
            get() = binding.parentalRatingText
        override val lockedImage: ImageView
            get() = binding.lockedImage
        override val blackOverlay: View?
            get() = null
        override val watchedProgress: ProgressBar
            get() = binding.watchedProgress
        override val purchaseHolder: FrameLayout?
            get() = null

        override val cardShowAllViewHolder: CardView?
            get() = null

        override val cardViewHolder: CardView?
            get() = null
        override val showAllPortraitCardView: CardView?
            get() = null
    }

    /**
     * The set of views bindView needs. Nullable members are views that at least one layout adapter
     * returns as null, and bindView reaches them only through safe calls.
     */
    interface CommonBinding {
        val root: View
        val videoTitle: TextView
        val image: ImageView
        /**
         * Non-null only in the two landscape adapters; bindView checks it before loading the Neon
         * channel logo.
         */
        val channelImage: ImageView?
        val shadowOverlay: View?
        val parentalRatingText: TextView
        val lockedImage: ImageView
        /**
         * Null in both portrait adapters, where hiding or showing it has no effect.
         */
        val blackOverlay: View?
        val watchedProgress: ProgressBar
        /**
         * Null only in the portrait in-row adapter.
         */
        val purchaseHolder: FrameLayout?
        val cardViewHolder: CardView?
        val cardShowAllViewHolder: CardView?
        val showAllPortraitCardView: CardView?
    }
}
