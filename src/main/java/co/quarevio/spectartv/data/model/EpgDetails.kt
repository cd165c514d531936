/*
 * Holds one programme entry, and is serializable so that an EpgChannel that references it can also
 * be serialized.
 */
package co.quarevio.spectartv.data.model

import java.io.Serializable

data class EpgDetails(
    val id: String?,
    val title: String?,
    val start: String?,
    val stop: String?,
    val isAdult: Boolean,
    val rating: String?
) : Serializable
