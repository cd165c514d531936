/*
 * A genre by name, built in code rather than by Moshi, unlike GenreEntity.
 */
package co.quarevio.spectartv.data.model

import java.io.Serializable

data class Genre(
    val name: String?
) : Serializable
