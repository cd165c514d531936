/*
 * Draws a horizontal row of five star images that shows a rating and can hold one half-filled
 * star. Taps and both setRating overloads go through onStarClicked, which recomputes every Star's
 * filled and half flags and passes the whole-number part of the rating to the registered callback.
 * When asked to, it then redraws through updateAllImages. That picks filled or empty drawables for
 * the current starSize and tints only the filled ones with currentTintColor.
 */
package co.quarevio.spectartv.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import co.quarevio.spectartv.R
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.toPx

class StarRatingBar : LinearLayout {

    /**
     * Per-star state that updateAllImages reads to choose the drawable.
     */
    private data class Star(
            val imageView: ImageView,
            var isClicked: Boolean,
            var isHalf: Boolean = false
    )

    enum class Size {
        SMALL,
        BIG,
        MIDDLE,
        ULTRA_BIG
    }

    private var currentTintColor: Int? = null
    /**
     * The last rating applied, which can be fractional, such as 3.5 from setRating.
     */
    var currentClickedStar = 0f
    /**
     * Truncated previous rating, taken just before currentClickedStar is overwritten.
     */
    var lastClickedStar: Int? = null
    var isEmptyStarHidden: Boolean = false
    var isWithHalfStar: Boolean = false

    val numberOfStars = 5

    private var starClickCallback: ((Int) -> Unit)? = null

    /**
     * When false, taps update state and fire the callback but leave the images unchanged.
     */
    var isOnClickUpdateEnabled = true
    var starSize: Size = Size.BIG

    private val starsList = mutableListOf<Star>()

    /**
     * Builds the stars with tags 1f to 5f, so a tap yields a whole rating and half stars come only
     * from setRating.
     */
    private fun init() {
        orientation = HORIZONTAL
        removeAllViews()
        for (i in 1..numberOfStars) {
            val imageView = ImageView(context)
            setStarNotClicked(imageView)
            imageView.tag = i.toFloat()
            imageView.setPadding(0, 0, 5.toPx(), 0)
            imageView.setOnClickListener { view ->
                onStarClicked(view.tag as Float, isOnClickUpdateEnabled)
            }
            starsList.add(Star(imageView, false))
            addView(imageView)
        }
    }

    /**
     * Fills stars up to the rounded-up count and marks the last one half when the fraction is at
     * least 0.5. For example, 3.5 fills indexes 0 to 3 with index 3 half and reports 3, 3.2 fills
     * indexes 0 to 2, and 7 fills all five with none half.
     */
    private fun onStarClicked(starCount: Float, animate: Boolean) {
        lastClickedStar = currentClickedStar.toInt()
        currentClickedStar = starCount
        val isHalf = starCount - starCount.toInt() >= 0.5f
        val clicksCount = if (isHalf) {
            starCount.toInt() + 1
        } else {
            starCount.toInt()
        }
        starsList.forEachIndexed { index, star ->
            star.isClicked = index < clicksCount
            when (index) {
                // No star matches when clicksCount is 0 or less, so every star ends not half.
                clicksCount - 1 -> star.isHalf = isHalf
                else -> star.isHalf = false
            }
        }
        starClickCallback?.invoke(currentClickedStar.toInt())
        if (animate) {
            updateAllImages()
        }
    }

    private fun updateAllImages() {
        starsList.forEach { star ->
            when (star.isClicked) {
                true -> setStarClicked(star.imageView, star.isHalf)
                else -> setStarNotClicked(star.imageView)
            }
        }
    }

    /**
     * A null rating only stores the color without redrawing, and empty or unparsable text counts
     * as 0.
     */
    fun setRating(rating: String?, clickedColor: Int) {
        this.currentTintColor = clickedColor
        rating?.let {
            when (it) {
                "" -> {
                    setRating(0f)
                }
                else -> {
                    setRating(it.toFloatOrNull() ?: 0f)
                }
            }
        }
    }

    fun setRating(rating: Float) {
        onStarClicked(rating, true)
    }

    /**
     * SMALL falls into the else branch, and the tint applies only when a color has been set.
     */
    private fun setStarClicked(imageView: ImageView, isHalf: Boolean) {
        imageView.show()
        when (starSize) {
            Size.BIG -> {
                val icon = if (isHalf) {
                    imageView.context.getDrawable(R.drawable.ic_half_star_big_clicked)
                } else {
                    imageView.context.getDrawable(R.drawable.ic_star_big_clicked)
                }
                this.currentTintColor?.let { icon?.setTint(it) }
                imageView.setImageDrawable(icon)
            }
            Size.ULTRA_BIG -> {
                val icon = if (isHalf) {
                    imageView.context.getDrawable(R.drawable.ic_half_star_ultra_big_clicked)
                } else {
                    imageView.context.getDrawable(R.drawable.ic_star_ultra_big_clicked)
                }
                this.currentTintColor?.let { icon?.setTint(it) }
                imageView.setImageDrawable(icon)
            }
            Size.MIDDLE -> {
                val icon = if (isHalf) {
                    imageView.context.getDrawable(R.drawable.ic_half_star_middle_clicked)
                } else {
                    imageView.context.getDrawable(R.drawable.ic_star_middle_clicked)
                }
                this.currentTintColor?.let { icon?.setTint(it) }
                imageView.setImageDrawable(icon)
            }
            else -> {
                val icon = if (isHalf) {
                    imageView.context.getDrawable(R.drawable.ic_half_star_small_clicked)
                } else {
                    imageView.context.getDrawable(R.drawable.ic_star_small_clicked)
                }
                this.currentTintColor?.let { icon?.setTint(it) }
                imageView.setImageDrawable(icon)
            }
        }
    }

    /**
     * Empty stars are never tinted, and isEmptyStarHidden hides them instead of showing outlines.
     */
    private fun setStarNotClicked(imageView: ImageView) {
        if (isEmptyStarHidden) {
            imageView.hide()
        } else {
            imageView.show()
        }
        when (starSize) {
            Size.BIG -> {
                imageView.setImageDrawable(imageView.context.getDrawable(R.drawable.ic_star_big))
            }
            Size.ULTRA_BIG -> {
                imageView.setImageDrawable(imageView.context.getDrawable(R.drawable.ic_star_ultra_big))
            }
            Size.MIDDLE -> {
                imageView.setImageDrawable(imageView.context.getDrawable(R.drawable.ic_star_middle))
            }
            else -> {
                imageView.setImageDrawable(imageView.context.getDrawable(R.drawable.ic_star_small))
            }
        }
    }

    /**
     * Keeps a single callback, so each call replaces the last, and calling with no argument clears
     * it.
     */
    fun addOnStarChangeListener(clickListener: ((Int) -> Unit)? = null) {
        this.starClickCallback = clickListener
    }

    fun removeClickListener() {
        this.starClickCallback = null
    }

    /**
     * Redraws at once with the stored flags, which also applies a changed starSize.
     */
    fun setStarColor(accentColor: Int) {
        currentTintColor = accentColor
        updateAllImages()
    }

    /**
     * Every constructor runs init after the property initializers, so the first drawing uses the
     * default BIG size.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }
}
