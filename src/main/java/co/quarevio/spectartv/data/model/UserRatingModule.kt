/*
 * Models the resources block of a rating response, holding one optional ResourceData entry each
 * for list, create, update and delete.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class UserRatingModule(
    val resources: Resources? = null
) {
    /**
     * A key that is absent from the JSON leaves its entry null.
     */
    data class Resources(
        @Json(name = "list") val list: ResourceData? = null,
        @Json(name = "create") val create: ResourceData? = null,
        @Json(name = "update") val update: ResourceData? = null,
        @Json(name = "delete") val delete: ResourceData? = null
    )
}
