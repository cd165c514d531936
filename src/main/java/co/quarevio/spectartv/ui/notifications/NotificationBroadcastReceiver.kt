/*
 * Receives broadcasts and does nothing with them; being open, it lets subclasses override
 * onReceive, and ACTION names an action string.
 */
package co.quarevio.spectartv.ui.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

open class NotificationBroadcastReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION = "rts.notification.action"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // This is intentionally left empty
    }
}
