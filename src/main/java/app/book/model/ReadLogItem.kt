/*
 * Mostly immutable record; only historyType and bookStatus are var, and reassigning them changes
 * equality and hashCode.
 */
package app.book.model

data class ReadLogItem(
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val chapterCode: Int,
    val position: Int,
    val readTime: Int,
    val bookCover: String,
    var historyType:Int,
    var bookStatus:Int,
)
