/*
 * One app or audio language from the config: a code and its name.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class Language(
    @Json(name = "code") val code: String?,
    @Json(name = "name") val name: String?
)
