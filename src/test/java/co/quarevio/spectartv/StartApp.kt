package co.quarevio.spectartv

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: runs the program in its host, Robolectric, against the backend
 * stand-in. Not a test: it asserts nothing, and the test command skips it (surefire picks only
 * classes named *Test). It launches the manifest's launcher activity, lets the main looper run,
 * prints the navigation destination and the texts on screen and writes target/screen.png; where
 * the start ends at the login page, it takes the page's log-in step and reports the next screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val standIn = AppHarness.startStandIn()
        println("START: backend stand-in at ${standIn.baseUrl}")
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        println("START: launching ${type.name}")
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        AppHarness.runUntil(8_000) { AppHarness.destinationId(activity) == R.id.onBoardingFragment }
        report(activity, "after start")
        if (AppHarness.destinationId(activity) == R.id.onBoardingFragment) {
            println("START: logging in as the login page would (test@example.com)")
            AppHarness.logInAsPage(activity, standIn)
            AppHarness.runUntil(8_000)
            report(activity, "after log-in")
        }
        standIn.stop()
    }

    private fun report(activity: Activity, stage: String) {
        val nav = AppHarness.navController(activity)?.currentDestination
        val name = nav?.let { activity.resources.getResourceEntryName(it.id) + " (" + it.label + ")" } ?: "(none)"
        println("SCREEN [$stage]: destination = $name")
        AppHarness.texts(activity.window.decorView).forEach { println("SCREEN [$stage]: text \"$it\"") }
        val file = File("target/screen.png")
        try {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("SCREEN [$stage]: picture written to ${file.absolutePath}")
        } catch (e: Throwable) {
            println("SCREEN [$stage]: no picture ($e)")
        }
    }
}
