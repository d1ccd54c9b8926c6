package com.lanmevia.i18n.app.ui.comment

import app.comment.model.Comment
import app.error.resolveError
import app.service.ServiceLocator
import com.evbetor.app.domain.ComponentResource
import e.p.h0
import e.p.k0
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import k.a.b0.a
import k.a.b0.b
import k.a.e0.g_2
import k.a.e0.j_2

/**
 * Serves both list types for one book. Each list has its own stream, and first loads and further
 * pages share that stream.
 */
class CommentListViewModel(private val bookId: Int) : h0() {

    private val disposables = a()
    private val repository = ServiceLocator.getCommentRepository()
    private val clickVoteComment = PublishSubject.create<Int>()
    private val voteCommentResult = PublishSubject.create<ComponentResource<Int>>()
    /**
     * The list subjects replay their latest value to a new subscriber; the vote subjects do not.
     */
    private val latestCommentList = BehaviorSubject.create<ComponentResource<List<Comment>>>()
    private val recommendCommentList = BehaviorSubject.create<ComponentResource<List<Comment>>>()

    private val clickVoteObservable
        get() = clickVoteComment.hide()

    val voteResultObservable
        get() = voteCommentResult.hide()

    val latestCommentListObservable
        get() = latestCommentList.hide()

    val recommendCommentListObservable
        get() = recommendCommentList.hide()

    /**
     * The vote pipeline is set up once and lives as long as this instance.
     */
    init {
        observeClickVote()
    }


    override fun d() {
        super.d()
        disposables.d()
    }

    private fun addDisposable(disposable: b) {
        disposables.b(disposable)
    }

    private fun observeClickVote() {
        clickVoteObservable
                .P(400L, TimeUnit.MILLISECONDS)
                .h { voteComment(it) }
                .I()
                .let { addDisposable(it) }
    }

    fun loadCommentList(type: Int) {
        requestCommentList(0, type)
    }

    fun requestCommentList(page: Int, type: Int) {
        // A nonzero type reads the latest comments and 0 reads the recommended ones, matching the
        // fragment's choice of stream.
        val el = if(type != 0) repository.listLatestComments(bookId, page) else repository.listComments(bookId, page)
        el.u(SuccessMapper)
                .x(ErrorMapper)
                .A(g_2 {
                    if(type != 0) latestCommentList.onNext(it)
                    else recommendCommentList.onNext(it)
                }, Throwable::printStackTrace)
                .let { addDisposable(it) }
    }

    fun onClickVote(commentId: Int) {
        clickVoteComment.onNext(commentId)
    }

    private fun voteComment(commentId: Int) {
        // Success reports the comment id and failure reports an error resource, so the result
        // stream itself never errors.
        repository.getUserInfo(commentId, true)
                .l(g_2 { voteCommentResult.onNext(ComponentResource.success(commentId)) })
                .j(g_2<Throwable> { voteCommentResult.onNext(ComponentResource.error(resolveError(it).code, resolveError(it).desc)) })
                .z()
                .let { addDisposable(it) }
    }

    /**
     * Turns a failure into an error resource so subscribers get it as a value.
     */
    object ErrorMapper : j_2<Throwable, ComponentResource<List<Comment>>> {
        override fun apply(t: Throwable): ComponentResource<List<Comment>> {
            return ComponentResource.error(resolveError(t).code, resolveError(t).desc)
        }
    }

    object SuccessMapper : j_2<List<Comment>, ComponentResource<List<Comment>>> {
        override fun apply(t: List<Comment>): ComponentResource<List<Comment>> {
            return ComponentResource.success(t)
        }
    }

    class ViewModelFactory(private val bookId: Int) : k0.b {

        @Suppress("UNCHECKED_CAST")
        override fun <T : h0> a(modelClass: Class<T>): T {
            // Only CommentListViewModel or a supertype of it is accepted; any other class throws.
            if (modelClass.isAssignableFrom(CommentListViewModel::class.java)) {
                return CommentListViewModel(bookId) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }

    }

}
