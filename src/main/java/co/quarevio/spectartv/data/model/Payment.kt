/*
 * Moshi model of six nullable logo strings, one per payment brand key; no parameter has a default,
 * so each must be given on construction.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class Payment(
    @Json(name = "diners_logo")
    val dinersLogo: String?,
    @Json(name = "maestro_logo")
    val maestroLogo: String?,
    @Json(name = "opay_logo")
    val opayLogo: String?,
    @Json(name = "visa_logo")
    val visaLogo: String?,
    @Json(name = "mastercard_logo")
    val mastercardLogo: String?,
    @Json(name = "amex_logo")
    val amexLogo: String?
)
