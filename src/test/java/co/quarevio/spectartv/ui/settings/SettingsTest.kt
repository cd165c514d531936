package co.quarevio.spectartv.ui.settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.quarevio.spectartv.AppHarness
import co.quarevio.spectartv.AppTest
import co.quarevio.spectartv.R
import co.quarevio.spectartv.standin.StandIn
import co.quarevio.spectartv.ui.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog

/** The settings route of the side menu and the screens it opens, against the backend stand-in. */
class SettingsTest : AppTest() {

    private lateinit var standIn: StandIn
    private lateinit var activity: MainActivity
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>

    @Before
    fun setUp() {
        standIn = AppHarness.startStandIn()
    }

    @After
    fun tearDown() {
        standIn.stop()
    }

    private val user get() = standIn.store.users.first()

    /** Logs in as the login page would, then opens Settings from the side menu. */
    private fun openSettings() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        assertTrue(AppHarness.waitForDestination(activity, R.id.onBoardingFragment))
        AppHarness.logInAsPage(activity, standIn)
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodFragment))
        val menu = activity.findViewById<RecyclerView>(R.id.sideMenuList)
        assertTrue(AppHarness.runUntil { (menu.adapter?.itemCount ?: 0) > 0 })
        click(menu, "Settings", shownOnly = false)
        assertTrue(AppHarness.waitForDestination(activity, R.id.settingsFragment))
        AppHarness.runUntil { "Delete account" in screen() }
    }

    private fun screen() = AppHarness.texts(activity.window.decorView)

    /** Lays the view out and clicks the clickable parent of the text. */
    private fun click(root: View, text: String, shownOnly: Boolean = true) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        val item = AppHarness.findView(root) { it is TextView && (it.isShown || !shownOnly) && it.text.startsWith(text) }!!
        generateSequence(item) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        AppHarness.runUntil(1_500)
    }

    private fun click(text: String) = click(activity.window.decorView, text)

    private fun systemTab() {
        activity.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        AppHarness.runUntil(500)
    }

    @Test
    fun hubShowsTheProfileAndSystemSettings() {
        openSettings()
        val shown = screen()
        assertTrue(shown.containsAll(listOf("Test User", "test@example.com", "5001", "Basic", "Active devices (1)", "Rating (12)")))
        systemTab()
        assertTrue(screen().any { it.startsWith("App language") })
    }

    @Test
    fun languageChangeIsSavedAndTheStringsReloadWithTheEpg() {
        openSettings()
        systemTab()
        click("App language")
        assertTrue(AppHarness.waitForDestination(activity, R.id.languageFragment))
        click("Serbian")
        assertTrue(AppHarness.runUntil { activity.isDestroyed })
        activity = controller.get()
        assertTrue(AppHarness.runUntil { "Jezik aplikacije" in screen() })
        assertEquals("sr", user.profile["application_language"])
        AppHarness.userRepository().epgDump = null
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHarness.waitForDestination(activity, R.id.settingsFragment))
        assertTrue(AppHarness.runUntil { "Korisnički podaci" in screen() })
        assertTrue(AppHarness.runUntil { AppHarness.userRepository().epgDump != null })
    }
}
