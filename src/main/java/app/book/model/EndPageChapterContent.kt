/*
 * Immutable value that pairs an Int id with a title String and a content String.
 */
package app.book.model

data class EndPageChapterContent(
    val id: Int,
    val title: String,
    val content: String
)
