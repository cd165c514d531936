package co.quarevio.spectartv.ui.vod

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.AppHarness
import co.quarevio.spectartv.AppTest
import co.quarevio.spectartv.R
import co.quarevio.spectartv.standin.StandIn
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.utils.Localization
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** The VOD home and its categories against the stand-in: rows, dropdown, tiles and the parental PIN. */
class VodBrowsingTest : AppTest() {

    private lateinit var standIn: StandIn

    @Before
    fun setUp() {
        standIn = AppHarness.startStandIn()
    }

    @After
    fun tearDown() {
        standIn.stop()
    }

    private fun texts(activity: MainActivity) = AppHarness.texts(activity.findViewById(R.id.searchCatalogList))

    private fun open(activity: MainActivity, title: String) =
        assertNotNull("tile $title", AppHarness.findTile(activity.window.decorView, title)?.performClick())

    @Test
    fun homeShowsTheStandInsRows() {
        val activity = AppHarness.launchAndLogIn(standIn)
        assertTrue(AppHarness.runUntil { texts(activity).contains("Popular films") })
        val shown = texts(activity)
        // The header pager, the rows the user's packages allow, and the PPV page with its play button.
        assertTrue(shown.containsAll(listOf("Northern Lights", "Popular films", "Series", "Harbour Town", "Live events", "Championship Final")))
        // Empty my-content rows (My list, Continue watching) are left out.
        assertFalse(shown.contains("My list") || shown.contains("Continue watching"))
    }

    @Test
    fun choosingACategoryReloadsTheRows() {
        val activity = AppHarness.launchAndLogIn(standIn)
        AppHarness.clickMenuItem(activity, "Films")
        assertTrue(AppHarness.runUntil { texts(activity).contains("Premium films") })
        activity.findViewById<View>(R.id.menuButton).performClick()
        val menu = activity.findViewById<RecyclerView>(R.id.menuList)
        assertTrue(AppHarness.runUntil { (menu.adapter?.itemCount ?: 0) > 0 })
        // The adult subcategory stays hidden from a profile without adult content.
        assertEquals(listOf("Family", "Premium"), AppHarness.texts(menu))
        AppHarness.findView(menu) { it.hasOnClickListeners() && AppHarness.texts(it) == listOf("Family") }!!.performClick()
        assertTrue(AppHarness.runUntil { texts(activity).contains("Family films") })
        assertFalse(texts(activity).contains("Premium films"))
    }

    @Test
    fun openingATileGoesToItsDestination() {
        val activity = AppHarness.launchAndLogIn(standIn)
        assertTrue(AppHarness.runUntil { texts(activity).contains("Popular films") })
        open(activity, "City of Glass")
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodDetailsFragment))
    }

    @Test
    fun aLockedTileAsksForThePin() {
        val activity = AppHarness.launchAndLogIn(standIn)
        assertTrue(AppHarness.runUntil { texts(activity).contains("Popular films") })
        val repo = AppHarness.userRepository()
        // "The Last Harbour" is rated 16+, above the profile's 12+.
        open(activity, "The Last Harbour")
        AppHarness.enterPin("1111")
        val wrongPin = Localization.getByResName("lbl_parental_control_wrong_pin")
        assertTrue(AppHarness.runUntil { AppHarness.texts(activity.window.decorView).contains(wrongPin) })
        assertEquals(R.id.vodFragment, AppHarness.destinationId(activity))
        assertEquals(null, repo.tempParentLockRating)

        open(activity, "The Last Harbour")
        AppHarness.enterPin("1234")
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodDetailsFragment))
        // The right PIN unlocks up to this rating for the configured time.
        assertEquals("16+", repo.tempParentLockRating)
        assertNotNull(repo.isTempParentLockEnabledToDate)
    }
}
