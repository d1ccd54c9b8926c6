/*
 * requestList resets the page and loads, while loadMore loads from the stored page. request picks
 * the repository call by type and maps the result to a Resource, turning a lone empty first page
 * into empty. Errors become error Resources through ErrorMapper, and page advances only on
 * success. Every result is pushed into a BehaviorSubject, which replays the latest one to new
 * observers; the subscriptions live in the base view model until dispose.
 */
package com.lanmevia.i18n.app.ui.genre.list.search

import app.api.SearchService
import app.book.model.SearchBook
import app.book.model.TotalPagination
import app.error.resolveError
import app.resource.Resource
import app.resource.ResourceState
import app.viewmodel.BaseViewModel
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

/**
 * Pages through the book list of one genre-search type: "done" lists finished books and is the
 * only type filtered by classify and sort, "free" lists free books, and any other type, "hot"
 * among them, lists popular books. A null section falls back to the stored one.
 */
class GenreSearchListViewModel(
        val repository: SearchService,
        val type: String,
        val section: Int?
) : BaseViewModel() {
    /**
     * The page to request next, with 0 as the first page. load reads it, the map step compares it
     * with 0, and doOnSuccess writes it from the response.
     */
    private var page = 0

    private val list = BehaviorSubject.create<Resource<TotalPagination<SearchBook>>>()

    /**
     * hide() exposes the subject as an Observable, so callers cannot push values into it.
     */
    fun observeList() = list.hide()

    /**
     * Restarts at page 0, as after a refresh or a condition change.
     */
    fun requestList(classify: String?, sort: String?) {
        page = 0
        request(classify, sort)
    }

    /**
     * Continues from the page saved by the last successful response.
     */
    fun loadMore(classify: String?, sort: String?) {
        request(classify, sort)
    }

    fun dispose() {
        // Delegates to BaseViewModel.clear, which holds the subscriptions request added.
        clear()
    }

    private fun load(classify: String?, sort: String?): Single<TotalPagination<SearchBook>> = when (type) {
        // Non-numeric sort values throw here, outside the stream, so ErrorMapper never sees them.
        "done" -> repository.searchBookByTag(page, section, classify ?: "", sort?.toInt())
        "free" -> repository.getSearchResult(page, section)
        else -> repository.searchHotBook(page, section)
    }

    private fun request(classify: String?, sort: String?) {
        load(classify, sort)
                .map {
                    // A first page without a further page is reported as empty when it has no items
                    if (page == 0 && (it.next == null || it.next == -1)) {
                        // Example: page 0, next -1 and no items gives empty; the same with three
                        // items gives success.
                        return@map if (it.data.isEmpty()) Resource.empty() else Resource.success(it)
                    }
                    // Example: requestList sets page 0; a response whose next is 2 stores 2, so
                    // loadMore then asks for page 2.
                    Resource.success(it)
                }
                .onErrorReturn(ErrorMapper)
                .doOnSuccess {
                    // Errors leave page unchanged, so the next call requests the same page again.
                    if (it.state is ResourceState.Success) {
                        // The response's next becomes the following page; a null next resets it to
                        // 0.
                        page = it.data?.next ?: 0
                    }
                }
                .subscribe({ list.onNext(it) }) { it.printStackTrace() }
                .apply { addDisposable(this) }
    }

    object ErrorMapper : Function<Throwable, Resource<TotalPagination<SearchBook>>> {
        /**
         * Turns any throwable into an error Resource with the code and desc from resolveError, so
         * the stream ends with a value instead of an error.
         */
        override fun apply(it: Throwable) = Resource.error<TotalPagination<SearchBook>>(it.resolveError().code, it.resolveError().desc)
    }
}
