/*
 * A receiver whose onReceive ignores every broadcast; the class is open, so subclasses can
 * override it.
 */
package co.quarevio.spectartv.ui.pip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

open class PiPBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
