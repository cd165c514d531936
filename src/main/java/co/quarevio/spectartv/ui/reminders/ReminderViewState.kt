/*
 * Holds mutable reminder state, and both of its fields default to null.
 */
package co.quarevio.spectartv.ui.reminders

import co.quarevio.spectartv.data.model.Reminder

data class ReminderViewState(
        //to get reminder list
        var reminderList: MutableList<Reminder>? = null,

        var currentReminderClick: Reminder? = null,
)
