/*
 * Mutable data record; reassigning any var property after construction changes its hashCode.
 */
package app.book.model

data class HistoryOp(
    var id: Long,
    var bookId: Int,
    var chapterId: Int,
    var readTime: Int,
)
