/*
 * A Moshi-mapped set of four user content resources, each an optional ResourceData that stays null
 * when its JSON key is absent.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class UserContentResources (
    @Json(name = "create") val create: ResourceData? = null,
    @Json(name = "list") val list: ResourceData? = null,
    @Json(name = "delete") val delete: ResourceData? = null,
    @Json(name = "last_watched") val lastWatched: ResourceData? = null
)
