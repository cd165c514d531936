/*
 * Shows a review screen as one list: a header row at adapter position 0 where the user types a
 * comment, picks stars and submits, followed by one row per review, with the user's own review
 * first when present. Items arrive through submitList, and UserCommentsComparator decides what
 * changed. When only the header's star value changes, the comparator hands a
 * RatingChangePayload.UserRating to the three-argument onBindViewHolder, which refreshes the stars
 * alone instead of rebinding the whole header. Both view holders turn every user action into a
 * call on the UserRatingListClickListener passed in, so list state is changed outside and fed back
 * as a new list. The header holder keeps one TextWatcher field that each bind replaces, and the
 * injected ConfigRepository supplies the selected colour for active buttons.
 */
package co.quarevio.spectartv.ui.vod.rating

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.UserRating
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.UserRatingHeaderItemLayoutBinding
import co.quarevio.spectartv.databinding.UserRatingItemLayoutBinding
import co.quarevio.spectartv.extensions.calculateDaysAgo
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.isTablet
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.toPx
import co.quarevio.spectartv.ui.widgets.StarRatingBar
import co.quarevio.spectartv.utils.ImageRequest
import co.quarevio.spectartv.utils.Localization
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserCommentsAdapter(
    private val clickListener: UserRatingListClickListener
) : ListAdapter<UserCommentsAdapter.RatingAdapterList, RecyclerView.ViewHolder>(
    UserCommentsComparator()
), KoinComponent {

    /**
     * Resolved lazily through Koin on first access; its getSelectedColor value tints the enabled
     * submit button and the active edit button.
     */
    private val configRepository: ConfigRepository by inject()

    /**
     * getItemViewType returns these ids and onCreateViewHolder compares against them; any id other
     * than HEADER's builds a RatingViewHolder.
     */
    enum class ViewType(val id: Int) {
        HEADER(0),
        RATING(1)
    }

    /**
     * Every user action in either row is reported here rather than handled in the adapter; the
     * adapter never submits a new list itself in response.
     */
    interface UserRatingListClickListener {
        fun onRatingClick(id: String)
        fun onRatingChanged(ratingValue: Int, currentText: String)
        fun onSubmitRatingButtonClicked(currentText: String, currentClickedStar: Int, hasRating: Boolean)
        fun onInputText(inputText: String)
        fun onDisabledRatingClicked()
        fun onEditMyRatingClicked(editModeOn: Boolean)
        fun onDeleteMyRatingClicked()
        fun onShowAllClicked(isShowAll: Boolean)
        fun showRatingNotAllowedMessage()
    }

    /**
     * Marker type for partial-bind payloads. UserRating carries the header fields that
     * bindUserRating needs, plus isMyRatingDelete, which selects a full header rebind instead.
     */
    interface RatingChangePayload {
        data class UserRating(
            val userRating: String?,
            val isRatingDisabled: Boolean,
            val isRatingVisible: Boolean,
            val isMyRatingDelete: Boolean,
            val isSubmitActive: Boolean,
            val isInputAvailable: Boolean,
            val reviewText: String,
            val userCommentMaxCharacterLimit: Int
        ) : RatingChangePayload
    }

    sealed class RatingAdapterList {
        /**
         * The defaults leave userCommentMaxCharacterLimit at 0, and bind turns that into a length
         * filter of 0, so a header built without a limit accepts no typed characters.
         */
        data class HeaderItem(
            val title: String = "",
            val imageUrl: String = "",
            val reviewText: String = "",
            val userRating: String? = null,
            val isSubmitActive: Boolean = true,
            val isInputAvailable: Boolean = true,
            val isRatingVisible: Boolean = true,
            val isRatingDisabled: Boolean = false,
            val isEditButtonEnabled: Boolean = false,
            val isCommentAndRatingAllowed: Boolean = false,
            val hasRating: Boolean = false,
            val editMode: Boolean = false,
            val userCommentMaxCharacterLimit: Int = 0,
            val isMyRatingDelete: Boolean = false
        ) : RatingAdapterList()

        /**
         * isEditModeOn and isShowAll are echoed back to the listener on click; isEditModeEnabled
         * shows or hides the edit buttons, and allOtherReviewCount decides titles and dividers in
         * RatingViewHolder.bind.
         */
        data class UserRatingItem(
            val userRating: UserRating,
            val allOtherReviewCount: Int = 0,
            val isEditModeOn: Boolean = false,
            val isEditModeEnabled: Boolean = true,
            val isShowAll: Boolean = false
        ) : RatingAdapterList()
    }

    /**
     * viewType is the id from getItemViewType, so position 0 always gets a HeaderViewHolder and
     * any other position gets a RatingViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ViewType.HEADER.id) {
            val binding = UserRatingHeaderItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            HeaderViewHolder(binding = binding)
        } else {
            val binding =
                UserRatingItemLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            RatingViewHolder(binding = binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            val current = getItem(position)
            current?.let { holder.bind(it as RatingAdapterList.HeaderItem) }
        } else {
            if (holder is RatingViewHolder) {
                val current = getItem(position)
                // Rating rows receive position-1, their index after the header, together with
                // whether the first rating row is the user's own. The casts assume position 0
                // holds a HeaderItem and every later position holds a UserRatingItem.
                current?.let { holder.bind(current as RatingAdapterList.UserRatingItem, position-1, isWithMyRating()) }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the most recent payload is used, since it carries the complete new header state. An
        // empty payload list, as in a plain rebind, gives null and falls to the else branch.
        when (val payload = payloads.lastOrNull()) {
            is RatingChangePayload.UserRating -> {
                // A delete needs more than the stars refreshed, so the header is rebound fully
                // from the current list item. The cast to HeaderViewHolder holds because the
                // comparator creates this payload only for HeaderItem pairs.
                if (payload.isMyRatingDelete) {
                    val item = getItem(position)
                    item?.let { (holder as HeaderViewHolder).bind(it as RatingAdapterList.HeaderItem) }
                } else {
                    (holder as HeaderViewHolder).bindUserRating(
                        payload.userRating,
                        payload.isRatingDisabled,
                        payload.isRatingVisible,
                        payload.isMyRatingDelete,
                        payload.isSubmitActive,
                        payload.isInputAvailable,
                        reviewText = payload.reviewText,
                        userCommentMaxCharacterLimit = payload.userCommentMaxCharacterLimit
                    )
                }
            }

            else -> {
                onBindViewHolder(holder, position)
            }
        }
    }

    /**
     * The layout is fixed by position, not by item type: only position 0 is the header, so every
     * list handed in must start with its HeaderItem.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) ViewType.HEADER.id else ViewType.RATING.id
    }

    /**
     * Reads the row at position 1, the first after the header. It is called only while binding a
     * rating row, so position 1 exists. The result shifts which index counts as the first of the
     * other reviews.
     */
    private fun isWithMyRating() = (getItem(1) as RatingAdapterList.UserRatingItem).userRating.isMyRating

    /**
     * Inner so it can reach the adapter's clickListener and configRepository.
     */
    inner class HeaderViewHolder(val binding: UserRatingHeaderItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The watcher attached by the last bind, kept so the next bind can detach it before adding
         * its own.
         */
        private var textWatcher: TextWatcher? = null

        /**
         * Rebuilds the whole header from one HeaderItem in this order: labels and title, input
         * state, character limit and watcher, stars through bindUserRating, submit button, poster
         * image, and finally the not-allowed handlers.
         */
        fun bind(headerData: RatingAdapterList.HeaderItem) {
            with(binding) {
                commentRatingDescription.setText(Localization.getByResName("lbl_review_dialog_header"))
                textInput.hint = Localization.getByResName("lbl_review_placeholder")
                submitReviewButton.setText(Localization.getByResName("lbl_parental_pin_submit"))
                videoTitleText.text = headerData.title

                // With input available, the saved reviewText is restored and the box gets a white
                // 1.toPx() stroke; otherwise the text is cleared and the stroke uses the divider
                // colour. The stroke is changed only when the background is a GradientDrawable.
                if (headerData.isInputAvailable) {
                    textInput.setText(headerData.reviewText)
                    textInput.isEnabled = true
                    textLimit.show()
                    val stroke = binding.textInput.background
                    val shape = if (stroke is GradientDrawable) stroke else null
                    val textColor: Int = ContextCompat.getColor(binding.root.context, R.color.white)
                    shape?.setStroke(1.toPx(), textColor)
                } else {
                    textInput.setText("")
                    textInput.isEnabled = false
                    textLimit.hide()
                    val stroke = binding.textInput.background
                    val shape = if (stroke is GradientDrawable) stroke else null
                    val textColor: Int =
                        ContextCompat.getColor(binding.root.context, R.color.divider)
                    shape?.setStroke(1.toPx(), textColor)
                }
                // Detaching before reattaching stops a reused holder from collecting one watcher
                // per bind, each still holding an older HeaderItem's limit.
                textWatcher?.let { textInput.removeTextChangedListener(it) }
                textWatcher = null

                val editText = binding.textInput
                // This replaces any earlier filters. With a limit of 200, typing or pasting past
                // 200 characters is cut off at 200.
                editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(headerData.userCommentMaxCharacterLimit))

                with(binding) {
                    val watcher = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        // Runs after every edit, so the remaining count follows the text. It
                        // captures this bind's limit, which is why the watcher is recreated on
                        // each bind.
                        override fun afterTextChanged(s: Editable?) {
                            updateCountLabel(headerData.userCommentMaxCharacterLimit, headerData.hasRating)
                        }
                    }
                    textWatcher = watcher
                    textInput.addTextChangedListener(watcher)
                }

                bindUserRating(
                    userRating = headerData.userRating,
                    ratingDisabled = headerData.isRatingDisabled,
                    ratingVisible = headerData.isRatingVisible,
                    myRatingDelete = headerData.isMyRatingDelete,
                    isSubmitActive = headerData.isSubmitActive,
                    isInputAvailable = headerData.isInputAvailable,
                    hasRating = headerData.hasRating,
                    reviewText = headerData.reviewText,
                    userCommentMaxCharacterLimit = headerData.userCommentMaxCharacterLimit,
                )

                // Submit state comes from isSubmitActive alone; hasRating is only passed through
                // to the submit callback.
                if (headerData.isSubmitActive) {
                    enableSubmitButton(headerData.hasRating)
                } else {
                    disableSubmitButton()
                }

                // The image is loaded as a bitmap into a CustomTarget rather than straight into a
                // view. eventImage may be absent from the inflated layout, in which case the
                // bitmap is not shown.
                Glide
                    .with(binding.root)
                    .asBitmap()
                    .load(ImageRequest().getUrl(headerData.imageUrl))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {}
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            binding.eventImage?.apply {
                                this.setImageBitmap(resource)
                            }
                        }
                    })

                // imageHolder may likewise be absent. 6dp is converted to pixels with the current
                // display metrics before it becomes the corner radius.
                binding.imageHolder?.apply {
                    radius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        6f,
                        itemView.resources.displayMetrics
                    )
                }

                // This runs after the star and submit setup. When commenting and rating are not
                // allowed, the stars, the submit button and an overlay over the text box all route
                // to the not-allowed message. The overlay is shown only in this case and hidden
                // otherwise.
                if (!headerData.isCommentAndRatingAllowed) {
                    userRatingView.addOnStarChangeListener {
                        showRatingNotAllowedMessage()
                    }
                    submitReviewButton.setOnSafeClickListener {
                        showRatingNotAllowedMessage()
                    }
                    (textInputClickableOverlay).show()
                    (textInputClickableOverlay).setOnSafeClickListener {
                        showRatingNotAllowedMessage()
                    }
                } else {
                    (textInputClickableOverlay).hide()
                }
            }
        }

        /**
         * Greys out both background and ripple and removes the click listener, so taps on an
         * inactive button do nothing.
         */
        private fun disableSubmitButton() {
            with(binding) {
                with(submitReviewButton) {
                    backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.disabled_user_rating_submit_button
                        )
                    )
                    rippleColor =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.disabled_user_rating_submit_button
                            )
                        )
                    setOnClickListener(null)
                }
            }
        }

        /**
         * The colour is read from configRepository on each call. On click, the button sends the
         * typed text, the star the bar reports as currently clicked (converted to Int), and the
         * hasRating flag captured at bind time.
         */
        private fun enableSubmitButton(hasRating: Boolean) {
            with(binding) {
                with(binding.submitReviewButton) {
                    backgroundTintList = ColorStateList.valueOf(configRepository.getSelectedColor())
                    rippleColor = ColorStateList.valueOf(configRepository.getSelectedColor())
                    setOnSafeClickListener {
                        clickListener.onSubmitRatingButtonClicked(
                            textInput?.text.toString(),
                            userRatingView.currentClickedStar.toInt(),
                            hasRating
                        )
                    }
                }
            }
        }

        /**
         * Shows the characters left out of the limit. With a limit of 200 and 150 typed, the label
         * reads 50/200; at or above 200 it stays at 0/200 instead of going negative.
         */
        fun updateCountLabel(userCommentMaxCharacterLimit: Int, hasRating: Boolean) {
            val count = binding.textInput.text.length
            val remaining = userCommentMaxCharacterLimit - count
            if (count >= userCommentMaxCharacterLimit) {
                binding.textLimit.text = "0/$userCommentMaxCharacterLimit"
            } else {
                binding.textLimit.text = "$remaining/$userCommentMaxCharacterLimit"
            }
        }

        fun showRatingNotAllowedMessage() {
            clickListener.showRatingNotAllowedMessage()
        }

        /**
         * A disabled rating reports the tap through onDisabledRatingClicked. Otherwise the chosen
         * star is forwarded with the current text, and a null value is sent as 0.
         */
        fun onRatingChange(
            ratingDisabled: Boolean,
            ratingValue: Int?,
            currentText: String,
            myRatingDelete: Boolean
        ) {
            if (ratingDisabled) {
                clickListener.onDisabledRatingClicked()
            } else {
                clickListener.onRatingChanged(ratingValue ?: 0, currentText)
            }
        }

        /**
         * Called both from bind and from the payload path. It resets the star bar to userRating,
         * passing an empty string when userRating is null, and installs a listener that reports at
         * most one change.
         */
        fun bindUserRating(
            userRating: String?,
            ratingDisabled: Boolean,
            ratingVisible: Boolean,
            myRatingDelete: Boolean,
            isSubmitActive: Boolean,
            isInputAvailable: Boolean,
            hasRating: Boolean = false,
            reviewText: String = "",
            userCommentMaxCharacterLimit: Int,
        ) {
            binding.userRatingView.apply {
                // Tablets get ULTRA_BIG stars; other devices get BIG.
                starSize =
                    if (itemView.context.isTablet()) StarRatingBar.Size.ULTRA_BIG else
                        StarRatingBar.Size.BIG
                isOnClickUpdateEnabled = false
                setRating(userRating ?: "", -1)
                addOnStarChangeListener { clickedStar ->
                    val derivedClickedStar = this.currentClickedStar.toInt()
                    val lastClickedStar = this.lastClickedStar
                    // A tap whose current star equals the last clicked star, compared as Ints, is
                    // ignored.
                    if (lastClickedStar != null && derivedClickedStar == lastClickedStar.toInt()) return@addOnStarChangeListener
                    // When ratingVisible is false, the listener stays in place but reports
                    // nothing.
                    if (ratingVisible) {
                        onRatingChange(
                            ratingDisabled,
                            clickedStar,
                            binding.textInput?.text.toString(),
                            myRatingDelete
                        )
                        // After one report, the listener is replaced with null; a new one is added
                        // only by the next call to bindUserRating.
                        this.addOnStarChangeListener(null)
                    }
                }
            }
        }
    }

    /**
     * Binds one review row. Which controls show depends on whether the review is the user's own
     * and on the row's index after the header.
     */
    inner class RatingViewHolder(val binding: UserRatingItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnSafeClickListener {
                val position = adapterPosition
                // check if position still exists
                if (position == RecyclerView.NO_POSITION) return@setOnSafeClickListener
                getItem(position)
            }
        }

        /**
         * currentPosition is the adapter position minus one. isWithMyRating tells whether index 0
         * holds the user's own review, which moves the first other review to index 1.
         */
        fun bind(
            userRatingItem: RatingAdapterList.UserRatingItem,
            currentPosition: Int,
            isWithMyRating: Boolean
        ) {
            val userRating = userRatingItem.userRating

            with(binding) {
                // The user's own row gets the my-review title and no show-all button; its edit and
                // delete buttons appear only when isEditModeEnabled is true.
                if (userRating.isMyRating) {
                    reviewTitle.text = Localization.getByResName("lbl_my_review")
                    showAllButton.hide()

                    if (userRatingItem.isEditModeEnabled) {
                        editMyReviewButton.show()
                        deleteMyReviewButton.show()
                    } else {
                        editMyReviewButton.hide()
                        deleteMyReviewButton.hide()
                    }

                    // The edit button is tinted with the selected colour while edit mode is on,
                    // and with a fixed dark grey otherwise. Its click passes the current
                    // isEditModeOn so the listener can toggle it.
                    if (userRatingItem.isEditModeOn) {
                        editMyReviewButton.backgroundTintList =
                            ColorStateList.valueOf(configRepository.getSelectedColor())
                    } else {
                        editMyReviewButton.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#2C2C2C"))
                    }

                    editMyReviewButton.setOnSafeClickListener {
                        clickListener.onEditMyRatingClicked(userRatingItem.isEditModeOn)
                    }

                    deleteMyReviewButton.setOnSafeClickListener {
                        clickListener.onDeleteMyRatingClicked()
                    }

                    reviewRatingView.apply {
                        starSize = StarRatingBar.Size.SMALL
                        // Empty stars are hidden here, so only the filled stars of the own rating
                        // show.
                        isEmptyStarHidden = true
                        isOnClickUpdateEnabled = false
                        setRating(userRating.rating, -1)
                    }
                    reviewText.text = userRating.comment
                    reviewTimeAgo.text = userRating.createdAt?.calculateDaysAgo()

                    // The own row drops its divider when exactly one other review is counted.
                    if (userRatingItem.allOtherReviewCount == 1) {
                        binding.divider.hide()
                    } else {
                        binding.divider.show()
                    }
                } else {
                    editMyReviewButton.hide()
                    deleteMyReviewButton.hide()

                    // The show-all button appears only on the first other review: index 1 when the
                    // own review sits at index 0, and index 0 otherwise. Its text falls back to
                    // the raw key when no localized string exists.
                    if (currentPosition == if (isWithMyRating) 1 else 0) {
                        showAllButton.show()
                        if (userRatingItem.isShowAll) {
                            showAllButton.text =
                                Localization.getByResNameNullable("lbl_hide_all_reviews")
                                    ?: "lbl_hide_all_reviews"
                        } else {
                            showAllButton.text =
                                Localization.getByResNameNullable("lbl_show_all_reviews")
                                    ?: "lbl_show_all_reviews"
                        }
                    } else {
                        showAllButton.hide()
                    }

                    // The listener is set even when the button is hidden. It passes the current
                    // isShowAll so the listener can flip it.
                    showAllButton.setOnSafeClickListener {
                        clickListener.onShowAllClicked(userRatingItem.isShowAll)
                    }

                    // The title, a localized label followed by the count in parentheses, shows
                    // only on that same first row, and never when allOtherReviewCount is 0.
                    if (userRatingItem.allOtherReviewCount == 0 || currentPosition != if (isWithMyRating) 1 else 0) {
                        reviewTitle.hide()
                    } else {
                        reviewTitle.show()
                        binding.reviewTitle.text =
                            Localization.getByResName("lbl_all_reviews") + " (" + userRatingItem.allOtherReviewCount + ")"
                    }

                    // For example, with allOtherReviewCount 5, only the row at index 3 (adapter
                    // position 4) hides its divider.
                    if (currentPosition == userRatingItem.allOtherReviewCount - 2) {
                        binding.divider.hide()
                    } else {
                        binding.divider.show()
                    }

                    reviewRatingView.apply {
                        starSize = StarRatingBar.Size.SMALL
                        isOnClickUpdateEnabled = false
                        setRating(userRating.rating, -1)
                    }
                    reviewText.text = userRating.comment
                    reviewTimeAgo.text = userRating.createdAt?.calculateDaysAgo()
                }
            }
        }
    }

    /**
     * Header rows match by title and review rows by userRating.id. A header never matches a review
     * row, so when getChangePayload sees a HeaderItem as newItem, oldItem is a HeaderItem too.
     */
    class UserCommentsComparator : DiffUtil.ItemCallback<RatingAdapterList>() {
        override fun areItemsTheSame(oldItem: RatingAdapterList, newItem: RatingAdapterList): Boolean {
            return when {
                oldItem is RatingAdapterList.HeaderItem && newItem is RatingAdapterList.HeaderItem ->
                    oldItem.title == newItem.title

                oldItem is RatingAdapterList.UserRatingItem && newItem is RatingAdapterList.UserRatingItem ->
                    oldItem.userRating.id == newItem.userRating.id

                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: RatingAdapterList, newItem: RatingAdapterList): Boolean {
            // Data-class equality compares every constructor property, so any change, including
            // the isShowAll or edit flags, counts as new content.
            return oldItem == newItem
        }

        override fun getChangePayload(oldItem: RatingAdapterList, newItem: RatingAdapterList): Any? {
            // A partial payload is sent only when the header's userRating string changed while the
            // submit, input, limit and allowed state stayed the same; any other header change goes
            // through the default path.
            return if (newItem is RatingAdapterList.HeaderItem && (oldItem as RatingAdapterList.HeaderItem).userRating != newItem.userRating &&
                oldItem.isSubmitActive == newItem.isSubmitActive && oldItem.isInputAvailable == newItem.isInputAvailable &&
                oldItem.userCommentMaxCharacterLimit == newItem.userCommentMaxCharacterLimit &&
                oldItem.isCommentAndRatingAllowed == newItem.isCommentAndRatingAllowed) {
                // Carries the new header's values. The default payload from super is null, so in
                // that case the three-argument onBindViewHolder gets no payload and falls back to
                // a full bind.
                RatingChangePayload.UserRating(
                    newItem.userRating,
                    newItem.isRatingDisabled,
                    newItem.isRatingVisible,
                    newItem.isMyRatingDelete,
                    newItem.isSubmitActive,
                    newItem.isInputAvailable,
                    newItem.reviewText,
                    newItem.userCommentMaxCharacterLimit
                )
            } else super.getChangePayload(oldItem, newItem)
        }
    }
}
