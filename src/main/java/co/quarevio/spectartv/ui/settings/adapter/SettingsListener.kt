/*
 * Callbacks through which the settings rows report user actions from switches, pickers and item
 * taps; in these files only onPackageItemClicked is called, by PackagesSettingsViewHolder.
 */
package co.quarevio.spectartv.ui.settings.adapter

import co.quarevio.spectartv.data.model.UserSideMenu
import co.quarevio.spectartv.ui.live.settings.PlayerSettings

interface SettingsListener {
    fun onTutorialClick()
    fun onSmartTvActivation()
    fun onNotificationSwitch(isEnabled: Boolean)
    fun onUseMobileDataSwitch(isMobileData: Boolean)
    fun parentalControlSwitch(isEnabled: Boolean)
    fun onParentalPinReset()
    fun onParentalPinChange()
    fun onActiveDeviceClick()
    /**
     * The parameter is nullable, so a caller may report the click with no aspect ratio chosen.
     */
    fun onAspectRatioSettingsClick(playerSettingAspectRatio: PlayerSettings.AspectRatio?)
    fun onQualitySettingsClick(playerSettingQualityControl: String?)
    fun onAudioLanguageClick(audioLanguage: String)
    fun onCaptionLanguageClick(captionLanguage: String)
    fun onLanguageClick(clickedLanguage: String)
    fun onRatingClick(clickedRating: String)
    fun onPackageItemClicked(userSideMenu: UserSideMenu)
}
