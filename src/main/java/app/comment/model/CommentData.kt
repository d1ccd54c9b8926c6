package app.comment.model

/**
 * The id the server gave a posted comment.
 */
data class CommentData(
    val commentId: String
)
