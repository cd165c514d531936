/*
 * Binds one reminder row: title, channel name, formatted start date and an icon loaded as a bitmap
 * with Glide from the URL that ImageRequest builds, with the delete button and the whole row each
 * reporting the row's reminder to the listener.
 */
package co.quarevio.spectartv.ui.reminders.adapter

import androidx.recyclerview.widget.RecyclerView

import co.quarevio.spectartv.data.model.Reminder
import co.quarevio.spectartv.databinding.ReminderLayoutBinding
import co.quarevio.spectartv.extensions.getReminderFormatDate
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.utils.ImageRequest

import com.bumptech.glide.Glide

class ReminderViewHolder(val binding: ReminderLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindView(reminder: Reminder?, clickListener: ReminderListener?) {
        binding.reminderTitle.text = reminder?.title
        binding.reminderChannel.text = reminder?.channelName
        binding.reminderDate.text = reminder?.start?.getReminderFormatDate()

        binding.image.layout(0, 0, 0, 0)
        Glide.with(binding.root)
            .asBitmap()
            .load(ImageRequest().getUrl(reminder?.icon))
            .into(binding.image)
        // A null reminder is passed through to the listener unchanged.
        binding.deleteButton.setOnSafeClickListener { clickListener?.itemDelete(reminder) }
        binding.root.setOnSafeClickListener { clickListener?.itemClicked(reminder) }
    }


}
