/*
 * Nullable id and name read by Moshi, a separate type from android.app.Application.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

data class Application (@Json(name = "id") val id: String?, @Json(name = "name") val name: String?)
