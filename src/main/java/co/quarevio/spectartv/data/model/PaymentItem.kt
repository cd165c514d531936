/*
 * Pairs a nullable payment logo with its text, both empty by default.
 */
package co.quarevio.spectartv.data.model

data class PaymentItem(
    val paymentLogo: String? = "",
    val paymentText: String? = ""
)
