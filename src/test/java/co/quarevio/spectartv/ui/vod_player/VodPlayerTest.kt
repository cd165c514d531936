package co.quarevio.spectartv.ui.vod_player

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import co.quarevio.spectartv.AppHarness
import co.quarevio.spectartv.AppTest
import co.quarevio.spectartv.HomeNavGraphDirections
import co.quarevio.spectartv.R
import co.quarevio.spectartv.standin.StandIn
import co.quarevio.spectartv.standin.sha256hex
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.vod.brightnessSetting
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The VOD player from the details' play button: the stand-in's stream, progress, PIN, concurrency, rating. */
class VodPlayerTest : AppTest() {

    private lateinit var standIn: StandIn

    @Before
    fun setUp() {
        standIn = AppHarness.startStandIn()
        brightnessSetting()
    }

    @After
    fun tearDown() {
        standIn.stop()
    }

    @Test
    fun playerGetsTheStreamUrlAndKeepsProgress() {
        val activity = play("201")
        val player = readyPlayer(activity)
        val uri = player.currentMediaItem!!.localConfiguration!!.uri.toString()
        assertTrue(uri, uri.startsWith("${standIn.baseUrl}stream/vod/201/index.m3u8?stream="))

        // The first progress sync comes after a minute of playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(AppHarness.runUntil { watched("201") != null })
        assertEquals("01:42:00", watched("201")!!["max_offset"])
    }

    @Test
    fun lockedTitleAsksForThePinAndOnlyTheRightPinPlays() {
        standIn.store.users[0].profile["rating"] = "7+"
        val activity = play("202")
        enterPin("0000")
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodDetailsFragment))
        assertFalse(standIn.store.streams.values.any { it.playing })

        activity.findViewById<View>(R.id.playView).performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodPlayerFragment))
        enterPin("1234")
        readyPlayer(activity)
    }

    @Test
    fun secondConcurrentStreamShowsTheConcurrencyDialog() {
        playOnAnotherDevice("205")
        val activity = play("201")
        assertTrue(AppHarness.runUntil { (ShadowAlertDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals("Too many devices are playing at the same time", shadowOf(dialog).message)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodDetailsFragment))
    }

    @Test
    fun starRatingIsSentOnceAndASecondRatingIsRefused() {
        val activity = play("201")
        readyPlayer(activity)
        rate(activity, 5)
        assertTrue(AppHarness.runUntil { standIn.store.users[0].grades["201"] == "5" })

        rate(activity, 3)
        assertTrue(AppHarness.runUntil { (ShadowAlertDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        assertEquals("5", standIn.store.users[0].grades["201"])
    }

    private fun play(vodId: String): MainActivity {
        val activity = AppHarness.launchAndLogIn(standIn)
        AppHarness.navController(activity)!!.navigate(HomeNavGraphDirections.toVodDetailsFragment().setVodId(vodId))
        assertTrue(AppHarness.runUntil { "Play" in AppHarness.texts(activity.window.decorView) })
        activity.findViewById<View>(R.id.playView).performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.vodPlayerFragment))
        return activity
    }

    private fun readyPlayer(activity: MainActivity): Player {
        val view = activity.findViewById<PlayerView>(R.id.playerView)
        assertTrue(AppHarness.runUntil { view.player?.playbackState == Player.STATE_READY })
        assertNull(view.player!!.playerError)
        return view.player!!
    }

    private fun watched(videoId: String) = synchronized(standIn.store) {
        standIn.store.users[0].content.firstOrNull { it["type"] == "watched" && it["video_id"] == videoId }
    }

    private fun enterPin(pin: String) {
        AppHarness.enterPin(pin)
        AppHarness.runUntil(1_500)
    }

    private fun rate(activity: MainActivity, stars: Int) {
        activity.findViewById<View>(R.id.showVodInfoButton).performClick()
        val info = activity.findViewById<android.view.ViewGroup>(R.id.ratingInVideoInfo)
        info.getChildAt(0).performClick()
        val bar = activity.findViewById<android.view.ViewGroup>(R.id.ratingBar)
        bar.getChildAt(stars - 1).performClick()
        activity.findViewById<View>(R.id.rateButton).performClick()
        AppHarness.runUntil(1_000)
    }

    /** Another device of the same user logs in and starts [videoId]. */
    private fun playOnAnotherDevice(videoId: String) {
        val api = "${standIn.baseUrl}client_api.php/"
        val uuid = field(http("POST", "${api}config/identify", "{}"), "uuid")
        val session = field(http("PUT", "${api}config/identify", """{"uuid":"$uuid"}"""), "session_id")
        val token = field(http("POST", "${api}user/login/session_id/$session", """{"username":"test@example.com","password":"test1234"}"""), "session_token")
        val auth = "session_id/$session/access_token/${sha256hex(uuid + token)}"
        val url = field(http("GET", "${api}video/get_streaming_url/video_id/$videoId/$auth", null), "url")
        http("GET", url.replace("\\/", "/"), null)
    }

    private fun field(json: String, name: String) = Regex("\"$name\":\"([^\"]+)\"").find(json)!!.groupValues[1]

    private fun http(method: String, url: String, body: String?): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (body != null) {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }
}
