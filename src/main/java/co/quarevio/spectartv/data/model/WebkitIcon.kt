package co.quarevio.spectartv.data.model

/**
 * The icon font table of the asset webkit-icons.json, read with Gson by field name.
 */
data class WebkitIcon(
    val iconSets: List<IconSet>
) {
    data class IconSet(
        val selection: List<Selection>?
    )
}
