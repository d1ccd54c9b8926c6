/*
 * Chapter summary row tied to its book through bookId and ordered by sequence.
 */
package app.book.model

data class Chapter(
    val id: Int,
    val bookId: Int,
    val title: String,
    val vip: Int,
    val code: Int,
    val sequence: Int,
    val wordCount: Int,
    val pubTime: Int,
    val price: Int
)
