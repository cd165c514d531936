/*
 * Plain data holder for one VOD row entry: most fields are nullable and optional, defaulting to
 * null or false, so callers pass only what they have; the required parameters are id, title, url,
 * videoType, parentalRating and isAdult.
 */
package co.quarevio.spectartv.data.model

/**
 * Only isPurchase is a var and can change after construction; the generated equals, hashCode and
 * copy use every constructor field, isPurchase included.
 */
data class VodRowItemTest(
    val id: String?,
    val title: String?,
    val url: String?,
    val videoType: VideoType,
    val parentalRating: String?,
    val isAdult: Boolean?,
    var isPurchase: Boolean? = false,
    val videoDuration: String? = null,
    val listingType: String? = null,
    val currentProgress: String? = null,
    val channelId: String? = null,
    val startTime: String? = null,
    val stopTime: String? = null,
    val maxOffset: String? = null,
    val isCatalogAdult: Boolean = false,
    val displayId: String? = null,
    val year: String? = null,
    val genreList: List<Genre>? = null,
    val imdb: Imdb? = null,
    val isTvShow: Boolean = false,
    val listingId: String? = null,
    val seasonNumber: String? = null,
    val episodeNumber: String? = null,
    val description: String? =null
)
