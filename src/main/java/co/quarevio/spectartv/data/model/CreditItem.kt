/*
 * A credit entry holding only a name; Serializable for Java serialization.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json
import java.io.Serializable

data class CreditItem(
    @Json(name = "name") val name: String?
) : Serializable
