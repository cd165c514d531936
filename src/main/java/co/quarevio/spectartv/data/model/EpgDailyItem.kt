package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * One day of the EPG manifest: id is the day ("dd-MM-yyyy"), url its programme list.
 */
data class EpgDailyItem(
    @Json(name = "id") val id: String?,
    @Json(name = "url") val url: String?
)
