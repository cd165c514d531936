/*
 * Holds one category record mapped by Moshi from JSON, with each property bound to the key named
 * in its @Json annotation.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * The url, displaySubcategories and menuHidden properties are non-nullable, unlike the rest, and
 * parentId is the only var, so it can be reassigned after parsing.
 */
data class VodCategory(
    @Json(name = "id")
    val id: String?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "description")
    val description: String?,

    @Json(name = "thumbnail")
    val thumbnail: String?,

    @Json(name = "spotlight")
    val spotlight: String?,

    @Json(name = "parent_id")
    var parentId: String?,

    @Json(name = "url")
    val url: String,

    @Json(name = "display_subcategories")
    val displaySubcategories: Boolean,

    @Json(name = "menu_hidden")
    val menuHidden: Boolean,

    @Json(name = "uriid")
    val uriid: String?,

    @Json(name = "is_adult")
    val isAdult: Boolean?,

    @Json(name = "compact_layout")
    val compactLayout: Boolean? = false,
)
