package app.comment.model

/**
 * Featured and latest comments; a list the server sent as null stays null.
 */
data class CommentList(
    val recommendComment: List<Comment>?,
    val latestComment: List<Comment>?
)
