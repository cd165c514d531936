/*
 * The catalog's category list, null when the "categories" key is absent.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class VodCatalogStructure(
    @Json(name = "categories") val categories: List<VodCategory>?
)
