/*
 * Holds a voucher's code, template, validity window and credits as parsed from JSON by Moshi.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

/**
 * Every field is a nullable String defaulting to empty, so the dates and credits stay unparsed
 * text.
 */
data class Voucher(
    @Json(name = "code")
    val code: String? = "",

    @Json(name = "voucher_template")
    val voucherTemplate: String? = "",

    @Json(name = "voucher_template_name")
    val voucherTemplateName: String? = "",

    @Json(name = "valid_from")
    val validFrom: String? = "",

    @Json(name = "valid_to")
    val validTo: String? = "",

    @Json(name = "credits")
    val credits: String? = ""
)
