package co.quarevio.spectartv.data.model

/**
 * A channel-list tab: "0" is all channels, "-1" the favourites, else a channel group.
 */
data class GroupChannel(
    val id: String?,
    val name: String?
)
