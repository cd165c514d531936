package co.quarevio.spectartv.extensions

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/* ------------------------------ Units ------------------------------------------------------ */

/**
 * dp to pixels with the screen density, e.g. 10 gives 30 on a 3x screen.
 */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Int.toDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * A null collection counts as empty.
 */
fun Collection<*>?.size(): Int = this?.size ?: 0

/* ------------------------------ Screen size ----------------------------------------------- */

fun getScreenWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels

fun getScreenHeight(activity: Activity): Int = activity.resources.displayMetrics.heightPixels

/* ------------------------------ Navigation / scrolling ------------------------------------- */

/**
 * Navigates only when the current destination (or its graph) knows the action, so a repeated
 * tap during a transition doesn't throw.
 */
fun NavController.navigateSafe(directions: NavDirections) {
    currentDestination?.getAction(directions.actionId)?.let { navigate(directions) }
}

/**
 * Brings the item at index to the start of the list.
 */
fun RecyclerView.scrollTo(index: Int) {
    (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
        ?: scrollToPosition(index)
}

/**
 * Runs block on the main thread after delayMillis.
 */
fun Context.postDelayed(delayMillis: Long, block: () -> Unit) {
    Handler(mainLooper).postDelayed(block, delayMillis)
}

/* ------------------------------ Keyboard --------------------------------------------------- */

/**
 * Hides the keyboard when a view of the activity holds the focus.
 */
fun closeKeyboardIfNeeded(activity: Activity) {
    activity.currentFocus?.let { activity.closeKeyboardFrom(it) }
}

fun Context.closeKeyboardFrom(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.showKeyboard(view: View) {
    view.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Also for a view that isn't shown as an input field, such as a hidden PIN field.
 */
fun Context.showKeyboardForced(view: View) {
    view.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(view, InputMethodManager.SHOW_FORCED)
}
