/*
 * Turns a Credits record into labelled role groups for the credits adapter, and can render a list
 * of named items as a styled HTML TextView. generateCreditsList pairs each role's singular and
 * plural localized labels with its entries and drops roles that have none. The view path runs
 * createGenreItemString, which builds colored HTML, then addGenreItem, which wraps it in a view
 * with margins, text style and line spacing. Colors and views come from the Koin-injected Context.
 */
package co.quarevio.spectartv.utils

import android.content.Context
import android.text.Html
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.CreditItem
import co.quarevio.spectartv.data.model.Credits
import co.quarevio.spectartv.extensions.toPx
import co.quarevio.spectartv.ui.vod.credits.CreditsAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object CreditsHelper : KoinComponent {
    /**
     * Resolved lazily by Koin on first access, so a Context must be registered in the Koin graph
     * before any method here builds colors or views.
     */
    val context: Context by inject()

    fun generateCreditsList(credits: Credits): MutableList<CreditsAdapter.CreditViewItem> {
        // The list order fixes the display order of the 24 roles; each item carries a nullable
        // singular label, a nullable plural label and that role's entries.
        val list =   mutableListOf(
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_vod_actor"), Localization.getByResNameNullable("lbl_vod_actors"), credits.actors),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_vod_writer"), Localization.getByResNameNullable("lbl_vod_writers"), credits.writers),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_vod_director"), Localization.getByResNameNullable("lbl_vod_directors"), credits.directors),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_vod_produced_by"), Localization.getByResNameNullable("lbl_vod_produced_bys"), credits.producers),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_recording_artist"), Localization.getByResNameNullable("lbl_recording_artists"), credits.recordingArtists),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_studio_display"), Localization.getByResNameNullable("lbl_studio_displays"), credits.studioDisplay),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_vod_author"), Localization.getByResNameNullable("lbl_vod_authors"), credits.author),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_vod_editor"), Localization.getByResNameNullable("lbl_vod_editors"), credits.editor),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_vod_journalist"), Localization.getByResNameNullable("lbl_vod_journalists"), credits.journalist),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_vod_camera"), Localization.getByResNameNullable("lbl_vod_cameras"), credits.camera),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_vod_performer"), Localization.getByResNameNullable("lbl_vod_performers"), credits.performer),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_vod_composer"), Localization.getByResNameNullable("lbl_vod_composers"), credits.composer),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_vod_lyricist"), Localization.getByResNameNullable("lbl_vod_lyricists"), credits.lyricist),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_vod_arranger"), Localization.getByResNameNullable("lbl_vod_arrangers"), credits.arranger),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_vod_production"), Localization.getByResNameNullable("lbl_vod_productions"), credits.production),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_vod_isrc"), Localization.getByResNameNullable("lbl_vod_isrcs"), credits.isrc),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_vod_presenter"), Localization.getByResNameNullable("lbl_vod_presenters"), credits.presenter),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_vod_host"), Localization.getByResNameNullable("lbl_vod_hosts"), credits.host),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_vod_guest"), Localization.getByResNameNullable("lbl_vod_guest"), credits.guest),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_vod_radio_speaker"), Localization.getByResNameNullable("lbl_vod_radio_speakers"), credits.radioSpeaker),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_vod_sound_engineer"), Localization.getByResNameNullable("lbl_vod_sound_engineers"), credits.soundEngineer),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_vod_sound_designer"), Localization.getByResNameNullable("lbl_vod_sound_designers"), credits.soundDesigner),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_vod_audio_team"), Localization.getByResNameNullable("lbl_vod_audio_teams"), credits.audioTeam),
            CreditsAdapter.CreditViewItem(Localization.getByResNameNullable("lbl_vod_video_team"), Localization.getByResNameNullable("lbl_vod_video_teams"), credits.videoTeam)
        )
        // For a null list the size check evaluates to false, hence the separate null test.
        // Filtering keeps the original order, so if only actors and directors have entries the
        // result is those two items in that order.
        return list.filterNot { it.creditList?.size == 0 || it.creditList == null }.toMutableList()
    }

    private fun createGenreItemString(data: List<CreditItem>, genreSingleItemString: String, genreMultiItemString: String):TextView? {
        // Returning null for no items lets callers skip the view instead of showing a heading with
        // nothing under it.
        if (data.isEmpty()) {
            return null
        }

        // Only the Zmones flavor gets distinct title and item colors; otherwise both use
        // player_buffered_progress, which under the fixed flavor is always the case.
        val titleColor: Int = if (Config.isZmones()) {
            ContextCompat.getColor(context, R.color.player_un_played_progress)
        } else {
            ContextCompat.getColor(context, R.color.player_buffered_progress)
        }
        val itemColor: Int = if (Config.isZmones()) ContextCompat.getColor(context, R.color.white)
        else ContextCompat.getColor(context, R.color.player_buffered_progress)

        // The color is a packed ARGB Int interpolated as a signed decimal into the font tag, and
        // the plural heading is the default.
        var finalString: String = "<font color=\"$titleColor\">" + genreMultiItemString + "<br></font>"

        // Exactly one item switches to the singular heading; three items keep the plural heading
        // and list them as "A, B, C".
        if (data.size == 1) {
            finalString =  "<font color=\"$titleColor\">" + genreSingleItemString + "<br></font>"
        }

        finalString += "<font color=\"$itemColor\">"
        data.forEachIndexed { index, genre ->
            if (index != 0) {
                finalString += ", "
            }
            finalString += genre.name
        }
        finalString += "</font>"

        return addGenreItem(finalString)
    }
    private fun addGenreItem(textString: String): TextView {
        val textView = TextView(context).apply {
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The bottom margin spaces consecutive items when several of these views are stacked
            // in a LinearLayout.
            lp.setMargins(0, 0, 0, 15.toPx())
            layoutParams = lp
            text =
                Html.fromHtml(textString)
            setTextAppearance(
                context,
                resources.getIdentifier(
                    "DescFullScreenVideoText",
                    "style",
                    "com.morescreens.rts"
                )
            )
            // Adds 5 dp of extra spacing, converted to pixels for the screen density, while the
            // multiplier 1f leaves the normal line height unchanged.
            setLineSpacing(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                ),
                1f
            )
        }
        return textView
    }
}
