/*
 * Chapter text with neighboring chapters nested as nullable ChapterDetail values, forming an
 * optional chain.
 */
package app.book.model

data class ChapterDetail(
    val id: Int,
    val name: String,
    val vip: Int,
    val prevChapter: ChapterDetail?,
    val nextChapter: ChapterDetail?,
    val content: String,
    val hash: Int,
    val chapterCode: Int
)
