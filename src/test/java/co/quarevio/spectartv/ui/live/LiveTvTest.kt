/*
 * Drives the live TV part of the app under Robolectric. Every test logs in through MainActivity,
 * and most then open the side menu's channel list and tap a standIn channel, which starts
 * PiPLivePlayerActivity by intent. Robolectric only records that intent, so startedPlayer builds
 * the player activity from it. Assertions then read the ExoPlayer media item's URI, the EPG day
 * pages and standIn's store of users, reminders and logs. The state the tests share runs through
 * standIn, the user repository and the shadow application's queue of started activities, which
 * loggedIn empties first.
 */
package co.quarevio.spectartv.ui.live

import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.quarevio.spectartv.AppHarness
import co.quarevio.spectartv.AppTest
import co.quarevio.spectartv.R
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.activities.PiPLivePlayerActivity
import co.quarevio.spectartv.ui.live.adapter.ChannelListAdapter
import co.quarevio.spectartv.ui.live.settings.PlayerSettings
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Live TV from the side menu: the channel list, the live player, its EPG, catch-up, favourites and PiP. */
@Config(qualifiers = "w360dp-h1400dp")
class LiveTvTest : AppTest() {

    /**
     * Set by loggedIn. Tests use it to deliver later deep links through newIntent and to pause and
     * resume the list.
     */
    private lateinit var main: ActivityController<MainActivity>
    /**
     * Read on each use. Its shadow records the activities the app starts and gives access to
     * system services such as AlarmManager.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun channelListShowsTheGroupsAndAFreeChannelPlaysItsStream() {
        val list = channelList()
        val tabs = list.findViewById<TabLayout>(R.id.tabLayout)
        // The first tab is All, followed by the channel groups standIn returns, in this order.
        assertEquals(listOf("All", "News and information", "Entertainment"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        AppHarness.tapChannel(list, "101")
        val player = startedPlayer()!!
        // A free channel gets a live stream URL carrying a token query.
        assertTrue(playing(player, "stream/live/101/index.m3u8?token="))
        // Today's programmes of the channel are listed under the day tabs.
        assertTrue(AppHarness.runUntil { liveTv(player).mViewModel.viewState.viewPagerData?.size == 4 && epgRows(player).isNotEmpty() })
        // It stays on the live stream once the day pages are filled.
        AppHarness.runUntil(3_000)
        assertTrue(playingUri(player)!!.startsWith(standIn.baseUrl + "stream/live/101/"))
    }

    @Test
    fun lockedChannelAsksForThePinAndOnlyTheRightPinOpensIt() {
        val list = channelList()
        AppHarness.tapChannel(list, "106")
        enterPin("0000")
        // The wrong PIN 0000 starts nothing, so the queue of started activities stays empty.
        // nextStartedActivity also removes whatever it returns.
        assertNull(shadowOf(app).nextStartedActivity)
        // A second tap asks for the PIN again, and 1234 starts the player on channel 106.
        AppHarness.tapChannel(list, "106")
        enterPin("1234")
        assertTrue(playing(startedPlayer()!!, "stream/live/106/"))
    }

    @Test
    fun sharedLinearLinkOpensTheChannelListOnThatChannel() {
        val activity = loggedIn()
        // The shared link reaches the running MainActivity as a new intent. It navigates to the
        // channel list, which then starts the player on channel 102.
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://streaming.example/linear/102")))
        assertTrue(AppHarness.waitForDestination(activity, R.id.channelListFragment))
        // peek leaves the intent queued so that startedPlayer can take it.
        assertTrue(AppHarness.runUntil { shadowOf(app).peekNextStartedActivity() != null })
        assertTrue(playing(startedPlayer()!!, "stream/live/102/"))
    }

    @Test
    fun catchupInsideTheWindowPlaysWithItsDelayAndOlderProgrammesAreNotOffered() {
        val list = channelList()
        AppHarness.tapChannel(list, "104")
        val player = startedPlayer()!!
        playLastCatchup(player)
        assertTrue(playing(player, "stream/catchup/104/"))
        // The delay reaches back to the programme's start: a 30-minute slot boundary.
        val delay = playingUri(player)!!.substringAfter("&delay=").toLong()
        val start = System.currentTimeMillis() / 1000 - delay
        assertTrue("delay $delay", delay in 1..86_400 && (start % 1800 < 5 || start % 1800 > 1795))
        // Yesterday's programmes older than the channel's 24 hours are left out of its day.
        val model = liveTv(player).mViewModel
        // Tab 0 is yesterday's page, and selecting it makes the view model load that day's
        // programmes.
        player.findViewById<TabLayout>(R.id.dayTab).getTabAt(0)!!.select()
        assertTrue(AppHarness.runUntil { model.viewState.viewPagerData!![0].programData != null })
        // Only channel 104's entries are counted, because the day's data is filtered by channel
        // here.
        val yesterday = model.viewState.viewPagerData!![0].programData!!.filter { it.epgAttributes?.channel == "104" }
        // oldest lies 24 h plus one 30-minute slot before now, 88 200 s back, because the
        // programme running at the window's edge may have begun up to a slot earlier.
        val oldest = System.currentTimeMillis() / 1000 - 24 * 3600 - 1800
        // A full day holds 48 half-hour slots, so fewer than 48 shows that the older ones were
        // left out.
        assertTrue(yesterday.isNotEmpty() && yesterday.size < 48)
        assertTrue(yesterday.all { epgSeconds(it.epgAttributes!!.start!!) >= oldest })
    }

    @Test
    fun aFavouriteShowsInTheFavouritesTabUntilItIsRemoved() {
        val list = channelList()
        // The ChannelListFragment is the nav host's primary fragment, and its view model is called
        // directly rather than through the UI.
        val fragment = AppHarness.navHostFragment(list).childFragmentManager.primaryNavigationFragment as ChannelListFragment
        var done = false
        fragment.mViewModel.createFavouriteChannel("104") { done = true }
        assertTrue(AppHarness.runUntil { done })
        // After the pause and resume, the tabs are expected to number four, with Favourites at
        // index 1.
        main.pause().resume()
        val tabs = list.findViewById<TabLayout>(R.id.tabLayout)
        assertTrue(AppHarness.runUntil { tabs.tabCount == 4 && tabs.getTabAt(1)!!.text == "Favourites" })
        val pager = list.findViewById<ViewPager2>(R.id.viewPager)
        pager.setCurrentItem(1, false)
        // Page 1 is Favourites, and its adapter must list channel 104 alone.
        assertTrue(AppHarness.runUntil { (AppHarness.channelRows(list)?.adapter as? ChannelListAdapter)?.currentList?.map { it.id } == listOf("104") })
        done = false
        fragment.mViewModel.removeFavouriteChannel("104") { done = true }
        assertTrue(AppHarness.runUntil { done })
        main.pause().resume()
        // With no favourite left, the Favourites tab goes and three tabs remain.
        assertTrue(AppHarness.runUntil { tabs.tabCount == 3 })
    }

    @Test
    fun leavingThePlayerEntersPictureInPictureAndMarksItsChannelInTheList() {
        val list = channelList()
        AppHarness.tapChannel(list, "102")
        val player = startedPlayer()!!
        assertTrue(playing(player, "stream/live/102/"))
        // Back from the player enters picture-in-picture instead of finishing the activity.
        player.onBackPressedDispatcher.onBackPressed()
        AppHarness.runUntil(1_000)
        assertTrue(player.isInPictureInPictureMode)
        assertFalse(player.isFinishing)
        // The system then tells the activity it is in picture-in-picture.
        player.onPictureInPictureModeChanged(true, player.resources.configuration)
        // The channel list marks the channel playing in picture-in-picture as selected.
        assertTrue(AppHarness.runUntil { (AppHarness.channelRows(list)?.adapter as? ChannelListAdapter)?.currentList?.single { it.id == "102" }?.isSelected == true })
    }

    @Test
    fun aReminderSetFromProgrammeDetailsIsListedWithItsAlarmUntilDeleted() {
        val list = channelList()
        AppHarness.tapChannel(list, "101")
        val player = startedPlayer()!!
        // Tomorrow's page: all its programmes are still to come, whatever the time of day.
        val pager = player.findViewById<ViewPager2>(R.id.programList)
        assertTrue(AppHarness.runUntil { epgRows(player).isNotEmpty() })
        // currentItem += 1 moves the pager from today's page to tomorrow's.
        pager.currentItem += 1
        assertTrue(AppHarness.runUntil { epgRows(player).any { it.reminderOffered() } })
        // The first row offering a reminder supplies the title that later identifies it on the
        // reminders screen.
        val row = epgRows(player).first { it.reminderOffered() }
        val title = row.findViewById<TextView>(R.id.programName).text.toString()
        row.performClick()
        assertTrue(AppHarness.waitForDestination(player, R.id.programDetailsFragment))
        // Setting the reminder adds it to the first standIn user's reminder list.
        player.findViewById<android.view.View>(R.id.myReminderButton).performClick()
        val user = standIn.store.users[0]
        assertTrue(AppHarness.runUntil { user.reminders.size == 1 })
        // Back in the player, the reminder's alarm is set for the programme's start.
        player.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppHarness.waitForDestination(player, R.id.liveTvFragment))
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Exactly one alarm must be scheduled. Its trigger time is the reminder's start, parsed as
        // a local date-time in the device's default zone and turned into epoch milliseconds.
        assertTrue(AppHarness.runUntil { alarms.scheduledAlarms.size == 1 })
        val start = java.time.LocalDateTime.parse(user.reminders[0]["start"].toString(), java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        assertEquals(start.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli(), alarms.scheduledAlarms[0].triggerAtTime)
        // The reminders screen of the side menu lists it; deleting it cancels its alarm.
        player.finish()
        AppHarness.clickMenuItem(list, "Reminders")
        assertTrue(AppHarness.waitForDestination(list, R.id.reminderFragment))
        assertTrue(AppHarness.runUntil { title in AppHarness.texts(list.window.decorView) })
        // isShown excludes delete buttons that exist in the hierarchy but are not visible.
        AppHarness.findView(list.window.decorView) { it.id == R.id.deleteButton && it.isShown }!!.performClick()
        AppHarness.runUntil(1_000)
        (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.performClick()
        // Deleting removes the reminder from standIn and cancels its single alarm.
        assertTrue(AppHarness.runUntil { user.reminders.isEmpty() && alarms.scheduledAlarms.isEmpty() })
        assertTrue(AppHarness.runUntil { title !in AppHarness.texts(list.window.decorView) })
    }

    @Test
    fun anAspectRatioChosenInThePlayerSettingsIsUsedByTheNextPlayback() {
        val activity = loggedIn()
        AppHarness.clickMenuItem(activity, "Settings")
        assertTrue(AppHarness.waitForDestination(activity, R.id.settingsFragment))
        // The system settings tab, the last one.
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertTrue(AppHarness.runUntil { tabs.tabCount > 0 })
        tabs.getTabAt(tabs.tabCount - 1)!!.select()
        assertTrue(AppHarness.runUntil { AppHarness.findView(activity.window.decorView) { it.id == R.id.aspectRatioSettingsHolder && it.isShown } != null })
        // The aspect ratio row opens the player settings screen.
        AppHarness.findView(activity.window.decorView) { it.id == R.id.aspectRatioSettingsHolder && it.isShown }!!.performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.playerSettingsFragment))
        AppHarness.runUntil(500)
        // The FULLSCREEN choice is found by its view tag. Choosing it returns the app to the
        // settings screen.
        AppHarness.findView(activity.window.decorView) { it.tag == PlayerSettings.AspectRatio.FULLSCREEN }!!.performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.settingsFragment))
        AppHarness.openChannelList(activity)
        AppHarness.tapChannel(activity, "101")
        val player = startedPlayer()!!
        assertTrue(playing(player, "stream/live/101/"))
        // The next playback's PlayerView must use RESIZE_MODE_FILL, the mode the stored FULLSCREEN
        // choice maps to.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, player.findViewById<PlayerView>(R.id.playerView).resizeMode)
    }

    @Test
    fun aSharedLinkToAChannelOutsideTheUsersListSaysItCannotBeFound() {
        loggedIn()
        // Channel 103 is in a package the user lacks.
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://streaming.example/linear/103")))
        assertTrue(AppHarness.runUntil { shadowOf(app).peekNextStartedActivity() != null })
        // Building the player brings up its error dialog, and the message is looked for in the
        // newest dialog's window.
        startedPlayer()
        assertTrue(AppHarness.runUntil { ShadowDialog.getLatestDialog()?.let { "Channel cannot be found" in AppHarness.texts(it.window!!.decorView) } == true })
    }

    @Test
    fun aReminderRowOpensItsProgrammeWhoseReminderButtonRemovesIt() {
        val activity = loggedIn()
        // The programme id is the channel id, then tomorrow's date as yyyyMMdd, then the suffix
        // 10. Tomorrow keeps it in the future at any time of day.
        val programme = "101" + java.time.LocalDate.now().plusDays(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + "10"
        // The reminder is created through the repository, not the UI, so standIn holds its title
        // for the lookup below.
        kotlinx.coroutines.runBlocking { AppHarness.userRepository().reminderCreate(programme, "101") }
        val user = standIn.store.users[0]
        val title = user.reminders[0]["title"]
        AppHarness.clickMenuItem(activity, "Reminders")
        assertTrue(AppHarness.runUntil { title in AppHarness.texts(activity.window.decorView) })
        val row = AppHarness.findView(activity.window.decorView) { it is TextView && it.text == title }!!
        // Climbs from the title's TextView to the first ancestor with a click listener, which is
        // the row itself.
        generateSequence(row) { it.parent as? android.view.View }.first { it.hasOnClickListeners() }.performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.programDetailsFragment))
        val button = activity.findViewById<android.view.View>(R.id.myReminderButton)
        assertTrue(AppHarness.runUntil { button.isShown })
        // On a programme that already has a reminder, the same button removes it.
        button.performClick()
        assertTrue(AppHarness.runUntil { user.reminders.isEmpty() })
    }

    @Test
    fun aFutureRowOfTheFullscreenProgrammeListPlaysNoCatchup() {
        val list = channelList()
        AppHarness.tapChannel(list, "104")
        val player = startedPlayer()!!
        assertTrue(playing(player, "stream/live/104/"))
        // Full screen: the app asks for landscape and the system turns the screen.
        player.findViewById<android.view.View>(R.id.fullscreenButton).performClick()
        // The activity is handed the new landscape configuration by calling onConfigurationChanged
        // directly.
        RuntimeEnvironment.setQualifiers("+land")
        player.onConfigurationChanged(player.resources.configuration)
        AppHarness.runUntil(1_000)
        val view = player.findViewById<PlayerView>(R.id.playerView)
        // Swipes leftwards across the player at half its height, starting at 80 % of its width.
        AppHarness.swipe(view, view.width * 0.8f, view.height / 2f, -view.width * 0.6f, 0f)
        // Scrolled from the first programme to the last, the rows of past programmes are reused for later ones.
        val rows = player.findViewById<RecyclerView>(R.id.fullscreenProgramList)
        assertTrue(AppHarness.runUntil { rows.childCount > 0 })
        // From position 0, the list is scrolled 50 px at a time until it can go no further down,
        // so the last child is the last programme.
        rows.scrollToPosition(0)
        AppHarness.runUntil(500)
        while (rows.canScrollVertically(1)) rows.scrollBy(0, 50)
        rows.getChildAt(rows.childCount - 1).performClick()
        AppHarness.runUntil(1_000)
        // Tapping that last programme, which is still to come, must leave the stream on live
        // channel 104 rather than switch to catch-up.
        assertTrue(playingUri(player)!!.startsWith(standIn.baseUrl + "stream/live/104/"))
    }

    @Test
    fun backToLiveLogsTheCatchupsLastWatchingAsCatchupWithItsSeconds() {
        // The store's flag turns the watching activity log on, so the app sends
        // watching_activity_log entries to standIn.
        standIn.store.watchingActivityLogEnable = "1"
        val list = channelList()
        AppHarness.tapChannel(list, "104")
        val player = startedPlayer()!!
        playLastCatchup(player)
        assertTrue(AppHarness.runUntil { player.findViewById<PlayerView>(R.id.playerView).player?.isPlaying == true })
        // Three seconds of catch-up playback give interval_duration a positive value.
        AppHarness.runUntil(3_000)
        // before marks the log's length at the tap, so only entries added after it are searched.
        val before = standIn.logs.size
        player.findViewById<android.view.View>(R.id.backToLiveButton).performClick()
        // The first of each kind after the tap: they are sent apart, and live playback logs its own later.
        fun logged(message: String) = standIn.logs.drop(before).firstOrNull { "watching_activity_log" in it && AppHarness.jsonField(it, "message") == message }
        assertTrue(AppHarness.runUntil { logged("WATCHING") != null && logged("STOP") != null })
        // Both entries carry content_kind catchup, although playback is switching back to live.
        assertEquals(listOf("catchup", "catchup"), listOf("WATCHING", "STOP").map { AppHarness.jsonField(logged(it)!!, "content_kind") })
        assertTrue(AppHarness.jsonField(logged("WATCHING")!!, "interval_duration").toInt() > 0)
    }

    /**
     * This method's wide landscape screen replaces the class's tall portrait one, so the player
     * shows its landscape settings panel.
     */
    @Test
    @Config(qualifiers = "w1400dp-h360dp-land")
    fun theLandscapeSettingsPanelOpensItsPickersOnTheChoicesMade() {
        val list = channelList()
        AppHarness.tapChannel(list, "101")
        val player = startedPlayer()!!
        assertTrue(playing(player, "stream/live/101/"))
        // The panel opens on its quality picker; the aspect ratio picker is its fourth item.
        player.findViewById<android.view.View>(R.id.videoSettingsButton).performClick()
        val items = player.findViewById<android.view.ViewGroup>(R.id.playerSettingsContainer)
        val choices = player.findViewById<android.view.ViewGroup>(R.id.playerChildItemContainer)
        // A choice counts as selected when its itemName TextView has a left compound drawable.
        fun selected(tag: Any) = AppHarness.findView(choices) { it.tag == tag }!!.findViewById<TextView>(R.id.itemName).compoundDrawables[0] != null
        assertTrue(AppHarness.runUntil { choices.childCount > 1 })
        // The order is: pick 360p, switch to the aspect picker and pick FULLSCREEN, return to the
        // quality picker and check that 360p is still marked, then reopen the aspect picker and
        // check FULLSCREEN.
        AppHarness.findView(choices) { it.tag == "360p" }!!.performClick()
        items.getChildAt(3).performClick()
        AppHarness.findView(choices) { it.tag == PlayerSettings.AspectRatio.FULLSCREEN }!!.performClick()
        items.getChildAt(0).performClick()
        assertTrue(selected("360p"))
        AppHarness.runUntil(1_100)
        items.getChildAt(3).performClick()
        assertTrue(selected(PlayerSettings.AspectRatio.FULLSCREEN))
    }

    @Test
    fun aLoadedDayWithoutProgrammesOfTheChannelSaysTheEpgIsUnavailable() {
        val list = channelList()
        // The radio channel offers no catch-up, so yesterday has none of its programmes.
        AppHarness.tapChannel(list, "105")
        val player = startedPlayer()!!
        val days = player.findViewById<TabLayout>(R.id.dayTab)
        val label = player.findViewById<android.view.View>(R.id.programNotAvailableLabel)
        assertTrue(AppHarness.runUntil { epgRows(player).isNotEmpty() })
        // Yesterday's page is loaded first so that its data exists. Today's page, tab 1, hides the
        // label, and yesterday's, loaded but without channel 105's programmes, shows it.
        days.getTabAt(0)!!.select()
        assertTrue(AppHarness.runUntil { liveTv(player).mViewModel.viewState.viewPagerData!![0].programData != null })
        days.getTabAt(1)!!.select()
        assertTrue(AppHarness.runUntil { !label.isShown })
        days.getTabAt(0)!!.select()
        assertTrue(AppHarness.runUntil { label.isShown })
    }

    @Test
    fun aWrongPinForTheNextLockedProgrammeLeavesLockedTapsAskingForThePin() {
        val list = channelList()
        AppHarness.tapChannel(list, "106")
        // The right PIN unlocks channel 106 for a while, so catch-up plays at once.
        enterPin("1234")
        val player = startedPlayer()!!
        playLastCatchup(player)
        assertTrue(AppHarness.runUntil { player.findViewById<PlayerView>(R.id.playerView).player?.isPlaying == true })
        // Later: the PIN's unlock has run out and the programme reaches its end; the next one asks.
        AppHarness.userRepository().isTempParentLockEnabledToDate = null
        // A progress step far beyond any programme's length makes the player treat the current
        // programme as ended.
        liveTv(player).currentProgressStep = 1_000_000
        assertTrue(AppHarness.runUntil { liveTv(player).isPinDialogShown })
        enterPin("0000")
        // asked is the dialog shown after the wrong PIN, so the check below needs a different
        // dialog that is showing.
        val asked = ShadowDialog.getLatestDialog()
        // A programme of tomorrow is locked too: tapping it asks for the PIN.
        player.findViewById<TabLayout>(R.id.dayTab).getTabAt(2)!!.select()
        assertTrue(AppHarness.runUntil { epgRows(player).isNotEmpty() })
        epgRows(player).first().performClick()
        assertTrue(AppHarness.runUntil(3_000) { ShadowDialog.getLatestDialog().let { it !== asked && it.isShowing } })
    }

    // ---- helpers -------------------------------------------------------------------------------

    private fun loggedIn(): MainActivity {
        // setup() returns the controller, kept in main, and logIn then signs in on its activity.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = AppHarness.logIn(main.get(), standIn)
        // Drops the intents started during log-in, so startedPlayer sees only the player launched
        // afterwards.
        shadowOf(app).clearNextStartedActivities()
        return activity
    }

    /** Logs in and opens the side menu's "Live TV" row: the channel list. */
    private fun channelList(): MainActivity = loggedIn().also(AppHarness::openChannelList)

    private fun enterPin(pin: String) {
        // No confirm button is clicked: the PIN is only typed, and the 1 500 ms wait gives the
        // dialog time to act on it.
        assertTrue(AppHarness.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.textInput).setText(pin)
        AppHarness.runUntil(1_500)
    }

    /** The live player activity the channel list started, brought up as the system would. */
    private fun startedPlayer(): PiPLivePlayerActivity? {
        // nextStartedActivity takes the intent off the queue, so each player is built only once.
        // null means nothing was started.
        val intent = shadowOf(app).nextStartedActivity ?: return null
        assertEquals(PiPLivePlayerActivity::class.java.name, intent.component?.className)
        // setup() brings the activity built from that intent up to visible.
        return Robolectric.buildActivity(PiPLivePlayerActivity::class.java, intent).setup().get()
    }

    /**
     * The cast fails when another destination is the current one.
     */
    private fun liveTv(player: FragmentActivity) =
        AppHarness.navHostFragment(player).childFragmentManager.primaryNavigationFragment as LiveTvFragment

    /**
     * Null when there is no player or no media item yet.
     */
    private fun playingUri(player: Activity): String? =
        player.findViewById<PlayerView>(R.id.playerView).player?.currentMediaItem?.localConfiguration?.uri?.toString()

    /** Whether the player is given the stand-in's stream whose path starts so. */
    private fun playing(player: Activity, path: String) =
        AppHarness.runUntil { playingUri(player)?.startsWith(standIn.baseUrl + path) == true }

    /** The programme rows of the player's open day tab. */
    private fun epgRows(player: Activity): List<android.view.View> {
        // ViewPager2's first child is its internal RecyclerView, and the holder of the currentItem
        // page is found through it. An empty list comes back until that page is bound, and only
        // the rows already laid out are returned.
        val pager = player.findViewById<ViewPager2>(R.id.programList)
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) ?: return emptyList()
        val list = page.itemView.findViewById<RecyclerView>(R.id.epgProgrammeList)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun android.view.View.reminderOffered() =
        findViewById<android.view.View>(R.id.programIcon).contentDescription == context.getString(R.string.reminder_not_clicked_desc)

    /** Plays the last past programme offered for catch-up: today's, or yesterday's shortly after midnight. */
    private fun playLastCatchup(player: Activity) {
        assertTrue(AppHarness.runUntil { epgRows(player).isNotEmpty() })
        // Tab 0, yesterday's page, is chosen only when today's page offers no catch-up yet.
        if (epgRows(player).none { it.catchupOffered() }) player.findViewById<TabLayout>(R.id.dayTab).getTabAt(0)!!.select()
        assertTrue(AppHarness.runUntil { epgRows(player).any { it.catchupOffered() } })
        // last picks the most recent past programme. The click goes to its icon, not the row.
        epgRows(player).last { it.catchupOffered() }.findViewById<android.view.View>(R.id.programIcon).performClick()
    }

    private fun android.view.View.catchupOffered() =
        findViewById<android.view.View>(R.id.programIcon).contentDescription == context.getString(R.string.catchup_button_desc)

    private fun epgSeconds(time: String) =
        java.time.ZonedDateTime.parse(time, java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z")).toEpochSecond()
}
