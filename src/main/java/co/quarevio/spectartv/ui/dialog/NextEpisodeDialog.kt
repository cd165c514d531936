/*
 * Holds the parts of a next-episode dialog: a layout inflated from the context, an AlertDialog
 * builder using the fullscreen style, and slots for close and play-next listeners and a cancelable
 * flag.
 */
package co.quarevio.spectartv.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.repository.ConfigRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NextEpisodeDialog(val context: Context) : KoinComponent {
    var dialog: AlertDialog? = null
    private val configRepository: ConfigRepository by inject()
    private var closeListener: (() -> Unit)? = null
    private var playNextListener: (() -> Unit)? = null
    private var cancelable: Boolean = false

    private val dialogView by lazy {
        LayoutInflater.from(context).inflate(R.layout.next_episode_dialog, null)
    }

    /**
     * Reading dialogView here forces the lazy inflation while the object is being constructed, so
     * the view always exists once the builder does.
     */
    val builder: AlertDialog.Builder =
        AlertDialog.Builder(context, R.style.FullscreenDialog).setView(dialogView)
}
