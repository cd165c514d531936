/*
 * Drives each settings route from the side menu against standIn and checks both the screen and the
 * stored user profile. openSettings builds the activity through a controller, logs in and opens
 * the hub. It fills the activity and controller fields that the other helpers read, so it must run
 * before any helper that touches the screen. click finds a row by its text after laying the tree
 * out at a fixed size, then clicks the row's clickable parent. systemTab switches to the second
 * settings page, and confirmDialog accepts the latest alert. Server-side changes are read back
 * through user, and the app side through the user repository.
 */
package co.quarevio.spectartv.ui.settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.quarevio.spectartv.AppHarness
import co.quarevio.spectartv.AppTest
import co.quarevio.spectartv.R
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.settings.adapter.ActiveDeviceViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The settings route of the side menu and the screens it opens, against the backend stand-in. */
class SettingsTest : AppTest() {

    /**
     * Replaced after the language change recreates the activity.
     */
    private lateinit var activity: MainActivity
    /**
     * Kept so that the language test can fetch the recreated activity.
     */
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>

    /**
     * A getter, so each read looks at the store's current first user.
     */
    private val user get() = standIn.store.users.first()

    /** Logs in as the login page would, then opens Settings from the side menu. */
    private fun openSettings() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = AppHarness.logIn(controller.get(), standIn)
        AppHarness.clickMenuItem(activity, "Settings")
        assertTrue(AppHarness.waitForDestination(activity, R.id.settingsFragment))
        // Waits for the Delete account row to appear. The result is not asserted, so a slow load
        // shows up in the next assertion instead.
        AppHarness.runUntil { "Delete account" in screen() }
    }

    private fun screen() = AppHarness.texts(activity.window.decorView)

    /** Lays the view out and clicks the clickable parent of the text. */
    private fun click(root: View, text: String) {
        // An exact 1080 by 4000 layout makes rows that lie below a phone-sized screen get laid out
        // too, before the search.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        // Matches by prefix, so Active devices finds Active devices (1), and takes the first shown
        // TextView; the !! fails the test if nothing matches.
        val item = AppHarness.findView(root) { it is TextView && it.isShown && it.text.startsWith(text) }!!
        generateSequence(item) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // 1.5 s lets any navigation or saving started by the click finish.
        AppHarness.runUntil(1_500)
    }

    private fun click(text: String) = click(activity.window.decorView, text)

    private fun systemTab() {
        // Page 1 is the system tab; false skips the scroll animation.
        activity.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        AppHarness.runUntil(500)
    }

    private fun confirmDialog() {
        // The latest dialog may be an old one, so the wait requires it to be showing.
        assertTrue(AppHarness.runUntil { ShadowAlertDialog.getLatestDialog()?.isShowing == true })
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun hubShowsTheProfileAndSystemSettings() {
        openSettings()
        val shown = screen()
        // Profile texts and both counters are checked in one pass over the hub.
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
        // Picking Serbian recreates the activity: the old one is destroyed, so the field must be
        // read again from the controller.
        click("Serbian")
        assertTrue(AppHarness.runUntil { activity.isDestroyed })
        activity = controller.get()
        assertTrue(AppHarness.runUntil { "Jezik aplikacije" in screen() })
        assertEquals("sr", user.profile["application_language"])
        // Clearing the cached EPG makes the later non-null check prove that the EPG was loaded
        // again after the change.
        AppHarness.userRepository().epgDump = null
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHarness.waitForDestination(activity, R.id.settingsFragment))
        // The hub's labels are now in Serbian as well.
        assertTrue(AppHarness.runUntil { "Korisnički podaci" in screen() })
        assertTrue(AppHarness.runUntil { AppHarness.userRepository().epgDump != null })
    }

    @Test
    fun captionAndAudioDefaultsAreSaved() {
        openSettings()
        systemTab()
        click("Subtitle language")
        assertTrue(AppHarness.waitForDestination(activity, R.id.defaultCaptionFragment))
        click("Serbian")
        assertTrue(AppHarness.waitForDestination(activity, R.id.settingsFragment))
        systemTab()
        click("Audio")
        assertTrue(AppHarness.waitForDestination(activity, R.id.defaultAudioFragment))
        click("Serbian")
        assertTrue(AppHarness.waitForDestination(activity, R.id.settingsFragment))
        // Both defaults are saved on the server profile and in the repository's app settings.
        assertEquals("sr" to "sr", user.profile["caption_language"] to user.profile["audio_language"])
        val repo = AppHarness.userRepository()
        assertEquals("sr" to "sr", repo.appCaption to repo.appAudio)
        systemTab()
        // Each row label shows the chosen language in brackets.
        assertTrue(AppHarness.runUntil { screen().containsAll(listOf("Subtitle language (Serbian)", "Audio (Serbian)")) })
    }

    @Test
    fun parentalSwitchAsksForThePinAndAWrongPinChangesNothing() {
        openSettings()
        val switch = activity.findViewById<SwitchCompat>(R.id.parentalControlSwitch)
        click("Parental control")
        // 9999 is wrong, so the switch stays on and the rating stays 12+.
        AppHarness.enterPin("9999", settleMs = 1_500)
        assertTrue(switch.isChecked)
        assertEquals("12+", user.profile["rating"])
        click("Parental control")
        AppHarness.enterPin("1234", settleMs = 1_500)
        // With 1234 the rating is saved as 0; then the switch must be off and the Rating row gone.
        assertTrue(AppHarness.runUntil { user.profile["rating"] == "0" })
        assertTrue(!switch.isChecked && "Rating (12)" !in screen())
    }

    @Test
    fun ratingChangeAsksForThePin() {
        openSettings()
        click("Rating (12)")
        assertTrue(AppHarness.waitForDestination(activity, R.id.ratingFragment))
        click("16")
        // 0000 is refused, so the rating screen stays and 12+ is kept.
        AppHarness.enterPin("0000", settleMs = 1_500)
        assertEquals(R.id.ratingFragment, AppHarness.destinationId(activity))
        assertEquals("12+", user.profile["rating"])
        // 16 must be chosen again after the refusal.
        click("16")
        AppHarness.enterPin("1234", settleMs = 1_500)
        assertTrue(AppHarness.waitForDestination(activity, R.id.settingsFragment))
        assertEquals("16+", user.profile["rating"])
        assertTrue(AppHarness.runUntil { "Rating (16)" in screen() })
    }

    private fun openChangePin() {
        click("Change PIN")
        // The current PIN is asked for before the change screen opens.
        AppHarness.enterPin("1234", settleMs = 1_500)
        assertTrue(AppHarness.waitForDestination(activity, R.id.changePinFragment))
    }

    private fun submitPin(pin: String) {
        // Both fields get the same value so that the confirmation matches.
        activity.findViewById<EditText>(R.id.pinInput).setText(pin)
        activity.findViewById<EditText>(R.id.pinInputConfirm).setText(pin)
        click("Save")
    }

    @Test
    fun changePinWithTheRightCurrentPin() {
        openSettings()
        openChangePin()
        submitPin("5678")
        assertTrue(AppHarness.waitForDestination(activity, R.id.settingsFragment))
        assertEquals("5678", user.profile["pin_code"])
        // The repository's cached profile must take the new PIN as well.
        assertTrue(AppHarness.runUntil { AppHarness.userRepository().userProfileData?.pinCode == "5678" })
    }

    @Test
    fun changePinWithAStaleCurrentPinShowsTheServersError() {
        openSettings()
        // The server's PIN changes after the app has loaded the profile, so the app still accepts
        // 1234 locally while the server holds 4321.
        user.profile["pin_code"] = "4321"
        openChangePin()
        submitPin("5678")
        assertEquals(R.id.changePinFragment, AppHarness.destinationId(activity))
        // The server refuses the change; the screen stays and shows the error text.
        assertEquals("Wrong current PIN", activity.findViewById<TextView>(R.id.errorLabel).text.toString())
        assertEquals("4321", user.profile["pin_code"])
    }

    @Test
    fun resetPinSendsANewOneAndShowsTheMessage() {
        openSettings()
        user.profile["pin_code"] = "4321"
        // Both sides now hold 4321, so a 1234 afterwards can only come from the reset.
        AppHarness.userRepository().run { userProfileData = userProfileData?.apply { pinCode = "4321" } }
        click("Reset PIN")
        confirmDialog()
        assertTrue(AppHarness.runUntil { "A new PIN was sent to test@example.com" in screen() })
        assertEquals("1234", AppHarness.userRepository().userProfileData?.pinCode)
    }

    @Test
    fun mobileDataAndPushSwitchesAreSaved() {
        openSettings()
        systemTab()
        val mobileData = activity.findViewById<SwitchCompat>(R.id.useMobileData)
        // Turning mobile data off saves 0 with no dialog.
        mobileData.performClick()
        assertTrue(AppHarness.runUntil { user.profile["use_mobile_networks"] == "0" })
        mobileData.performClick()
        // Turning it back on waits for confirmation, and the value stays 0 until the dialog is
        // accepted.
        assertEquals("0", user.profile["use_mobile_networks"])
        confirmDialog()
        assertTrue(AppHarness.runUntil { user.profile["use_mobile_networks"] == "1" })
        activity.findViewById<SwitchCompat>(R.id.notification).performClick()
        assertTrue(AppHarness.runUntil { AppHarness.userRepository().userProfileData?.services?.pushNotifications == "0" })
        assertEquals("0", user.profile["push_notifications"])
    }

    @Test
    fun removingAnotherDeviceShrinksTheListAndFreesAPlaceWithinTheLimit() {
        // Set before login so that the limit is in force. With this device signed in, one more
        // device fits and the next one is refused.
        user.profile["max_allowed_devices"] = "2"
        openSettings()
        // first of the login pair is the status code: 200 means accepted and 406 means refused.
        assertEquals(200, AppHarness.OtherDevice(standIn, "smart_tv").login.first)
        assertEquals(406, AppHarness.OtherDevice(standIn, "tablet").login.first)
        click("Active devices")
        assertTrue(AppHarness.waitForDestination(activity, R.id.activeDeviceFragment))
        val list = activity.findViewById<RecyclerView>(R.id.activeDeviceList)
        // Three items, of which positions 1 and 2 are the two rows examined below.
        assertTrue(AppHarness.runUntil { list.adapter?.itemCount == 3 })
        assertTrue("Max allowed devices: 2" in screen())
        val rows = (1..2).map { list.findViewHolderForAdapterPosition(it) as ActiveDeviceViewHolder }
        // Removing the row that is not smart_tv must open no confirmation dialog.
        rows.first { it.binding.activeDeviceTitle.text != "smart_tv" }.binding.removeIcon.performClick()
        AppHarness.runUntil(500)
        assertTrue(ShadowAlertDialog.getLatestDialog()?.isShowing != true)
        rows.first { it.binding.activeDeviceTitle.text == "smart_tv" }.binding.removeIcon.performClick()
        confirmDialog()
        // The count falls from 3 to 2.
        assertTrue(AppHarness.runUntil { list.adapter?.itemCount == 2 })
        assertTrue(AppHarness.runUntil { "Connected devices: 1" in screen() })
        // The freed place now lets the tablet that was refused log in.
        assertEquals(200, AppHarness.OtherDevice(standIn, "tablet").login.first)
    }

    @Test
    fun activationTakesTheTvsPasswordAndTheEmptyFieldIsRefused() {
        openSettings()
        click("Smart TV activation")
        assertTrue(AppHarness.waitForDestination(activity, R.id.activateDeviceFragment))
        // Each call dismisses its dialog, so the next wait cannot be met by the old one.
        fun activate(password: String): String {
            activity.findViewById<EditText>(R.id.activeDeviceNumber).setText(password)
            click("Activate")
            assertTrue(AppHarness.runUntil { ShadowAlertDialog.getLatestDialog()?.isShowing == true })
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            return shadowOf(dialog).message.toString().also { dialog.dismiss() }
        }
        // An empty field is refused before any activation takes place.
        assertEquals("Enter the password shown on your TV", activate(""))
        assertEquals("Invalid activation password", activate("000000"))
        assertEquals("Done", activate("482913"))
        // A successful activation uses up the stored code.
        assertTrue(standIn.store.activationCodes.isEmpty())
    }

    @Test
    fun deleteAccountReturnsToOnboarding() {
        openSettings()
        click("Delete account")
        confirmDialog()
        assertTrue(AppHarness.waitForDestination(activity, R.id.onBoardingFragment))
        assertTrue(user.deleted)
        // The repository's cached profile is cleared as well.
        assertEquals(null, AppHarness.userRepository().userProfileData)
    }

    @Test
    fun tutorialRowOpensTheWelcomeSlider() {
        openSettings()
        systemTab()
        click("Tutorial")
        assertTrue(AppHarness.waitForDestination(activity, R.id.welcomeSliderFragment))
        // The slider has two pages.
        assertTrue(AppHarness.runUntil { activity.findViewById<ViewPager2>(R.id.welcomePager).adapter?.itemCount == 2 })
        activity.findViewById<View>(R.id.closeButton).performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.settingsFragment))
    }
}
