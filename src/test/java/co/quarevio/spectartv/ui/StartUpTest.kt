/*
 * Runs MainActivity under Robolectric from a cold start and follows where its NavController lands.
 * With no stored profile it lands on onboarding; after log-in, or with a remembered user, it
 * reaches the VOD home; it returns to onboarding once standIn revokes the device id or the user
 * logs out. Tests change standIn or the user repository first and then launch, so the app meets
 * that state on its first request. AppHarness.runUntil with a condition returns whether that
 * condition came true, and the tests assert it. With only a time, it lets that many milliseconds
 * of queued work pass.
 */
package co.quarevio.spectartv.ui

import android.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.net.Uri
import android.os.Looper
import android.content.IntentFilter
import android.content.Intent
import android.content.Context
import android.content.BroadcastReceiver
import android.content.DialogInterface
import co.quarevio.spectartv.AppHarness
import co.quarevio.spectartv.AppTest
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.source.remote.ApiResult
import co.quarevio.spectartv.data.model.RequestError
import co.quarevio.spectartv.data.model.UserProfile
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.onboarding.OnBoardingViewModel
import com.facebook.FacebookSdkNotInitializedException
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/** The program's start from MainActivity, its log-in and its shell, against the backend stand-in. */
class StartUpTest : AppTest() {

    /**
     * setup() runs create, start, postCreate, resume and visible, so the returned activity is
     * already on screen and its splash has begun.
     */
    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun notLoggedInReachesOnboarding() {
        val activity = launch()
        assertTrue(AppHarness.waitForDestination(activity, R.id.onBoardingFragment))
        assertNull(AppHarness.userRepository().userProfileData)
        // Onboarding is opened once, straight from the splash.
        AppHarness.runUntil(1_000)
        // Had onboarding been opened a second time, the entry beneath the current one would be
        // onboarding rather than the splash.
        assertEquals(R.id.splashFragment, AppHarness.navController(activity)!!.previousBackStackEntry?.destination?.id)
    }

    @Test
    fun logInThroughThePageStoresTheProfileAndReachesHome() {
        AppHarness.launchAndLogIn(standIn)
        val repo = AppHarness.userRepository()
        assertEquals("test@example.com", repo.userProfileData?.email)
        assertTrue(repo.isRememberPassword)
        assertTrue(runBlocking { repo.channelListRequest() } is ApiResult.Success)
    }

    @Test
    fun rememberedUserReachesHome() {
        // finish() ends the first activity, but the repository keeps the log-in, so the second
        // launch starts as a remembered user.
        AppHarness.launchAndLogIn(standIn).finish()
        // The splash may be left before the activity is up, so the destinations are recorded.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val seen = mutableListOf<Int>()
        // The listener is added after create() and before start(), so the first id recorded is the
        // destination the graph opened on.
        AppHarness.navController(controller.get())!!.addOnDestinationChangedListener { _, destination, _ -> seen += destination.id }
        val activity = controller.start().postCreate(null).resume().visible().get()
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodFragment))
        assertEquals(R.id.splashFragment, seen.first())
    }

    @Test
    fun revokedDeviceGoesBackToOnboarding() {
        val repo = AppHarness.userRepository()
        // registeredDevice asks standIn for an id it really stores, so revokeDevice below acts on
        // a device standIn knows.
        val uuid = runBlocking { registeredDevice() }
        repo.userUUID = uuid
        standIn.revokeDevice(uuid)
        val activity = launch()
        assertTrue(AppHarness.waitForDestination(activity, R.id.onBoardingFragment))
        // The app drops the refused id and stores a different one.
        assertTrue(repo.userUUID != uuid)
    }

    @Test
    fun aRefusedConfigRetryKeepsTheStoredConfig() {
        val activity = launch()
        assertTrue(AppHarness.waitForDestination(activity, R.id.onBoardingFragment))
        val webView = AppHarness.loginWebView(activity)
        // getConfig calls the app's bridge as the login page would. The answer comes back as
        // JavaScript evaluated in the web view, here a call containing setConfigIdentify.
        AppHarness.page(webView).getConfig()
        assertTrue(AppHarness.runUntil { shadowOf(webView).lastEvaluatedJavascript?.contains("setConfigIdentify") == true })
        val repo = AppHarness.userRepository()
        // stored is read after that first answer, so it holds the config given to the still-valid
        // device.
        val stored = repo.userConfigJson
        // The device is revoked before the app asks for the config once more: that answer is refused and holds none.
        standIn.revokeDevice(repo.userUUID!!)
        // Four seconds of main-looper time let any delayed repeat of the config request run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // This wait's result is ignored on purpose. It ends early only if the config changes, in
        // which case the assertion below fails; otherwise it runs the full 2 000 ms.
        AppHarness.runUntil(2_000) { repo.userConfigJson != stored }
        assertEquals(stored, repo.userConfigJson)
    }

    @Test
    fun sideMenuRouteOpensItsDestination() {
        val activity = AppHarness.launchAndLogIn(standIn)
        AppHarness.clickMenuItem(activity, "Reminders")
        assertTrue(AppHarness.waitForDestination(activity, R.id.reminderFragment))
    }

    @Test
    fun logOutClearsTheProfile() {
        val activity = AppHarness.launchAndLogIn(standIn)
        AppHarness.clickMenuItem(activity, "Log out")
        AppHarness.runUntil { ShadowAlertDialog.getLatestDialog() != null }
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.onBoardingFragment))
        // The profile is polled rather than read once, because it is cleared after the navigation.
        assertTrue(AppHarness.runUntil { AppHarness.userRepository().userProfileData == null })
    }

    @Test
    fun socialSignInsEndWithoutASession() {
        val activity = launch()
        assertTrue(AppHarness.waitForDestination(activity, R.id.onBoardingFragment))
        val webView = AppHarness.loginWebView(activity)
        val page = AppHarness.page(webView)
        // Google: no account or Play services here, so the credential request fails and nothing reaches the page
        page.openGoogleLogin()
        AppHarness.runUntil(2_000)
        // != true also passes when nothing has been evaluated at all, so only a Google token
        // reaching the page fails the check.
        assertTrue(shadowOf(webView).lastEvaluatedJavascript?.contains("setGoogleAuthToken") != true)
        // Facebook: with no app id the SDK stays off; the web view hands the failure to the page
        assertThrows(FacebookSdkNotInitializedException::class.java) { page.openFacebookLogin() }
        // After both attempts the app is still on onboarding with no profile stored.
        assertEquals(R.id.onBoardingFragment, AppHarness.destinationId(activity))
        assertNull(AppHarness.userRepository().userProfileData)
    }

    @Test
    fun nativeLoginRenewsAnExpiredSessionThenLogsIn() {
        val activity = launch()
        assertTrue(AppHarness.waitForDestination(activity, R.id.onBoardingFragment))
        standIn.revokeDevice(AppHarness.userRepository().userUUID!!)
        val viewModel: OnBoardingViewModel = GlobalContext.get().get()
        var error: RequestError? = null
        var profile: UserProfile? = null
        // This first log-in goes out with the revoked device id and is refused with status 8. The
        // callback keeps only the error.
        viewModel.loginUserRequest("test@example.com", "test1234") { _, e -> error = e }
        AppHarness.runUntil { error != null }
        assertEquals(8, error!!.status)
        // The second log-in runs inside refreshUUID's callback, so it is sent only after the
        // device id has been renewed. Its profile must then equal the one the repository stored.
        viewModel.refreshUUID(800, 480) {
            viewModel.loginUserRequest("test@example.com", "test1234") { p, _ -> profile = p }
        }
        AppHarness.runUntil { profile != null }
        assertEquals(profile, AppHarness.userRepository().userProfileData)
    }

    @Test
    fun deepLinksOpenTheirScreens() {
        // The controller is kept so that later links reach this same activity through newIntent.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = AppHarness.logIn(controller.get(), standIn)
        var payment: Intent? = null
        // A payment link does not navigate. The app reports it as a local broadcast with the
        // action onDeepLinkUpdate, which this receiver catches.
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { payment = intent }
        }, IntentFilter("onDeepLinkUpdate"))
        fun open(link: String) = controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

        // The scheme comes from the depp_link_scheme resource. The query's purchaseSuccess=true
        // must arrive in the broadcast as a boolean extra.
        open(activity.getString(R.string.depp_link_scheme) + "://payment?purchaseSuccess=true&autoplayVideo=false")
        AppHarness.runUntil { payment != null }
        assertTrue(payment!!.getBooleanExtra("purchaseSuccess", false))
        // https links are routed by their path: linear goes to the channel list and video to the
        // VOD details.
        open("https://streaming.example/linear/101?program_id=5")
        assertTrue(AppHarness.waitForDestination(activity, R.id.channelListFragment))
        open("https://streaming.example/video/201/northern-lights/")
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodDetailsFragment))
    }

    /** A device id the stand-in knows, as the splash gets it (POST identify). */
    private suspend fun registeredDevice(): String {
        val body = (AppHarness.userRepository().generateUUID(
            co.quarevio.spectartv.data.model.ConfigRequest(device = "mobile_android_v3")) as ApiResult.Success).data.body()!!.string()
        // The group captures the value of the body's uuid field, so a body containing "uuid":"abc"
        // gives abc.
        return Regex("\"uuid\":\"([^\"]+)\"").find(body)!!.groupValues[1]
    }
}
