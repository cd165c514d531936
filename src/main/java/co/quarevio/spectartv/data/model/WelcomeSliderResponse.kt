/*
 * Describes one welcome slider screen parsed from JSON by Moshi, where only the two background
 * fields need @Json renames.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * body is typed Any?, so the caller must inspect its JSON shape.
 */
data class WelcomeSliderResponse(
    val title: String?,
    val body: Any?,
    val type: String?,
    val speed: String?,
    val images: List<Image>?,

    @Json(name = "background_color")
    val backgroundColor: String?,

    @Json(name = "background_image")
    val backgroundImage: String?,
) {
    /**
     * Each image carries only a nullable URL.
     */
    data class Image(
        val url: String?,
    )
}
