/*
 * Fetches one store recommendation list for a fixed id and limit, and exposes its state and
 * subtitle as replaying streams. Each reload emission triggers a fresh request, and the result
 * becomes a PageState2 in stateSubject. A non-empty subtitle is pushed to titleSubject as a side
 * effect. Until reload is called, only Idle is emitted.
 */
package app.book.store

import app.api.RecommendService
import app.base.DisposableHost
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

/**
 * ViewModel for store list of given id
 */
internal class BookStoreViewModel(
    private val repository: RecommendService,
    private val id: String,
    private val limit: Int
) : DisposableHost() {

    private val stateSubject = BehaviorSubject.create<PageState2>()

    private val titleSubject = BehaviorSubject.create<String>()

    private val reloadSubject = PublishSubject.create<Int>()


    init {
        load()
    }

    fun reload() {
        reloadSubject.onNext(0)
    }

    fun observeState(): Observable<PageState2> = stateSubject.hide()

    private fun load() {
        addDisposable(reloadSubject
                .flatMapSingle {
                    // The pushed value does not change the request; it only decides whether an
                    // empty book list counts as Empty.
                    this.repository.getRecommendInfo(id, limit)
                            .map { storeList ->
                                if (storeList.subtitle.isNotEmpty()) {
                                    titleSubject.onNext(storeList.subtitle)
                                }
                                if (it != 0 || !storeList.books.isEmpty())
                                    PageState2.Success(storeList) else PageState2.Empty
                            }
                            .onErrorReturn(StoreErrorMapper)
                }
                .startWith(PageState2.Idle)
                .doOnNext(stateSubject::onNext)
                .subscribe())
    }

    fun observeTitle(): Observable<String> = titleSubject.hide()
}
