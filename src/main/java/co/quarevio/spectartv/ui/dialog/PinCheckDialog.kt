/*
 * Shows a fullscreen PIN prompt, compares the typed four characters with a stored parental PIN and
 * reports the result through callbacks. Callers set the PIN, texts and listeners, then call
 * create, which builds the AlertDialog, styles it from ConfigRepository and wires an invisible
 * text field whose watcher shows one indicator per typed character. On the fourth character the
 * keyboard closes and, after half a second, the success or failure callback runs and the dialog is
 * dismissed. The isCancel flag lets the dismiss listener tell a finished entry apart from any
 * other close, so backPressedListener runs only for the latter.
 */
package co.quarevio.spectartv.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import co.quarevio.spectartv.R
import co.quarevio.spectartv.data.repository.ConfigRepository
import co.quarevio.spectartv.databinding.PinCheckDialogBinding
import co.quarevio.spectartv.extensions.closeKeyboardFrom
import co.quarevio.spectartv.extensions.hide
import co.quarevio.spectartv.extensions.setOnSafeClickListener
import co.quarevio.spectartv.extensions.show
import co.quarevio.spectartv.extensions.showKeyboardForced
import co.quarevio.spectartv.utils.Localization
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PinCheckDialog(val context: Context) : KoinComponent {

    private val configRepository: ConfigRepository by inject()
    /**
     * Builder reads this while the object is being constructed, so the lazy inflation happens
     * right away rather than on first use.
     */
    private val dialogView by lazy {
        PinCheckDialogBinding.inflate(LayoutInflater.from(context), null, false)
    }
    val builder = AlertDialog.Builder(context, R.style.FullscreenDialog)
        .setView(dialogView.root)
    var dialog: AlertDialog? = null
    private var cancelable = true
    /**
     * Stays true unless a full PIN has been checked, so a dismiss from an outside cancel is
     * handled like the back button.
     */
    var isCancel = true

    var defaultTitle = ""
    var defaultMessage = ""

    init {
        defaultTitle = Localization.getByResName("lbl_popup_pin_title")
        defaultMessage = Localization.getByResName("lbl_parental_pin_message")
    }
    
    /**
     * Title, message, listeners and PIN setters must be called before this, since setupDialog
     * reads defaultTitle and defaultMessage here.
     */
    fun create(): AlertDialog {
        dialog = builder.setCancelable(cancelable).create()
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialogView.textInput.addTextChangedListener(pinTextChangeListener)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(configRepository.getScreenBackground()))
        dialogView.dialogRoot.setBackgroundColor(configRepository.getScreenBackground())
        dialogView.backButton.setOnSafeClickListener {
            context.closeKeyboardFrom(dialogView.root)
            // Waits one second after closing the keyboard before dismissing; isCancel is set true
            // so the dismiss listener calls backPressedListener.
            it.postDelayed({
                this.isCancel = true
                dialog?.dismiss()
            }, 1000L)
        }
        dialogView.firstCharBg.setColorFilter(configRepository.getSelectedColorWithAlpha())
        dialogView.secondCharBg.setColorFilter(configRepository.getSelectedColorWithAlpha())
        dialogView.thirdCharBg.setColorFilter(configRepository.getSelectedColorWithAlpha())
        dialogView.lastCharBg.setColorFilter(configRepository.getSelectedColorWithAlpha())
        dialogView.pinItemHolder.setOnClickListener {
            focusPinInput()
        }
        // Each show, and each tap on the PIN boxes, re-raises the keyboard for the hidden input.
        dialog?.setOnShowListener {
            focusPinInput()
        }
        dialog?.setOnDismissListener {
            if (isCancel) {
                backPressedListener?.invoke()
                this.dialog?.dismiss()
            }
        }
        // Makes the input fully transparent at once, so it still takes keystrokes while only the
        // indicator views are visible.
        dialogView.textInput.animate().alpha(0F).duration = 0

        setupDialog()
        // Non-null here because dialog was assigned from create() above.
        return dialog!!
    }

    private fun setupDialog() {
        setTitle(defaultTitle)
        setSubtitle(defaultMessage)

        setAccentColor(configRepository.getSelectedColor())
    }

    private var parentalPin: String? = null

    private var successListener: (() -> Unit)? = null
    private var failureListener: (() -> Unit)? = null
    private var backPressedListener: (() -> Unit)? = null

    fun setParentalPin(pin: String?) {
        this.parentalPin = pin
    }

    fun setPinTitle(title: String) {
        this.defaultTitle = title
    }

    fun setPinMessage(message: String) {
        this.defaultMessage = message
    }

    private fun focusPinInput() {
        dialogView.root.postDelayed({
            context.showKeyboardForced(dialogView.textInput)
        }, 200)
    }

    fun onSuccess(func: (() -> Unit)? = null) {
        successListener = func
    }

    fun onFailure(func: (() -> Unit)? = null) {
        failureListener = func
    }

    fun onBackPressed(func: (() -> Unit)? = null) {
        backPressedListener = func
    }

    /**
     * Replaces the dismiss listener set in create, so the isCancel check and backPressedListener
     * no longer run; before create, dialog is null and the call does nothing.
     */
    fun onDismiss(func: (() -> Unit)? = null) {
        dialog?.setOnDismissListener { func?.invoke() }
    }

    /**
     * Clearing isCancel before dismiss keeps the dismiss listener from treating this as a back
     * press. A null parentalPin never equals a String, so every entry fails.
     */
    private fun checkInputWithParentalPin(inputPin: String) {
        context.closeKeyboardFrom(dialogView.root)

        // Runs 500 ms later, after the keyboard has started to close.
        dialogView.root.postDelayed({
            this.isCancel = false
            if (inputPin == parentalPin) {
                successListener?.invoke()
            } else {
                failureListener?.invoke()
            }
            dialog?.dismiss()
        }, 500)
    }

    fun setAccentColor(color: Int) {
        dialogView.firstChar.background.setTint(color)
        dialogView.secondChar.background.setTint(color)
        dialogView.thirdChar.background.setTint(color)
        dialogView.lastChar.background.setTint(color)
    }

    fun setTitle(title: String) {
        dialogView.pinDialogTitle.text = title
    }

    fun setSubtitle(subTitle: String) {
        dialogView.pinDialogSubtitle.text = subTitle
    }

    private val pinTextChangeListener = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            // Length drives the indicators: typing "12" shows the first two and hides the rest. At
            // 4 the check starts and the indicators are left as they were; the else branch covers
            // 0, for example after deleting every character, and hides all four.
            when (text.length) {
                1 -> {
                    dialogView.firstChar.show()
                    dialogView.secondChar.hide()
                    dialogView.thirdChar.hide()
                    dialogView.lastChar.hide()
                }

                2 -> {
                    dialogView.firstChar.show()
                    dialogView.secondChar.show()
                    dialogView.thirdChar.hide()
                    dialogView.lastChar.hide()
                }

                3 -> {
                    dialogView.firstChar.show()
                    dialogView.secondChar.show()
                    dialogView.thirdChar.show()
                    dialogView.lastChar.hide()
                }

                4 -> {
                    checkInputWithParentalPin(text.toString())
                }

                else -> {
                    dialogView.firstChar.hide()
                    dialogView.secondChar.hide()
                    dialogView.thirdChar.hide()
                    dialogView.lastChar.hide()
                }
            }
        }
    }
}
