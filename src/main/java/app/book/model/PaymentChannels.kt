/*
 * Groups payment channels in one list with a single isReview flag for the whole set.
 */
package app.book.model

data class PaymentChannels(
    val channels: List<PaymentChannel>,
    val isReview: Boolean
)
