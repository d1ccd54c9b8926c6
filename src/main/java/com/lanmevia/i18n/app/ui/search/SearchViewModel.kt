/*
 * Drives the search screen. attach loads the cached hint recommendations into a replaying subject,
 * and each search runs through the repository into a publish subject of Resource states.
 * startSearch resets paging and stores the keyword and filters, and searchAgain reuses them. page
 * holds the next page index from the last response, so repeated calls move forward one page at a
 * time. Subscribers to the results see only what is emitted after they subscribe.
 */
package com.lanmevia.i18n.app.ui.search

import app.api.RecommendService
import app.api.SearchService
import app.book.model.RecommendBlock
import app.book.model.SearchBook
import app.book.model.TotalPagination
import app.error.resolveError
import app.resource.Resource
import app.service.ServiceLocator
import app.viewmodel.BaseViewModel

import io.reactivex.Flowable
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import analytics.Analytics

class SearchViewModel(private val repository: SearchService) : BaseViewModel() {

    /**
     * The BehaviorSubject replays the latest hint block to each new subscriber.
     */
    private val recommendSubject: BehaviorSubject<RecommendBlock> =
        BehaviorSubject.create()
    private val finishByCompantion: BehaviorSubject<String> =
        BehaviorSubject.create()
    private val searchResultSubject: PublishSubject<Resource<TotalPagination<SearchBook>>> =
        PublishSubject.create()
    /**
     * The next page to request. A value of 0 means a fresh search and triggers the loading state.
     */
    private var page = 0
    private var keyword = ""
    private var category: String? = null
    private var minFilter: Int? = null
    private var maxFilter: Int? = null

    fun saveSearchHistory(keyword: String) {
        // Runs clearSearchHistory on the IO scheduler without waiting for or observing its result.
        Completable.fromAction {
            repository.clearSearchHistory(keyword)
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    override fun attach() {
        val disposable = fetchSearchHint()
            .subscribe({
                recommendSubject.onNext(it)
            }, {
                it.printStackTrace()
            })
        addDisposable(disposable)
    }

    fun getRecommendObservable(): Observable<RecommendBlock> =
        recommendSubject.hide()

    fun searchAgain() {
        // Uses the stored keyword and the current page, so after a response it requests the next
        // page.
        searchBooks(keyword)
    }

    private fun fetchSearchHint(): Flowable<RecommendBlock> =
        ServiceLocator.getRecommendRepository().getRecommendWithCache("search_hint")

    fun searchBooks(keyword: String) {
        if (page == 0) {
            searchResultSubject.onNext(Resource.loading())
        }
        // The category is sent as the sort argument, and null becomes an empty string.
        val disposable = repository.searchBookAdvanced(keyword, page, false,
            minFilter, maxFilter, sort = category.orEmpty())
            .map { totalPager ->
                // A first page without results and without a next page is reported as empty
                if (page == 0 && (totalPager.next == null || totalPager.next == -1) && totalPager.data.isEmpty()) {
                    Resource.empty()
                } else {
                    Resource.success(totalPager)
                }
            }
            .onErrorReturn(ErrorMapper)
            .doOnSuccess {
                // Errors arrive here as Resource.error through ErrorMapper, so subscribers receive
                // every outcome.
                searchResultSubject.onNext(it)
                // A result without data resets page to 0. A response with next 3 makes the
                // following searchAgain request page 3.
                page = it.data?.next ?: 0
            }
            .subscribe()
        addDisposable(disposable)
    }

    fun getSearchResultObservable(): Observable<Resource<TotalPagination<SearchBook>>> {
        return searchResultSubject.hide()
    }

    object ErrorMapper :
        Function<Throwable, Resource<TotalPagination<SearchBook>>> {
        /**
         * Turns any failure into an error Resource that carries the resolved code and description.
         */
        override fun apply(it: Throwable): Resource<TotalPagination<SearchBook>> =
            Resource.error(it.resolveError().code, it.resolveError().desc)
    }

    fun startSearch(keyword: String, category: String?, minValue: String?, maxValue: String?) {
        page = 0
        this.keyword = keyword
        this.category = category
        // Null leaves a bound unset. A non-null value must parse as an Int, because toInt throws
        // otherwise.
        this.minFilter = minValue?.toInt()
        this.maxFilter = maxValue?.toInt()
        searchBooks(this.keyword)
        Analytics.flushEvents()
    }
}
