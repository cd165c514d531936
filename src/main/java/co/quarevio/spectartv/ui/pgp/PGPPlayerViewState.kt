/*
 * Mutable state for the PGP player screen: listing data, the current and last played items with
 * their video data, an optional shuffle order and watched content.
 */
package co.quarevio.spectartv.ui.pgp

import co.quarevio.spectartv.data.model.UserContent
import co.quarevio.spectartv.data.model.VideoData
import co.quarevio.spectartv.data.model.VodRowData
import co.quarevio.spectartv.data.model.VodRowItem

data class PGPPlayerViewState(
    var pgpData: VodRowData? = null,
    var currentSong: VodRowItem? = null,
    var lastPlayedSong: VodRowItem? = null,
    var shuffleList: List<VodRowItem>? = null,
    var albumPlaylistData: MutableList<VideoData> = mutableListOf(),
    var currentSongVideoData: VideoData? = null,
    var lastPlayedSongData: VideoData? = null,
    var watchedVideoList: List<UserContent>? = null
)
