package co.quarevio.spectartv.ui.notifications

import android.app.AlarmManager
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import co.quarevio.spectartv.AppHarness
import co.quarevio.spectartv.AppTest
import co.quarevio.spectartv.R
import co.quarevio.spectartv.RTSApp
import co.quarevio.spectartv.data.source.remote.ApiResult
import co.quarevio.spectartv.domain.model.Notification
import co.quarevio.spectartv.notifications.RTSFirebaseService
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.utils.NotificationUtil
import com.google.android.exoplayer2.ui.PlayerView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Inbox, details and push messages, from the VOD home's bell and from RTSFirebaseService, against the stand-in. */
class NotificationsTest : AppTest() {

    /**
     * Set by home() or by a test directly. tearDown checks isInitialized because a test can fail
     * before setting it.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    /**
     * Read on each use, so it reflects status changes the app has made in the store.
     */
    private val messages get() = standIn.store.users.first { it.username == "test@example.com" }.messages

    @Before
    fun setUp() {
        // What the manifest's startup provider does at process start on a device (Robolectric creates
        // providers only on first use): ProcessLifecycleOwner follows this app's activities. The
        // initializer registry is static, so after the first test only the owner is attached again.
        val app = RuntimeEnvironment.getApplication()
        if (AppInitializer.getInstance(app).isEagerlyInitialized(ProcessLifecycleInitializer::class.java)) {
            ProcessLifecycleInitializer().create(app)
        } else {
            // On the first run, creating InitializationProvider under this authority runs the
            // eager initializers, ProcessLifecycleInitializer among them.
            Robolectric.setupContentProvider(InitializationProvider::class.java, "co.quarevio.spectartv.androidx-startup")
        }
    }

    @After
    fun tearDown() {
        // the app leaves the screen, so the next test's process lifecycle starts from "created"
        if (::controller.isInitialized && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            controller.pause().stop()
            AppHarness.runUntil(1_000)
        }
    }

    /** Starts the app, logs in as the login page would and waits for the VOD home. */
    private fun home() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        AppHarness.logIn(activity, standIn)
    }

    /**
     * The bell is the action view of the toolbar's notificationsIcon item.
     */
    private fun bell(): View = activity.binding.toolbar.menu.findItem(R.id.notificationsIcon).actionView!!

    /**
     * Null while the unread container is hidden; otherwise the count text, such as "3".
     */
    private fun unreadBadge(): String? = bell().findViewById<View>(R.id.unreadContainer).takeIf { it.isShown }
        ?.let { bell().findViewById<TextView>(R.id.unreadCount).text.toString() }

    private fun inbox(): RecyclerView {
        // Waiting for the badge ensures the unread messages have loaded before the bell is
        // clicked.
        assertTrue(AppHarness.runUntil { unreadBadge() != null })
        bell().performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.notificationsFragment))
        val list = activity.findViewById<RecyclerView>(R.id.notificationsList)
        assertTrue(AppHarness.runUntil { (list.adapter?.itemCount ?: 0) > 0 })
        return list
    }

    private fun clickRow(title: String) {
        val list = activity.findViewById<RecyclerView>(R.id.notificationsList)
        assertTrue(AppHarness.runUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // The title's row is scrolled into view first, because only rows already laid out can be
        // found.
        list.scrollToPosition((list.adapter as NotificationListAdapter).currentList.indexOfFirst { it.title == title })
        AppHarness.runUntil(200)
        val text = AppHarness.findView(list) { it is TextView && it.text == title }!!
        // Climbs from the title to the first ancestor with a click listener, which is the row.
        generateSequence(text) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        AppHarness.runUntil(1_000)
    }

    private fun detailsDialog(): Dialog {
        assertTrue(AppHarness.waitForDestination(activity, R.id.notificationDetailsDialog))
        // The details dialog is the last DialogFragment among the nav host's child fragments.
        return AppHarness.navHostFragment(activity).childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!
    }

    /**
     * The status the app reported, such as "sent" or "read", taken from the message's
     * message_status_log map. null when the message has no such log.
     */
    private fun statusOf(id: String) = (messages.first { it["id"] == id }["message_status_log"] as? Map<*, *>)?.get("status")

    /** A data message as FCM hands it to the service. */
    private fun push(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(RTSFirebaseService::class.java).create().get()
        // onNewToken stores a token before the message arrives. The last test shows the path taken
        // while none is stored.
        service.onNewToken("fcm-token-1")
        deliver(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(bundleOf(*data)), service)
    }

    /** FCM runs the service's handler on its own worker thread, not on the main thread. */
    private fun deliver(intent: Intent, service: RTSFirebaseService = Robolectric.buildService(RTSFirebaseService::class.java).create().get()) {
        // join blocks the test until the handler returns, so the dialog or notification has been
        // requested before the next check.
        Thread { service.handleIntent(intent) }.apply { start() }.join()
    }

    /**
     * The {session_id} and {access_token} parts are passed as literal text.
     */
    private fun callback(id: String) = "/client_api.php/notification/callback/id/$id/session_id/{session_id}/access_token/{access_token}"

    @Test
    fun bellCountsUnreadMessagesAndOpensTheInbox() {
        home()
        // standIn's store gives this user three unread messages.
        assertTrue(AppHarness.runUntil { unreadBadge() == "3" })
        val list = inbox()
        val shown = (list.adapter as NotificationListAdapter).currentList
        // The inbox keeps the store's order, and ids 2, 3 and 4 are the unread ones.
        assertEquals(messages.map { it["title"] }, shown.map { it.title })
        assertEquals(listOf("2", "3", "4"), shown.filter { !it.isRead }.map { it.id })
    }

    @Test
    fun openingAMessageMarksItReadAndMarkAllReadClearsTheBadge() {
        home()
        inbox()
        clickRow("Championship Final tonight")
        val dialog = detailsDialog()
        assertTrue(AppHarness.texts(dialog.window!!.decorView).containsAll(listOf("Championship Final tonight", "The live event starts soon.", "Open")))
        // Opening message 3 reports it as read, while message 2, which was not opened, stays sent.
        assertEquals("read", statusOf("3"))
        assertEquals("sent", statusOf("2"))
        dialog.findViewById<View>(R.id.closeNotificationButton).performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.notificationsFragment))

        activity.findViewById<View>(R.id.markAllAsRead).performClick()
        // Mark all read leaves every message either read or with no status log.
        assertTrue(AppHarness.runUntil { messages.all { statusOf(it["id"] as String) in listOf(null, "read") } })
        activity.findViewById<View>(R.id.backButton).performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodFragment))
        assertTrue(AppHarness.runUntil { !bell().findViewById<View>(R.id.unreadContainer).isShown })
    }

    @Test
    fun detailsOpenTheContentOfEachUriKind() {
        home()
        inbox()
        val routes = listOf(
            "New films this week" to R.id.vodFragment,
            "Championship Final tonight" to R.id.vodDetailsFragment,
            "Harbour Town is back" to R.id.vodDetailsFragment,
            "News 24 live" to R.id.channelListFragment)
        // For each route the row is opened, Open is pressed and the destination checked, then the
        // back stack is popped to the inbox (not inclusively) so the next row can be clicked.
        for ((title, destination) in routes) {
            clickRow(title)
            detailsDialog().findViewById<View>(R.id.openNotificationButton).performClick()
            assertTrue(title, AppHarness.waitForDestination(activity, destination))
            AppHarness.navController(activity)!!.popBackStack(R.id.notificationsFragment, false)
            AppHarness.runUntil(500)
        }
        // anything that isn't content:// goes to the browser
        clickRow("Welcome")
        detailsDialog().findViewById<View>(R.id.openNotificationButton).performClick()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://www.example.com/welcome", browser.dataString)
        assertTrue(AppHarness.waitForDestination(activity, R.id.notificationsFragment))
        // a programme: the live player on its channel
        val epg = Notification("9", null, "Tonight", "On News 24", uri = "content://epg?id=101${LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)}10&linear_channel_id=101", createdAt = null, type = "message")
        AppHarness.navController(activity)!!.navigate(NotificationsFragmentDirections.actionNotificationsFragmentToNotificationDetailsDialog(epg))
        detailsDialog().findViewById<View>(R.id.openNotificationButton).performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.liveTvFragment))
        assertEquals("101", AppHarness.navController(activity)!!.currentBackStackEntry!!.arguments!!.getString("channelId"))
    }

    @Test
    fun pushInTheForegroundShowsTheDialogAndOpensTheContent() {
        home()
        // The activity is resumed, so the push must take the foreground path.
        assertFalse(RTSApp.isInBackground)
        push("message_id" to "3", "title" to "Championship Final tonight", "body" to "The live event starts soon.",
            "uri" to "content://vod?id=500", "callback_url" to callback("3"))
        assertTrue(AppHarness.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(AppHarness.texts(dialog.window!!.decorView).containsAll(listOf("Championship Final tonight", "Watch", "Cancel")))
        // standIn lists message 3 as delivered once the app reports the push.
        assertTrue(AppHarness.runUntil { "3" in standIn.store.users.first().delivered })
        dialog.findViewById<View>(R.id.positiveButton).performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodDetailsFragment))
        // The Watch button opens the VOD details, with vodId taken from the uri's id.
        assertEquals("500", AppHarness.navController(activity)!!.currentBackStackEntry!!.arguments!!.getString("vodId"))
    }

    @Test
    fun programmeDetailsLeftBeforeTheyLoadLeaveNothingThatTheLivePlayerOpenedByAPushFailsOn() {
        home()
        activity.findViewById<View>(R.id.searchIcon).performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.searchFragment))
        activity.findViewById<EditText>(R.id.searchInput).apply { setText("thriller") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = activity.findViewById<RecyclerView>(R.id.searchCatalogList)
        assertTrue(AppHarness.runUntil { AppHarness.findTile(results, "Thriller Night") != null })
        AppHarness.findTile(results, "Thriller Night")!!.performClick()
        AppHarness.enterPin("1234")
        // Thriller Night is locked, so PIN 1234 is needed before its programme details open; the
        // test backs out of them straight away.
        assertTrue(AppHarness.waitForDestination(activity, R.id.programDetailsFragment))
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHarness.waitForDestination(activity, R.id.searchFragment))
        push("message_id" to "6", "title" to "Tonight", "body" to "On News 24",
            "uri" to "content://epg?linear_channel_id=101&id=101${LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)}12")
        assertTrue(AppHarness.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.liveTvFragment))
        // toString() on a null uri gives "null", which fails the contains check until the live
        // stream of channel 101 is set.
        assertTrue(AppHarness.runUntil { activity.findViewById<PlayerView>(R.id.playerView)?.player?.currentMediaItem?.localConfiguration?.uri.toString().contains("stream/live/101/") })
    }

    @Test
    fun pushInTheBackgroundPostsANotificationWhoseTapOpensTheContent() {
        home()
        controller.pause().stop()
        // Stopping the only activity makes RTSApp report the background after
        // ProcessLifecycleOwner's delay.
        assertTrue(AppHarness.runUntil { RTSApp.isInBackground })
        push("message_id" to "5", "title" to "News 24 live", "body" to "Breaking news on News 24.",
            "uri" to "content://linear?id=101", "callback_url" to callback("5"))
        // a later notification leaves the first one's content as it was
        push("message_id" to "4", "title" to "Harbour Town is back", "uri" to "content://serie?id=300")
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The first notification is found by its title among those posted, and the Intent saved in
        // its content intent must target MainActivity.
        val posted = shadowOf(manager).allNotifications.single { shadowOf(it).contentTitle == "News 24 live" }
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        // The order restart(), then the tapped intent as a new intent, then resume() brings the
        // stopped activity back as a notification tap would.
        controller.restart().newIntent(tap).resume()
        assertTrue(AppHarness.waitForDestination(activity, R.id.channelListFragment))
        assertEquals("101", AppHarness.navController(activity)!!.currentBackStackEntry!!.arguments!!.getString("channelId"))
        assertTrue(AppHarness.runUntil { "5" in standIn.store.users.first().delivered })
    }

    @Test
    fun untilATokenComesTheLibraryHandlesMessagesAndTheNewTokenGoesWithTheNextIdentify() {
        // There is no log-in here: the app stays on onboarding, so no push token has been stored
        // yet.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(AppHarness.waitForDestination(activity, R.id.onBoardingFragment))
        // no token stored yet: FirebaseMessagingService's own handling passes the data to onMessageReceived
        deliver(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(bundleOf("message_id" to "4", "title" to "Harbour Town is back", "uri" to "content://serie?id=300")))
        assertTrue(AppHarness.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(AppHarness.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Harbour Town is back"))

        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"))
        assertEquals("fcm-token-1", AppHarness.userRepository().userPushNotificationToken)
        // A refreshed token takes the same way once one is stored.
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-2"))
        assertEquals("fcm-token-2", AppHarness.userRepository().userPushNotificationToken)
        controller.pause().stop()
        // A new activity runs the splash again. Its identify request carries the stored token, and
        // standIn records it in the device's info.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val device = standIn.store.devices.getValue(AppHarness.userRepository().userUUID!!)
        assertTrue(AppHarness.runUntil { device.info["push_notification_token"] == "fcm-token-2" })
    }

    @Test
    fun aReminderAlarmPostsANotificationWhoseTapOpensTheLivePlayerOnItsChannel() {
        home()
        val programme = "101" + LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE) + "10"
        // The reminder is created through the repository and read from standIn's answer. The cast
        // and !! fail the test if either is missing.
        val reminder = runBlocking { (AppHarness.userRepository().reminderCreate(programme, "101") as ApiResult.Success).data.body()!!.reminder!! }
        NotificationUtil().createReminder(reminder)
        val app = RuntimeEnvironment.getApplication()
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        // createReminder schedules an alarm. Sending its operation directly fires it without
        // waiting for the programme's start.
        alarm.operation!!.send()
        AppHarness.runUntil(500)
        // single() requires the alarm to post exactly one notification.
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals(reminder.title, shadowOf(posted).contentTitle)
        controller.pause().stop()
        // The notification's saved intent is replayed into the restarted activity, which must open
        // the live player on channel 101.
        controller.restart().newIntent(shadowOf(posted.contentIntent).savedIntent).resume()
        assertTrue(AppHarness.waitForDestination(activity, R.id.liveTvFragment))
        assertEquals("101", AppHarness.navController(activity)!!.currentBackStackEntry!!.arguments!!.getString("channelId"))
    }
}
