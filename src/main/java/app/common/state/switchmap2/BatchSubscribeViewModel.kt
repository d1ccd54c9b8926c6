/*
 * Turns page numbers sent to requestPage into view states for one fixed range of a book. load must
 * run once before requests are made, because it subscribes the request pipeline. Each fetched page
 * pushes Loading and then Success into a BehaviorSubject. observeViewStates exposes that subject
 * read-only and replays the latest state to new observers.
 */
package app.common.state.switchmap2

import app.api.BookService
import app.book.model.BatchSubscribeDetail
import app.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class BatchSubscribeViewModel(
    private val startIndex: Int,
    private val count: Int,
    private val repository: BookService
) : BaseViewModel() {

    sealed class ViewState {
        object Loading : ViewState()
        data class Success(val data: List<BatchSubscribeDetail>) : ViewState()
    }

    // observable that emits view states
    private val viewStates = BehaviorSubject.create<ViewState>()
    // observable that emits query batch requests
    private val pageRequests = PublishSubject.create<Int>()

    fun load() {
        val disposable = pageRequests
            .debounce(200, TimeUnit.MILLISECONDS)
            .flatMap {
                repository.getBookRange(startIndex, count, it)
                    .map<ViewState>(ViewState::Success)
                    .toObservable()
                    .onErrorResumeNext(Observable.empty<ViewState>())
                    .startWith(ViewState.Loading)
            }
            .doOnNext(viewStates::onNext)
            .subscribe()
        addDisposable(disposable)
    }

    fun observeViewStates(): Observable<ViewState> = viewStates.hide()

    fun requestPage(page: Int) {
        pageRequests.onNext(page)
    }
}
