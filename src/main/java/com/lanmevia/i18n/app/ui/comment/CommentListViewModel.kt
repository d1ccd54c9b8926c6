/*
 * Loads paged comments for one book, recommended or latest, and publishes each result as a success
 * or error resource on a subject kept per list. Votes go through a throttled click subject and
 * their results are published on a separate subject. Callers use loadCommentList for the first
 * page, requestCommentList with an offset for later pages, and onClickVote for likes. Every
 * subscription is held in disposables, which is disposed in onCleared.
 */
package com.lanmevia.i18n.app.ui.comment

import app.comment.model.Comment
import app.error.resolveError
import app.service.ServiceLocator
import app.resource.Resource as ComponentResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class CommentListViewModel(private val bookId: Int) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val repository = ServiceLocator.getCommentRepository()
    /**
     * Vote taps; observeClickVote throttles them, so ids sent within 400 ms after an accepted tap
     * are dropped.
     */
    private val clickVoteComment = PublishSubject.create<Int>()
    private val voteCommentResult = PublishSubject.create<ComponentResource<Int>>()
    /**
     * Keeps the last result per list so that a subscriber arriving after the load finished still
     * receives it.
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

    init {
        observeClickVote()
    }


    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    private fun observeClickVote() {
        clickVoteObservable
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .doOnNext { voteComment(it) }
                .subscribe()
                .let { addDisposable(it) }
    }

    fun loadCommentList(type: Int) {
        requestCommentList(0, type)
    }

    fun requestCommentList(page: Int, type: Int) {
        // Type 0 reads recommended comments and any other type the latest; page is the offset the
        // caller passes, 0 for a fresh load.
        val el = if(type != 0) repository.listLatestComments(bookId, page) else repository.listComments(bookId, page)
        // Failures become an error resource instead of an error signal, so the list subject never
        // terminates and later loads still emit.
        el.map(SuccessMapper)
                .onErrorReturn(ErrorMapper)
                .subscribe(Consumer {
                    if(type != 0) latestCommentList.onNext(it)
                    else recommendCommentList.onNext(it)
                }, Throwable::printStackTrace)
                .let { addDisposable(it) }
    }

    fun onClickVote(commentId: Int) {
        clickVoteComment.onNext(commentId)
    }

    private fun voteComment(commentId: Int) {
        // Success emits the comment id so the fragment can update that row; failure emits the code
        // and description from resolveError.
        repository.getUserInfo(commentId, true)
                .doOnSuccess(Consumer { voteCommentResult.onNext(ComponentResource.success(commentId)) })
                .doOnError(Consumer<Throwable> { voteCommentResult.onNext(ComponentResource.error(resolveError(it).code, resolveError(it).desc)) })
                .subscribe()
                .let { addDisposable(it) }
    }

    object ErrorMapper : Function<Throwable, ComponentResource<List<Comment>>> {
        override fun apply(t: Throwable): ComponentResource<List<Comment>> {
            return ComponentResource.error(resolveError(t).code, resolveError(t).desc)
        }
    }

    object SuccessMapper : Function<List<Comment>, ComponentResource<List<Comment>>> {
        override fun apply(t: List<Comment>): ComponentResource<List<Comment>> {
            return ComponentResource.success(t)
        }
    }

    class ViewModelFactory(private val bookId: Int) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only CommentListViewModel, or a supertype of it, can be built; any other class
            // throws.
            if (modelClass.isAssignableFrom(CommentListViewModel::class.java)) {
                return CommentListViewModel(bookId) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }

    }

}
