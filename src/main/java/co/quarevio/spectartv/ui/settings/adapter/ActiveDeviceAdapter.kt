/*
 * Backs the active-devices settings list: position 0 is always a header bound by HeaderViewHolder
 * from subscriber info and the device list, and each later position is one installation bound by
 * ActiveDeviceViewHolder. notifyDataChanged replaces the list, subscriber info and current device
 * id together, while removeItem shrinks the list in place, so adapter positions stay equal to list
 * indexes plus one.
 */
package co.quarevio.spectartv.ui.settings.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.quarevio.spectartv.data.model.AppInstallation
import co.quarevio.spectartv.data.model.DeviceInstallation
import co.quarevio.spectartv.data.model.SubscriberInfo
import co.quarevio.spectartv.databinding.ActiveDeviceHeaderItemLayoutBinding
import co.quarevio.spectartv.databinding.ActiveDeviceItemLayoutBinding
import co.quarevio.spectartv.extensions.getCalendar
import co.quarevio.spectartv.extensions.size

import org.koin.core.component.KoinComponent

/**
 * deviceDeleteListener gets the tapped installation plus whether the subscriber allows deleting
 * app installs.
 */
class ActiveDeviceAdapter(
    private var activeDeviceList: MutableList<DeviceInstallation>? = null,
    private var subscriberInfo: SubscriberInfo? = null,
    private var currentDeviceUuid: String? = null,
    private val deviceDeleteListener: ((DeviceInstallation, Boolean) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ViewType.HEADER.id) HeaderViewHolder(
            ActiveDeviceHeaderItemLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        ) else ActiveDeviceViewHolder(
            ActiveDeviceItemLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ActiveDeviceViewHolder) {
            // position - 1 because of header
            activeDeviceList?.get(position - 1)?.let { installation ->
                holder.bindView(installation, currentDeviceUuid) {
                    // Passes false when no subscriber info has been loaded.
                    deviceDeleteListener?.invoke(installation, subscriberInfo?.isAppInstallDeleteEnabled ?: false)
                }
            }
        }
        if (holder is HeaderViewHolder) {
            holder.bindView(subscriberInfo, activeDeviceList)
        }
    }

    override fun getItemCount(): Int {
        // Plus one for the header: three devices give four rows, with positions 1 to 3 mapping to
        // list indexes 0 to 2.
        return activeDeviceList.size() + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            ViewType.HEADER.id
        } else {
            ViewType.DEVICE.id
        }
    }

    fun notifyDataChanged(appInstallation: AppInstallation, currentDeviceUuid: String?) {
        activeDeviceList = appInstallation.applicationInstallations?.toMutableList()
            ?.apply {
                if (this.size > 1) {
                    // Most recent access comes first; a null lastAccessDate gives a null key,
                    // which the descending sort places last.
                    sortByDescending {
                        it.lastAccessDate?.run {
                            getCalendar("yyyy-MM-dd HH:mm:ss")?.time
                        } }
                }
            }
        subscriberInfo = appInstallation.subscriberInfo
        this.currentDeviceUuid = currentDeviceUuid
        notifyDataSetChanged()
    }

    fun removeItem(device: DeviceInstallation) {
        activeDeviceList?.let {
            val iterator = it.iterator()
            var i = 1 // + 1 because of header
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.id == device.id) {
                    iterator.remove()
                    // i is not advanced after a removal, so later matches get the right position:
                    // removing index 1 of three devices notifies position 2, where the old third
                    // device now sits.
                    notifyItemRemoved(i)
                } else {
                    i++
                }
            }
            // Refreshes the header so its connected-device count follows the shorter list.
            notifyItemChanged(0)
        }
    }
}
