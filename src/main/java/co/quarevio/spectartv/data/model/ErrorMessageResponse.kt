package co.quarevio.spectartv.data.model

/**
 * An error body {"error":{"message","status"}} has the shape of BaseResponse.
 */
typealias ErrorMessageResponse = BaseResponse
