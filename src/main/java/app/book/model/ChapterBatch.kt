/*
 * Plain class, not a data class, so instances compare by reference rather than content.
 */
package app.book.model

class ChapterBatch(
    val chapterIds: IntArray,
    val timestamp: Long,
    extraLong: Long,
    discountRelief: String,
    val enabled: Boolean
)
