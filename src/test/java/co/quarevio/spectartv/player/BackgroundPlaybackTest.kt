package co.quarevio.spectartv.player

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ComponentName
import android.media.AudioManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.quarevio.spectartv.AppHarness
import co.quarevio.spectartv.AppTest
import co.quarevio.spectartv.R
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.activities.PiPLivePlayerActivity
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController

/** Leaving the live player while it plays: the background service, its media notification and its stop. */
@Config(qualifiers = "w360dp-h1400dp")
class BackgroundPlaybackTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    private lateinit var main: ActivityController<MainActivity>

    /** Logs in, taps the live channel and brings up the player it starts over the main screen. */
    private fun playChannel(id: String): ActivityController<PiPLivePlayerActivity> {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        AppHarness.logIn(main.get(), standIn)
        val intent = AppHarness.tapLiveChannel(main.get(), id)
        main.pause().stop()
        return Robolectric.buildActivity(PiPLivePlayerActivity::class.java, intent).setup()
    }

    private lateinit var player: ActivityController<PiPLivePlayerActivity>

    /** Plays the radio channel and leaves its player (home); returns the service the app started, as the system runs it. */
    private fun leaveThePlayingRadio(): ServiceController<VideoPlayerService> {
        player = playChannel("105")
        assertTrue(AppHarness.runUntil { player.get().findViewById<PlayerView>(R.id.playerView).player?.isPlaying == true })
        // The system creates the service the app binds to.
        val service = Robolectric.buildService(VideoPlayerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, VideoPlayerService::class.java), service.get().onBind(null))
        // Starting the player had told any earlier service to stop.
        assertEquals("VIDEO_SERVICE_STOP", shadowOf(app).nextStartedService.action)
        shadowOf(app).clearStartedServices()
        player.pause().stop()
        // The app binds to the service and starts it in the foreground with what is playing.
        val start = generateSequence { shadowOf(app).nextStartedService }.first { it.extras != null }
        assertEquals("Radio One", start.getStringExtra("title"))
        service.withIntent(start).startCommand(0, 1)
        assertTrue(AppHarness.runUntil { service.get().exoPlayer?.isPlaying == true })
        return service
    }

    /** The onPlayerUpdate broadcasts sent from now on. */
    private fun playerUpdates() = mutableListOf<Intent>().also { updates ->
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { updates += intent }
        }, IntentFilter("onPlayerUpdate"))
    }

    @Test
    fun leavingTheRadioWhilePlayingMovesItToTheServiceUntilThePlayerIsBack() {
        val service = leaveThePlayingRadio()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(AppHarness.runUntil { shadowOf(service.get()).lastForegroundNotification != null })
        val notification = notifications.getNotification(555)!!
        assertEquals("Radio One", shadowOf(notification).contentTitle)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(PiPLivePlayerActivity::class.java.name, tap.component?.className)
        assertEquals("playerBackgroundNotification", tap.action)
        // In the background the app's check leaves the service playing.
        AppHarness.runUntil(2_000)
        assertNull(shadowOf(app).nextStartedService)
        assertFalse(shadowOf(service.get()).isStoppedBySelf)
        // Back in the player, the app sends the service its stop action.
        player.start().resume()
        val stop = shadowOf(app).nextStartedService
        assertEquals("VIDEO_SERVICE_STOP", stop.action)
        val updates = playerUpdates()
        service.withIntent(stop).startCommand(0, 2)
        assertEquals("105", updates.single().getStringExtra("playbackVideoId"))
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        AppHarness.runUntil(500)
        assertNull(notifications.getNotification(555))
    }

    @Test
    fun onlyAPermanentLossOfAudioFocusEndsTheBackgroundPlayback() {
        val service = leaveThePlayingRadio()
        val focus = shadowOf(app.getSystemService(AudioManager::class.java)).lastAudioFocusRequest.listener
        val updates = playerUpdates()
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
        AppHarness.runUntil(500)
        assertTrue(updates.isEmpty() && service.get().exoPlayer?.isPlaying == true)
        // Another app takes the audio for good: the service reports where it was and stops.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        assertTrue(AppHarness.runUntil { updates.isNotEmpty() })
        assertEquals("105", updates.single().getStringExtra("playbackVideoId"))
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
    }

    @Test
    fun aSideMenuChoiceInTheMainScreenClosesThePictureInPicturePlayer() {
        val player = playChannel("102").get()
        assertTrue(AppHarness.runUntil { player.findViewById<PlayerView>(R.id.playerView).player?.currentMediaItem != null })
        player.onBackPressedDispatcher.onBackPressed()
        AppHarness.runUntil(1_000)
        assertTrue(player.isInPictureInPictureMode)
        // Back in the main screen, the user picks another part of the app.
        main.start().resume()
        assertFalse(player.isFinishing)
        AppHarness.clickMenuItem(main.get(), "Reminders")
        assertTrue(player.isFinishing)
    }
}
