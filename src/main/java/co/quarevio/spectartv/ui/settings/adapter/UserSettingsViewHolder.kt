/*
 * Binds one user's profile into a settings row of a RecyclerView. It fills localized labels and
 * profile fields, shows or hides holders according to build flags in Config, and wires holder
 * clicks to a SettingsListener. bindView must run before any click handler, because it stores the
 * profile and listener in fields that the parental-PIN and reset handlers read later. Turning
 * parental control on or off always goes through a PIN dialog, and only a correct PIN changes the
 * switch and rating row and notifies the listener. Deleting the account needs a confirmation
 * dialog and then hands the request to the hosting MainActivity, whose error text is shown as a
 * snackbar.
 */
package co.quarevio.spectartv.ui.settings.adapter

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.quarevio.spectartv.BuildConfig
import co.quarevio.spectartv.data.model.UserPackage
import co.quarevio.spectartv.data.model.UserProfile
import co.quarevio.spectartv.data.model.getCountry
import co.quarevio.spectartv.data.model.getPhoneNumber
import co.quarevio.spectartv.data.model.getRating
import co.quarevio.spectartv.data.model.getUserPackageName
import co.quarevio.spectartv.data.model.isParentControlEnabled
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.data.repository.UserRepository
import co.quarevio.spectartv.databinding.UserSettingsLayoutBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.setSwitchColor
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.showDialogWithBranding
import co.quarevio.spectartv.extensions.showSnackbar
import co.quarevio.spectartv.ui.activities.MainActivity
import co.quarevio.spectartv.ui.dialog.PinCheckDialog
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.Localization
import co.quarevio.spectartv.utils.LoggerUtil
import co.quarevio.spectartv.utils.getDefaultParental
import co.quarevio.spectartv.utils.getParentalMappedValue
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Also a KoinComponent, so the repositories below are injected by Koin rather than passed in by
 * the adapter.
 */
class UserSettingsViewHolder(
    val binding: UserSettingsLayoutBinding
) : RecyclerView.ViewHolder(binding.root), KoinComponent {

    /**
     * Supplies userConfigData, which provides the parental rating mapping, the default rating and
     * the device id shown in the row.
     */
    internal val userRepository: UserRepository by inject()
    private val configRepository: ConfigRepository by inject()
    /**
     * Every use goes through a safe call, so while this is null, clicks that report to the
     * listener do nothing.
     */
    private var settingsListener: SettingsListener? = null
    /**
     * Kept as a field so the parental switch closures read the PIN and rating at click time rather
     * than capturing the bind-time argument.
     */
    internal var userProfile: UserProfile? = null

    /**
     * When userProfile is null, only the two fields are updated and every view keeps whatever it
     * showed before.
     */
    fun bindView(
        userProfile: UserProfile?,
        settingsListener: SettingsListener?,
        currentUserPackageList: List<UserPackage>?
    ) {
        this.userProfile = userProfile
        this.settingsListener = settingsListener
        userProfile?.let {
            //Set labels
            binding.userNameLabel.text = Localization.getByResName("lbl_name")
            binding.emailLabel.text = Localization.getByResName("lbl_email")
            binding.userPackageLabel.text = Localization.getByResName("lbl_subscriber_packages")
            binding.dateOfBirthLabel.text = Localization.getByResName("lbl_register_birthday")
            binding.genderLabel.text = Localization.getByResName("lbl_gender")
            binding.countryLabel.text = Localization.getByResName("lbl_profile_country")
            binding.maxNumOfDeviceLabel.text = Localization.getByResName("lbl_max_devices")
            binding.smartTvActivation.text = Localization.getByResName("lbl_smart_tv_activation")
            binding.parentalControlSwitchLabel.text = Localization.getByResName("lbl_parental_control")
            binding.subIdLabel.text = Localization.getByResName("lbl_subscriber_id")
            binding.deleteAccountLabel.text = Localization.getByResName("lbl_account_delete")
            binding.appVersionLabel.text = Localization.getByResName("lbl_version")
            binding.phoneNumberLabel.text = Localization.getByResName("lbl_phone")
            binding.resetPinText.text = Localization.getByResName("lbl_reset_parental_pin")
            binding.changePinText.text = Localization.getByResName("lbl_change_pin_code")
            binding.deviceIdLabel.text = Localization.getByResName("lbl_uuid")

            // Visibility calls run in order, so a later hide or show overrides an earlier one. For
            // example, ratingHolder can be hidden by the profile state, by isParentalEnabled and
            // by isHajduk.
            if (Config.isUserInfoEnabled().not()) {
                binding.userNameHolder.hide()
                binding.emailHolder.hide()
            }

            //Set profile info
            binding.userName.text = "${userProfile.firstName} ${userProfile.lastName}"
            // When subscriberId is null, the text is not touched and keeps the layout's or the
            // previous bind's value.
            userProfile.subscriberId?.let { binding.subId.text = it }
            if(!userProfile.email.isNullOrBlank()) binding.email.text = userProfile.email

            userProfile.getCountry()?.let{binding.country.text = it}
            binding.maxNumOfDevice.text = userProfile.maxAllowedDevices
            // With three active devices this shows the localized label followed by "(3)".
            binding.activeDevice.text = "${Localization.getByResName("lbl_active_devices")} (${userProfile.activeDevices})"
            binding.activeDeviceListHolder.setOnSafeClickListener {
                // The handler is built on each click from the listener passed to bindView, not
                // from the field.
                activeDeviceClickHandler(
                    settingsListener
                ).invoke(it)
            }
            if (Config.isNeon()) binding.activateDeviceHolder.hide()

            binding.activateDeviceHolder.setOnSafeClickListener {
                activateDeviceClickHandler(
                    settingsListener
                ).invoke(it)
            }

            // Only the second element of the mapped pair is displayed, appended in parentheses
            // after the rating label.
            val mappedRating = userRepository.userConfigData.getParentalMappedValue(userProfile.getRating())
            binding.ratingText.text =
                "${Localization.getByResName("lbl_rating")} (${mappedRating.second})"

            binding.parentalControlSwitch.isChecked = userProfile.isParentControlEnabled()
            // The rating row is visible only while parental control is on; the switch handler
            // shows or hides it again later.
            if (!userProfile.isParentControlEnabled()) binding.ratingHolder.hide()
            setupParentControlSwitch()
            binding.ratingHolder.setOnSafeClickListener {
                settingsListener?.onRatingClick(
                    userProfile.getRating() ?: userRepository.userConfigData.getDefaultParental()
                )
            }
            binding.parentalControlSwitch.setSwitchColor(
                configRepository.getSelectedColor(),
                configRepository.getInActiveColor()
            )
            // A missing phone number is shown as "-" rather than left blank.
            userProfile.getPhoneNumber()?.let {
                binding.phoneNumber.text = it
            } ?: kotlin.run {
                binding.phoneNumber.text = "-"
            }

            if (!Config.isPhoneSettingsEnabled()) binding.phoneNumberHolder.hide()

            if(!Config.isParentalEnabled()) {
                binding.parentalControlSwitchHolder.hide()
                binding.ratingHolder.hide()
            }
            // The package text starts as the profile's package name or "-". It is then replaced by
            // the comma-joined list when one is given: ["Basic", "Sports"] becomes "Basic,
            // Sports", and an empty list leaves it blank.
            if (!Config.isMobinet() && !Config.isTouch()){
                binding.userPackage.text = userProfile.getUserPackageName() ?: "-"
                currentUserPackageList?.let {  list ->
                    var packageName = ""
                    list.forEachIndexed { index, userPackage ->
                        if (index != 0) {
                            packageName += ", "
                        }
                        packageName += userPackage.name
                    }
                    binding.userPackage.text = packageName
                }
                binding.userPackageHolder.show()
            }
            //Init OnCLicklistener
            binding.deleteAccountHolder.setOnSafeClickListener {
                onDeleteAccountClick()
            }
            if (Config.isDeleteAccountEnabled()) binding.deleteAccountHolder.show()
            // This hides the parental rows whatever isParentalEnabled returned above.
            if (Config.isHajduk()) {
                binding.parentalControlSwitchHolder.hide()
                binding.ratingHolder.hide()
            }
            if (Config.isMobinet()) binding.maxNumOfDeviceHolder.hide()

            binding.changePinHolder.setOnSafeClickListener {
                onChangeParentalPinClick()
            }
            binding.resetPinHolder.setOnSafeClickListener {
                onResetParentalPinClick()
            }
            // The reset holder is only ever shown here, so without the flag it keeps the layout's
            // visibility.
            if (Config.isParentalPINResetEnabled()) binding.resetPinHolder.show()

            // Init device id and app version
            binding.deviceId.text = userRepository.userConfigData.applicationId.toString()
            // The displayed version is the build's version name.
            binding.appVersion.text = BuildConfig.VERSION_NAME
        }
    }

    /**
     * PIN change is handled entirely by the listener; this holder shows no dialog of its own.
     */
    private fun onChangeParentalPinClick() {
        settingsListener?.onParentalPinChange()
    }

    /**
     * Asks for confirmation first. Only the positive button notifies the listener, and the
     * negative button just lets the dialog close.
     */
    private fun onResetParentalPinClick() {
        val dialogBuilder = AlertDialog.Builder(binding.root.context)
        dialogBuilder.setMessage(Localization.getByResName("lbl_reset_parental_pin_confirm"))
        dialogBuilder.setPositiveButton(Localization.getByResName("delete_user_submit_yes")) { dialog, id ->
            settingsListener?.onParentalPinReset()
        }
        dialogBuilder.setNegativeButton(
            Localization.getByResName("lbl_popup_confirm_btn_cancel")
        ) { dialog, id ->
            // Dismiss the dialog
        }
        dialogBuilder.showDialogWithBranding(configRepository.getSelectedColor())
    }

    private fun onDeleteAccountClick() {
        showDeleteAccountDialog()
    }

    /**
     * The positive button casts the context to MainActivity, so this dialog works only when the
     * row is hosted by that activity. Deletion errors come back through the lambda as a message
     * string.
     */
    private fun showDeleteAccountDialog() {
        val dialogBuilder = AlertDialog.Builder(binding.root.context)
        dialogBuilder.setMessage(Localization.getByResName("delete_user_confirmation_text_warning"))

        dialogBuilder.setPositiveButton(Localization.getByResName("delete_user_submit_yes")) { dialog, id ->
            (binding.root.context as MainActivity).onDeleteAccount { errorMsg ->
                showDeleteAccountErrorMessage(errorMsg)
            }
        }
        dialogBuilder.setNegativeButton(
            Localization.getByResName("lbl_popup_confirm_btn_cancel")
        ) { dialog, id ->
            // Dismiss the dialog
        }
        dialogBuilder.showDialogWithBranding(configRepository.getSelectedColor())
    }

    /**
     * The snackbar is anchored on the settings root layout and coloured with the selected brand
     * colour.
     */
    private fun showDeleteAccountErrorMessage(errorMessage: String) {
        binding.userSettingsRootLayout.showSnackbar(
            errorMessage,
            backgroundColor = configRepository.getSelectedColor()
        )
    }

    /**
     * The click handler ignores the clicked view and forwards only the event to the listener.
     */
    private fun activeDeviceClickHandler(listener: SettingsListener?): (View) -> Unit =
        { listener?.onActiveDeviceClick() }

    private fun activateDeviceClickHandler(listener: SettingsListener?): (View) -> Unit =
        { listener?.onSmartTvActivation() }

    @SuppressLint("SetTextI18n")
    private fun setupParentControlSwitch(){
        // The switch itself cannot be toggled directly. Only the holder's click changes it, and
        // only after the PIN dialog succeeds.
        binding.parentalControlSwitch.setClickable(false)
        binding.parentalControlSwitchHolder.setOnClickListener {
            // The current switch state picks the path: an unchecked switch starts the enable flow
            // (true), a checked one starts the disable flow (false).
            if (!binding.parentalControlSwitch.isChecked) {
                checkPinBefore(userProfile?.pinCode, true) {
                    // The rating is re-read from the stored profile, so the label matches the
                    // profile bound most recently.
                    val mappedRating = userRepository.userConfigData.getParentalMappedValue(userProfile?.getRating())
                    binding.ratingHolder.show()
                    binding.ratingText.text = "${Localization.getByResName("lbl_rating")} (${mappedRating.second})"
                    settingsListener?.parentalControlSwitch(true)
                }
            } else {
                checkPinBefore(userProfile?.pinCode, false) {
                    binding.ratingHolder.hide()
                    settingsListener?.parentalControlSwitch(false)
                }
            }
        }
    }

    /**
     * defaultClick is the state the switch is set to on success. The dialog receives the expected
     * PIN, then registers both outcome callbacks before it is created and shown.
     */
    private fun checkPinBefore(parentalPIN: String?, defaultClick: Boolean, callBack: () -> Unit) {
        LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: Show PIN popup")
        PinCheckDialog(binding.root.context)
            .also { dialog ->
                dialog.setParentalPin(parentalPIN)
                dialog.onSuccess {
                    LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: correct PIN")
                    // The switch is updated before callBack runs, so the listener already sees the
                    // new state.
                    binding.parentalControlSwitch.isChecked = defaultClick
                    callBack()
                }
                dialog.onFailure {
                    binding.root.showSnackbar(
                        Localization.getByResName("lbl_parental_control_wrong_pin"),
                        backgroundColor = configRepository.getSelectedColor()
                    )
                    LoggerUtil().log(LoggerUtil.LOG.DEBUG, "Event: wrong PIN!")
                    // On a wrong PIN the switch stays as it was, and the holder listener is set
                    // again, so the user can retry.
                    setupParentControlSwitch()
                }
            }
            .create()
            .show()
    }
}
