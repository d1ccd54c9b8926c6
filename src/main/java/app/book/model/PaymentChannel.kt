/*
 * Describes one payment channel: identity, badge text and color, scale and currency code, all
 * read-only.
 */
package app.book.model

data class PaymentChannel(
    val badgeColor: String,
    val badgeText: String,
    val channelCode: String,
    val channelId: Int,
    val channelName: String,
    val channelScale: Int,
    val currencyCode: String
)
