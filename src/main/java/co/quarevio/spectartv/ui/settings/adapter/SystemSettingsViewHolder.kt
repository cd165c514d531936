/*
 * Fills one settings row from a UserProfile, setting labels, switch colors and states, which
 * sections are visible, and click listeners that forward each action to a SettingsListener. Labels
 * come from localisation resource names, and a readable name from UserRepository is appended in
 * parentheses where one exists. Player quality and aspect ratio are read from UserRepository
 * rather than from the profile. The tutorial row is shown only when WelcomeSliderRepository
 * returns page URLs for the slider type that matches the device form factor.
 */
package co.quarevio.spectartv.ui.settings.adapter

import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.data.model.UserProfile
import co.quarevio.spectartv.data.model.getLanguageList
import co.quarevio.spectartv.data.model.isPushNotification
import co.quarevio.spectartv.data.model.useMobileNetwork
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.data.repository.WelcomeSliderRepository
import co.quarevio.spectartv.databinding.SystemSettingsLayoutBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.isTablet
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.setSwitchColor
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.ui.live.settings.PlayerSettings
import co.quarevio.spectartv.ui.welcome_slider.WelcomeSliderType
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.Localization.getByResName
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * View holder for `System settings` item.
 */
class SystemSettingsViewHolder(val binding: SystemSettingsLayoutBinding) :
    RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * Injected through Koin; supplies the language list, code-to-name mapping and the player
     * quality and aspect-ratio values, which are read both during binding and again when a row is
     * clicked.
     */
    internal val userRepository: UserRepository by inject()
    private val configRepository: ConfigRepository by inject()

    /**
     * Used only by isWelcomeSliderAvailable.
     */
    private val welcomeSliderRepository: WelcomeSliderRepository by inject()

    /**
     * Binds `system settings` view on Settings page.
     */
    fun bindView(userProfile: UserProfile?, settingsListener: SettingsListener?) {
        // With a null profile nothing is bound: labels, switch states and listeners all stay as
        // they were.
        if (userProfile == null) {
            return
        }

        // These base texts are written first because the language, caption and audio blocks below
        // may overwrite their labels with a suffix added.
        binding.useMobileDataLabel.text = getByResName("lbl_use_3g")
        binding.notificationLabel.text = getByResName("lbl_push_notifications")
        binding.languageLabel.text = getByResName("lbl_gui_language")

        if (!Config.isCgt() && !Config.isNeon()) {
            binding.languageHolder.show()
        } else {
            binding.languageHolder.hide()
        }

        // set push notification switch button
        binding.notification.setSwitchColor(
            configRepository.getSelectedColor(),
            configRepository.getInActiveColor()
        )
        binding.notification.isChecked = userProfile.isPushNotification()
        // Forwards the new checked state; changes are not stored here, so the listener decides
        // what happens.
        binding.notification.setOnCheckedChangeListener { _, b ->
            settingsListener?.onNotificationSwitch(b)
        }

        // set use mobile data switch button
        binding.useMobileData.setSwitchColor(
            configRepository.getSelectedColor(),
            configRepository.getInActiveColor()
        )
        binding.useMobileData.isChecked = userProfile.useMobileNetwork()
        binding.useMobileData.setOnCheckedChangeListener { _, b ->
            settingsListener?.onUseMobileDataSwitch(b)
        }

        if (userProfile.applicationLanguage != null) {

            // Every entry is checked, so if codes repeat, the last match sets the label. With no
            // match the plain label from above remains. For example, code "en" mapped to "English"
            // gives the label text followed by " (English)", while a null name leaves a trailing
            // space.
            userRepository.userConfigData.getLanguageList()?.forEach {
                if (it.code == userProfile.applicationLanguage) {
                    val name = userRepository.mapLanguageCodeToName(it.code, it.name)
                    val appLanguage = if (name != null) "(${name})" else ""
                    binding.languageLabel.text = "${getByResName("lbl_gui_language")} $appLanguage"
                }
            }
        }

        binding.languageHolder.setOnSafeClickListener {
            // A null language is passed on as an empty string; caption and audio clicks do the
            // same.
            settingsListener?.onLanguageClick(userProfile.applicationLanguage ?: "")
        }

        val captionLanguage = userProfile.captionLanguage
        if (captionLanguage != null) {
            // caption language
            val captionLang = userRepository.mapCaptionCodeToName(captionLanguage)
            val captionDescription = if (captionLang != null) "(${captionLang})" else ""

            binding.captionLanguageLabel.text =
                "${getByResName("lbl_subtitles_language")} $captionDescription"
        }

        val audioLanguage = userProfile.audioLanguage
        if (audioLanguage != null) {
            // audio language
            val audioLang = userRepository.mapAudioCodeToName(audioLanguage)
            val audioDescription = if (audioLang != null) "(${audioLang})" else ""
            binding.audioLanguageLabel.text = "${getByResName("lbl_audio")} $audioDescription"
        }

        // These holders are only ever shown here, never hidden, and the audio holder is shown
        // unconditionally.
        if (Config.isCaptionEnabled()) {
            binding.captionLanguageHolder.show()
        }

        binding.audioLanguageHolder.show()

        if (Config.isQualityDefaultSettingsEnabled()) {
            binding.qualitySettingsHolder.show()
        }

        if (Config.isAspectRatioSettingsEnabled()) {
            binding.aspectRatioSettingsHolder.show()
        }

        // A null quality shows the localised auto label, but the click handler below still passes
        // the raw null value to the listener.
        val playerSettingQualityControl: String? = if(userRepository.playerSettingQualityControl == null) {
            getByResName("lbl_quality_auto")
        } else {
            userRepository.playerSettingQualityControl
        }
        // A null ratio displays the localisation of ORIGINAL; otherwise the ratio's own
        // localisation key is looked up.
        val playerSettingAspectRatio: String? = if(userRepository.playerSettingAspectRatio == null) {
            getByResName(PlayerSettings.AspectRatio.ORIGINAL.localisation)
        } else {
             getByResName(
                userRepository.playerSettingAspectRatio?.localisation ?: ""
            )
        }

        // Parentheses are always added here, even around the fallback text, unlike the language
        // labels, which drop them when no name is found.
        binding.qualitySettingsLabel.text = "${getByResName("lbl_quality")} ($playerSettingQualityControl)"
        binding.aspectRatioSettingsLabel.text = "${getByResName("lbl_aspect_ratio_player")} ($playerSettingAspectRatio)"

        binding.qualitySettingsHolder.setOnSafeClickListener {
            settingsListener?.onQualitySettingsClick(userRepository.playerSettingQualityControl)
        }

        binding.aspectRatioSettingsHolder.setOnSafeClickListener {
            settingsListener?.onAspectRatioSettingsClick(userRepository.playerSettingAspectRatio)
        }

        binding.captionLanguageHolder.setOnSafeClickListener {
            settingsListener?.onCaptionLanguageClick(userProfile.captionLanguage ?: "")
        }

        binding.audioLanguageHolder.setOnSafeClickListener {
            settingsListener?.onAudioLanguageClick(userProfile.audioLanguage ?: "")
        }

        // The notification holder is hidden for these config flags and is not shown again anywhere
        // in this method.
        if (Config.isMoviemix() || Config.isCgt() || Config.isZmones()) {
            binding.notificationHolder.hide()
        }

        if (isWelcomeSliderAvailable()) {
            binding.tutorialHolder.show()
            binding.tutorialLabel.text = getByResName("lbl_mobile_tutorial")
        } else {
            binding.tutorialHolder.hide()
        }

        // The listener is attached even when the holder is hidden.
        binding.tutorialHolder.setOnSafeClickListener { settingsListener?.onTutorialClick() }
    }

    private fun isWelcomeSliderAvailable(): Boolean {
        // Tablets use HORIZONTAL pages and other devices use VERTICAL, so availability can differ
        // by device type.
        val sliderType = if (binding.root.context.isTablet()) {
            WelcomeSliderType.HORIZONTAL
        } else {
            WelcomeSliderType.VERTICAL
        }
        // Both null and empty URL lists count as unavailable.
        return !(welcomeSliderRepository.getWelcomeSliderPagesUrl(sliderType).isNullOrEmpty())
    }
}
