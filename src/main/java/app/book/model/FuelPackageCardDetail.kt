/*
 * Immutable record of product id, currency, integer price, coin, premium, and type.
 */
package app.book.model

data class FuelPackageCardDetail(
    val productId: String,
    val currency:String,
    val priceValue:Int,
    val coin:Int,
    val premium:Int,
    val type: String
)
