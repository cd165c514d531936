package co.quarevio.spectartv.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import co.quarevio.spectartv.R

/**
 * Fired by the alarm NotificationUtil sets at a programme start: posts the reminder on the push
 * channel. Tapping it opens the app's launcher activity (MainActivity) as a "pushNotification"
 * intent carrying the reminder extras.
 */
class ReminderReceiver : BroadcastReceiver() {

    companion object {
        const val NOTIFICATION_ID = "reminderNotificationId"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val notificationId = intent.getIntExtra(NOTIFICATION_ID, 0)
        val channelName = context.getString(R.string.channel_name_push)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_HIGH)
            channel.description = context.getString(R.string.channel_description_push)
            notificationManager.createNotificationChannel(channel)
        }

        val contentIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            it.action = "pushNotification"
            it.putExtras(intent)
            PendingIntent.getActivity(
                context, notificationId, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        val notification = NotificationCompat.Builder(context, channelName)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setContentTitle(intent.getStringExtra("title"))
            .setContentText(intent.getStringExtra("body"))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        notificationManager.notify(notificationId, notification)
    }
}
