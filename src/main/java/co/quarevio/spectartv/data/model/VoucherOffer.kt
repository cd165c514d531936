/*
 * Pairs an offer's name and identifiers with an optional nested Voucher, parsed from JSON by
 * Moshi.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * The text fields default to empty strings, while voucher defaults to null.
 */
data class VoucherOffer(

    @Json(name = "name")
    val name: String? = "",

    @Json(name = "external_identifier")
    val externalIdentifier: String? = "",

    @Json(name = "video_id")
    val videoId: String? = "",

    @Json(name = "voucher")
    val voucher: Voucher? = null

    )
