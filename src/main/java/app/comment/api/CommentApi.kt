/*
 * Declares the comment operations the screens call. Every method returns an RxJava Single, which
 * emits one result or one error once subscribed. Posting returns a PostCommentResult, listing
 * returns a plain list or a Pagination page, and the info calls return a Message2 reply.
 */
package app.comment.api

import app.book.model.Message2
import app.book.model.Pagination
import app.comment.model.Comment
import app.comment.model.CommentList
import app.comment.model.PostCommentResult
import io.reactivex.Single

/** Comment data for the screens (implemented by com.elritix.data.comment.CommentDataRepository). */
interface CommentApi {
    fun sendChapterComment(chapterId: Int, parentId: Int, content: String, vote: Int = 0): Single<PostCommentResult>

    /**
     * size and top default to null, so a two-argument call leaves both unset.
     */
    fun listLatestComments(id: Int, page: Int, size: Int? = null, top: Int? = null): Single<List<Comment>>

    /** sort 0 leaves the order to the server. */
    fun newListComments(
        id: Int,
        parentId: Int?,
        page: Int,
        lastId: Int?,
        lastTime: Int?,
        orderBy: Int,
        sort: Int = 0
    ): Single<Pagination<Comment>>

    fun getUserInfo(id: Int, flag: Boolean): Single<Message2>

    fun getBookInfo(id: Int, flag: Boolean): Single<Message2>

    fun sendCommentWithVote(bookId: Int, parentId: Int, type: Int, content: String, vote: Int): Single<PostCommentResult>

    fun getChapterInfo(chapterId: Int): Single<CommentList>

    fun listComments(id: Int, page: Int): Single<List<Comment>>

    fun getCommentDetail(id: Int, content: String): Single<PostCommentResult>
}
