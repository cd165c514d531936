package co.quarevio.spectartv.ui.activities

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat

/**
 * Base of the two host activities. Each gives the root view that holds its drawer; screens switch
 * the window between laying out inside the system bars and drawing behind them (players in
 * landscape).
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract val rootView: View

    /** Content is laid out inside the system bars. */
    fun setWindowInset() {
        WindowCompat.setDecorFitsSystemWindows(window, true)
    }

    /** Content is drawn behind the system bars, as a fullscreen player needs. */
    fun resetWindowInset() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    fun disableWindowInset() = resetWindowInset()

    /** Measures the window once the activity has its content, for the screens that size to it. */
    fun calculateScreenSize() {
        val metrics = resources.displayMetrics
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
    }

    companion object {
        var screenWidth: Int = 0
            private set
        var screenHeight: Int = 0
            private set
    }
}
