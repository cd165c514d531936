/*
 * Groups the optional create, delete and list ResourceData entries for favourite channels, each
 * read from its own JSON key.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class FavouriteChannelResources(
    @Json(name = "create")
    val create: ResourceData?=null,
    @Json(name = "delete")
    val delete: ResourceData?=null,
    @Json(name = "list")
    val list: ResourceData?=null
)
