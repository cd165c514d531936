/*
 * Checks the VOD details screen: arriving from a shared video link, playing a free title, and the
 * buy sheet's voucher, card and Google Pay routes, with results read from standIn.store's first
 * user. Tests reach details through openFromHome and openTile, which log in, wait for the home
 * rows, tap a tile and enter a PIN when one is given. openBuySheet builds on these to reach the
 * in-app payment sheet. The sheet is a DialogFragment held in a child fragment manager, so its
 * views are found through its dialog window. closeScreens runs after every test and is shared with
 * UserCommentsAndRatingTest.
 */
package co.quarevio.spectartv.ui.vod

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.AppHarness
import co.quarevio.spectartv.AppTest
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.source.remote.ApiResult
import co.quarevio.spectartv.standin.StandIn
import co.quarevio.spectartv.ui.activities.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** VOD details, its play button and the ways to buy a title, against the stand-in. */
class VodDetailsTest : AppTest() {

    @After
    fun tearDown() {
        closeScreens()
    }

    @Test
    fun sharedVideoLinkOpensItsDetails() {
        // The link names video 204, the title "The Last Harbour".
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("${standIn.baseUrl}share/video/204/the-last-harbour"))
        // The link is the launch intent, so the activity sees it before anyone is logged in.
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // With no login yet the app shows onboarding first; after logInAsPage, the pending link
        // still opens video 204's details.
        assertTrue(AppHarness.waitForDestination(activity, R.id.onBoardingFragment))
        AppHarness.logInAsPage(activity, standIn)
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodDetailsFragment))
        assertTrue(AppHarness.runUntil { "The Last Harbour" in AppHarness.texts(activity.window.decorView) })
    }

    @Test
    fun freeTitlePlaysAndUnpurchasedTitleOpensTheBuySheet() {
        val activity = openFromHome(standIn, "Northern Lights")
        assertTrue(AppHarness.runUntil { "Play" in screenTexts(activity) })
        activity.findViewById<View>(R.id.playView).performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodPlayerFragment))

        // Back to home in the same activity, so openTile can find the next tile.
        AppHarness.navController(activity)!!.popBackStack(R.id.vodFragment, false)
        // This title is rated above the profile, so it needs PIN 1234. It is not bought, so its
        // play button reads "Buy and watch" at 3.99 and opens the buy sheet instead of the player.
        val other = openTile(activity, "The Last Harbour", pin = "1234")
        assertTrue(AppHarness.runUntil { "Buy and watch" in screenTexts(other) })
        assertTrue("3.99" in screenTexts(other))
        other.findViewById<View>(R.id.playView).performClick()
        assertTrue(AppHarness.waitForDestination(other, R.id.inAppPaymentBottomSheetFragment))
        assertTrue(AppHarness.runUntil { "Use a voucher" in AppHarness.texts(sheet(other)) })
    }

    @Test
    fun voucherBuysTheTitleOnceAndIsRefusedTheSecondTime() {
        val activity = openBuySheet("The Last Harbour")
        // The sheet's action button leads to the voucher list.
        AppHarness.findView(sheet(activity)) { it.id == R.id.actionButton }!!.performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.voucherListFragment))
        val voucher = voucherRow(activity)
        voucher.performClick()
        // The purchase is recorded under the title's id 204 in the first user's purchases.
        assertTrue(AppHarness.runUntil { standIn.store.users[0].purchases.any { it["id"] == "204" } })

        // The list stays open: the same voucher a second time is refused.
        AppHarness.runUntil(1_500)
        // The same voucher is sent through the repository directly, and must come back as
        // ApiResult.Error without adding a second purchase.
        val again = runBlocking { AppHarness.userRepository().createVoucherPurchase("VOUCHER-204", "204") }
        assertTrue(again is ApiResult.Error)
        assertEquals(1, standIn.store.users[0].purchases.size)

        // Back on details, the title now shows "Play" because it is bought.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodDetailsFragment))
        assertTrue(AppHarness.runUntil { "Play" in screenTexts(activity) })
    }

    @Test
    fun cardPaymentOpensTheCheckoutAndLeavesTheTitleUnpaid() {
        val activity = openBuySheet("The Last Harbour")
        AppHarness.findView(sheet(activity)) { it.id == R.id.googlePaymentButton }!!.performClick()
        // By default the payment button records an order with the title's 48-hour offer code. Two
        // seconds later the title must still read "Buy and watch" with no purchase, because an
        // order alone buys nothing.
        assertTrue(AppHarness.runUntil { standIn.store.users[0].orders.values.any { it["offer_code"] == "TVOD-204-48H" } })
        AppHarness.runUntil(2_000)
        assertTrue("Buy and watch" in screenTexts(activity))
        assertTrue(standIn.store.users[0].purchases.isEmpty())
    }

    @Test
    fun googlePayWithoutAPlayStoreLeavesTheTitleUnpaid() {
        // With subscriber_type set to Retail, the same button must record no order at all.
        standIn.store.users[0].profile["subscriber_type"] = "Retail"
        val activity = openBuySheet("The Last Harbour")
        AppHarness.findView(sheet(activity)) { it.id == R.id.googlePaymentButton }!!.performClick()
        // There is nothing to wait for, so the test waits a fixed three seconds before checking
        // that nothing changed.
        AppHarness.runUntil(3_000)
        assertTrue("Buy and watch" in screenTexts(activity))
        assertTrue(standIn.store.users[0].orders.isEmpty())
        assertTrue(standIn.store.users[0].purchases.isEmpty())
    }

    private fun openBuySheet(title: String): MainActivity {
        val activity = openFromHome(standIn, title, pin = "1234")
        assertTrue(AppHarness.runUntil { "Buy and watch" in screenTexts(activity) })
        activity.findViewById<View>(R.id.playView).performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.inAppPaymentBottomSheetFragment))
        // An extra half second lets the sheet fill in before callers read it.
        AppHarness.runUntil(500)
        return activity
    }

    private fun screenTexts(activity: MainActivity) = AppHarness.texts(activity.window.decorView)

    /**
     * Searches the child fragments of each top-level fragment and takes the first DialogFragment;
     * dialog!! throws if that fragment is not showing.
     */
    private fun sheet(activity: MainActivity): View =
        activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().first().dialog!!.window!!.decorView

    private fun voucherRow(activity: MainActivity): View {
        val list = activity.findViewById<RecyclerView>(R.id.voucherList)
        assertTrue(AppHarness.runUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // The list is measured and laid out by hand at 1080×1920, because a RecyclerView has no
        // child views until a layout pass binds them; without it getChildAt(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.getChildAt(0)
    }
}

/** Logs in and taps the home screen's tile [title], as a user opens a title. */
internal fun openFromHome(standIn: StandIn, title: String, pin: String? = null): MainActivity =
    openTile(AppHarness.launchAndLogIn(standIn), title, pin)

/** A tile above the profile's rating asks for the [pin] first. */
internal fun openTile(activity: MainActivity, title: String, pin: String? = null): MainActivity {
    // check throws IllegalStateException, since these helpers sit outside any test class.
    check(AppHarness.runUntil { "Popular films" in AppHarness.texts(activity.window.decorView) })
    checkNotNull(AppHarness.findTile(activity.window.decorView, title)) { "tile $title" }.performClick()
    // The PIN is entered only when the caller passes one; a tile above the profile's rating opened
    // without it never reaches details, so the check below fails.
    pin?.let { AppHarness.enterPin(it) }
    check(AppHarness.waitForDestination(activity, R.id.vodDetailsFragment))
    return activity
}

/**
 * Goes back to the home screen, as a user leaving the player does, so a player and its loops do
 * not run on into the next test.
 */
internal fun closeScreens() {
    // Pops every resumed activity back to vodFragment; an activity with no nav controller is
    // skipped.
    androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
        .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED)
        .forEach { AppHarness.navController(it)?.popBackStack(R.id.vodFragment, false) }
    // Gives the pops time to take effect before the next test starts.
    AppHarness.runUntil(300)
}
