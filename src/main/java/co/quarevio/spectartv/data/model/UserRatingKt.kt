/*
 * Converts rating responses into UserRating values and picks the current user's own rating from
 * the converted list.
 */
@file:JvmName("UserRatingKt")

package co.quarevio.spectartv.data.model

fun List<UserRatingResponse>.mapRatingList(): List<UserRating> {
    return map {
        // A null isMyRating becomes false, so only an explicit true marks a rating as the user's.
        UserRating(
            id = it.id,
            rating = it.rating,
            comment = it.comment,
            createdAt = it.createdAt,
            isMyRating = it.isMyRating == true
        )
    }
}

fun List<UserRating>.getMyRating(): UserRating? {
    // Returns the first marked rating, or null when the list is empty or has none marked.
    return firstOrNull { it.isMyRating }
}
