package co.quarevio.spectartv.utils

import android.os.SystemClock
import android.view.View

/**
 * Ignores a click that comes within defaultInterval ms of the last accepted one, so a double tap
 * doesn't run the action twice.
 */
class SafeClickListener(
    private var defaultInterval: Long = 1000L,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastTimeClicked < defaultInterval) return
        lastTimeClicked = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
