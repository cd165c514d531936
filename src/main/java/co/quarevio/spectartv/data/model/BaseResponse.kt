/*
 * Open base for responses that carry an optional error, which defaults to null.
 */
package co.quarevio.spectartv.data.model

import com.squareup.moshi.Json

open class BaseResponse(
    @Json(name = "error") val error : RequestError? = null)
