/*
 * Every field has a default, so PurchaseDetail() can be built with no arguments, and callers can
 * pass any subset of fields by name.
 */
package app.book.model

data class PurchaseDetail(
    val orderFee: Float = 0F,
    val orderCoin: Int = 0,
    val orderPremium: Int = 0,
    val orderModify: Int = 0,
    val productName: String = "",
    val channelName: String = "",
    val currencyCode: String = ""
)
