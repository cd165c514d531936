/*
 * Wraps the optional "resources" object of a favourite-channel JSON response, defaulting to null.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class FavouriteChannelModule(


    @Json(name = "resources")
    val resources: FavouriteChannelResources?=null
)
