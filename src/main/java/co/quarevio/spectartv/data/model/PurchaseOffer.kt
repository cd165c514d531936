/*
 * Moshi model of a purchase offer read from snake_case JSON keys, and Serializable for Java object
 * serialization.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Dates, duration and prices stay plain strings; only the two best-package fields default to null.
 */
data class PurchaseOffer(
    @Json(name = "code")
    val code: String = "",

    @Json(name = "label")
    val label: String? = "",

    @Json(name = "duration")
    val duration: String = "",

    @Json(name = "price")
    val price: String = "",

    @Json(name = "start_date")
    val startDate: String = "",

    @Json(name = "end_date")
    val endDate: String = "",

    @Json(name = "catalog_id")
    val catalogId: String? = "",

    @Json(name = "best_price")
    val bestPrice: String = "",

    @Json(name = "best_package_id")
    val bestPackageId: String? = null,

    @Json(name = "best_package_name")
    val bestPackageName: String? = null,
) : Serializable
