package app.book.detail

import app.comment.model.CommentList
import io.reactivex.functions.Function

/**
 * 查询评论失败返回 EmptyComments
 */
object EmptyCommentsFallback : Function<Throwable, CommentList> {
    /**
     * Both lists are empty, and the throwable is ignored.
     */
    override fun apply(t: Throwable): CommentList = CommentList(emptyList(), emptyList())
}
