/*
 * Immutable record of book, chapter id and title, position, and integer read time.
 */
package app.book.model

data class ReadLog(
    val bookId: Int,
    val chapterId: Int,
    val chapterTitle: String,
    val position: Int,
    val readTime:Int,

)
