/*
 * Immutable book entry with metadata, an optional cover Image and a list of EndPageChapterContent
 * items.
 */
package app.book.model

/**
 * cover is nullable, so readers must handle a missing image; score is the only Float, and chapters
 * may be empty.
 */
data class EndPageBook(
    val bookId: Int,
    val wordCount: Int,
    val label: String,
    val status: Int,
    val subclassId: Int,
    val authorName: String,
    val shortIntro: String,
    val sectionId: Int,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val name: String,
    val bookAddonIcon: String,
    val intro: String,
    val subclassName: String,
    val readNumber: Int,
    val cover: Image?,
    val totalRows: Int,
    val posId: Int,
    val continueChapterId: Int,
    val badgeText: String,
    val recommendText: String,
    val chapters: List<EndPageChapterContent>,
    val score: Float
)
