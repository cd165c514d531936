package co.quarevio.spectartv

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command: runs the program in its host, Robolectric. Not a test: it asserts
 * nothing, and the test command skips it (surefire picks only classes named *Test).
 * It launches the manifest's launcher activity, lets the main looper run for a few seconds, then
 * prints the current navigation destination and the texts on screen, and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launch == null) {
            println("START: no launcher activity of the app builds yet")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        println("START: launching ${type.name}")
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        runMainLooper(seconds = 5)
        report(activity)
    }

    private fun runMainLooper(seconds: Int) {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }

    private fun report(activity: Activity) {
        println("SCREEN: destination = ${destination(activity)}")
        texts(activity.window.decorView).forEach { println("SCREEN: text \"$it\"") }
        val file = File("target/screen.png")
        try {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("SCREEN: picture written to ${file.absolutePath}")
        } catch (e: Throwable) {
            println("SCREEN: no picture ($e)")
        }
    }

    private fun destination(activity: Activity): String {
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty()
        val host = fragments.firstNotNullOfOrNull { findNavHost(it) } ?: return "(no navigation host)"
        val current = host.navController.currentDestination ?: return "(none)"
        return activity.resources.getResourceEntryName(current.id) + " (" + current.label + ")"
    }

    private fun findNavHost(fragment: Fragment): NavHostFragment? =
        fragment as? NavHostFragment ?: fragment.childFragmentManager.fragments.firstNotNullOfOrNull { findNavHost(it) }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
