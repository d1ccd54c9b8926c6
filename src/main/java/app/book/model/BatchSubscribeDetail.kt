/*
 * Holds one chapter's book id, chapter id, title and an Int time.
 */
package app.book.model

data class BatchSubscribeDetail(
    val bookId: Int,
    val chapterId: Int,
    val time: Int,
    val chapterTitle: String,
)
