package app.comment.model

import app.book.model.Image

/**
 * The book a comment belongs to; cover may be null.
 */
data class CommentBook(
    val bookId: Int,
    val bookName: String,
    val bookStatus: Int,
    val className: String,
    val bookWords: Int,
    val cover: Image?
)
