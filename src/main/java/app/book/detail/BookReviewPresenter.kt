package app.book.detail

import app.api.BookShelfService
import app.error.resolveError
import app.resource.ComponentResource
import app.viewmodel.BaseViewModel
import io.reactivex.subjects.PublishSubject
import k.a.Observable
import k.a.e0.Consumer

/**
 * 书评 VM
 */
class BookReviewPresenter(
    private val bookRepo: BookShelfService
) : BaseViewModel() {

    /**
     * A PublishSubject does not replay, so a result emitted before the view subscribes is lost.
     */
    private val resultSubject: PublishSubject<ComponentResource<String>> = PublishSubject.create()

    fun observeResult(): Observable<ComponentResource<String>> = resultSubject.hide()

    fun submitReview(bookId: Int, content: String) {
        // content goes to renameShelfGroup unchanged, and success carries an empty string with no
        // meaning.
        val repo = bookRepo.renameShelfGroup(bookId, content)
        val disposable = repo
            .l(Consumer { resultSubject.onNext(ComponentResource.success("")) })
            .j(Consumer { resultSubject.onNext(ComponentResource.error(it.resolveError().code, it.resolveError().desc)) })
            .z()
        addDisposable(disposable)
    }
}
