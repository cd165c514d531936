/*
 * Builds a themed notification AlertDialog. Callers fill the inflated binding through the title,
 * message, image and button setters, set cancelable and isBackGroundTransparent, then call create.
 * create applies the configured accent and background colours and stores the built dialog. Each
 * button click runs its optional action and then dismisses that stored dialog.
 */
package co.quarevio.spectartv.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.NotificationDialogBinding
import co.quarevio.spectartv.extensions.setTintColor
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.utils.ImageRequest
import com.bumptech.glide.Glide
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationDialog(val context: Context) : KoinComponent {
    var dialog: AlertDialog? = null
    val dialogView by lazy {
        NotificationDialogBinding.inflate(LayoutInflater.from(context), null, false)
    }
    /**
     * Passing dialogView.root forces inflation at construction, so the setters can safely be
     * called before create.
     */
    val builder: AlertDialog.Builder = AlertDialog.Builder(context).setView(dialogView.root)
    var cancelable = true
    var isBackGroundTransparent = true
    private val configRepository: ConfigRepository by inject()

    /**
     * cancelable and isBackGroundTransparent are read only here, so they must be set first.
     * Calling create again builds a new dialog and replaces the stored one, so button clicks
     * dismiss the latest.
     */
    fun create(): AlertDialog {
        dialogView.positiveButton.setTintColor(configRepository.getSelectedColor())
        dialogView.dialogHolder.
            setBackgroundColor(configRepository.getScreenBackground())
        dialog = builder.setCancelable(cancelable).create()
        if(isBackGroundTransparent){
            // This clears the window's default background, so only the layout is drawn, with its
            // holder coloured by the screen background set above.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog!!
    }

    fun setTitle(title: String) {
        dialogView.notificationTitle.setText(title)
    }

    fun setMessage(message: String) {
        dialogView.notificationMessage.setText(message)
    }

    /**
     * The image views are made visible only by this call.
     */
    fun setImage(image: String) {
        dialogView.notificationImageHolder.show()
        dialogView.notificationImage.show()
        Glide.with(context)
            .load(ImageRequest().getUrl(image))
            .into(dialogView.notificationImage)
    }

    fun setPositiveButton(text: String, func: (() -> Unit)? = null) {
        dialogView.positiveButton.setText(text)
        dialogView.positiveButton.setClickListener(func)
    }

    /**
     * If a button is clicked before create, dialog is still null: the action runs, but nothing is
     * dismissed.
     */
    fun View.setClickListener(func: (() -> Unit)?) {
        this.setOnClickListener {
            func?.invoke()
            dialog?.dismiss()
        }
    }

    fun setNegativeButton(text: String, func: (() -> Unit)? = null) {
        dialogView.negativeButton.setText(text)
        // The negative button becomes visible only once this setter is called.
        dialogView.negativeButton.show()
        dialogView.negativeButton.setClickListener(func)
    }
}
