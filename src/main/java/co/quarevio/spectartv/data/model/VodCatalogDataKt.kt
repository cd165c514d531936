/*
 * Lookup helpers for VOD videos. They find one video by id, read the id list of the first
 * alternative, and filter a video list to the given ids in that list's order.
 */
@file:JvmName("VodCatalogDataKt")

package co.quarevio.spectartv.data.model

fun List<VodVideo>?.getVideoById(id: String) : VodVideo? {
    return this?.filter { it.id == id }?.firstOrNull()
}

fun VodVideoListing?.getVideoIdList() : List<String>? {
    return this?.alternatives?.firstOrNull()?.list
}

fun List<VodVideo>?.filterByVideoIdList(videoIdList: List<String>?) : List<VodVideo>? {
    // A null id list returns null, not an empty list.
    if (videoIdList == null)
        return null

    val filteredList = this?.filter { it.id in videoIdList }

    // Sort the result in the order of videoIdList
    val idOrderMap = videoIdList.withIndex().associate { (index, id) -> id to index }

    // Each kept video's id is in the map, so it sorts by its index; for ids [b, a], video b comes
    // before a.
    return filteredList?.sortedBy { idOrderMap[it.id] }
}
