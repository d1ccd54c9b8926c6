/*
 * One read-log row: the book, the chapter and position reached, the read time and a cover that may
 * be null.
 */
package app.data.entity

data class ReadLogItemEntity(
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val chapterCode: Int,
    val position: Int,
    val readTime: Int,
    val bookCover: ImageEntity?
)
