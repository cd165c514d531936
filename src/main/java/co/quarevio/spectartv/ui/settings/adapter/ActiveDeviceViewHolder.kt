/*
 * Fills one device row with the application name, the formatted last access date, a mobile or
 * laptop icon tinted with the configured selected color, and a remove icon. That icon shows the
 * active marker for the current device and a red delete icon for every other device. Koin supplies
 * ConfigRepository lazily, on first use during a bind.
 */
package co.quarevio.spectartv.ui.settings.adapter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.model.DeviceInstallation
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.ActiveDeviceItemLayoutBinding
import co.quarevio.spectartv.extensions.getDateFormat
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.setSelectorColor
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.utils.Config

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ActiveDeviceViewHolder(val binding: ActiveDeviceItemLayoutBinding) : RecyclerView.ViewHolder(binding.root), KoinComponent {
    val configRepository: ConfigRepository by inject()

    fun bindView(deviceInstallation: DeviceInstallation, currentDeviceUuid: String?, deleteListener: () -> Unit) {
        binding.activeDeviceTitle.text = deviceInstallation.application?.name
        binding.activeDeviceDate.text = deviceInstallation.lastAccessDate?.getDateFormat()

        // Visibility is set both ways on every bind, so a recycled row never keeps an earlier
        // state.
        if (Config.isNeon()) {
            binding.removeIcon.hide()
        }else {
            binding.removeIcon.show()
        }
        // Only the exact lowercase values "ios" and "android" count as mobile; any other value, or
        // null, gets the laptop icon.
        if (deviceInstallation.os == "ios" || deviceInstallation.os == "android") {
            binding.deviceIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_mobile))
        } else {
            binding.deviceIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_laptop))
        }
        // The same selected color is passed for both the accent and the inactive state.
        binding.deviceIcon.setSelectorColor(accentColor = configRepository.getSelectedColor(), inActiveColor = configRepository.getSelectedColor())

        if (currentDeviceUuid == deviceInstallation.uuid) {
            binding.removeIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_active))
        } else {
            binding.removeIcon.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_delete_red))
        }
        // Set for every row, including the current device's row, and it only forwards the tap to
        // the adapter's callback.
        binding.removeIcon.setOnSafeClickListener {
            deleteListener()
        }
        // Checked last, so it overrides the application name set above whenever deviceModel is
        // null.
        if (deviceInstallation.deviceModel == null) {
            binding.activeDeviceTitle.text = "-"
        }
    }
}
