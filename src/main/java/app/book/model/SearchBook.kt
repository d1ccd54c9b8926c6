/*
 * Immutable book entry with text fields, counts, numeric status, class names, optional cover and
 * Float score; bookTags is one String, not a list.
 */
package app.book.model

data class SearchBook(
    val id: Int,
    val sectionId: Int,
    val name: String,
    val authorName: String,
    val label: String,
    val intro: String,
    val wordCount: Int,
    val status: Int,
    val className: String,
    val subclassName: String,
    val cover: Image?,
    val bookScore: Float,
    val bookTags: String
)
