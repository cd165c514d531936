package co.quarevio.spectartv.ui.settings.adapter

/**
 * Types of views in settings listing.
 */
enum class ViewType(val id: Int) {
    /**
     * Each constant carries its own id; keep ids distinct when adding types.
     */
    HEADER(1),
    DEVICE(2)
}
