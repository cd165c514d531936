/*
 * Maps a message module from JSON, where the resources object may carry create, update, delete and
 * list entries, each left null when its key is absent.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class MessageModule(
    val resources: Resources? = null
) {
    data class Resources(
        @Json(name = "create")
        val create: ResourceData? = null,
        @Json(name = "update")
        val update: ResourceData? = null,
        @Json(name = "delete")
        val delete: ResourceData? = null,
        @Json(name = "list")
        val list: ResourceData? = null,
    )
}
