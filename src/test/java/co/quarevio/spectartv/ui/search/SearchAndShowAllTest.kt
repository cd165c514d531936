/*
 * Runs the home screen's listings and the catalog search against standIn. home logs in and waits
 * for the Popular films row, and tile finds a card by its content description. search opens the
 * search screen only if it is not already showing, submits the text through the keyboard's search
 * action and returns the results list, which later searches reuse. Results load after the action
 * returns, so each test polls until the expected cards appear or vanish.
 */
package co.quarevio.spectartv.ui.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.AppHarness
import co.quarevio.spectartv.AppTest
import co.quarevio.spectartv.R
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.pgp.PGPFragment
import co.quarevio.spectartv.ui.showall.adapter.VodShowAllAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Show all of a listing and the catalog search, reached from the home screen. */
class SearchAndShowAllTest : AppTest() {

    /**
     * Returns only once the catalog shows the Popular films row, and every test that calls it
     * starts from that state.
     */
    private fun home(): MainActivity = AppHarness.launchAndLogIn(standIn).also { activity ->
        assertTrue(AppHarness.runUntil { AppHarness.texts(activity.findViewById(R.id.searchCatalogList)).contains("Popular films") })
    }

    /**
     * Returns null when no view under list carries that title as its content description; callers
     * use this to check that a card is absent.
     */
    private fun tile(list: View, title: String) = AppHarness.findView(list) { it.contentDescription == title }

    @Test
    fun showAllPagesThroughAListing() {
        val activity = home()
        // The row is the LinearLayout whose first text is the listing's name, so the test finds
        // that row's own show-all button and not another row's.
        val row = AppHarness.findView(activity.findViewById(R.id.searchCatalogList)) { it is LinearLayout && AppHarness.texts(it).firstOrNull() == "Popular films" }!!
        AppHarness.findView(row) { it.id == R.id.showAllButton }!!.performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.showAllListingFragment))
        val grid = activity.findViewById<RecyclerView>(R.id.videoList)
        // The whole listing is six items.
        assertTrue(AppHarness.runUntil { grid.adapter?.itemCount == 6 })
        // The stand-in answered the whole listing in one short page: scrolling to its end asks for no more.
        grid.scrollToPosition(5)
        AppHarness.runUntil(2_000)
        // Still six after the wait, so no further page was appended.
        assertEquals(6, grid.adapter?.itemCount)
    }

    @Test
    fun showAllWithoutATemplateTakesTheListingsTemplate() {
        val activity = AppHarness.launchAndLogIn(standIn)
        // The music screen opens show all with the listing's id alone; the album listing's template is portrait.
        AppHarness.clickMenuItem(activity, "Music")
        assertTrue(AppHarness.waitForDestination(activity, R.id.pgpFragment))
        // Called directly with a null template, which is the path the music screen takes.
        AppHarness.navHostFragments(activity).filterIsInstance<PGPFragment>().single().onShowAll("18", null)
        assertTrue(AppHarness.waitForDestination(activity, R.id.showAllListingFragment))
        val grid = activity.findViewById<RecyclerView>(R.id.videoList)
        assertTrue(AppHarness.runUntil { grid.adapter?.itemCount == 3 })
        // The first card's view type must be the portrait one, taken from the listing because no
        // template was passed.
        assertEquals(VodShowAllAdapter.ShowAllViewType.PORTRAIT.viewType, grid.adapter!!.getItemViewType(0))
    }

    /** Opens the search from the home screen and searches for [text]; returns the results list. */
    private fun search(activity: MainActivity, text: String): RecyclerView {
        // Clicks the icon only when search is not already open, so a second search reuses the open
        // screen and its list.
        if (AppHarness.destinationId(activity) != R.id.searchFragment) activity.findViewById<View>(R.id.searchIcon).performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.searchFragment))
        val input = activity.findViewById<EditText>(R.id.searchInput)
        input.setText(text)
        // Submits the text as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Looked up right after the submit. Results arrive later, so callers poll this list.
        return activity.findViewById(R.id.searchCatalogList)
    }

    @Test
    fun searchByTitleFindsItAndAMissingTitleFindsNothing() {
        val activity = home()
        val results = search(activity, "harbour")
        // A lowercase query finds titles spelled with a capital.
        assertTrue(AppHarness.runUntil { tile(results, "Harbour Town") != null })
        assertNotNull(AppHarness.findTile(results, "The Last Harbour"))

        // Same screen and same list as before, so results still points at the live list.
        search(activity, "Casablanca")
        assertTrue(AppHarness.runUntil { tile(results, "Harbour Town") == null })
        // No view with any content description remains, which means no card is shown at all.
        assertNull(AppHarness.findView(results) { it.contentDescription != null })
    }

    @Test
    fun aProgrammeOfAHigherRatedChannelUnlockedWithThePinOpensAgainWithoutIt() {
        val activity = home()
        val results = search(activity, "thriller")
        assertTrue(AppHarness.runUntil { tile(results, "Thriller Night") != null })
        AppHarness.findTile(results, "Thriller Night")!!.performClick()
        // Unlocks the higher-rated programme with 1234, the PIN these tests accept.
        AppHarness.enterPin("1234")
        assertTrue(AppHarness.waitForDestination(activity, R.id.programDetailsFragment))
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHarness.waitForDestination(activity, R.id.searchFragment))
        val again = activity.findViewById<RecyclerView>(R.id.searchCatalogList)
        assertTrue(AppHarness.runUntil { tile(again, "Thriller Night") != null })
        AppHarness.findTile(again, "Thriller Night")!!.performClick()
        // No PIN is entered this time; the longer timeout gives the details screen time to open on
        // its own.
        assertTrue(AppHarness.waitForDestination(activity, R.id.programDetailsFragment, timeoutMs = 5_000))
    }
}
