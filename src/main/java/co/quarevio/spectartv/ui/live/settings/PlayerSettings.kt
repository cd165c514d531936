/*
 * Builds the player settings menu inside LinearLayouts. The main list has four rows (quality,
 * audio, subtitles, aspect ratio). Each child list works as a single-choice group.
 * generatePlayerSettingList fills the main container and forwards row taps to a
 * PlayerSettingsClickListener; the host then calls the matching fill method to populate a child
 * container, and each child tap moves the highlight and reports the choice through that screen's
 * listener. Row views are kept in per-screen lists so highlights and labels can be changed later,
 * and the chosen caption and audio language stay in properties across refills until resetSettings
 * clears them.
 */
package co.quarevio.spectartv.ui.live.settings

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import co.quarevio.spectartv.data.model.Language
import co.quarevio.spectartv.data.model.UserConfigData
import co.quarevio.spectartv.data.model.getLanguageList
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.player.ExoAudio
import co.quarevio.spectartv.ui.widgets.SimpleClickableItem
import co.quarevio.spectartv.ui.widgets.caption.PlayerSettingTextView
import co.quarevio.spectartv.utils.Localization
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implementing KoinComponent is what lets userRepository be obtained through by inject().
 */
class PlayerSettings: KoinComponent {
    /**
     * MAIN has no row index in getItemPosition, so updateItemLabel and updateItemClick do nothing
     * for it.
     */
    enum class PlayerSettingsScreen { MAIN, QUALITY, AUDIO, CAPTION, ASPECT }
    interface PlayerSettingsClickListener {
        /**
         * The bitrate array given to generatePlayerSettingList is passed here unchanged, so the
         * receiver can hand it on to fillQualityControlList.
         */
        fun onQualityControlClick(bitrateList: Array<Bitrate>? = null)
        fun onAudioClick()
        fun onCaptionClick()
        fun onAspectRatioClick()
    }

    interface PlayerSettingsQualityListener {
        fun onQualityChanged(qualityValue: String)
    }

    interface PlayerSettingsAspectListener {
        fun onAspectChanged(aspectRationValue: AspectRatio)
    }

    interface PlayerSettingsAudioListener {
        fun onAudioChanged(languageCode: String)
    }

    interface PlayerSettingsCaptionListener {
        fun onCaptionChanged(lang: String)
    }

    /**
     * Main rows in the order they were added; indices 0 to 3 must line up with getItemPosition.
     */
    private var listOfPlayerSettings: MutableList<SimpleClickableItem> = mutableListOf()
    /**
     * Rows of the caption child list, with the subtitles-off row at index 0; a tap clears every
     * entry here before highlighting itself.
     */
    private var listOfCaptionViewHolder: MutableList<PlayerSettingTextView> = mutableListOf()
    private var listOfAudioViewHolder: MutableList<PlayerSettingTextView> = mutableListOf()
    private var listOfQualityViewHolder: MutableList<PlayerSettingTextView> = mutableListOf()
    private var listOfAspectViewHolder: MutableList<PlayerSettingTextView> = mutableListOf()

    /**
     * Overwritten by each fill method and read later by addAudioToList, so rows always take the
     * style of the latest fill call.
     */
    var isMenuStyleItem: Boolean = false

    var selectedAspect: AspectRatio? = null
    /**
     * Rebuilds the four main rows; with isWithSelectedItem each label gets the current value
     * appended in parentheses, and rows with no real choice are built click-disabled.
     */
    fun generatePlayerSettingList(
        playerSettingsContainer: LinearLayout,
        defaultQualityValue: String? = null,
        captionList: Array<String>? = null,
        audioList: Array<ExoAudio>? = null,
        bitrateList: Array<Bitrate>? = null,
        defaultAspectRating: AspectRatio? = null,
        defaultAudioLanguage: String? = null,
        defaultCaptionLanguage: String? = null,
        isWithSelectedItem: Boolean = false,
        clickListener: PlayerSettingsClickListener
    ) {
        // A fresh list, so indices 0 to 3 refer only to the rows built in this call.
        listOfPlayerSettings = mutableListOf()
        playerSettingsContainer.removeAllViews()

        // With bitrates the shown value is the nearest available height. Example: heights 1080,
        // 720 and 480 with default "700p" give no exact match, so the highest lower one, "480p",
        // is shown. A null or empty default falls back to the Auto label; without bitrates the
        // default text is shown as given.
        val selectedQuality = if ((bitrateList?.size ?: 0) > 0) {
            val qualityList = bitrateList?.map { "${it.height}p" }?.sortedByDescending { it.dropLast(1).toIntOrNull() } ?: emptyList()
            val finalQualityList: List<String> = listOf(Localization.getByResName("lbl_quality_auto")) + qualityList

            val finalQuality = bitrateList?.let {
                getClosestQualityItem(it.toList(), defaultQualityValue ?: "")
            }?.let { "${it.height}p" } ?: Localization.getByResName("lbl_quality_auto")

            finalQuality
        } else {
            defaultQualityValue
        }
        val selectedAspectName = defaultAspectRating?.localisation ?: AspectRatio.ORIGINAL.localisation
        // Audio shows a name resolved from the language code, while captions show the raw code;
        // both are wrapped in parentheses.
        val translatedSelectedLanguage = if (defaultAudioLanguage.isNullOrEmpty()) "" else "(${mapLanguageCodeToName(defaultAudioLanguage)})"
        val translatedCaptionLanguage = if (defaultCaptionLanguage.isNullOrEmpty()) "" else "($defaultCaptionLanguage)"

        val qualityItemText = if (isWithSelectedItem) {
            " ($selectedQuality)"
        } else {
            ""
        }
        val aspectItemText = if (isWithSelectedItem) {
            " (${Localization.getByResName(selectedAspectName)})"
        } else {
            ""
        }
        var audioItemText = if (isWithSelectedItem) {
            " $translatedSelectedLanguage"
        } else {
            ""
        }
        val isCaptionsEmpty = captionList == null || captionList.isEmpty()
        // A single audio track counts as empty, so with one or no tracks the audio row is disabled
        // just like with none.
        val isAudioEmpty = audioList == null || audioList.isEmpty() || audioList.size == 1
        var captionItemText = if (isWithSelectedItem && !isCaptionsEmpty) {
            " $translatedCaptionLanguage"
        } else {
            ""
        }


        // Quality Control
        createSettingsItem(
            text = "${Localization.getByResName("lbl_quality")}$qualityItemText",
            playerSettingsContainer = playerSettingsContainer,
            onItemClicked = {
                clickListener.onQualityControlClick(bitrateList)
            }
        )

        // Audio
        if (isAudioEmpty) {
            // A disabled row drops its value suffix even when isWithSelectedItem is set.
            audioItemText = ""
        }
        // The order of the four createSettingsItem calls sets the indices 0 to 3 used by
        // getItemPosition, so both must change together.
        createSettingsItem(
            text = "${Localization.getByResName("lbl_audio")}$audioItemText",
            isClickDisabled = isAudioEmpty,
            playerSettingsContainer = playerSettingsContainer,
            onItemClicked = {
                clickListener.onAudioClick()
            }
        )

        // Caption
        if (isCaptionsEmpty) {
            captionItemText = ""
        }
        createSettingsItem(
            text = "${Localization.getByResName("lbl_subtitles")}$captionItemText",
            isClickDisabled = isCaptionsEmpty,
            playerSettingsContainer = playerSettingsContainer,
            onItemClicked = {
                clickListener.onCaptionClick()
            }
        )

        // Aspect Ratio
        createSettingsItem(
            text = "${Localization.getByResName("lbl_aspect_ratio_player")}$aspectItemText",
            playerSettingsContainer = playerSettingsContainer,
            onItemClicked = {
                clickListener.onAspectRatioClick()
            }
        )
    }

    private val userRepository: UserRepository by inject()
    val languageList: List<Language>
        get() = userRepository.userConfigData.getLanguageList()

    /**
     * Member extension, so it is callable only where a PlayerSettings is in scope; it returns null
     * when audioLanguages is null.
     */
    fun UserConfigData.getAudioLanguageList(): List<Language>? {
        return audioLanguages?.list
    }

    /**
     * Builds the resource name from the code, so a null code looks up "lbl_language_name_null";
     * the result may be null.
     */
    fun mapLanguageCodeToName(code: String?): String? {
        return Localization.getByResNameNullable("lbl_language_name_$code", fallback = true)
    }

    private fun createSettingsItem(
        text: String,
        playerSettingsContainer: LinearLayout,
        isClickDisabled: Boolean = false,
        onItemClicked: () -> Unit
    ) {
        // Every main row gets a right-arrow icon, and its listener just runs the lambda passed by
        // the caller.
        SimpleClickableItem(
            context = playerSettingsContainer.context,
            text = text,
            isWithRightArrowIcon = true,
            isClickDisabled = isClickDisabled,
            listener = {
                onItemClicked()
            }
        ).apply {
            // Adding to the list and to the container in the same step keeps list index equal to
            // child index.
            listOfPlayerSettings.add(this)
            playerSettingsContainer.addView(this)
        }
    }

    private fun getItemPosition(screen: PlayerSettingsScreen) : Int? {
        return when (screen) {
            PlayerSettingsScreen.QUALITY -> 0
            PlayerSettingsScreen.AUDIO -> 1
            PlayerSettingsScreen.CAPTION -> 2
            PlayerSettingsScreen.ASPECT -> 3
            else -> null
        }
    }

    fun updateItemLabel(screen: PlayerSettingsScreen, newLabel: String) {
        getItemPosition(screen)?.let {
            // Needs generatePlayerSettingList to have run first; on an empty list the index lookup
            // throws.
            listOfPlayerSettings[it].text = newLabel
        }
    }

    fun updateItemClick(screen: PlayerSettingsScreen) {
        getItemPosition(screen)?.let {
            // All rows are cleared before one is marked, so at most one main row shows as clicked.
            listOfPlayerSettings.forEach {
                it.setItemClicked(false)
            }
            listOfPlayerSettings[it].setItemClicked(true)
        }
    }

    var selectedQuality: String = ""
    /**
     * Fills the quality child list, highlights the row matching the resolved selection and reports
     * the tapped label string.
     */
    fun fillQualityControlList(
        playerChildItemContainer: LinearLayout,
        defaultQualityValue: String?,
        isMenuStyleItem: Boolean = false,
        bitrateList: Array<Bitrate>? = null,
        playerSettingsAudioListener: PlayerSettingsQualityListener
    ) {
        this.isMenuStyleItem = isMenuStyleItem

        // Used when bitrateList is null or empty: the Auto label followed by four fixed heights.
        var qualityList = listOf("1080p", "720p", "480p", "360p")
        qualityList = listOf(Localization.getByResName("lbl_quality_auto")) + qualityList
        var selectedQuality: String? = defaultQualityValue

        bitrateList?.let {
            if (bitrateList.isNotEmpty()) {
                // Real heights replace the fixed list and no Auto row is added. Example: heights
                // 480, 1080, 720 become "1080p", "720p", "480p". The toInt call cannot fail
                // because every label was built as a number plus "p", and duplicate heights give
                // duplicate rows.
                qualityList = it.toList().map { "${it.height}p" }.sortedByDescending { it.dropLast(1).toInt() }
                // Matching goes by nearest height. With a null or empty default the Auto label is
                // picked, which matches a row only in the fallback list.
                selectedQuality = getClosestQualityItem(it.toList(), selectedQuality ?: "")?.let { "${it.height}p" } ?: Localization.getByResName("lbl_quality_auto")
            }
        }

        playerChildItemContainer.removeAllViews()
        listOfQualityViewHolder = mutableListOf()

        // Reached only when there is no default and no bitrates, so the first entry, Auto, is
        // highlighted.
        if (selectedQuality == null) {
            selectedQuality = qualityList.first()
        }

        for (quality in qualityList) {
            val languageView = PlayerSettingTextView(playerChildItemContainer.context, isMenuStyleItem)
            val captionText = quality
            languageView.setText(captionText)
            languageView.tag = quality

            if (selectedQuality == quality) {
                languageView.setSelected()
            } else {
                languageView.setNotSelected()
            }
            // Highlight is moved first, then the label string such as "720p" is reported.
            languageView.setOnSafeClickListener {
                setQualityItemClicked(it)
                playerSettingsAudioListener.onQualityChanged(quality)
            }
            listOfQualityViewHolder.add(languageView)
            playerChildItemContainer.addView(languageView)
        }
    }

    private fun setQualityItemClicked(clicked: View) {
        // The cast holds because this handler is attached only to PlayerSettingTextView rows.
        val clickedView = clicked as PlayerSettingTextView

        listOfQualityViewHolder.forEach {
            it.setNotSelected()
        }
        clickedView.setSelected()
    }

    /**
     * Fills the aspect child list with ORIGINAL then FULLSCREEN and reports the tapped enum value.
     */
    fun fillAspectRationList(
        playerChildItemContainer: LinearLayout,
        defaultAspectRatioValue: AspectRatio?,
        isMenuStyleItem: Boolean = false,
        playerSettingsAudioListener: PlayerSettingsAspectListener
    ) {
        this.isMenuStyleItem = isMenuStyleItem

        val aspectRationList = listOf(AspectRatio.ORIGINAL, AspectRatio.FULLSCREEN)
        playerChildItemContainer.removeAllViews()
        listOfAspectViewHolder = mutableListOf()

        // A null default highlights ORIGINAL.
        val selectedAspectRatio = defaultAspectRatioValue ?: AspectRatio.ORIGINAL

        for (ratio in aspectRationList) {
            val languageView = PlayerSettingTextView(playerChildItemContainer.context, isMenuStyleItem)
            val captionText = Localization.getByResName(ratio.localisation)
            languageView.setText(captionText)
            languageView.tag = ratio

            if (selectedAspectRatio == ratio) {
                languageView.setSelected()
            } else {
                languageView.setNotSelected()
            }
            languageView.setOnSafeClickListener {
                setAspectRationItemClicked(it)
                playerSettingsAudioListener.onAspectChanged(ratio)
            }
            listOfAspectViewHolder.add(languageView)
            playerChildItemContainer.addView(languageView)
        }
    }

    private fun setAspectRationItemClicked(clicked: View) {
        val clickedView = clicked as PlayerSettingTextView

        listOfAspectViewHolder.forEach {
            it.setNotSelected()
        }
        clickedView.setSelected()
    }

    /**
     * An empty value means subtitles are off.
     */
    var selectedCaption: String = ""
    fun fillCaptionList(
        playerChildItemContainer: LinearLayout,
        captionList: List<String>,
        defaultCaption: String? = null,
        isMenuStyleItem: Boolean = false,
        playerSettingsCaptionListener: PlayerSettingsCaptionListener
    ) {
        this.isMenuStyleItem = isMenuStyleItem
        playerChildItemContainer.removeAllViews()
        listOfCaptionViewHolder = mutableListOf()
        // A null default keeps the previous choice, so refilling without a default still
        // highlights the last tapped caption.
        if (defaultCaption != null) selectedCaption = defaultCaption

        // "Vyp" Button
        val disabledLanguageView = PlayerSettingTextView(playerChildItemContainer.context, isMenuStyleItem)
        // The off row is always first; tapping it reports an empty string and clears
        // selectedCaption.
        disabledLanguageView.setText((Localization.getByResName("lbl_disabled")))
        disabledLanguageView.setOnSafeClickListener {
            listOfCaptionViewHolder.forEach {
                it.setNotSelected()
            }
            (it as? PlayerSettingTextView)?.setSelected()
            playerSettingsCaptionListener.onCaptionChanged("")
            selectedCaption = ""
        }

        // Check if "Vyp" should be selected
        if (selectedCaption.isBlank()) {
            disabledLanguageView.setSelected()
        } else {
            disabledLanguageView.setNotSelected()
        }

        listOfCaptionViewHolder.apply {
            add(disabledLanguageView)
        }

        playerChildItemContainer.apply {
            addView(disabledLanguageView)
        }

        // Captions List
        captionList.forEach { language ->
            val languageView = PlayerSettingTextView(playerChildItemContainer.context, isMenuStyleItem = isMenuStyleItem)
            // The row shows a resolved name, or empty text when none is found, but the raw code is
            // what gets compared and reported.
            val captionText = mapLanguageCodeToName(language) ?: ""
            languageView.setText(captionText)

            // Select item if it is selected language
            if (language == selectedCaption) {
                languageView.setSelected()
            } else {
                languageView.setNotSelected()
            }

            languageView.setOnSafeClickListener {
                listOfCaptionViewHolder.forEach {
                    it.setNotSelected()
                }
                (it as? PlayerSettingTextView)?.setSelected()
                playerSettingsCaptionListener.onCaptionChanged(language)
                selectedCaption = language
            }

            playerChildItemContainer.apply {
                addView(languageView)
            }
            listOfCaptionViewHolder.apply {
                add(languageView)
            }
        }
    }

    var selectedAudioLanguage: String = ""
    /**
     * Fills the audio child list; a tap records the track's language code in selectedAudioLanguage
     * and reports it.
     */
    fun fillAudioLanguageList(
        playerChildItemContainer: LinearLayout,
        audioList: List<ExoAudio>,
        defaultAudio: String? = null,
        isMenuStyleItem: Boolean = false,
        playerSettingsAudioListener: PlayerSettingsAudioListener
    ) {
        this.isMenuStyleItem = isMenuStyleItem
        playerChildItemContainer.removeAllViews()
        listOfAudioViewHolder = mutableListOf()

        // A null default keeps the last chosen language across refills.
        if (defaultAudio != null) selectedAudioLanguage = defaultAudio

        // With no tracks, a single placeholder row with an empty code is added and highlighted;
        // its label is the default text.
        if (audioList.isEmpty()) {
            addAudioToList(ExoAudio(0, "", ""), true, playerChildItemContainer, playerSettingsAudioListener)
        }

        // Matching is by substring. Example: selection "en" matches codes "en" and "eng". An empty
        // selection never matches, so a cleared state always falls to the first track.
        val isSelectedAudioValid = audioList.any { it.languageCode.contains(selectedAudioLanguage) && selectedAudioLanguage != "" }

        audioList.forEachIndexed { index, audio ->
            if (!isSelectedAudioValid && index == 0) {
                addAudioToList(audio, true, playerChildItemContainer, playerSettingsAudioListener)
            } else {
                // Every track whose code contains the selection is highlighted, so several rows
                // can be marked at once.
                val isSelected = audio.languageCode.contains(selectedAudioLanguage) && selectedAudioLanguage != ""
                addAudioToList(audio, isSelected, playerChildItemContainer, playerSettingsAudioListener)
            }
        }
    }

    private fun addAudioToList(
        audio: ExoAudio,
        isSelected: Boolean,
        playerChildItemContainer: LinearLayout,
        playerSettingsAudioListener: PlayerSettingsAudioListener
    ) {
        // The resource name comes first, then the track's own language string.
        val captionText = (Localization.getByResNameNullable("lbl_language_name_${audio.languageCode}") ?: audio.language)
        val languageView = PlayerSettingTextView(playerChildItemContainer.context, isMenuStyleItem = isMenuStyleItem)
        Log.d("Test","addAudioToList: ${audio.languageCode}, captionText: $captionText")
        // The code "def" or an empty code is shown with the default label instead of a language
        // name.
        languageView.setText(if (audio.languageCode == "def" || audio.languageCode.isEmpty()) Localization.getByResName("lbl_default") else captionText)
        languageView.tag = audio.languageCode

        if (isSelected) {
            languageView.setSelected()
        } else {
            languageView.setNotSelected()
        }
        languageView.setOnSafeClickListener {
            val selectedView = it as PlayerSettingTextView
            listOfAudioViewHolder.forEach {
                it.setNotSelected()
            }
            selectedView.setSelected()
            // The stored code is updated before the listener runs, so the listener already sees
            // the new value.
            selectedAudioLanguage = audio.languageCode
            playerSettingsAudioListener.onAudioChanged(audio.languageCode)
        }
        playerChildItemContainer.apply {
            addView(languageView)
        }
        listOfAudioViewHolder.apply {
            add(languageView)
        }
    }

    /**
     * Only stored choices are cleared, not the views; the next fill calls start again from their
     * defaults.
     */
    fun resetSettings() {
        selectedAudioLanguage = ""
        selectedCaption = ""
        selectedQuality = ""
        selectedAspect = null
    }

    /**
     * Each value holds a resource name that is passed to Localization.getByResName for display.
     */
    enum class AspectRatio(val localisation: String) {
        ORIGINAL("lbl_original_screen_player"),
        FULLSCREEN("lbl_full_screen_player"),
    }

    /**
     * Parcelable so bitrate lists can be put in Bundles or Intents.
     */
    data class Bitrate(
        val bitrate: Int,
        val width: Int,
        val height: Int
    ) : Parcelable {
        // Write data into Parcel for transfer
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The write order bitrate, width, height must match the read order in
            // createFromParcel.
            parcel.writeInt(bitrate)
            parcel.writeInt(width)
            parcel.writeInt(height)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Bitrate> {
            override fun createFromParcel(parcel: Parcel): Bitrate {
                // Kotlin evaluates arguments left to right, so the three reads fill bitrate, width
                // and height in the order they were written.
                return Bitrate(parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Bitrate?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Maps a label such as "720p" onto an available Bitrate: an exact height first, then the
     * highest lower one, then the lowest higher one.
     */
    fun getClosestQualityItem(bitrateList: List<Bitrate>, selectedQuality: String): Bitrate? {

        // Sort the bitrateList by height in ascending order
        val sortedBitrates = bitrateList.sortedBy { it.height }

        // Parse the height from a label such as "720p"
        val selectedHeight = selectedQuality.let { it.dropLast(1).toIntOrNull() } ?: 0

        // An empty label yields null. A non-empty label that does not parse, such as "abc", gives
        // height 0, so nothing matches exactly or lower and the lowest height is returned.
        if (selectedQuality.isEmpty()) {
            return null
        }

        // Exact match, else the highest lower one, else the lowest higher one
        return sortedBitrates.find { it.height == selectedHeight }
            ?: sortedBitrates.filter { it.height < selectedHeight }.maxByOrNull { it.height }
            ?: sortedBitrates.filter { it.height > selectedHeight }.minByOrNull { it.height }
    }
}
