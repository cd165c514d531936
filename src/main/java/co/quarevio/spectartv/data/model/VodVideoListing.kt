/*
 * Holds one video listing parsed from JSON by Moshi, with each @Json annotation mapping a
 * snake_case key to a camelCase property.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * Every property except name is nullable with no default, while name is non-null with an
 * empty-string default. The slider threshold and publication dates stay raw strings.
 */
data class VodVideoListing (

    @Json(name = "id")
    val id: String?,

    @Json(name = "description")
    val description: String?,

    @Json(name = "name")
    val name: String = "",

    @Json(name = "display_template")
    val displayTemplate: String?,

    @Json(name = "first_publication_date")
    val firstPublicationDate: String?,

    @Json(name = "last_publication_date")
    val lastPublicationDate: String?,

    @Json(name = "slf_items_required_to_enable_slider")
    val slfItemsRequiredToEnableSlider: String?,

    @Json(name = "url")
    val url: String?,

    @Json(name = "is_adult")
    val isAdult: Boolean?,

    @Json(name = "listing_type")
    val listingType: String?,

    @Json(name = "thumbnail_url")
    val thumbnailUrl: String?,

    @Json(name = "alternatives")
    val alternatives: List<Alternatives>?

)
