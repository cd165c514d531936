/*
 * Request body carrying a voucher code and a video id, both defaulting to empty strings.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class PurchaseVoucherCreateRequest(
    @Json(name = "voucher_code") val voucherCode: String? = "",
    @Json(name = "video_id") val videoId: String? = ""
)
