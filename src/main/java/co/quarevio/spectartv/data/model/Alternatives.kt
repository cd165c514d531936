package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * list holds the ids of the listing's videos, in display order.
 */
data class Alternatives(
    @Json(name = "list") val list: List<String>?
)
