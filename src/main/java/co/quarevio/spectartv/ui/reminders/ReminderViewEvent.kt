/*
 * A sealed set of reminder events, so a when over them can be exhaustive.
 */
package co.quarevio.spectartv.ui.reminders

import co.quarevio.spectartv.data.model.Reminder

sealed class ReminderViewEvent {
   data class RemindersLoaded(val reminderList : List<Reminder>?) : ReminderViewEvent()
   data class Loading(val isLoading : Boolean) : ReminderViewEvent()

   /**
    * Pairs a single reminder with a list, and either one may be null.
    */
   data class RemindersDelete(val reminder : Reminder?, val reminderList : List<Reminder>?) : ReminderViewEvent()
}
