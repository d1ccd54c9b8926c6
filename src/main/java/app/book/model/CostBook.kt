/*
 * Immutable spending record for one book, with coin and premium amounts, an optional cover and a
 * Long cost time.
 */
package app.book.model

data class CostBook(
    val coin: Int,
    val premium: Int,
    val costNum: Int,
    val bookId: Int,
    val bookName: String,
    val authorName: String,
    val isDiscount: Boolean,
    val bookCover: Image?,
    val entireSubscription: Boolean,
    val costTime: Long
)
