/*
 * A custom row that shows a caption or player-setting label and switches between a selected and an
 * unselected look. Each constructor calls init, which inflates SimpleClickableItemBinding into
 * this view, hides the icon and highlight views and sizes the row. setSelected and setNotSelected
 * then restyle the label according to the stored CaptionTextViewStyle and isMenuStyleItem. The
 * highlight view is coloured once from ConfigRepository and is only made visible for menu-style
 * rows.
 */
package co.quarevio.spectartv.ui.widgets.caption

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.SimpleClickableItemBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.toPx
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlayerSettingTextView : ConstraintLayout, KoinComponent {

    /**
     * Assigned in init, which every constructor calls, so the later methods can rely on it.
     */
    private lateinit var binding: SimpleClickableItemBinding

    /**
     * Read by init for the row size and by both selection methods; views inflated from XML keep
     * false.
     */
    private var isMenuStyleItem = false

    private var isWithRightArrowIcon = false

    /**
     * Resolved lazily through Koin and first used in init.
     */
    private val configRepository: ConfigRepository by inject()
    private lateinit var style: CaptionTextViewStyle

    constructor(
        context: Context,
        isMenuStyleItem: Boolean = false,
        style: CaptionTextViewStyle = CaptionTextViewStyle.Other
    ) : super(context) {
        // Must be assigned before init runs, because init picks the layout params from it.
        this.isMenuStyleItem = isMenuStyleItem
        init(style)
    }

    /**
     * The XML constructors fall back to init's default Gley style.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init(
        style: CaptionTextViewStyle = CaptionTextViewStyle.Gley
    ) {
        this.style = style
        // Passing this as the parent attaches the inflated layout directly to this
        // ConstraintLayout.
        binding = SimpleClickableItemBinding.inflate(LayoutInflater.from(context), this)
        binding.itemIcon.hide()
        binding.itemClickedView.hide()


        binding.itemName.setTextAppearance(R.style.CaptionText)

        // Menu rows fill the parent width at 60dp high, and other rows wrap their text at 32dp,
        // both converted via toPx.
        layoutParams =
            if (isMenuStyleItem) LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                60.toPx()
            ) else LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                32.toPx()
            )


        // Colours the highlight bar now, so setSelected only has to show it.
        binding.itemClickedView.setBackgroundColor(configRepository.getSelectedColor())


    }

    fun setNotSelected() {
        when (style) {
            CaptionTextViewStyle.Gley -> {
                binding.itemName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                // Indents the text by 39dp in place of the ic_selected drawable that setSelected
                // draws with zero start padding.
                binding.itemName.setPadding(39.toPx(), 0, 0, 10.toPx())
                binding.itemName.typeface = Typeface.DEFAULT
            }
            CaptionTextViewStyle.Mbs -> {
                // The top padding of 24 is passed without toPx, unlike the other paddings.
                binding.itemName.setPadding(0, 24, 0, 0)
                binding.itemName.typeface = Typeface.DEFAULT
                // Reapplying the appearance resets the orange colour that setSelected sets.
                binding.itemName.setTextAppearance(
                    binding.itemName.context,
                    R.style.CaptionViewLanguageText
                )
            }
            else -> {
                // Menu-style Other rows keep their drawable and padding unchanged.
                if (!isMenuStyleItem) {
                    binding.itemName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.itemName.setPadding(39.toPx(), 0, 0, 10.toPx())
                    binding.itemName.typeface = Typeface.DEFAULT
                }
            }
        }

        // Hidden for every style, which undoes what setSelected shows.
        binding.itemClickedView.hide()
    }

    fun setSelected() {
        when (style) {
            CaptionTextViewStyle.Gley -> {
                binding.itemName.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_selected,
                    0,
                    0,
                    0
                )
                // Sets the gap between the ic_selected icon and the text.
                binding.itemName.compoundDrawablePadding = 15.toPx()
                binding.itemName.setPadding(0, 0, 0, 10.toPx())
                binding.itemName.typeface = Typeface.DEFAULT_BOLD
            }
            CaptionTextViewStyle.Mbs -> {
                binding.itemName.setPadding(0, 24, 0, 0)
                binding.itemName.typeface = Typeface.DEFAULT_BOLD
                binding.itemName.setTextColor(
                    Color.parseColor("#f08f0b")
                )
            }
            else -> {
                if (!isMenuStyleItem) {
                    binding.itemName.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_selected,
                        0,
                        0,
                        0
                    )
                    binding.itemName.compoundDrawablePadding = 15.toPx()
                    binding.itemName.setPadding(0, 0, 0, 10.toPx())

                }
                // Bold applies to both menu and non-menu Other rows.
                binding.itemName.typeface = Typeface.DEFAULT_BOLD

            }
        }


        // Only menu-style rows reveal the highlight bar, whatever their style.
        if (isMenuStyleItem) binding.itemClickedView.show()
    }

    /**
     * Replaces the label text only and leaves the selection styling as it is.
     */
    fun setText(qualityItem: String) {
        binding.itemName.text = qualityItem
    }


}
