/*
 * Holds a result code and two texts, with coin, premium and order details.
 */
package app.book.model

data class PaymentMessage(
    val code: Int,
    val desc: String,
    val message: String,
    val coin: Int,
    val premium: Int,
    val orderType: Int,
    val orderPrice: String,
)
