/*
 * Models a serializable channel record holding identity, stream and DRM URLs, grouping, catch-up
 * and pause settings, plus mutable display state such as selection and current and next
 * programmes.
 */
package co.quarevio.spectartv.data.model

import java.io.Serializable

/**
 * The vars sit in the primary constructor, so changing them also changes equals and hashCode.
 */
data class EpgChannel(
    val id: String,
    val title: String?,
    val channelGroup: String?,
    val channelGroupId: String?,
    val description: String?,
    val url: String?,
    val isProtected: Boolean = false,
    val drmUrl: String?,
    val channelCatchup: ChannelCatchup?,
    val slug: String?,
    val shareUrl: String?,
    var isSelected: Boolean = false,
    var audioOnly: Boolean = false,
    var liveImage: String? = null,
    var rating: String? = null,
    var isAdult: Boolean = false,
    var currentlyPlayingEpg: EpgDetails? = null,
    var nextPlayingEpg: EpgDetails? = null,
    val pause: ChannelDataPause?

) : Serializable
