/*
 * Tests adding, editing and deleting the user's comment on "Northern Lights", checked both in the
 * rating list and in standIn.store.comments for video 201. The rating screen is opened from the
 * title's rating summary. The list, row and review helpers lay out userRatingList by hand, so its
 * rows exist, and then find views in it by id. review() works the header in order: stars, then
 * text, then submit. Reads of the store are synchronized on standIn.store, the same lock these
 * tests hold when they touch it.
 */
package co.quarevio.spectartv.ui.vod.rating

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.AppHarness
import co.quarevio.spectartv.AppTest
import co.quarevio.spectartv.R
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.vod.closeScreens
import co.quarevio.spectartv.ui.vod.openFromHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog

/** Comments and star ratings of a title, opened from its details' rating summary. */
class UserCommentsAndRatingTest : AppTest() {

    @After
    fun tearDown() {
        closeScreens()
    }

    @Test
    fun commentIsAddedEditedAndDeleted() {
        val activity = openFromHome(standIn, "Northern Lights")
        assertTrue(AppHarness.runUntil { "Northern Lights" in AppHarness.texts(activity.window.decorView) })
        // The rating summary on details opens the comments and rating screen.
        activity.findViewById<View>(R.id.userRatingsHolder).performClick()
        assertTrue(AppHarness.waitForDestination(activity, R.id.userCommentsAndRatingFragment))

        review(activity, stars = 4, text = "Beautiful north")
        // The store keeps the rating as a string, so four stars is "4".
        assertTrue(AppHarness.runUntil { comment()?.let { it.rating == "4" && it.comment == "Beautiful north" } == true })
        assertTrue(AppHarness.runUntil { "Beautiful north" in AppHarness.texts(list(activity)) })

        row(activity, R.id.editMyReviewButton).performClick()
        AppHarness.runUntil(500)
        // Reviewing again after edit replaces the comment, so the store holds rating "2" and the
        // new text.
        review(activity, stars = 2, text = "Too cold")
        assertTrue(AppHarness.runUntil { comment()?.let { it.rating == "2" && it.comment == "Too cold" } == true })

        // Delete asks for confirmation in an AlertDialog, and the comment goes only after the
        // positive button is pressed.
        row(activity, R.id.deleteMyReviewButton).performClick()
        assertTrue(AppHarness.runUntil { (ShadowAlertDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppHarness.runUntil { comment() == null })
        assertTrue(AppHarness.runUntil { "Too cold" !in AppHarness.texts(list(activity)) })
        // After the delete, the store holds no comments for any video.
        assertEquals(0, synchronized(standIn.store) { standIn.store.comments.size })
    }

    /**
     * Null when video 201 has no comment.
     */
    private fun comment() = synchronized(standIn.store) { standIn.store.comments.firstOrNull { it.videoId == "201" } }

    /**
     * Measured and laid out on every call, so rows bound since the last call exist as views.
     */
    private fun list(activity: MainActivity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.userRatingList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun row(activity: MainActivity, id: Int): View {
        // Waits for a shown view with this id, then looks it up again to return it; if it never
        // appears, the assertion fails first.
        assertTrue(AppHarness.runUntil { AppHarness.findView(list(activity)) { it.id == id && it.isShown } != null })
        return AppHarness.findView(list(activity)) { it.id == id && it.isShown }!!
    }

    /** Picks the stars, types the text and submits, in the header as a user would. */
    private fun review(activity: MainActivity, stars: Int, text: String) {
        (row(activity, R.id.userRatingView) as ViewGroup).getChildAt(stars - 1).performClick()
        // Stars are counted from 1, so four stars clicks child 3 of the rating view. The short
        // pauses let each click reach the screen before the next step reads it.
        AppHarness.runUntil(300)
        (row(activity, R.id.textInput) as EditText).setText(text)
        // Submitting sends the chosen stars and text together.
        row(activity, R.id.submitReviewButton).performClick()
        AppHarness.runUntil(500)
    }
}
