/*
 * Drives the app's VOD player end to end under Robolectric: each test logs in, opens a title, taps
 * play and then checks the ExoPlayer state, the views, or the records in standIn.store. The play
 * and readyPlayer helpers are the common path. play waits for the details screen's ready text and
 * then the player destination, and readyPlayer waits for STATE_READY with no player error. Where
 * the app acts on timers, main-looper time is moved on with idleFor, and runUntil polls for
 * conditions that depend on requests finishing. tearDown closes the opened screens after every
 * test.
 */
package co.quarevio.spectartv.ui.vod_player

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import co.quarevio.spectartv.AppHarness
import co.quarevio.spectartv.AppTest
import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.R
import co.quarevio.spectartv.standin.sha256hex
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.vod.closeScreens
import co.quarevio.spectartv.ui.vod.openTile
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/** The VOD player from the details' play button: the stand-in's stream, progress, PIN, concurrency, rating. */
class VodPlayerTest : AppTest() {

    @After
    fun tearDown() {
        closeScreens()
    }

    @Test
    fun playerGetsTheStreamUrlAndKeepsProgress() {
        val activity = play("Northern Lights")
        val player = readyPlayer(activity)
        // The URI is read from the loaded media item, so a player that loaded nothing fails here
        // on the !! calls.
        val uri = player.currentMediaItem!!.localConfiguration!!.uri.toString()
        // Only the prefix is pinned, because the test does not fix the value after stream=.
        assertTrue(uri, uri.startsWith("${standIn.baseUrl}stream/vod/201/index.m3u8?stream="))

        // The first progress sync comes after a minute of playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // runUntil keeps polling until the watched entry that AccountApi.contentCreate stores for
        // video 201 shows up.
        assertTrue(AppHarness.runUntil { watched("201") != null })
        // contentCreate copies max_offset from the request body as given, so this compares the
        // app's own formatted value.
        assertEquals("01:42:00", watched("201")!!["max_offset"])
    }

    @Test
    fun lockedTitleAsksForThePinAndOnlyTheRightPinPlays() {
        // The profile rating is written straight into the store, so it never passes the RATINGS
        // check in AccountApi.update. The test expects title 202 to be locked at this rating.
        standIn.store.users[0].profile["rating"] = "7+"
        // Opened as a shared link opens it (by id, with no tile PIN before), then played.
        val activity = AppHarness.launchAndLogIn(standIn)
        AppHarness.navController(activity)!!.navigate(HomeNavGraphDirections.toVodDetailsFragment().setVodId("202"))
        // Waits for the details screen to render its Play label before tapping it.
        assertTrue(AppHarness.runUntil { "Play" in AppHarness.texts(activity.window.decorView) })
        activity.findViewById<View>(R.id.playView).performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodPlayerFragment))
        // A wrong PIN. The test expects the app to go back to the details screen with no stream in
        // the store marked as playing.
        AppHarness.enterPin("0000", settleMs = 1_500)
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodDetailsFragment))
        assertFalse(standIn.store.streams.values.any { it.playing })

        activity.findViewById<View>(R.id.playView).performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodPlayerFragment))
        // The second attempt with 1234 must reach STATE_READY, or readyPlayer fails.
        AppHarness.enterPin("1234", settleMs = 1_500)
        readyPlayer(activity)
    }

    @Test
    fun secondConcurrentStreamShowsTheConcurrencyDialog() {
        // Video 205 is already streaming for the same user on a second device before this device
        // asks for 201.
        playOnAnotherDevice("205")
        val activity = play("Northern Lights")
        assertTrue(AppHarness.runUntil { (ShadowAlertDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals("Too many devices are playing at the same time", shadowOf(dialog).message)
        // Confirming the dialog must send the app back to the details screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodDetailsFragment))
    }

    @Test
    fun starRatingIsSentOnceAndASecondRatingIsRefused() {
        val activity = play("Northern Lights")
        readyPlayer(activity)
        // AccountApi.rate stores the grade as the string "5" under the video's id.
        rate(activity, 5)
        assertTrue(AppHarness.runUntil { standIn.store.users[0].grades["201"] == "5" })

        // A second grade for the same video makes AccountApi.rate throw its already-rated 412
        // before it touches the stored grade. The app is expected to show a dialog, and the grade
        // stays "5".
        rate(activity, 3)
        assertTrue(AppHarness.runUntil { (ShadowAlertDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        assertEquals("5", standIn.store.users[0].grades["201"])
    }

    @Test
    fun watchListToggleAndAspectChoice() {
        val activity = play("Northern Lights")
        readyPlayer(activity)
        val toggle = activity.findViewById<View>(R.id.saveToWatchListButton)
        assertTrue(AppHarness.runUntil { toggle.visibility == View.VISIBLE })
        // AccountApi.contentCreate returns early when a watchlist entry for the video already
        // exists, so the list holds at most one entry per video. The second tap is expected to
        // take it out again.
        toggle.performClick()
        assertTrue(AppHarness.runUntil { inWatchList("201") && toggle.isSelected })
        AppHarness.runUntil(1_000)
        toggle.performClick()
        assertTrue(AppHarness.runUntil { !inWatchList("201") && !toggle.isSelected })

        activity.findViewById<View>(R.id.videoSettingsButton).performClick()
        val settings = activity.findViewById<android.view.ViewGroup>(R.id.playerSettingsContainer)
        // This taps the fourth row of the settings panel and then that row's second option. The
        // test expects this pair to set the fill resize mode.
        settings.getChildAt(3).performClick()
        activity.findViewById<android.view.ViewGroup>(R.id.playerChildItemContainer).getChildAt(1).performClick()
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, activity.findViewById<PlayerView>(R.id.playerView).resizeMode)
    }

    @Test
    fun episodeEndCountsDownToTheNextEpisode() {
        val activity = play("Harbour Town", tvShow = true)
        val player = readyPlayer(activity)
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().contains("/vod/301/"))
        // Seeks to 15 s before the end, where the next-episode countdown should appear.
        player.seekTo(player.duration - 15_000)
        val countdown = activity.findViewById<View>(R.id.nextEpisodeProgressHolder)
        assertTrue(AppHarness.runUntil { countdown.isShown })
        assertTrue("Season 1, Episode 2" in AppHarness.texts(countdown))
        // The longer 20 000 ms limit leaves time beyond the 15 s that remain for the player to
        // move on to episode 302.
        assertTrue(AppHarness.runUntil(20_000) { player.currentMediaItem?.localConfiguration?.uri.toString().contains("/vod/302/") })
    }

    @Test
    fun showPlaysItsLastWatchedEpisodeFromItsProgress() {
        val activity = AppHarness.launchAndLogIn(standIn)
        // Records progress on episode 302 before the show is opened. AccountApi.lastWatched
        // returns the latest watched entry whose video carries the show's serie_id, together with
        // its offset.
        runBlocking { AppHarness.userRepository().watchedContentRequest("302", null, "00:10:00", "00:45:00") }
        openTile(activity, "Harbour Town")
        assertTrue(AppHarness.runUntil { "Season 2" in AppHarness.texts(activity.window.decorView) })
        activity.findViewById<View>(R.id.playView).performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodPlayerFragment))
        val player = readyPlayer(activity)
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().contains("/vod/302/"))
        // "00:10:00" is 600 s, so playback should start at or after 600 000 ms.
        assertTrue(player.currentPosition >= 600_000)
    }

    @Test
    fun aFilmGoesOnFromWhereItWasWhenTheAppComesBackFromTheBackground() {
        // The controller is kept so the test can drive the lifecycle. The activity is passed to
        // play as home so that play's default argument does not launch a second one.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = play("Northern Lights", home = AppHarness.logIn(controller.get(), standIn))
        // 1 200 000 ms is 20 minutes into the film.
        readyPlayer(activity).seekTo(1_200_000)
        AppHarness.runUntil(500)
        // Pause then stop sends the activity to the background, and start then resume brings it
        // back. The position must not fall below 20 minutes after this round trip.
        controller.pause().stop()
        AppHarness.runUntil(500)
        controller.start().resume()
        assertTrue(readyPlayer(activity).currentPosition >= 1_200_000)
    }

    @Test
    fun pausedVodResumesAfterTheStreamsPauseDuration() {
        val activity = play("Northern Lights")
        val player = readyPlayer(activity)
        activity.findViewById<View>(R.id.exo_pause).performClick()
        assertTrue(AppHarness.runUntil { !player.isPlaying })
        // Still paused after 4 minutes but playing within a further 61 s, so the test places the
        // automatic resume between 240 s and 301 s of pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4))
        assertFalse(player.isPlaying)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(AppHarness.runUntil { player.isPlaying })
    }

    @Test
    fun lockedControlsIgnoreSwipes() {
        val activity = play("Northern Lights")
        readyPlayer(activity)
        val audio = activity.getSystemService(android.media.AudioManager::class.java)
        swipe(activity, rightHalf = true, dy = -300f)
        // An upward swipe (negative dy) on the right half is expected to leave the music volume at
        // 15.
        assertEquals(15, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC))
        swipe(activity, rightHalf = false, dy = -120f)
        // An upward swipe on the left half is expected to set the window brightness to 0.5, within
        // 0.01.
        assertEquals(0.5f, activity.window.attributes.screenBrightness, 0.01f)

        // Once locked, the close button is hidden, and downward swipes on either half must leave
        // volume and brightness where they were.
        activity.findViewById<View>(R.id.lockControlsPlayerButtonHolder).performClick()
        assertFalse(activity.findViewById<View>(R.id.closePlayerButton).isShown)
        swipe(activity, rightHalf = true, dy = 300f)
        swipe(activity, rightHalf = false, dy = 120f)
        assertEquals(15, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC))
        assertEquals(0.5f, activity.window.attributes.screenBrightness, 0.01f)
    }

    private fun swipe(activity: MainActivity, rightHalf: Boolean, dy: Float) {
        val view = activity.findViewById<PlayerView>(R.id.playerView)
        // x sits at three quarters or one quarter of the player's width and y at half its height.
        // dy is the vertical travel, with negative meaning upward.
        AppHarness.swipe(view, view.width * if (rightHalf) 0.75f else 0.25f, view.height / 2f, 0f, dy)
    }

    /** Opens the title from its home tile and taps play. */
    private fun play(title: String, tvShow: Boolean = false, home: MainActivity = AppHarness.launchAndLogIn(standIn)): MainActivity {
        // When a caller omits home, its default is evaluated on that call, which launches and logs
        // in a fresh activity.
        val activity = openTile(home, title)
        // A show's details screen counts as ready when it lists Season 2, and a film's when it
        // shows Play.
        val ready = if (tvShow) "Season 2" else "Play"
        assertTrue(AppHarness.runUntil { ready in AppHarness.texts(activity.window.decorView) })
        activity.findViewById<View>(R.id.playView).performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodPlayerFragment))
        return activity
    }

    private fun readyPlayer(activity: MainActivity): Player {
        val view = activity.findViewById<PlayerView>(R.id.playerView)
        // Polls until the view has a player in STATE_READY, then fails if that player holds an
        // error.
        assertTrue(AppHarness.runUntil { view.player?.playbackState == Player.STATE_READY })
        assertNull(view.player!!.playerError)
        return view.player!!
    }

    /**
     * Reads under the store's monitor. Returns true if any of the first user's content entries is
     * a watchlist entry for the video.
     */
    private fun inWatchList(videoId: String) = synchronized(standIn.store) {
        standIn.store.users[0].content.any { it["type"] == "watchlist" && it["video_id"] == videoId }
    }

    /**
     * Returns the first watched entry for the video, or null if there is none, read under the
     * store's monitor.
     */
    private fun watched(videoId: String) = synchronized(standIn.store) {
        standIn.store.users[0].content.firstOrNull { it["type"] == "watched" && it["video_id"] == videoId }
    }

    private fun rate(activity: MainActivity, stars: Int) {
        activity.findViewById<View>(R.id.showVodInfoButton).performClick()
        val info = activity.findViewById<android.view.ViewGroup>(R.id.ratingInVideoInfo)
        // The first child of the info panel's rating row opens the star bar.
        info.getChildAt(0).performClick()
        val bar = activity.findViewById<android.view.ViewGroup>(R.id.ratingBar)
        // Stars are zero-indexed children, so 5 stars taps index 4.
        bar.getChildAt(stars - 1).performClick()
        activity.findViewById<View>(R.id.rateButton).performClick()
        // Gives the rating request a second before the caller checks its result.
        AppHarness.runUntil(1_000)
    }

    /** Another device of the same user logs in and starts [videoId]. */
    private fun playOnAnotherDevice(videoId: String) {
        // Logs in a second device named tablet for the same user.
        val device = AppHarness.OtherDevice(standIn, "tablet")
        val token = AppHarness.jsonField(device.login.second, "session_token")
        // The access_token path segment is the SHA-256 hex of the device uuid followed by its
        // session token.
        val auth = "session_id/${device.sessionId}/access_token/${sha256hex(device.uuid + token)}"
        // Fetches the streaming URL for the video with the second device's auth. The next line
        // requests that URL so the store has a stream started from the other device.
        val url = AppHarness.jsonField(AppHarness.http("GET", "${device.api}video/get_streaming_url/video_id/$videoId/$auth").second, "url")
        // The JSON reply escapes slashes as \/, so they are turned back into plain / before the
        // URL is requested.
        AppHarness.http("GET", url.replace("\\/", "/"))
    }
}
