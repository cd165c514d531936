package co.quarevio.spectartv.data.model

import java.io.Serializable

/**
 * A playable asset; url is replaced once a streaming url is fetched.
 */
data class MovieData(
    var url: String,
    val isDrmProtected: Boolean,
    val drmUrl: String?,
    val captionList: List<Caption>?
) : Serializable
