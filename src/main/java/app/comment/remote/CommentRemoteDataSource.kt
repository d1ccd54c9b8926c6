/*
 * Wraps CommentApi for the rest of the comment code. Every method builds the service from the API
 * client on each call, passes its arguments straight through, and returns the Observable
 * unchanged. Nothing is mapped, cached or scheduled here. Callers subscribe, choose threads, and
 * convert results with the mapper.
 */
package app.comment.remote

import com.elritix.common.network.ApiClient
import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.CommentListModel
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.comment.network.model.CommentPostModel
import com.elritix.data.comment.network.model.PostCommentResultModel
import io.reactivex.Observable

internal class CommentRemoteDataSource(
    private val api: ApiClient,
) {
    fun getBookComments(bookId: Int): Observable<CommentListModel> =
        api.createService(CommentApi::class.java).getBookCommentList(bookId)

    /**
     * Order is nullable here and is dropped from the query when null.
     */
    fun getComments(
        commentTarget: Int,
        commentType: Int?,
        listType: Int,
        offset: Int,
        limit: Int,
        order: Int?
    ): Observable<List<CommentModel>> =
        api.createService(CommentApi::class.java)
            .getCommentList(commentTarget, commentType, listType, offset, limit, order)

    /**
     * The five arguments are packed into a CommentPostModel in this order and sent as the request
     * body.
     */
    fun postComment(
        bookId: Int,
        content: String,
        position: Int,
        chapterId: Int,
        paragraph: Int
    ): Observable<PostCommentResultModel> = api.createService(CommentApi::class.java)
        .postComment(CommentPostModel(bookId, content, position, chapterId, paragraph))

    /**
     * Votes through comment.vote with only the id, unlike likeComment, which also sends a
     * direction.
     */
    fun voteComment(commentId: Int): Observable<MessageModel> =
        api.createService(CommentApi::class.java).voteComment(commentId)

    // "give" sets the like, "cancel" removes it
    fun likeComment(id: Int, like: Boolean): Observable<MessageModel> =
        api.createService(CommentApi::class.java).voteCommentWithType(id, if (like) "give" else "cancel")

    /**
     * This is the only paged read. chapterId and whatParagraph are omitted when null, while
     * isTotal and order are always sent.
     */
    fun getCommentPage(
        commentTarget: Int, commentType: Int?, listType: Int,
        offset: Int, limit: Int, chapterId: Int?, whatParagraph: Int?, isTotal: Int,
        order: Int
    ): Observable<PaginationModel<CommentModel>> =
        api.createService(CommentApi::class.java)
            .getCommentPage(
                commentTarget,
                commentType,
                listType,
                offset,
                limit,
                chapterId,
                whatParagraph,
                isTotal,
                order
            )
}
