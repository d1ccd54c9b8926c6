/*
 * Immutable discount details: four Int values plus a desc string.
 */
package app.book.model

data class DiscountInfo(

    val discount: Int,
    val bought: Int,
    val expiry: Int,
    val desc: String,
    val expiryTime: Int
)
