/*
 * Implements CommentApi by calling store.remoteSource and turning each reply into a domain model
 * with the mapper objects. Six of the nine public methods only fix a type code, page size or
 * parent id and then delegate to loadComments, getNewComments or sendComment. Each remote stream
 * is narrowed with singleOrError and passed through ExceptionTransform before it is mapped.
 */
package com.elritix.data.comment

import app.mapper.toDomain as toPaginationDomain
import app.comment.CommentRepository
import app.comment.mapper.toDomain as toComment
import app.comment.api.CommentApi
import app.comment.model.Comment
import app.comment.model.CommentList
import app.comment.model.PostCommentResult
import app.book.model.Message2
import app.book.model.Pagination
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class CommentDataRepository internal constructor(private val store: CommentRepository) : CommentApi {

    override fun sendChapterComment(
        chapterId: Int,
        parentId: Int,
        content: String,
        vote: Int
    ): Single<PostCommentResult> {
        // Uses type code 2 and reorders the arguments into sendComment's (id, content, type,
        // parentId, vote) order.
        return sendComment(chapterId, content, 2, parentId, vote)
    }

    override fun listLatestComments(
        id: Int,
        page: Int,
        size: Int?,
        top: Int?
    ): Single<List<Comment>> {
        return loadComments(id, null, 2, page, size, top)
    }

    override fun newListComments(
        id: Int,
        parentId: Int?,
        page: Int,
        lastId: Int?,
        lastTime: Int?,
        orderBy: Int,
        sort: Int
    ): Single<Pagination<Comment>> {
        // The page size is fixed at 15 here, so callers of newListComments cannot change it.
        return getNewComments(
            id,
            parentId,
            2,
            page,
            15,
            lastId,
            lastTime,
            orderBy,
            sort
        )
    }

    /**
     * Sends likeComment on the io scheduler and maps the single reply with MessageMapper; unlike
     * getBookInfo, it writes nothing to localSource.
     */
    override fun getUserInfo(id: Int, flag: Boolean): Single<Message2> {
        return store.remoteSource.likeComment(id, flag)
            .subscribeOn(Schedulers.io()).singleOrError().compose(ExceptionTransform.observableErrorTransformer()).map(
                MessageMapper
            )
    }

    /**
     * Only id is sent to voteComment; flag goes to the local store and nowhere else.
     */
    override fun getBookInfo(id: Int, flag: Boolean): Single<Message2> {
        // The flag is stored only once the request succeeds, and loadComments reads it back
        // for each comment.
        return store.remoteSource.voteComment(id)
            // the local state is stored when the request returns a result
            .doOnNext { store.localSource.setLiked(id, flag) }
            .subscribeOn(Schedulers.io()).singleOrError().compose(ExceptionTransform.observableErrorTransformer()).map(
                VoteMessageMapper
            )
    }

    override fun sendCommentWithVote(
        bookId: Int,
        parentId: Int,
        type: Int,
        content: String,
        vote: Int
    ): Single<PostCommentResult> {
        return sendComment(bookId, content, type, parentId, vote)
    }

    override fun getChapterInfo(chapterId: Int): Single<CommentList> {
        // subscribeOn sits at the end of the chain but still moves the subscription to the network
        // source onto the io scheduler.
        return store.remoteSource.getBookComments(chapterId)
            .singleOrError().compose(ExceptionTransform.observableErrorTransformer())
            .map(CommentListMapper).subscribeOn(Schedulers.io())
    }

    override fun listComments(
        id: Int,
        page: Int
    ): Single<List<Comment>> {
        // Uses type 1 with the default page size of 15 and no top value.
        return loadComments(id, null, 1, page)
    }

    override fun getCommentDetail(
        id: Int,
        content: String
    ): Single<PostCommentResult> {
        // Posts with type 1, parentId 0 and the default vote of 0.
        return sendComment(id, content, 1, 0)
    }

    private fun loadComments(
        id: Int, parentId: Int?, type: Int,
        page: Int, size: Int? = null, top: Int? = null
    ): Single<List<Comment>> {
        // A null size falls back to 15. singleOrError fails the Single if the source completes
        // empty or emits more than one item.
        return store.remoteSource.getComments(id, parentId, type, page, size ?: 15, top)
            .singleOrError().compose(ExceptionTransform.observableErrorTransformer())
            .map(CommentModelListMapper)
            .map { list ->
                // fill in the locally stored state of each comment
                list.forEach { comment ->
                    if (store.localSource.isLiked(comment.commentId)) comment.vote = 1
                }
                list
            }
            .subscribeOn(Schedulers.io())
    }

    private fun getNewComments(
        id: Int, parentId: Int?, type: Int, page: Int,
        size: Int?, lastId: Int?, lastTime: Int?, orderBy: Int, sort: Int
    ): Single<Pagination<Comment>> {
        // Unlike loadComments, the page gets no local liked state laid over it.
        return store.remoteSource.getCommentPage(
            id, parentId, type, page,
            size ?: 15, lastId, lastTime, orderBy, sort
        ).singleOrError().compose(ExceptionTransform.observableErrorTransformer())
            .map { pageModel ->
                pageModel.toPaginationDomain {
                    // Each item of pageModel.data is converted with toComment inside the
                    // pagination conversion.
                    pageModel.data.map {
                        it.toComment()
                    }
                }
            }
    }

    private fun sendComment(
        id: Int,
        content: String,
        type: Int,
        parentId: Int,
        vote: Int = 0
    ): Single<PostCommentResult> {
        return store.remoteSource
            .postComment(id, content, type, parentId, vote)
            .singleOrError().compose(ExceptionTransform.observableErrorTransformer())
            .map(PostCommentResultMapper)
    }
}
