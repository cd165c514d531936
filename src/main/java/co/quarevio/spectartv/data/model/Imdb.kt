/*
 * IMDb url with a numeric rating; Serializable so it can travel with Java serialization.
 */
package co.quarevio.spectartv.data.model

import java.io.Serializable

data class Imdb(
    val url: String?,
    val rating: Float?
) : Serializable
