package co.quarevio.spectartv.ui.reminders.adapter

import co.quarevio.spectartv.data.model.Reminder

/**
 * Clicks on a reminder row and on its delete button.
 */
interface ReminderListener {
    fun itemClicked(reminder: Reminder?)
    fun itemDelete(reminder: Reminder?)
}
