/*
 * Drives MainActivity through the packages screens: the subscription state screen reached from the
 * side menu, the package web pages, and the Google Play billing flow those pages start. setUp
 * gives every test a fresh, logged-in activity. Each test then checks results on the screen and in
 * the first user record of standIn.store. Calls into a page go through AppHarness.page on the
 * shown RTSWebView, and the page's replies are read from the last JavaScript that web view
 * evaluated. Store answers are broadcasts, and every test that sends them first calls
 * openPackagePage, which starts Google Pay.
 */
package co.quarevio.spectartv.ui.subscription

import android.content.Intent
import co.quarevio.spectartv.AppHarness
import co.quarevio.spectartv.AppTest
import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.PurchaseContentData
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.widgets.RTSWebView
import com.android.billingclient.api.BillingClient.BillingResponseCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The packages route of the side menu, the package web pages and Google Play billing, against the stand-in. */
class PackagesTest : AppTest() {

    /**
     * Reassigned in setUp before every test, so state never carries over from one test to the
     * next.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter, not a stored value, so it always reads the current controller's activity.
     */
    private val activity get() = controller.get()
    /**
     * The record whose owned packages and orders the billing tests check; a getter, so it is read
     * again on each access.
     */
    private val user get() = standIn.store.users.first()

    @Before
    fun setUp() {
        // setup() takes the activity through create, start and resume, so the login below runs on
        // a visible activity.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        AppHarness.logIn(activity, standIn)
    }

    /**
     * Every text in the window, used as a list that is tested with `in`.
     */
    private fun screen() = AppHarness.texts(activity.window.decorView)

    /**
     * Opens the screen from the side menu and returns its fragment; single() throws if there is no
     * SubscriptionStateFragment or more than one.
     */
    private fun openSubscriptionState(): SubscriptionStateFragment {
        AppHarness.clickMenuItem(activity, "Packages")
        assertTrue(AppHarness.waitForDestination(activity, R.id.subscriptionStateFragment))
        // Waiting for the card brand means the fetched subscription data is bound, not just the
        // empty layout shown.
        assertTrue(AppHarness.runUntil { "Mastercard" in screen() })
        return AppHarness.navHostFragments(activity).filterIsInstance<SubscriptionStateFragment>().single()
    }

    /**
     * Takes the first RTSWebView that is shown; if there is none, the cast of null throws.
     */
    private fun webView() = AppHarness.findView(activity.window.decorView) { it is RTSWebView && it.isShown } as RTSWebView

    private fun page() = AppHarness.page(webView())

    /**
     * orEmpty lets comparisons run before any script has been evaluated; only the latest script is
     * kept, so each wait checks the page's most recent reply.
     */
    private fun lastScript() = shadowOf(webView()).lastEvaluatedJavascript.orEmpty()

    /** The Premium package page, as the packages entries of the side-menu data link it. */
    private fun openPackagePage() {
        // The entry is picked by its uriid, and its link is joined to the portal host; the
        // assertion below fixes that link to package 2.
        val premium = AppHarness.userRepository().userSideMenu!!.first { it.uriid == "services://packages" }
        AppHarness.navController(activity)!!.navigate(
            HomeNavGraphDirections.toPackageNavigationWebViewFragment(premium.title, "https://tvportal.example" + premium.link),
        )
        assertTrue(AppHarness.waitForDestination(activity, R.id.packageNavigationWebViewFragment))
        assertEquals("https://tvportal.example/onboarding/package/2", shadowOf(webView()).lastLoadedUrl)
        // These arguments carry through the later checks: the product id matches the productId in
        // the paid purchase JSON, and the offer code is the one the recorded order must carry.
        page().openGooglePay("2", "PREMIUM", "12", "SVOD-PREMIUM-M", "12", "premium_monthly")
        // A fixed second lets the app act on openGooglePay before any store answer is broadcast.
        AppHarness.runUntil(1_000)
    }

    /** The Play store's answer to the billing flow, broadcast to the billing library as the store sends it. */
    private fun storeAnswers(code: Int, purchase: String? = null) {
        // The action and the RESPONSE_CODE extra carry a BillingResponseCode to the billing
        // library's receiver.
        val answer = Intent("com.android.vending.billing.PURCHASES_UPDATED").putExtra("RESPONSE_CODE", code)
        // With no purchase only the code is sent, as for a cancelled flow.
        purchase?.let {
            // The data list and the signature list each hold one entry, so they line up index by
            // index.
            answer.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", arrayListOf(it))
                .putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", arrayListOf("signature"))
        }
        RuntimeEnvironment.getApplication().sendBroadcast(answer)
    }

    /**
     * The page's package buttons come back with this script, and the tests wait for it as the sign
     * that an answer was handled.
     */
    private val buttonsBack = "window.DeviceInterfaceService.enablePackageButtons()"

    @Test
    fun subscriptionStateShowsThePlanPriceBillingDateAndCard() {
        openSubscriptionState()
        val shown = screen()
        listOf("Subscription", "Current plan:", "Basic", "Price:", "Everything to start with", "Payment method:",
            "Mastercard", "Next billing date:", "Dec 31, 2030").forEach { assertTrue(it, it in shown) }

        // The manage button starts an external ACTION_VIEW; nextStartedActivity takes that intent
        // off the shadow's queue.
        activity.findViewById<android.view.View>(R.id.manageSubscriptionButton).performClick()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://streaming.example/onboarding/login", browser.dataString)
    }

    @Test
    fun cancellingThePackageRemovesItAtTheNextRefresh() {
        val viewModel = openSubscriptionState().mViewModel
        var refused = true
        // PREMIUM is not owned, so this callback must never run and refused stays true; this is
        // checked at the end, after the refresh, so a late callback would also be caught.
        viewModel.cancelPurchasedPackage("PREMIUM") { refused = false }
        var left: List<PurchaseContentData>? = null
        // BASIC is owned; its callback receives the packages that remain.
        viewModel.cancelPurchasedPackage("BASIC") { left = it }
        assertTrue(AppHarness.runUntil { left != null })
        assertTrue(user.owned.isEmpty())
        // The screen fetches the packages again after the purchase list's refresh interval (5 s).
        assertTrue(AppHarness.runUntil { "Basic" !in screen() })
        // With no plan left, the plan field shows a dash.
        assertEquals("-", activity.findViewById<android.widget.TextView>(R.id.currentPlan).text)
        assertTrue("a package the user doesn't own can't be cancelled", refused)
    }

    @Test
    fun packagesFromThePlayerMenuOpenThePackageOverviewPage() {
        val packages = AppHarness.userRepository().userSideMenu!!.first { it.title == "Packages" }
        // newIntent delivers the pipNotification intent to the running activity, carrying the
        // side-menu entry as user_side_menu_item.
        controller.newIntent(Intent(activity, MainActivity::class.java).setAction("pipNotification").putExtra("user_side_menu_item", packages))
        // This route lands on the web version of the subscription state, not on the native screen.
        assertTrue(AppHarness.waitForDestination(activity, R.id.subscriptionStateWebViewFragment))
        assertEquals("https://streaming.example/onboarding/package/overview?in_app=true", shadowOf(webView()).lastLoadedUrl)
        assertTrue("Package overview" in screen())

        // The page asks for its configuration; the reply is a setConfigIdentify call that carries
        // the user's UUID.
        page().getConfig()
        val uuid = AppHarness.userRepository().userUUID!!
        assertTrue(AppHarness.runUntil { lastScript().startsWith("window.DeviceInterfaceService.setConfigIdentify(") && uuid in lastScript() })
        // The reply to getUserData is a setUserData call whose payload has a loginResponse key.
        page().getUserData()
        assertTrue(AppHarness.runUntil { lastScript().startsWith("window.DeviceInterfaceService.setUserData(") && "\"loginResponse\"" in lastScript() })
    }

    @Test
    fun googlePayWithTheStoreUnreachableGrantsNothing() {
        openPackagePage()
        // Before the store answers, the page stays open and no order exists.
        assertEquals(R.id.packageNavigationWebViewFragment, AppHarness.destinationId(activity))
        assertTrue(user.orders.isEmpty())

        // The store reports the flow ended unpaid: the page gets its package buttons back.
        storeAnswers(BillingResponseCode.USER_CANCELED)
        assertTrue(AppHarness.runUntil { lastScript() == buttonsBack })
        assertTrue(user.orders.isEmpty())
        // The package the user already owned is left as it was.
        assertEquals(listOf("1"), user.owned)
    }

    @Test
    fun thePagesLinksLeaveForTheBrowserAndItsReturnClosesThePage() {
        openPackagePage()
        // A relative path is joined to the portal host before the browser is started.
        page().openBrowserTab("/onboarding/bill")
        assertEquals("https://tvportal.example/onboarding/bill", shadowOf(activity).nextStartedActivity.dataString)
        // A pause and resume stands in for the user coming back from the browser; only the first
        // return reloads the page, so the flag is cleared after one reload.
        controller.pause().resume()
        assertEquals("the page reloads once when the user comes back", 1, shadowOf(webView()).reloadInvocations)
        controller.pause().resume()
        assertEquals(1, shadowOf(webView()).reloadInvocations)

        page().openSettings()
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(activity).nextStartedActivity.dataString)
        // returnToApp with "close" leaves the page and returns to vodFragment.
        page().returnToApp("close")
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodFragment))
    }

    @Test
    fun aPaidPurchaseIsRecordedOnceEvenIfDeliveredTwice() {
        openPackagePage()
        // purchaseState 0 and acknowledged false describe a paid purchase not yet acknowledged;
        // the productId matches the one given to openGooglePay.
        val paid = """{"orderId":"GPA.3301-0001","packageName":"co.quarevio.spectartv","productId":"premium_monthly",""" +
            """"purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"token-1","acknowledged":false}"""
        storeAnswers(BillingResponseCode.OK, paid)
        // One reload is the sign that the first delivery was handled.
        assertTrue(AppHarness.runUntil { shadowOf(webView()).reloadInvocations == 1 })
        storeAnswers(BillingResponseCode.OK, paid)
        // The second delivery of the same order ends with the package buttons restored instead of
        // another reload.
        assertTrue(AppHarness.runUntil { lastScript() == buttonsBack })

        // Delivered twice, the purchase still yields one order under its orderId.
        assertEquals(setOf("GPA.3301-0001"), user.orders.keys)
        assertEquals("SVOD-PREMIUM-M", user.orders.values.single()["offer_code"])
        // Only the first answer reloads the page; the order waits for the service's check and grants nothing yet.
        assertEquals(1, shadowOf(webView()).reloadInvocations)
        assertFalse("2" in user.owned)
    }
}
