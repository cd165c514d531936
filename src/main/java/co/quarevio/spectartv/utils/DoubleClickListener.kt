/*
 * Detects two clicks within defaultInterval milliseconds (500 by default). The first click arms a
 * flag and posts its reset on the current thread's Looper. A second click before the reset runs
 * onDoubleClick, clears the flag and cancels the pending reset, and a single click triggers
 * nothing.
 */
package co.quarevio.spectartv.utils

import android.os.Handler
import android.os.Looper
import android.view.View

class DoubleClickListener(private var defaultInterval: Long = 500L, private val onDoubleClick: (v: View) -> Unit) : View.OnClickListener {
    private var handler: Handler? = null
    private var isDoubleClick = false
    override fun onClick(v: View) {
        when (isDoubleClick) {
            true -> {
                onDoubleClick(v)
                isDoubleClick = false
                handler?.removeCallbacksAndMessages(null)
            }
            false -> {
                isDoubleClick = true
                Looper.myLooper()?.let {
                    handler = Handler(it)
                    handler?.postDelayed({// Double click state is released after defaultInterval
                        isDoubleClick = false
                    }, defaultInterval)
                }
            }
        }
    }
}
