/*
 * Makes a padded, rounded-style text chip with a fixed background, text appearance and
 * wrap-content LinearLayout parameters, and setImdbView can add a leading icon. Everything is set
 * up in init from every constructor, so callers only set the text.
 */
package co.quarevio.spectartv.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import co.quarevio.spectartv.R
import co.quarevio.spectartv.extensions.toPx

class TagTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        background = context.getDrawable(R.drawable.video_tag_bg)
        setTextAppearance(R.style.TagFullScreenVideoText)
        setPadding(8.toPx(), 6.toPx(), 8.toPx(), 6.toPx())
        // These parameters take effect only if the parent is a LinearLayout and the view is added
        // without replacing them.
        val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(8, 8, 13, 8)
        this.layoutParams = layoutParams
    }

    fun setImdbView() {
        val icon = ContextCompat.getDrawable(context, R.drawable.ic_imdb)
        // Puts the icon at the start with its intrinsic size and keeps any other compound
        // drawables cleared.
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        compoundDrawablePadding = 4.toPx()
    }
}
