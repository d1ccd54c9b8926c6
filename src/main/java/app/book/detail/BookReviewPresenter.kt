/*
 * Sends a review for a book through bookRepo.renameShelfGroup and reports the outcome on a
 * PublishSubject, which observeResult exposes read-only. Success carries an empty string, and
 * errors carry the code and description from resolveError.
 */
package app.book.detail

import app.api.BookShelfService
import app.error.resolveError
import app.resource.Resource as ComponentResource
import app.viewmodel.BaseViewModel
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * 书评 VM
 */
class BookReviewPresenter(
    private val bookRepo: BookShelfService
) : BaseViewModel() {

    private val resultSubject: PublishSubject<ComponentResource<String>> = PublishSubject.create()

    fun observeResult(): Observable<ComponentResource<String>> = resultSubject.hide()

    fun submitReview(bookId: Int, content: String) {
        val repo = bookRepo.renameShelfGroup(bookId, content)
        // The PublishSubject drops any outcome emitted before anyone observes it.
        val disposable = repo
            .doOnSuccess(Consumer { resultSubject.onNext(ComponentResource.success("")) })
            .doOnError(Consumer { resultSubject.onNext(ComponentResource.error(it.resolveError().code, it.resolveError().desc)) })
            .subscribe()
        addDisposable(disposable)
    }
}
