package co.quarevio.spectartv.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import co.quarevio.spectartv.data.model.Reminder
import co.quarevio.spectartv.extensions.DEFAULT_FORMAT
import co.quarevio.spectartv.extensions.getCalendar
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Schedules and cancels the local notification of a programme reminder; ReminderReceiver posts it
 * when the alarm fires.
 */
class NotificationUtil : KoinComponent {

    private val context: Context by inject()

    private val alarmManager: AlarmManager
        get() = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * The alarm goes off at the programme start, read as local "yyyy-MM-dd HH:mm:ss". A start that
     * can't be read schedules nothing.
     */
    fun createReminder(reminder: Reminder) {
        val startMillis = reminder.start?.getCalendar(DEFAULT_FORMAT)?.timeInMillis ?: return
        alarmManager.set(AlarmManager.RTC_WAKEUP, startMillis, reminderIntent(reminder))
    }

    fun cancelReminder(reminder: Reminder) {
        alarmManager.cancel(reminderIntent(reminder))
    }

    /**
     * One reminder always gives an equal PendingIntent (same request code and target), so
     * cancelReminder finds the alarm createReminder set. The extras are the ones MainActivity reads
     * from a reminder notification.
     */
    private fun reminderIntent(reminder: Reminder): PendingIntent {
        val requestCode = reminder.id?.toIntOrNull() ?: (reminder.id ?: reminder.programeId).hashCode()
        val intent = Intent(context, ReminderReceiver::class.java)
            .putExtra(ReminderReceiver.NOTIFICATION_ID, requestCode)
            .putExtra("title", reminder.title)
            .putExtra("body", reminder.channelName)
            .putExtra("vid", reminder.channelId)
            .putExtra("channelIdForReminder", reminder.channelId)
            .putExtra("programId", reminder.programeId)
            .putExtra("reminderId", reminder.id?.toIntOrNull() ?: 0)
            .putExtra("channelName", reminder.channelName)
        return PendingIntent.getBroadcast(
            context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
