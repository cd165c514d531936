/*
 * Groups package, VOD and voucher offers parsed by Moshi, and any of the lists may be null.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

import java.io.Serializable

/**
 * Java serialization of this class also needs each offer type to be Serializable.
 */
class ContentBuyOption(
    @Json(name = "packages") val packages: List<PackageOffer>? = null,
    @Json(name = "vod") val vod: List<VodOffer>? = null,
    @Json(name = "voucher") val voucher: List<VoucherOffer>? = null,
): Serializable
