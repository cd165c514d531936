/*
 * Writes the header row's two labels after localized captions: the subscriber's maximum allowed
 * devices, shown as 0 when the subscriber info or its value is missing, and the number of devices
 * in the list the adapter passes in.
 */
package co.quarevio.spectartv.ui.settings.adapter

import androidx.recyclerview.widget.RecyclerView

import co.quarevio.spectartv.data.model.DeviceInstallation
import co.quarevio.spectartv.data.model.SubscriberInfo
import co.quarevio.spectartv.databinding.ActiveDeviceHeaderItemLayoutBinding
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.size
import co.quarevio.spectartv.utils.Config
import co.quarevio.spectartv.utils.Localization

class HeaderViewHolder(val binding: ActiveDeviceHeaderItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindView(subscriberInfo: SubscriberInfo?, activeDeviceList: List<DeviceInstallation>?) {
        binding.maxAllowedDevice.text = "${Localization.getByResName("lbl_max_allowed_devices")}: ${subscriberInfo?.maxAllowedDevices ?: 0}"
        binding.numberOfConnectedDevice.text = "${Localization.getByResName("lbl_connected_devices")}: ${activeDeviceList.size()}"

        // Hidden by a global Config flag, independent of the subscriber data.
        if (Config.isMaxAllowedDeviceNumberHidden()) {
            binding.maxAllowedDevice.hide()
        }
    }
}
