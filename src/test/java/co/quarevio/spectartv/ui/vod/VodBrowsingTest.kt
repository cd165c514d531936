package co.quarevio.spectartv.ui.vod

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.AppHarness
import co.quarevio.spectartv.AppTest
import co.quarevio.spectartv.R
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.utils.Localization
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.runBlocking

/** The VOD home and its categories against the stand-in: rows, dropdown, tiles and the parental PIN. */
class VodBrowsingTest : AppTest() {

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
    fun myContentRowsShowTheUsersListProgressAndPurchases() {
        val activity = AppHarness.launchAndLogIn(standIn)
        val repo = AppHarness.userRepository()
        runBlocking {
            repo.addToWatchList("205")
            repo.createVoucherPurchase("VOUCHER-204", "204")
            repo.watchedContentRequest(videoId = "202", currentOffset = "00:55:30", maxOffset = "01:51:00")
            repo.watchedContentRequest(videoId = "204", currentOffset = "00:10:00", maxOffset = "02:05:00")
        }
        // The bought film is rated 16+: the right PIN opens it and unlocks it; back home, the rows reload.
        assertTrue(AppHarness.runUntil { texts(activity).contains("Popular films") })
        open(activity, "The Last Harbour")
        AppHarness.enterPin("1234")
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodDetailsFragment))
        AppHarness.navController(activity)!!.popBackStack(R.id.vodFragment, false)
        assertTrue(AppHarness.runUntil { texts(activity).contains("Continue watching") })

        assertNotNull(AppHarness.findTile(row(activity, "My list"), "Paper Boats"))
        val watching = row(activity, "Continue watching")
        val cityOfGlass = AppHarness.findTile(watching, "City of Glass")!!
        val harbour = AppHarness.findTile(watching, "The Last Harbour")!!
        // Half of City of Glass is watched; only the bought film drops the purchase badge.
        assertEquals(50, cityOfGlass.findViewById<ProgressBar>(R.id.watchedProgress).progress)
        assertEquals(View.VISIBLE, cityOfGlass.findViewById<View>(R.id.purchaseHolder).visibility)
        assertEquals(View.GONE, harbour.findViewById<View>(R.id.purchaseHolder).visibility)
    }

    @Test
    fun aPpvCountdownStopsWhenItsListIsLeft() {
        // The live event starts in two days, so its page counts down.
        synchronized(standIn.store) { standIn.store.videos.getValue("500")["_ppv_window_hours"] = listOf(48L, 50L) }
        val activity = AppHarness.launchAndLogIn(standIn)
        var countdown: TextView? = null
        assertTrue(AppHarness.runUntil {
            countdown = AppHarness.findView(activity.findViewById(R.id.searchCatalogList)) { it.id == R.id.playPpvForTime && it.isShown } as TextView?
            countdown?.text?.isNotBlank() == true
        })
        AppHarness.clickMenuItem(activity, "Reminders")
        assertTrue(AppHarness.waitForDestination(activity, R.id.reminderFragment))
        val left = countdown!!.text.toString()
        AppHarness.runUntil(3_000)
        assertEquals(left, countdown!!.text.toString())
    }

    private fun row(activity: MainActivity, title: String): View =
        AppHarness.findView(activity.findViewById(R.id.searchCatalogList)) { it.parent is RecyclerView && AppHarness.texts(it).firstOrNull() == title }!!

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
        // Back while the menu is open only closes the menu.
        val menuButton = activity.findViewById<View>(R.id.menuButton)
        menuButton.performClick()
        assertTrue(AppHarness.runUntil { menuButton.isSelected })
        val family = AppHarness.navController(activity)!!.currentBackStackEntry
        activity.onBackPressedDispatcher.onBackPressed()
        AppHarness.runUntil(500)
        assertSame(family, AppHarness.navController(activity)!!.currentBackStackEntry)
        assertFalse(menuButton.isSelected)
        assertTrue(texts(activity).contains("Family films"))
    }

    @Test
    fun openingATileGoesToItsDestination() {
        val activity = AppHarness.launchAndLogIn(standIn)
        assertTrue(AppHarness.runUntil { texts(activity).contains("Popular films") })
        val list = activity.findViewById<View>(R.id.searchCatalogList)
        val nav = AppHarness.navController(activity)!!
        fun opens(destination: Int, tile: () -> View?) {
            (tile() ?: error("no tile for $destination")).performClick()
            // The destination screens are not under test: back before they are drawn.
            assertEquals(destination, AppHarness.destinationId(activity))
            nav.popBackStack(R.id.vodFragment, false)
            assertTrue(AppHarness.runUntil { texts(activity).contains("Popular films") })
        }
        opens(R.id.vodDetailsFragment) { AppHarness.findTile(list, "City of Glass") }
        // A programme of the catch-up row, a channel of the channel row, the PPV page's play button.
        opens(R.id.programDetailsFragment) { AppHarness.findView(list) { it.contentDescription == catchupTitle(activity) } }
        opens(R.id.channelListFragment) { AppHarness.findView(list) { it.id == R.id.channelHolder } }
        opens(R.id.vodPlayerFragment) { AppHarness.findView(list) { it.id == R.id.playPpvButton && it.isShown } }
        // A spotlight tile opens its category.
        AppHarness.findView(row(activity, "Browse")) { it.hasOnClickListeners() && AppHarness.texts(it) == listOf("Series") }!!.performClick()
        assertTrue(AppHarness.runUntil { nav.currentBackStackEntry?.arguments?.getString("categoryId") == "4" })
        assertTrue(AppHarness.runUntil { texts(activity).contains("Harbour Town") && !texts(activity).contains("Popular films") })
    }

    private fun catchupTitle(activity: MainActivity): String =
        AppHarness.findView(row(activity, "Catch up on News 24")) { it.contentDescription != null }!!.contentDescription.toString()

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
