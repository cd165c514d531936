/*
 * Extension functions for Android views, activities, fragments, dialogs and contexts. They show
 * snackbars and toasts, toggle visibility, route clicks through listener classes, adjust margins
 * and height, read the toolbar size and orientation, apply tints to switches, text drawables,
 * images and backgrounds, color dialog buttons and read a tablet flag. Each function works only on
 * its receiver and shares no state with the others. Only the snackbar layout depends on outside
 * state: Config.isBottomMenuEnabled().
 */
package co.quarevio.spectartv.extensions

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import co.quarevio.spectartv.R
import co.quarevio.spectartv.databinding.ToastLayoutBinding
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.DoubleClickListener
import co.quarevio.spectartv.utils.SafeClickListener

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/* ------------------------------ Show ------------------------------------------------------ */

fun View.showSnackbar(message: String, length: Int = Snackbar.LENGTH_SHORT, @ColorInt backgroundColor: Int) {
    val snackbar = Snackbar.make(this, message, length)

    val snackbarLayoutParams = snackbar.view.layoutParams
    // The cast expects Snackbar.make to have picked a CoordinatorLayout as the parent. Any other
    // parent's params type makes this throw ClassCastException.
    val params = snackbarLayoutParams as androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams

    val text = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
    text?.textAlignment = View.TEXT_ALIGNMENT_CENTER
    text?.setTextColor(Color.WHITE)

    // With the bottom menu on, the snackbar becomes a wrap-content pill at top-center, 60 toPx()
    // below its top margin. Otherwise it spans full width and is lifted 100 toPx() above the
    // bottom margin.
    if(Config.isBottomMenuEnabled()) {
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        text.setPadding(30.toPx(), 15.toPx(), 30.toPx(), 15.toPx())
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.setMargins(params.leftMargin, params.topMargin + 60.toPx(), params.rightMargin, params.bottomMargin)
        snackbar.view.layoutParams = params
        // The background is replaced and then cast to GradientDrawable, so rounded_toast_bg must
        // inflate to a shape drawable for the color to apply.
        snackbar.view.background = ContextCompat.getDrawable(snackbar.view.context, R.drawable.rounded_toast_bg)
        (snackbar.view.background as GradientDrawable).setColor(backgroundColor)
    } else {
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin + 100.toPx())
        snackbar.view.setBackgroundColor(backgroundColor)
    }
    snackbar.show();
}

/**
 * Inflates a custom toast layout and tints its root background. The toast sits at the top with a
 * vertical offset of 15 toPx().
 */
fun Activity.showCustomToast(message: String, backgroundColor: Int) {
    val binding = ToastLayoutBinding.inflate(layoutInflater)
    binding.root.background.setTint(backgroundColor)
    binding.toastMessage.text = message

    val toast = Toast(applicationContext)
    toast.setGravity(Gravity.TOP, 0, 15.toPx())
    toast.setView(binding.root)
    toast.show()
}

/**
 * Snackbar.make climbs from this FrameLayout to a suitable parent, and that parent must give
 * CoordinatorLayout params. Here the snackbar is only pinned to the top and fades rather than
 * slides.
 */
fun FrameLayout.showSnackbarOnTop(message: String, length: Int = Snackbar.LENGTH_SHORT) {
    val snackbar = Snackbar.make(this, message, length)

    val snackbarLayoutParams = snackbar.view.layoutParams
    val params = snackbarLayoutParams as CoordinatorLayout.LayoutParams
    params.gravity = Gravity.TOP
    snackbar.view.layoutParams = params
    snackbar.animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
    snackbar.show();
}

fun View.show() {
    visibility = View.VISIBLE
}

/* ------------------------------ Invisible -------------------------------------------------- */

fun View.invisible() {
    // INVISIBLE hides the view but keeps its layout space, unlike hide(), which uses GONE and
    // frees the space.
    visibility = View.INVISIBLE
}

/* ------------------------------ Hide ------------------------------------------------------- */

fun View.hide() {
    visibility = View.GONE
}

/* ------------------------------ Click ----------------------------------------------------- */

fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) {
    // A View holds one click listener, so this replaces any earlier one, including one set by
    // setOnDoubleClick.
    val safeClickListener = SafeClickListener { view ->
        onSafeClick(view)
    }
    setOnClickListener(safeClickListener)
}

fun View.setOnDoubleClick(onDoubleClick: (View) -> Unit) {
    // Calling both this and setOnSafeClickListener on the same view leaves only the listener set
    // last.
    val doubleClickListener = DoubleClickListener { view ->
        onDoubleClick(view)
    }
    setOnClickListener(doubleClickListener)
}


/* ------------------------------ FindNavController ----------------------------------------- */

fun Fragment.findNavControllerSafely(): NavController? = if (isAdded) {
    findNavController()
} else {
    null
}

/* ------------------------------ Margins ----------------------------------------- */

fun View.setMarginBottom(marginBottom: Int) {
    // setMargins overwrites all four margins, so the other three become 0: setMarginBottom(16) on
    // a view with start 8 gives (0, 0, 0, 16). requestLayout is needed because editing the params
    // in place does not trigger a new layout.
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.setMargins(0, 0, 0, marginBottom)
    requestLayout()
}

fun View.setMarginTop(marginTop: Int) {
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.setMargins(0, marginTop, 0, 0)
    requestLayout()
}

fun View.setMarginStart(marginStart: Int) {
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.setMargins(marginStart, 0, 0, 0)
    requestLayout()
}

fun View.setMarginEnd(marginEnd: Int) {
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.setMargins(0, 0, marginEnd, 0)
    requestLayout()
}

/**
 * setMargins takes left, top, right, bottom, so start and end map to left and right and are not
 * mirrored in right-to-left layouts.
 */
fun View.setMargin(start: Int = 0, top: Int = 0, end: Int = 0, bottom: Int = 0) {
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.setMargins(start, top, end, bottom)
    requestLayout()
}

/* ------------------------------ Height ---------------------------------------------------- */

fun View.setHeight(height: Int) {
    val params = layoutParams
    params.height = height
    // Assigning the params back through the setter makes the view lay out again.
    layoutParams = params
}

/* ------------------------------ Toolbar Size ---------------------------------------------- */

fun Activity.getToolbarSize(): Int {
    val value = TypedValue()
    // resolveRefs is true, so a reference to a dimension resource is followed to its value. If the
    // theme lacks actionBarSize, the result is 0.
    if (theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) {
        return TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
    }
    return 0
}

/* -------------------------------- Is Screen Landscape  ----------------------------- */

fun Fragment.isScreenLandscape(): Boolean {
    // Only ORIENTATION_LANDSCAPE counts, so portrait and undefined both give false.
    // Fragment.resources needs the fragment attached to a context.
    return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

fun Activity.isScreenLandscape(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

/* -------------------------------- Set Switch Color -- ---------------------------------- */

fun SwitchCompat.setSwitchColor(accentColor: Int, inActiveColor: Int) {
    // Index 0 matches the unchecked state and index 1 the checked state; the color arrays below
    // follow that order.
    val states = arrayOf(
        intArrayOf(-android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_checked)
    )

    val colors = intArrayOf(
        inActiveColor,
        accentColor
    )

    // The track gets inActiveColor in both states, so only the thumb switches between
    // inActiveColor and accentColor.
    val colorStateList = intArrayOf(inActiveColor, inActiveColor)


    trackTintList = ColorStateList(states, colorStateList)
    thumbTintList = ColorStateList(states, colors)
}

/* -----------------------------  Set TextView Color  ------------------------------------- */

fun TextView.setSelectorColor(accentColor: Int) {
    // compoundDrawables has four slots (left, top, right, bottom), and empty slots are null, hence
    // the safe call. Each drawable is white when unselected and accentColor when selected.
    compoundDrawables.forEach { drawable ->
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_selected)
        )
        val colors = intArrayOf(
            Color.WHITE,
            accentColor,
        )
        val colorStateList = ColorStateList(states, colors)
        drawable?.setTintList(colorStateList)
    }
}

fun TextView.setDrawableColor(accentColor: Int) {
    // Gives every existing compound drawable one fixed tint, whatever its state.
    compoundDrawables.forEach { drawable ->
        drawable?.setTint(accentColor)
    }
}

/**
 * Expects the background to be a GradientDrawable and sets a single fill color on it.
 */
fun TextView.setTintColor(@ColorInt color: Int) {
    (background as GradientDrawable).setColor(ColorStateList.valueOf(color))
}

/* ----------------------------- Set Image View Tint Color  ----------------------------- */

fun ImageView.setTintColor(color: Int) {
    // Here color is a color resource ID resolved through ContextCompat, not a ColorInt. SRC_IN
    // keeps the image's alpha and replaces its color.
    setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
}

fun ImageView.setSelectorColor(accentColor: Int, inActiveColor: Int? = null) {
    // States are matched in order, so selected is checked first. The empty array matches every
    // remaining state as a fallback.
    val states = arrayOf(
        intArrayOf(android.R.attr.state_selected),
        intArrayOf(-android.R.attr.state_selected),
        intArrayOf()
    )

    // A null inActiveColor makes every state use accentColor.
    val colors = intArrayOf(
        accentColor,
        inActiveColor ?: accentColor,
        inActiveColor ?: accentColor
    )

    imageTintList = ColorStateList(states, colors)
}

/* ----------------------------- Set Tint Color  ---------------------------------------- */

fun View.setBackgroundTint(accentColor: Int) {
    // Handles shape, gradient and color drawables. A null background or any other drawable type is
    // left as it is.
    when (val drawable = background) {
        is ShapeDrawable -> drawable.paint.color =
            accentColor

        is GradientDrawable -> drawable.setColor(accentColor)
        is ColorDrawable -> drawable.color = accentColor
    }
}

/* ----------------------------- Change Dialog Color  ---------------------------------- */

fun AlertDialog.Builder.showDialogWithBranding(accentColor: Int) {
    val dialog = create()

    // The buttons are colored in the show listener because the dialog's buttons become available
    // once it is shown.
    dialog.setOnShowListener {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
            setTextColor(accentColor)
        }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).apply {
            setTextColor(accentColor)
        }
    }
    dialog.show()
}

/* ------------------ Determine which device was used android Mobile or Tablet  ------------- */

fun Context?.isTablet(): Boolean {
    // A null context gives false. Otherwise the result is the R.bool.isTablet resource as resolved
    // for the current configuration.
    return this?.resources?.getBoolean(R.bool.isTablet) ?: false
}
