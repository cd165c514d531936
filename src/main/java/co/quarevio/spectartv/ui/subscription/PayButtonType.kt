/*
 * Four constants naming kinds of pay button, with no fields or behavior.
 */
package co.quarevio.spectartv.ui.subscription

enum class PayButtonType {
    GOOGLE_PAY,
    SUBSCRIPTION,
    VOUCHER,
    PACKAGE_MANAGER
}
