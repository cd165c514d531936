/*
 * Holds one rating as the app uses it, with a non-null ownership flag.
 */
package co.quarevio.spectartv.data.model

data class UserRating(
    val id: String? = null,
    val rating: String? = null,
    val comment: String? = null,
    val createdAt: String? = null,
    val isMyRating: Boolean = false
)
