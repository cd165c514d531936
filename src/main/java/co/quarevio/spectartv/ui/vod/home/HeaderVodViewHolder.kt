/*
 * Binds one VOD row item into a header card: it picks a header image URL, shows per-flavor title
 * and tag styling chosen by Config flags, then asks LockVideoUtil whether the item is locked. The
 * lock callback does the rest of the work. It either blurs the image and shows a lock or adult
 * icon, or loads the image normally and restores hidden views. It then attaches both click
 * listeners so they carry the lock result. setupMovieUI rebuilds the tag row on each bind through
 * addTagToList and addImdbToTagList.
 */
package co.quarevio.spectartv.ui.vod.home

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.VodRowItem
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.databinding.HeaderVodItemLayoutBinding
import co.quarevio.spectartv.extensions.getDurationInMinutes
import co.quarevio.spectartv.extensions.getTagDate
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.isTablet
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.ui.widgets.TagTextView
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.ImageLoadHelper
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LockVideoUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import jp.wasabeef.glide.transformations.BlurTransformation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holders are recycled, so a view hidden or shown in one bind stays that way until a later bind
 * changes it; each branch below resets what the other branch altered.
 */
class HeaderVodViewHolder(val binding: HeaderVodItemLayoutBinding) : RecyclerView.ViewHolder(binding.root),
    KoinComponent {

    /**
     * Both repositories are injected lazily by Koin on first access; userRepository.baseRepo is
     * the base passed to every image URL builder.
     */
    private val userRepository: UserRepository by inject()
    private val configRepository: ConfigRepository by inject()

    fun bindView(
        vodVideo: VodRowItem,
        clickListener: HeaderVodViewPagerAdapter.HeaderClickListener?
    ) {
        // Stays null when the item has no id; tablets get the tablet-sized header image.
        val imageUrl = vodVideo.id?.let { id ->
            if (binding.root.context.isTablet()) {
                ImageLoadHelper.getHeaderTabletVodImage(
                    userRepository.baseRepo,
                    id
                )
            } else {
                ImageLoadHelper.getHeaderVodImage(
                    userRepository.baseRepo,
                    id
                )
            }
        }

        // Ids containing "-1" switch to an EPG image with every "-1" removed, e.g. "123-1" gives
        // getEpgUrl(baseRepo, "123"); other ids reuse imageUrl.
        val imageHeaderUrl = vodVideo.id?.let {
            if (it.contains("-1")) {
                ImageLoadHelper.getEpgUrl(userRepository.baseRepo, it.replace("-1", ""))
            } else {
                imageUrl
            }
        }

        binding.vodTitle.text = vodVideo.title
        binding.parentalControlText.text = Localization.getByResName("lbl_parental_control")

        // Flavors in this list get their tag row and play-button visibility from setupMovieUI; all
        // others hide the tags and show the play button.
        if (Config.isMoviemix() || Config.isMKSVOD() || Config.isRTSSVOD() || Config.isTouch() || Config.isDigitAlb() || Config.isMobinet() || Config.isRTS() || Config.isRTCG() || Config.isMobinet() || Config.isZmones() || Config.isHajduk()) {
            setupMovieUI(vodVideo)
        } else {
            binding.tagHolder.hide()
            binding.playButton.show()
        }

        // A null isAdult counts as false, and only the first value of the parentalRating pair is
        // passed; the image is loaded only inside this callback.
        LockVideoUtil().checkIfLocked(
            vodVideo.isAdult ?: false,
            vodVideo.parentalRating.first,
            vodVideo.isCatalogAdult
        ) { isLocked ->
            if (isLocked) {
                binding.parentControlHolder.show()
                // This list omits Mobinet, RTS and RTCG, so those flavors get a blurred image but
                // keep their title, subtitle and tags visible.
                if (Config.isMoviemix() || Config.isMKSVOD() || Config.isRTSSVOD() || Config.isTouch() || Config.isDigitAlb() || Config.isZmones() || Config.isHajduk()) {
                    Glide.with(binding.root)
                        .load(ImageRequest().getUrl(imageHeaderUrl))
                        .transform(
                            BlurTransformation()
                        )
                        .into(binding.vodImage)

                    binding.vodTitle.hide()
                    binding.vodSubTitle.hide()
                    binding.tagHolder.hide()
                    binding.contentLockedText.show()
                } else {
                    Glide.with(binding.root)
                        .load(ImageRequest().getUrl(imageHeaderUrl))
                        .transform(
                            BlurTransformation()
                        )
                        .into(binding.vodImage)
                }
                // The adult icon is used only when isAdult is exactly true; null or false shows
                // the lock icon.
                if (vodVideo.isAdult == true) {
                    binding.lockedImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.ic_adult
                        )
                    )
                } else {
                    binding.lockedImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.ic_lock
                        )
                    )
                }
            } else {
                // Hidden explicitly because a recycled holder may still show the overlay from a
                // locked item.
                binding.parentControlHolder.hide()
                // The signature changes every 20 seconds, so the cached header image is refreshed
                val options: RequestOptions = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .signature(ObjectKey(System.currentTimeMillis() / 20000))
                Glide.with(binding.root)
                    .load(ImageRequest().getUrl(imageHeaderUrl))
                    .apply(options)
                    .into(binding.vodImage)

                // Restores views the locked branch hid; this list includes Mobinet and RTCG, whose
                // views that branch never hid, and leaves out RTS.
                if (Config.isMoviemix() || Config.isMKSVOD() || Config.isRTSSVOD() || Config.isTouch() || Config.isDigitAlb() || Config.isMobinet() || Config.isRTCG() || Config.isZmones() || Config.isHajduk()) {
                    binding.vodTitle.show()
                    binding.tagHolder.show()
                    binding.contentLockedText.hide()
                }
            }
            // Set inside the callback so both handlers receive isLocked and can decide themselves
            // how to treat locked content.
            binding.root.setOnSafeClickListener {
                clickListener?.onItemClick(vodVideo, isLocked)
            }
            binding.playButton.setOnSafeClickListener {
                clickListener?.onPlayClick(
                    vodVideo, isLocked
                )
            }
        }
    }

    /**
     * Clears the holder first so recycled cards don't pile up tags. Tags are added in this order:
     * IMDb for MKSVOD, at most two genres, duration, then date or rating text, then year, with a
     * trailing IMDb tag for some flavors.
     */
    private fun setupMovieUI(vodVideo: VodRowItem) {
        binding.tagHolder.removeAllViews()
        if (Config.isMKSVOD()) {
            vodVideo.imdb?.rating?.let { addImdbToTagList(it) }
        }
        // Three genres A, B, C produce tags for A and B only.
        vodVideo.genreList?.take(2)?.forEach {
            addTagToList(it.name)
        }
        val videoDuration = vodVideo.videoDuration?.getDurationInMinutes()
        if (!videoDuration.isNullOrBlank()) {
            addTagToList(videoDuration)
        }
        // Hajduk shows the PPV start date where others show the rating text; a null date is
        // dropped by addTagToList.
        if (Config.isHajduk()) {
            addTagToList(vodVideo.ppvStartTime?.getTagDate())
        } else {
            addTagToList(vodVideo.parentalRating.second)
        }
        vodVideo.year?.let { addTagToList(it) }

        // MKSVOD swaps the titles: the original title is the main line, and the localized title is
        // a subtitle in the selected color.
        if (Config.isMKSVOD()) {
            binding.vodSubTitle.show()
            binding.vodTitle.text = vodVideo.originalTitle
            binding.vodSubTitle.text = vodVideo.title
            binding.vodSubTitle.setTextColor(configRepository.getSelectedColor())
        }
        if (Config.isZmones()) {
            binding.vodSubTitle.show()
            binding.vodTitle.text = vodVideo.title
            binding.vodSubTitle.text = vodVideo.originalTitle
            ResourcesCompat.getFont(binding.root.context, R.font.oswald_font).also {
                binding.vodTitle.typeface = it
            }
            binding.vodTitle.isAllCaps = true

        }
        if (Config.isHajduk()) {
            binding.vodSubTitle.show()
            binding.vodTitle.text = vodVideo.title
            binding.vodSubTitle.text = vodVideo.originalTitle
            ResourcesCompat.getFont(binding.root.context, R.font.woff_font).also {
                binding.vodTitle.typeface = it
            }
            binding.vodTitle.isAllCaps = true
        }

        if (Config.isMoviemix() || Config.isRTSSVOD() || Config.isTouch() || Config.isDigitAlb() || Config.isMobinet() || Config.isRTCG()) {
            vodVideo.imdb?.rating?.let {
                // A rating of 7.0 qualifies and 6.9 doesn't; on phones no IMDb tag is added for
                // these flavors.
                if (it >= 7) {
                    if (binding.root.context.isTablet())
                        addImdbToTagList(it)
                }
            }
        }
        // Of the flavors that reach setupMovieUI, only RTCG keeps the play button.
        if (Config.isRTCG()) {
            binding.playButton.show()
        } else {
            binding.playButton.hide()
        }
        // The parental holder becomes a plain rating badge: its background is removed, and the
        // rating text replaces the parental-control label.
        binding.parentControlHolder.background = null
        binding.parentalControlText.hide()
        binding.parentalRatingText.text = vodVideo.parentalRating.second
        binding.parentalRatingText.show()
    }

    /**
     * Null tags are ignored, so callers pass optional values straight in.
     */
    private fun addTagToList(tag: String?) {
        if (tag == null) return
        val tagView = TagTextView(binding.root.context)
        tagView.text = tag
        binding.tagHolder.addView(tagView)
    }

    /**
     * Uses Float.toString, so 7.5f shows "7.5" and 8f shows "8.0".
     */
    private fun addImdbToTagList(rating: Float) {
         val tagView = TagTextView(binding.root.context)
        tagView.text = rating.toString()
        tagView.setImdbView()
        binding.tagHolder.addView(tagView)
    }
}
