/*
 * Loads the recommendation detail for one book id as a stream of page states, and tracks adding a
 * book to the shelf. Building the model only subscribes and emits Loading. Each call to refresh or
 * onRefreshClick pushes into refreshSubject, which runs one request whose result becomes Empty,
 * Success or Error. Results and shelf events leave through subjects exposed as read-only
 * observables, and every subscription goes to addDisposable.
 */
package com.lanmevia.i18n.app.ui.booktopic.booktopiclist

import app.result.Result as PageState
import app.error.resolveError
import app.api.BookShelfService
import app.api.RecommendService
import app.viewmodel.BaseViewModel
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

class TopicViewModel(
        private val bookId: Int,
        private val bookRepo: BookShelfService,
        private val repo: RecommendService
) : BaseViewModel() {

    /**
     * BehaviorSubject, so an observer that subscribes late, such as a recreated view, still gets
     * the latest page state.
     */
    private val mTopic: BehaviorSubject<PageState> = BehaviorSubject.create()
    private val mAddShelfPositionAction: BehaviorSubject<Int> = BehaviorSubject.create()
    fun observeTopic(): Observable<PageState> = mTopic.hide()
    fun observeAddShelfPosition(): Observable<Int> = mAddShelfPositionAction.hide()
    /**
     * PublishSubject, so an error reaches only the observers subscribed when it happens.
     */
    private val mAddShelfError = PublishSubject.create<Throwable>()
    fun observeAddShelfError(): Observable<Throwable> = mAddShelfError.hide()
    fun addToLibrary(id: Int, position: Int) {

        // Emits the tapped adapter position, not the book id, once the shelf cache for that book
        // has been cleared, and the error when that fails.
        val disposable = bookRepo
                .getBook(id)
                .map {
                    bookRepo.clearShelfCache(id)
                    Unit
                }
                .subscribeOn(Schedulers.io())
                .subscribe({ mAddShelfPositionAction.onNext(position) },
                   { it.printStackTrace(); mAddShelfError.onNext(it) })
        addDisposable(disposable)
    }
    /**
     * 刷新操作
     */
    private val refreshSubject = PublishSubject.create<Int>()

    init {
        loadTopic()
    }

    /**
     * 刷新按钮被点击
     */
    fun onRefreshClick() {
        refreshSubject.onNext(0)
    }

    /**
     * 尝试刷新
     */
    fun refresh() {
        refreshSubject.onNext(0)
    }

    /**
     * 加载topic
     */
    fun loadTopic() {
        val disposable = refreshSubject.flatMapSingle {
            repo.getRecommendDetail(bookId)
                    .map {
                        if (it.bookList.isEmpty()) {
                            PageState.Empty
                        } else {
                            PageState.Success(it)
                        }
                    }
                    .onErrorReturn {
                        // Errors become Error states inside the inner Single, so the outer refresh
                        // stream never terminates and later refreshes still run.
                        PageState.Error(it.resolveError().code, it.resolveError().desc)
                    }
        }.startWith(PageState.Loading)
                .doOnNext {
                    mTopic.onNext(it)
                }
                .subscribe()
        addDisposable(disposable)
    }
}
