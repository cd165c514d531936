/*
 * Moshi response for a favourited channel, adding two optional ids to BaseResponse.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class ChannelFavouriteResponse(

    @Json(name = "id") val id: String? = null,
    @Json(name = "external_id") val externalId: String? = null

) : BaseResponse()
