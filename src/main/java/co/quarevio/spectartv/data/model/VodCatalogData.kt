package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * Catalog search reply: listings with the videos they point to; "video" holds the single video of
 * a search by id.
 */
data class VodCatalogData(
    @Json(name = "video_listings") var videoListings: MutableList<VodVideoListing> = ArrayList(),
    @Json(name = "videos") var videos: MutableList<VodVideo> = ArrayList(),
    @Json(name = "video") val video: List<VodVideo>? = null
)
