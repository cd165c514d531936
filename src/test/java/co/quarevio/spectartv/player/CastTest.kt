package co.quarevio.spectartv.player

import android.view.View
import co.quarevio.spectartv.AppHarness
import co.quarevio.spectartv.AppTest
import co.quarevio.spectartv.R
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.activities.PiPLivePlayerActivity
import co.quarevio.spectartv.ui.live.LiveTvFragment
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.Session
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.cast.CastPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Casting from the live player, where Google Play services (and so a cast session) is missing, and the cast media buttons. */
class CastTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Logs in (and, with [relaunch], starts the app again), taps the live channel and brings up its player. */
    private fun playChannel(id: String, relaunch: Boolean = false): PiPLivePlayerActivity {
        var activity = AppHarness.launchAndLogIn(standIn)
        if (relaunch) {
            // The next start of the app finds the config it was given before.
            activity.finish()
            activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            assertTrue(AppHarness.waitForDestination(activity, R.id.vodFragment))
        }
        val player = Robolectric.buildActivity(PiPLivePlayerActivity::class.java, AppHarness.tapLiveChannel(activity, id)).setup().get()
        assertTrue(AppHarness.runUntil { player.findViewById<PlayerView>(R.id.playerView).player?.currentMediaItem != null })
        return player
    }

    private val exoPlayerUtil: ExoPlayerUtil get() = GlobalContext.get().get()

    @Test
    fun withCastOnTheCastButtonShowsAndPlaybackStaysLocalWhenCastCannotStart() {
        standIn.store.chromecastEnabled = "1"
        val player = playChannel("101", relaunch = true)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.mediaRouteButton).visibility)
        // The cast context could not start: the stream plays here.
        val local = player.findViewById<PlayerView>(R.id.playerView).player!!
        assertTrue(local.playWhenReady && local.currentMediaItem!!.localConfiguration!!.uri.toString().startsWith(standIn.baseUrl + "stream/live/101/index.m3u8"))
        assertFalse(exoPlayerUtil.isCurrentlyCasting)
    }

    @Test
    fun theCastItemOfALiveStreamIsItsDashFormNamingTheChannelAndProgrammeWithItsImage() {
        val player = playChannel("101")
        val model = (AppHarness.navHostFragment(player).childFragmentManager.primaryNavigationFragment as LiveTvFragment).mViewModel
        val programme = model.viewState.currentClickedProgram!!
        // No cast session can start here: a cast player over a context that never started takes the item.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val context = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, CastContext::class.java) as CastContext
        val castPlayerField = ExoPlayerUtil::class.java.getDeclaredField("castPlayer").apply { isAccessible = true }
        val castPlayer = CastPlayer(context)
        castPlayerField.set(exoPlayerUtil, castPlayer)
        try {
            exoPlayerUtil.loadCastUrl(standIn.baseUrl + "hls/101/playlist.m3u8?token=t")
        } finally {
            castPlayerField.set(exoPlayerUtil, null)
        }
        val dash = standIn.baseUrl + "mpegdash/101/manifest.mpd?token=t"
        val item = CastPlayer::class.java.getDeclaredField("mediaItem").apply { isAccessible = true }.get(castPlayer) as MediaItem
        assertEquals(dash, item.localConfiguration!!.uri.toString())
        // The description loadCastUrl hands a cast session with it.
        val info = ExoPlayerUtil::class.java.getDeclaredMethod("buildMediaQueueItem", String::class.java)
            .apply { isAccessible = true }.invoke(exoPlayerUtil, dash) as MediaInfo
        assertEquals(dash, info.contentId)
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, info.streamType)
        assertEquals("News 24", info.metadata!!.getString(MediaMetadata.KEY_TITLE))
        assertEquals(programme.title, info.metadata!!.getString(MediaMetadata.KEY_SUBTITLE))
        assertEquals(model.getCastProgramImage(programme.epgAttributes?.id), info.metadata!!.images.single().url.toString())
    }

    @Test
    fun theCastNotificationsToggleButtonPausesAndResumesTheCastPlayback() {
        val player = playChannel("102")
        // Cast is off in this config: the player hides its cast button.
        assertEquals(View.GONE, player.findViewById<View>(R.id.mediaRouteButton).visibility)
        // The Cast SDK hands the receiver its session with the notification's action.
        val session = object : Session(app, "cast", "session") {
            override fun start(extras: android.os.Bundle?) {}
            override fun resume(extras: android.os.Bundle?) {}
            override fun end(stopCasting: Boolean) {}
        }
        val toggle = SpectarMediaIntentReceiver::class.java.getDeclaredMethod("onReceiveActionTogglePlayback", Session::class.java)
            .apply { isAccessible = true }
        val pause = player.findViewById<View>(R.id.castPause)
        val play = player.findViewById<View>(R.id.castPlay)
        assertTrue(pause.visibility == View.VISIBLE && play.visibility != View.VISIBLE)
        toggle.invoke(SpectarMediaIntentReceiver(), session)
        assertTrue(pause.visibility != View.VISIBLE && play.visibility == View.VISIBLE)
        toggle.invoke(SpectarMediaIntentReceiver(), session)
        assertTrue(pause.visibility == View.VISIBLE && play.visibility != View.VISIBLE)
    }
}
