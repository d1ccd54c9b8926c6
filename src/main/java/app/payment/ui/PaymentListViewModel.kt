/*
 * Loads purchase pages from a BookService and publishes the results through three subjects that
 * callers see only via hide(). Each result sets a status first and then emits the list, while a
 * failure emits an error description and then ERROR. The list and status subjects replay their
 * latest value to late subscribers, but messages reach only current ones.
 */
package app.payment.ui

import app.api.BookService
import app.book.model.PurchaseDetail
import app.error.resolveError
import app.viewmodel.BaseViewModel
import com.evbetor.app.common.config.PageState
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class PaymentListViewModel(private val repository: BookService) : BaseViewModel() {

    var purchasesSubject = BehaviorSubject.create<List<PurchaseDetail>>()
    var statusSubject = BehaviorSubject.create<PageState>()
    /**
     * A publish subject replays nothing, so a message sent before anyone subscribes is lost.
     */
    var messageSubject = PublishSubject.create<String>()

    fun refresh() {
        loadPage(0)
    }

    fun getMessages() = messageSubject.hide()
    fun getPurchases() = purchasesSubject.hide()
    fun getStatus() = statusSubject.hide()

    /**
     * doOnSuccess runs before the subscribe callback, so a status is always emitted before its
     * list. For example, an empty result emits EMPTY and then an empty list.
     */
    fun loadPage(page: Int) {
        val disposable = repository.getBookTags(page)
            .doOnSuccess {
                if (it.isEmpty()) {
                    statusSubject.onNext(PageState.EMPTY)
                } else {
                    statusSubject.onNext(PageState.COMPLETE)
                }
            }
            .subscribe({ purchasesSubject.onNext(it)}, {
                messageSubject.onNext(it.resolveError().desc)
                statusSubject.onNext(PageState.ERROR)
            })
        // Registered with addDisposable so the request is tied to the view model's disposables.
        addDisposable(disposable)
    }
}
