/*
 * Submits comment text through CommentApi, choosing the call by responseType, and reports success
 * or failure through a PublishSubject read via observeResult.
 */
package app.book.detail

import app.comment.api.CommentApi
import app.error.resolveError
import app.resource.Resource as ComponentResource
import app.viewmodel.BaseViewModel
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * 评论 VM
 */
class CommentPresenter(private val commentRepo: CommentApi) : BaseViewModel() {

    private val mResult: PublishSubject<ComponentResource<String>> = PublishSubject.create()

    fun observeResult(): Observable<ComponentResource<String>> = mResult.hide()

    fun submitComment(responseType: Int, id: Int, type: Int, content: String) {
        // responseType 1 calls getCommentDetail(id, content) and ignores type; any other value
        // calls sendChapterComment. For example, responseType 2, id 7 and type 3 lead to
        // sendChapterComment(7, 3, content). Both paths emit the same empty-string success, so
        // observers cannot tell them apart.
        if (responseType == 1) {
            val disposable = commentRepo.getCommentDetail(id, content)
                .doOnSuccess(Consumer { mResult.onNext(ComponentResource.success("")) })
                .doOnError(Consumer { mResult.onNext(ComponentResource.error(it.resolveError().code, it.resolveError().desc)) })
                .subscribe()
            addDisposable(disposable)
        } else {
            val disposable = commentRepo.sendChapterComment(id, type, content)
                .doOnSuccess(Consumer { mResult.onNext(ComponentResource.success("")) })
                .doOnError(Consumer { mResult.onNext(ComponentResource.error(it.resolveError().code, it.resolveError().desc)) })
                .subscribe()
            addDisposable(disposable)
        }
    }
}
