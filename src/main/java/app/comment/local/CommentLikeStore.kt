/*
 * Keeps a liked flag for each comment in the local database; a comment with no stored row reads as
 * not liked.
 */
package app.comment.local

import app.comment.local.entity.CommentLikeEntity

internal class CommentLikeStore(
    private val db: CommentDatabase,
) {
    fun isLiked(id: Int): Boolean {
        return db.database.commentLikeDao().findById(id)?.like ?: false
    }

    fun setLiked(id: Int, liked: Boolean) {
        db.database.commentLikeDao().insert(CommentLikeEntity(id, liked))
    }
}
