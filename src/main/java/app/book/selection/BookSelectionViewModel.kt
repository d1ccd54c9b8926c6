/*
 * Loads book topics by page and publishes each outcome as a BookSelectionState. Construction only
 * wires the pipeline and emits Idle, so no request runs until reload or requestPage pushes a page
 * number into reloadSubject. Results and mapped errors land in selectionSubject, which replays the
 * latest state to new observers.
 */
package app.book.selection

import app.api.RecommendService
import app.viewmodel.BaseViewModel
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

internal class BookSelectionViewModel(
    private val repository: RecommendService
) : BaseViewModel() {
    private val selectionSubject = BehaviorSubject.create<BookSelectionState>()

    private val reloadSubject = PublishSubject.create<Int>()

    init {
        load()
    }

    fun reload() {
        reloadSubject.onNext(0)
    }

    fun observeSelection(): Observable<BookSelectionState> = selectionSubject.hide()

    fun requestPage(page: Int) {
        reloadSubject.onNext(page)
    }

    private fun load() {
        addDisposable(
            reloadSubject
                .flatMapSingle {
                    repository.getBookTopic(it)
                        .map { items ->
                            if (it != 0 || !items.isEmpty())
                                BookSelectionState.Success(items) else BookSelectionState.Empty
                        }
                        .onErrorReturn(BookSelectionErrorMapper)
                }
                .startWith(BookSelectionState.Idle)
                .doOnNext(selectionSubject::onNext)
                .subscribe()
        )
    }
}
