/*
 * Pair of integer width and height that Moshi reads from the matching JSON keys.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class IconImportSize(@Json(name = "width")val width : Int,
                          @Json(name = "height")val height : Int)
