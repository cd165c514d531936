package co.quarevio.spectartv.utils

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText

/**
 * Calls onSearch with the current text when the keyboard's search action or Enter is pressed.
 */
fun EditText.setOnSearchListener(onSearch: (String) -> Unit) {
    setOnEditorActionListener { _, actionId, event ->
        val isEnter = event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
        if (actionId == EditorInfo.IME_ACTION_SEARCH || isEnter) {
            onSearch(text.toString())
            true
        } else {
            false
        }
    }
}
