package co.quarevio.spectartv.utils

/**
 * Fallback text for a localization key the server strings don't hold (or before they are loaded).
 * The few keys of the start-up and error dialogs have fixed English texts; any other key gives a
 * label made from the key itself, e.g. "lbl_vod_search" gives "Vod search".
 */
object LocalizationBackupString {

    private val strings = mapOf(
        "lbl_client_identify_network_error_title" to "Network error",
        "lbl_404_check_internet" to "Please check your internet connection and try again.",
        "lbl_error" to "Error",
        "lbl_error_login_btn_ok" to "OK",
        "lbl_popup_confirm_btn_ok" to "OK",
        "lbl_push_notification_watch" to "Watch",
        "lbl_push_notification_cancel" to "Cancel"
    )

    fun getByName(name: String): String? =
        strings[name] ?: name.removePrefix("lbl_").removePrefix("tool_").replace('_', ' ').trim()
            .replaceFirstChar { it.uppercase() }.ifEmpty { null }
}
