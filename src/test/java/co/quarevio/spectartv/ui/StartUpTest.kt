package co.quarevio.spectartv.ui

import android.app.AlertDialog
import android.content.DialogInterface
import co.quarevio.spectartv.AppHarness
import co.quarevio.spectartv.AppTest
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.source.remote.ApiResult
import co.quarevio.spectartv.standin.StandIn
import co.quarevio.spectartv.ui.activities.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog

/** The program's start from MainActivity, its log-in and its shell, against the backend stand-in. */
class StartUpTest : AppTest() {

    private lateinit var standIn: StandIn

    @Before
    fun setUp() {
        standIn = AppHarness.startStandIn()
    }

    @After
    fun tearDown() {
        standIn.stop()
    }

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Starts once without a user and logs in as the login page would. */
    private fun launchAndLogIn(): MainActivity {
        val activity = launch()
        assertTrue(AppHarness.waitForDestination(activity, R.id.onBoardingFragment))
        AppHarness.logInAsPage(activity, standIn)
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodFragment))
        return activity
    }

    @Test
    fun notLoggedInReachesOnboarding() {
        val activity = launch()
        assertTrue(AppHarness.waitForDestination(activity, R.id.onBoardingFragment))
        assertNull(AppHarness.userRepository().userProfileData)
    }

    @Test
    fun logInThroughThePageStoresTheProfileAndReachesHome() {
        launchAndLogIn()
        val repo = AppHarness.userRepository()
        assertEquals("test@example.com", repo.userProfileData?.email)
        assertTrue(repo.isRememberPassword)
        assertTrue(runBlocking { repo.channelListRequest() } is ApiResult.Success)
    }

    @Test
    fun rememberedUserReachesHome() {
        launchAndLogIn().finish()
        // The splash may be left before the activity is up, so the destinations are recorded.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val seen = mutableListOf<Int>()
        AppHarness.navController(controller.get())!!.addOnDestinationChangedListener { _, destination, _ -> seen += destination.id }
        val activity = controller.start().postCreate(null).resume().visible().get()
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodFragment))
        assertEquals(R.id.splashFragment, seen.first())
    }

    @Test
    fun revokedDeviceGoesBackToOnboarding() {
        val repo = AppHarness.userRepository()
        val uuid = runBlocking { registeredDevice() }
        repo.userUUID = uuid
        standIn.revokeDevice(uuid)
        val activity = launch()
        assertTrue(AppHarness.waitForDestination(activity, R.id.onBoardingFragment))
        assertTrue(repo.userUUID != uuid)
    }

    @Test
    fun sideMenuRouteOpensItsDestination() {
        val activity = launchAndLogIn()
        AppHarness.clickMenuItem(activity, "Reminders")
        assertTrue(AppHarness.waitForDestination(activity, R.id.reminderFragment))
    }

    @Test
    fun logOutClearsTheProfile() {
        val activity = launchAndLogIn()
        AppHarness.clickMenuItem(activity, "Log out")
        AppHarness.runUntil { ShadowAlertDialog.getLatestDialog() != null }
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.onBoardingFragment))
        assertTrue(AppHarness.runUntil { AppHarness.userRepository().userProfileData == null })
    }

    /** A device id the stand-in knows, as the splash gets it (POST identify). */
    private suspend fun registeredDevice(): String {
        val body = (AppHarness.userRepository().generateUUID(
            co.quarevio.spectartv.data.model.ConfigRequest(device = "mobile_android_v3")) as ApiResult.Success).data.body()!!.string()
        return Regex("\"uuid\":\"([^\"]+)\"").find(body)!!.groupValues[1]
    }
}
