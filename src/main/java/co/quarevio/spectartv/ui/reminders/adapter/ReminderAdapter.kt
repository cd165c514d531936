/*
 * Shows a reminder list in a RecyclerView, binding each row through ReminderViewHolder and
 * forwarding its clicks to the given listener. The list is replaced wholesale by
 * notifyDataChanged, or after a single removal by notifyReminderDelete.
 */
package co.quarevio.spectartv.ui.reminders.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.quarevio.spectartv.data.model.Reminder
import co.quarevio.spectartv.databinding.ReminderLayoutBinding
import co.quarevio.spectartv.extensions.size

/**
 *  Reminder adapter.
 */
class ReminderAdapter(
    private var reminderList: MutableList<Reminder>? = null,
    private val clickListener: ReminderListener? = null
) : RecyclerView.Adapter<ReminderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
        val binding = ReminderLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReminderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
        holder.bindView(reminderList?.get(position), clickListener)
    }

    override fun getItemCount(): Int = reminderList.size()

    fun notifyDataChanged(reminderList: MutableList<Reminder>?) {
        this.reminderList = reminderList
        notifyDataSetChanged()
    }

    /**
     * Finds the deleted reminder's index in the old list by equality, then swaps in the new list
     * and announces a removal at that index; if no entry matches, the old list stays.
     */
    fun notifyReminderDelete(deleteReminder: Reminder?, reminderList: MutableList<Reminder>?) {
        this.reminderList?.forEachIndexed { index, reminder ->
            if (deleteReminder == reminder) {
                this.reminderList = reminderList
                notifyItemRemoved(index)
            }
        }
    }

}
