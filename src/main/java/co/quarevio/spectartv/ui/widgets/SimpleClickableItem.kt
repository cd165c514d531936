/*
 * A list row that shows a text label, a highlight for its selected state and an optional right
 * arrow, with colours taken from ConfigRepository. Only the constructor that takes text and
 * options sets the arrow, font and disabled flags, and the click listener; it sets the flags
 * before init() reads them, then draws the label, then may apply the selected look. setItemClicked
 * switches between setClickedView and setName, and setName restores the plain look.
 */
package co.quarevio.spectartv.ui.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.SimpleClickableItemBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.toPx
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SimpleClickableItem : ConstraintLayout, KoinComponent {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(
        context: Context, text: String, isClicked: Boolean = false, value: String? = null,
        isWithRightArrowIcon: Boolean = false,
        isWithLargerFont: Boolean = false,
        isClickDisabled: Boolean = false,
        listener: ((String) -> Unit)? = null
    ) : super(context) {
        // These must be assigned before init(), which reads them to pick the icon visibility and
        // font size; the other constructors leave all three false.
        this.isWithRightArrowIcon = isWithRightArrowIcon
        this.isWithLargerFont = isWithLargerFont
        this.isClickDisabled = isClickDisabled
        init()
        this.text = text
        setName(text)
        // A disabled row never starts in the selected state, even when isClicked is true.
        if (isClicked && !isClickDisabled) {
            setClickedView()
        }
        // Reports the value if given, otherwise the displayed text
        setOnSafeClickListener {
            if (!isClickDisabled) {
                listener?.invoke(value ?: text)
            }
        }
    }

    private val configRepository: ConfigRepository by inject()
    private lateinit var binding: SimpleClickableItemBinding

    /**
     * Setting it after construction also replaces the shown label.
     */
    var text = ""
        set(value) {
            field = value
            // Writes the label only once init() has inflated the binding; before that only the
            // field changes.
            if (::binding.isInitialized) binding.itemName.text = value
        }
    private var isWithRightArrowIcon = false
    private var isWithLargerFont = false
    private var isClickDisabled = false

    private fun init() {
        binding = SimpleClickableItemBinding.inflate(LayoutInflater.from(context), this)
        // Replaces any inflated layout params with full width and a fixed height of 60 passed
        // through toPx.
        layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 60.toPx())

        if (isWithRightArrowIcon && !isClickDisabled) {
            binding.itemIcon.show()
        } else {
            binding.itemIcon.hide()
        }

        if (isWithLargerFont) {
            binding.itemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F)
        }
    }

    /**
     * Resets to the unselected look: disabled rows use light_text, others the repository's
     * inactive colour, and the highlight and bold are cleared.
     */
    private fun setName(value: String) {
        binding.itemName.text = value
        val color =
            if (isClickDisabled) ContextCompat.getColor(
                context,
                R.color.light_text
            ) else configRepository.getInActiveColor()
        binding.itemName.setTextColor(color)
        binding.itemClickedView.hide()
        binding.itemName.setTypeface(null, Typeface.NORMAL)
    }

    private fun setClickedView() {
        binding.itemClickedView.setBackgroundColor(configRepository.getSelectedColor())
        // Rows with an arrow signal selection only through accent colour and bold, without the
        // highlight view.
        if (!isWithRightArrowIcon) binding.itemClickedView.show()
        binding.itemName.setTextColor(configRepository.getAccentColor())
        binding.itemName.setTypeface(null, Typeface.BOLD)
    }

    fun setItemClicked(isClicked: Boolean) {
        if (isClicked) {
            setClickedView()
        } else {
            // Deselecting redraws with the current text, so a label changed through the setter is
            // kept.
            setName(text)
        }
    }
}
