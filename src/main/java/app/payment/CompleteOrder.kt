/*
 * Groups a purchase's package, SKU, token, optional order id and channel.
 */
package app.payment

data class CompleteOrder(
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val orderId: String?,
    val channel: String,
)
