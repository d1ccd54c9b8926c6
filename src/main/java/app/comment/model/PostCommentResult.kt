package app.comment.model

/**
 * Reply to posting a comment; data is null when the server sent none.
 */
data class PostCommentResult(
    val code: Int,
    val desc: String,
    val data: CommentData?
)
