/*
 * Pages a shelf history list and publishes each state as a Resource through a BehaviorSubject, so
 * a late subscriber still gets the latest state. Page numbers go into pageRequests, and the
 * switchMap in loadPage fetches each page, dropping any earlier request still running. It marks
 * items whose bookId is in readIds and stores the response's next in currentPage. pageRequests is
 * a PublishSubject, so loadPage must subscribe before a page number is emitted; reload follows
 * that order.
 */
package app.readlog

import app.api.BookShelfService
import app.book.model.BookAndExtension
import app.book.model.Pagination
import app.book.model.ReadLogItem
import app.error.resolveError
import app.resource.Resource
import app.resource.ResourceState
import app.viewmodel.BaseViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ReadLogPresenter(
    private val repository: BookShelfService
) : BaseViewModel() {

    /**
     * This is the next page to request, where 0 means the first page. After each success it takes
     * the response's next, or 0 when next is null.
     */
    var currentPage = 0

    //历史记录
    private val historySubject =
        BehaviorSubject.create<Resource<Pagination<ReadLogItem>>>()

    private val pageRequests = PublishSubject.create<Int>()

    //已读列表
    private val readIds = mutableListOf<Int>()


    fun markItemRead(itemId: Int) {
        addDisposable(
            Completable.fromAction {
                repository.clearShelfCache(itemId)
            }.subscribeOn(Schedulers.io())
                .subscribe()
        )
    }


    fun reload() {
        loadReadIds()
        loadPage()
        pageRequests.onNext(currentPage)
    }

    fun getHistory(): Observable<Resource<Pagination<ReadLogItem>>> =
        historySubject.hide()


    fun loadNextPage() {
        pageRequests.onNext(currentPage)
    }

    //获取当前已读的id集合
    private fun loadReadIds() {
        // readIds is filled on the io thread as a side effect of the map. The list passes through
        // unchanged.
        readIds.clear()
        repository.listShelfSubscriptions()
            .subscribeOn(Schedulers.io())
            .map { list ->
                return@map list.map {
                    readIds.add(it.extension.bookId)
                    return@map it
                }
            }
            .subscribe()

    }

    private fun loadPage() {
        addDisposable(pageRequests.switchMap {
            repository.getShelfFilter(it.toString())
                .map {
                    // Empty is reported only on the first page. For example, currentPage 0 with
                    // next null or -1 and no data gives empty, while an empty later page is still
                    // success.
                    if (currentPage == 0) {
                        if (it.next == null || it.next == -1) {
                            //第一页了
                            if (it.data.isEmpty()) {
                                return@map Resource.ResourceCreator.empty()
                            }
                        }
                    }
                    it.data.map { item ->
                        if (readIds.contains(item.bookId)) {
                            item.historyType = 1
                        }
                    }
                    Resource.ResourceCreator.success(it)
                }
                .onErrorReturn(ErrorMapper).toObservable()
        }.startWith(Resource.ResourceCreator.loading())
            .doOnNext {
                historySubject.onNext(it)
            }
            .doOnNext {
                if (it.state is ResourceState.Success) {
                    currentPage = it.data?.next ?: 0
                }
            }.subscribe())
    }


    /**
     * Turns any failure into an error Resource, so the stream carries the error state instead of
     * terminating.
     */
    object ErrorMapper : Function<Throwable, Resource<Pagination<ReadLogItem>>> {
        override fun apply(it: Throwable): Resource<Pagination<ReadLogItem>> {
            val error = it.resolveError()
            return Resource.ResourceCreator.error(error.code, error.desc)
        }
    }


    /**
     * Restarts from page 0. The switchMap discards a request for an older page that is still in
     * flight.
     */
    fun resetPaging() {
        currentPage = 0
        pageRequests.onNext(currentPage)
    }

}
