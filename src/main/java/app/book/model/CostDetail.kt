/*
 * Immutable cost entry tied to a book and chapter; unlike CostBook, costTime here is an Int.
 */
package app.book.model

data class CostDetail(
    val id: Int,
    val bookId: Int,
    val chapterId: Int,
    val coin: Int,
    val premium: Int,
    val costTime: Int,
    val discountCoin: Int,
    val chapterTitle: String,
    val batch: Boolean
)
