/*
 * Extends DrawerLayout so phones get an undimmed drawer and their own measuring pass, while
 * tablets keep the stock behavior. On phones, each visible child is sorted by its layout gravity.
 * NO_GRAVITY children fill the layout minus their margins. Children with horizontal gravity are
 * measured as drawers with no reserved margin, and any other child fails the pass. The private
 * gravity helpers read each child's DrawerLayout.LayoutParams and resolve START/END against its
 * layout direction.
 */
package co.quarevio.spectartv.ui.menu

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import co.quarevio.spectartv.extensions.isTablet

class RTSMenuDrawer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DrawerLayout(context, attrs) {

    companion object {
        private const val MIN_DRAWER_MARGIN = 0
    }

    init {
        // A transparent scrim leaves the content under an open drawer undimmed on phones; tablets
        // keep the default scrim.
        if (!context.isTablet()) setScrimColor(Color.TRANSPARENT)
    }

    @SuppressLint("RtlHardcoded")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        if (context.isTablet()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {

            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)

            // Both dimensions must be exact because the layout takes the spec sizes directly as
            // its own size below.
            if (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY) {
                throw IllegalArgumentException(
                    "DrawerLayout must be measured with MeasureSpec.EXACTLY."
                )
            }
            setMeasuredDimension(widthSize, heightSize)

            val drawerChildCount = childCount

            for (i in 0 until drawerChildCount) {
                val child = getChildAt(i)

                // Gone children are neither measured nor checked for a valid gravity.
                if (child.visibility == GONE) {
                    continue
                }

                // Casts to DrawerLayout's LayoutParams; a child with another params type throws
                // ClassCastException here.
                val lp = child.layoutParams as LayoutParams

                if (isContentView(child)) {
                    // Content fills the layout minus its margins, e.g. a width of 1080 with 16
                    // left and 16 right margins gives an exact 1048.
                    val contentWidthSpec = MeasureSpec.makeMeasureSpec(
                        widthSize - lp.leftMargin - lp.rightMargin,
                        MeasureSpec.EXACTLY
                    )
                    val contentHeightSpec = MeasureSpec.makeMeasureSpec(
                        heightSize - lp.topMargin - lp.bottomMargin,
                        MeasureSpec.EXACTLY
                    )
                    child.measure(contentWidthSpec, contentHeightSpec)
                } else if (isDrawerView(child)) {
                    val drawerGravity = getDrawerViewGravity(child) and Gravity.HORIZONTAL_GRAVITY_MASK
                    if (0 and drawerGravity != 0) {
                        throw IllegalStateException(
                            "Child drawer has absolute gravity ${gravityToString(drawerGravity)} " + "but this already has a drawer view along that edge"
                        )
                    }

                    // MIN_DRAWER_MARGIN is 0, so only the child's own margins are subtracted and a
                    // drawer may take the full layout width.
                    val drawerWidthSpec = getChildMeasureSpec(
                        widthMeasureSpec, MIN_DRAWER_MARGIN + lp.leftMargin + lp.rightMargin, lp.width
                    )
                    val drawerHeightSpec = getChildMeasureSpec(
                        heightMeasureSpec, lp.topMargin + lp.bottomMargin, lp.height
                    )
                    child.measure(drawerWidthSpec, drawerHeightSpec)
                } else {
                    throw IllegalStateException(
                        "Child $child at index $i" + " does not have a valid layout_gravity - must be Gravity.LEFT, " + "Gravity.RIGHT or Gravity.NO_GRAVITY"
                    )
                }
            }
        }
    }

    private fun isContentView(child: View): Boolean {
        return (child.layoutParams as LayoutParams).gravity == Gravity.NO_GRAVITY
    }

    private fun isDrawerView(child: View): Boolean {
        val gravity = (child.layoutParams as LayoutParams).gravity
        val absGrav = Gravity.getAbsoluteGravity(gravity, child.layoutDirection)

        // Kotlin's infix and binds tighter than !=, so this tests whether the resolved gravity
        // shares any bit with START or END.
        return absGrav and (Gravity.START or Gravity.END) != 0
    }

    private fun getDrawerViewGravity(drawerView: View): Int {
        return Gravity.getAbsoluteGravity(
            (drawerView.layoutParams as LayoutParams).gravity, drawerView.layoutDirection
        )
    }

    private fun gravityToString(gravity: Int): String {
        return when {
            // START and END carry the relative-direction bit, so an absolute LEFT (0x3) matches
            // neither and is printed as hex "3".
            gravity and Gravity.START == Gravity.START -> {
                "START"
            }
            gravity and Gravity.END == Gravity.END -> {
                "END"
            }
            else -> {
                Integer.toHexString(gravity)
            }
        }
    }
}
