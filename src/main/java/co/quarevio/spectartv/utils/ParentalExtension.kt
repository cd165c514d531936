package co.quarevio.spectartv.utils

import co.quarevio.spectartv.data.model.UserConfigData

/**
 * The configured ratings in their configured order, each with its display label: the
 * parental_control_mapping entry for that rating, or the rating itself when it has none.
 */
fun UserConfigData.getParentalMappedList(): Map<String, String> {
    val mapping = parentalControlMapping as? Map<*, *>
    return parentalControlValues?.value.orEmpty().associateWith { rating ->
        mapping?.get(rating)?.toString() ?: rating
    }
}

/**
 * The rating paired with its display label, e.g. ("12+", "12"). A null rating gives ("", "").
 */
fun UserConfigData.getParentalMappedValue(rating: String?): Pair<String, String> {
    val value = rating.orEmpty()
    return value to (getParentalMappedList()[value] ?: value)
}

/**
 * The last (highest) configured rating, or "" when none is configured.
 */
fun UserConfigData.getDefaultParental(): String = parentalControlValues?.value?.lastOrNull().orEmpty()
