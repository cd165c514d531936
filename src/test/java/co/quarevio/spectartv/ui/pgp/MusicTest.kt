/*
 * Drives the music side-menu entry end to end. playAlbum opens the catalog, clicks an album tile
 * and returns the player's view model, and each test then steers playback through the on-screen
 * buttons, the progress bar, the view model or a local broadcast. Checks go through playing, which
 * polls until the model's current song, its stream URL and the on-screen title all agree, so no
 * test reads state that is still loading. Button presses go through click, which first waits out
 * the controls' guard. Each test logs in and calls playAlbum before anything else.
 */
package co.quarevio.spectartv.ui.pgp

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import co.quarevio.spectartv.AppHarness
import co.quarevio.spectartv.AppTest
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.source.remote.ApiResult
import co.quarevio.spectartv.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import kotlinx.coroutines.runBlocking

/** The music catalog from the side menu and its album player. */
class MusicTest : AppTest() {

    /** Opens the music catalog and plays its album; returns the player screen's view model. */
    private fun playAlbum(activity: MainActivity): PGPViewModel {
        AppHarness.clickMenuItem(activity, "Music")
        assertTrue(AppHarness.waitForDestination(activity, R.id.pgpFragment))
        // Waits until the catalog shows the Evening Sessions title, so the lookup below does not
        // run on a screen that is still empty.
        assertTrue(AppHarness.runUntil { AppHarness.findView(activity.window.decorView) { it.id == R.id.pgpTitle && (it as TextView).text == "Evening Sessions" } != null })
        val album = AppHarness.findView(activity.window.decorView) { it.id == R.id.pgpTitle }!!
        // The title has no click listener of its own, so the walk climbs parents to the first one
        // that has; first throws if no ancestor has one.
        generateSequence(album) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.pgpPlayerFragment))
        // single fails the test if the nav host holds no player fragment or more than one.
        val player = AppHarness.navHostFragments(activity).filterIsInstance<PGPPlayerFragment>().single()
        return player.mViewModel
    }

    /** The song the player was handed: its id, the stream it plays, and the title on screen. */
    private fun playing(activity: MainActivity, model: PGPViewModel, id: String) = AppHarness.runUntil {
        // A null song makes the first comparison false, so the check keeps polling; for id 401 the
        // stream URL must contain /vod/401/.
        val song = model.playerViewState.currentSongVideoData
        song?.id == id && song.movieData?.url?.contains("/vod/$id/") == true &&
            activity.findViewById<TextView>(R.id.albumTitle).text == song.title
    }

    /** A click after the controls' one-second guard against double taps. */
    private fun click(activity: MainActivity, id: Int) {
        // 1,100 ms is just over the one-second guard, so a click soon after an earlier one is not
        // swallowed.
        AppHarness.runUntil(1_100)
        activity.findViewById<View>(id).performClick()
    }

    @Test
    fun anAlbumPlaysItsFirstSongAndNextMovesOn() {
        val activity = AppHarness.launchAndLogIn(standIn)
        val model = playAlbum(activity)
        assertTrue(playing(activity, model, "401"))
        // Forward from the first song moves on in album order, from 401 to 402.
        click(activity, R.id.forwardButton)
        assertTrue(playing(activity, model, "402"))
    }

    @Test
    fun aSongWithoutDataIsLeftOutOfTheBackgroundPlaylist() {
        val activity = AppHarness.launchAndLogIn(standIn)
        val model = playAlbum(activity)
        assertTrue(playing(activity, model, "401"))
        val songs = model.getSongList()!!
        // Appends two copies of the first song, one with id 999 and one with a null id. setPGPData
        // must run before prepareAllSongList so that the rebuilt playlist reads the longer list.
        model.setPGPData(model.playerViewState.pgpData!!.copy(videoList = songs + songs[0].copy(id = "999") + songs[0].copy(id = null)))
        model.prepareAllSongList()
        // Only the three album songs may remain, so both appended entries must have been dropped.
        assertTrue(AppHarness.runUntil { model.playerViewState.albumPlaylistData.map { it.id } == listOf("401", "402", "403") })
    }

    @Test
    fun previousStopsAtTheFirstSongAndNextWrapsAfterTheLast() {
        val activity = AppHarness.launchAndLogIn(standIn)
        val model = playAlbum(activity)
        assertTrue(playing(activity, model, "401"))
        click(activity, R.id.backwardButton)
        // Read at once, not polled: a backward press on the first song leaves it current.
        assertEquals("401", model.playerViewState.currentSong?.id)
        click(activity, R.id.forwardButton)
        assertTrue(playing(activity, model, "402"))
        click(activity, R.id.forwardButton)
        assertTrue(playing(activity, model, "403"))
        // Forward from the last song, 403, wraps round to 401.
        click(activity, R.id.forwardButton)
        assertTrue(playing(activity, model, "401"))
    }

    @Test
    fun theSongLeftIsSavedWhereItWasLeft() {
        val activity = AppHarness.launchAndLogIn(standIn)
        val model = playAlbum(activity)
        assertTrue(playing(activity, model, "401"))
        // A tap on the middle of the progress bar moves the song there (32:30), then Next leaves it.
        val bar = activity.findViewById<SeekBar>(R.id.musicPlayerProgress)
        // A down and an up at the same point, half the bar's width across; both events carry time
        // 0.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.width / 2f, bar.height / 2f, 0))
        click(activity, R.id.forwardButton)
        assertTrue(playing(activity, model, "402"))
        // The cast throws if the saved-content call did not succeed, and that fails the test.
        val saved = runBlocking { (AppHarness.userRepository().userContentList() as ApiResult.Success).data.body()!! }
        val offset = saved.firstOrNull { it.videoId == "401" }?.offset
        // Offsets are zero-padded HH:MM:SS strings, so string order follows time order: 00:32:30
        // >= 00:30:00. A missing offset becomes the empty string, which sorts below any offset and
        // fails the test with the offset as the message.
        assertTrue("$offset", (offset ?: "") >= "00:30:00")
    }

    @Test
    fun previousWithShuffleMarksTheSongItPlays() {
        val activity = AppHarness.launchAndLogIn(standIn)
        val model = playAlbum(activity)
        assertTrue(playing(activity, model, "401"))
        // Shuffle until the first song is second in the shuffled order: next goes to the third, previous back to it.
        click(activity, R.id.shuffleButton)
        // Each pass presses twice, off and then on, to draw a new order. The loop ends only once
        // 401 sits at index 1, and it throws if there is no shuffle list.
        while (model.playerViewState.shuffleList!![1].id != "401") repeat(2) { click(activity, R.id.shuffleButton) }
        click(activity, R.id.forwardButton)
        click(activity, R.id.backwardButton)
        assertTrue(playing(activity, model, "401"))
        // Lets the song list rebind its rows before the indicators are read.
        AppHarness.runUntil(1_100)
        val list = activity.findViewById<RecyclerView>(R.id.songListView)
        // Only rows attached as children are checked, and a row counts as marked when its
        // indicator is shown.
        val marked = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.currentSongIndicator).isShown }
        // Exactly one row may be marked, the one at adapter position 0.
        assertEquals(listOf(0), marked.map(list::getChildAdapterPosition))
        // Paused: a player left playing would answer later tests' notification broadcasts.
        click(activity, R.id.playButton)
    }

    @Test
    fun aSongTheNotificationPlayedKeepsItsProgress() {
        // Built through a controller rather than launched, so the test can drive the lifecycle
        // below.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = AppHarness.logIn(controller.get(), standIn)
        val model = playAlbum(activity)
        assertTrue(playing(activity, model, "401"))
        // In the background the notification player went on to the third song; back in the app it says so.
        controller.pause().stop().start().resume()
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("onPlayerUpdate")
            .putExtra("playbackVideoId", "403").putExtra("playbackPosition", 150_000L).putExtra("isPlaying", true))
        assertTrue(playing(activity, model, "403"))
        val saved = runBlocking { (AppHarness.userRepository().userContentList() as ApiResult.Success).data.body()!! }
        // 150,000 ms of playback is 2 min 30 s, saved as 00:02:30. single fails if song 403 is
        // saved more or less than once.
        assertEquals("00:02:30", saved.single { it.videoId == "403" }.offset)
    }
}
