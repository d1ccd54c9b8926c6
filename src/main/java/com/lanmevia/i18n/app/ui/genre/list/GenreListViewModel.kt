/*
 * Loads recommended books for one genre page by page from RecommendService and pushes each
 * outcome, wrapped in a Resource, into a BehaviorSubject that views read through observeGenreList.
 * The page field is shared state between the request methods: refresh sets it to 0 before
 * requesting, and loadMore reuses whatever cursor the last successful response left.
 */
package com.lanmevia.i18n.app.ui.genre.list

import app.api.RecommendService
import app.book.model.SearchBook
import app.book.model.TotalPagination
import app.error.resolveError
import app.resource.Resource
import app.resource.ResourceState
import app.viewmodel.BaseViewModel
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class GenreListViewModel(
        val repository: RecommendService,
        val mClassTd: String,
        val mClassType: String,
        val filter: Int?
) : BaseViewModel() {
    /**
     * Cursor sent as the page argument; it starts at 0 and is replaced only after a successful
     * response.
     */
    private var page = 0

    private val genreList = BehaviorSubject.create<Resource<TotalPagination<SearchBook>>>()

    fun observeGenreList() = genreList.hide()

    fun refresh(ageLow: String?, ageHigh: String?) {
        page = 0
        requestGenreList(ageLow = ageLow, ageHigh = ageHigh)
    }

    fun requestGenreList(ageLow: String?, ageHigh: String?) {
        repository.getRecommendPage(mClassType, mClassTd, page, filter,ageLow?.toInt(), ageHigh?.toInt())
                .map {
                    // A first page without a further page is reported as empty when it has no items
                    if (page == 0 && (it.next == null || it.next == -1)) {
                        return@map if (it.data.isEmpty()) Resource.empty() else Resource.success(it)
                    }
                    Resource.success(it)
                }
                .onErrorReturn(ErrorMapper)
                .doOnSuccess {
                    if (it.state is ResourceState.Success) {
                        // The server's next value becomes the cursor, e.g. next = 3 makes the
                        // following loadMore request page 3, while a null next resets it to 0.
                        page = it.data?.next ?: 0
                    }
                }
                .subscribe({ genreList.onNext(it) }) { it.printStackTrace() }
                .apply { addDisposable(this) }
    }

    fun loadMore(ageLow: String?, ageHigh: String?) {
        requestGenreList(ageLow, ageHigh)
    }

    object ErrorMapper : Function<Throwable, Resource<TotalPagination<SearchBook>>> {
        /**
         * Failures become an error Resource instead of an error signal, so subscribers of
         * genreList receive them as ordinary values.
         */
        override fun apply(it: Throwable) = Resource.error<TotalPagination<SearchBook>>(it.resolveError().code, it.resolveError().desc)
    }
}
