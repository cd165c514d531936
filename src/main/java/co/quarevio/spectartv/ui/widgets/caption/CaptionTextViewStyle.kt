/*
 * Selects which selected and unselected look PlayerSettingTextView applies.
 */
package co.quarevio.spectartv.ui.widgets.caption

enum class CaptionTextViewStyle {
    Gley,
    Mbs,
    Other
}
