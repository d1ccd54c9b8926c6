/*
 * Loads a range of message data from DownloadService and publishes each outcome, success or error,
 * as a Resource on a replaying subject. The page value set by setPage is read by every loadPage
 * call, and refresh reloads with a resetPage of 0.
 */
package app.base3

import app.viewmodel.BaseViewModel
import app.api.DownloadService
import app.book.model.MessageData
import app.error.resolveError
import app.resource.Resource
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class MessageViewModel(private val repository: DownloadService) : BaseViewModel() {

    private val pageData = BehaviorSubject.create<Resource<MessageData>>()
    private var page = 1

    fun getMessageObservable(): Observable<Resource<MessageData>> = pageData.hide()

    fun refresh() {
        loadPage(0)
    }

    fun loadPage(resetPage: Int) {
        // onErrorReturn turns a failure into a Resource.error value, so the chain ends normally;
        // e.g. setPage(3) then refresh() requests getDownloadRange(3, 0).
        addDisposable(repository
                .getDownloadRange(page, resetPage)
                .map(SuccessMapper)
                .onErrorReturn(ErrorMapper)
                .doOnSuccess(Consumer { pageData.onNext(it) })
                .subscribe())
    }

    private object SuccessMapper : Function<MessageData, Resource<MessageData>> {
        override fun apply(it: MessageData): Resource<MessageData> {
            return Resource.success(it)
        }
    }

    private object ErrorMapper : Function<Throwable, Resource<MessageData>> {
        override fun apply(it: Throwable): Resource<MessageData> {
            return Resource.error(it.resolveError().code, it.resolveError().desc)
        }
    }

    fun setPage(page: Int) {
        this.page = page
    }
}
