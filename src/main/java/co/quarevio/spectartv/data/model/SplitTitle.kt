package co.quarevio.spectartv.data.model

/**
 * A song title "title - subtitle" split at its first " - "; without it, subTitle is "".
 */
data class SplitTitle(
    val title: String,
    val subTitle: String
)

fun getSplitTitle(title: String): SplitTitle =
    SplitTitle(title.substringBefore(" - ").trim(), title.substringAfter(" - ", "").trim())
