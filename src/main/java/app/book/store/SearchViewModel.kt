/*
 * Runs paginated book searches and publishes each result as a Resource through searchResults,
 * which replays the latest value to new observers. Construction searches tag. Each search
 * subscribes a new request, and its result moves page to the response's next cursor, so repeated
 * search or retry calls continue paging. The nested factory supplies the searchRepository from
 * ServiceLocator.
 */
package app.book.store

import app.api.SearchService
import app.book.model.SearchBook
import app.book.model.TotalPagination
import app.resource.Resource
import app.service.ServiceLocator
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

internal class SearchViewModel(
        private val repository: SearchService,
        private val tag: String,
        private val initialPage: String?
) : ViewModel() {
    /**
     * The page cursor sent with the next request; 0 means the first page and causes a loading
     * emission before the request.
     */
    private var page = 0
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val searchResults = BehaviorSubject.create<Resource<TotalPagination<SearchBook>>>()
    private var query = ""

    init {
        search(tag)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun addDisposable(d: io.reactivex.disposables.Disposable) {
        disposables.add(d)
    }

    fun retry() {
        search(query)
    }

    fun search(s: String) {
        query = s
        if (page == 0)
            searchResults.onNext(Resource.loading())
        // Only parsed; the value is not used by the request
        val init = if (initialPage.isNullOrBlank()) 0 else initialPage.toInt()
        addDisposable(
                repository.searchBook(s, page, false)
                        .map { t: TotalPagination<SearchBook> ->
                            if (page == 0 && t.next != null && t.next != -1) {
                                Resource.success(t)
                            } else if (page == 0 && t.data.isEmpty())
                                Resource.empty()
                            else
                                Resource.success(t)
                        }
                        .onErrorReturn(SearchErrorMapper)
                        .doOnSuccess { t ->
                            searchResults.onNext(t)
                            // Error and empty Resources carry no data, so page falls back to 0;
                            // otherwise it takes the server's next value, for example 2.
                            page = t.data?.next ?: 0
                        }
                        .subscribe()
        )
    }

    fun observeResults(): Observable<Resource<TotalPagination<SearchBook>>> = searchResults.hide()

    fun reset() {
        // Page is zeroed before the search, so the search emits loading and requests the first
        // page.
        page = 0
        search(tag)
    }

    class SearchViewModelFactory(
            private val tag: String,
            private val initialPage: String?
    ) : ViewModelProvider.Factory {
        /**
         * Creates a new instance of the given [Class].
         *
         * @param modelClass a `Class` whose instance is requested
         * @param <T>        The type parameter for the ViewModel.
         * @return a newly created ViewModel
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // A request for any class that is not SearchViewModel or one of its supertypes throws.
            if (!modelClass.isAssignableFrom(SearchViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return SearchViewModel(ServiceLocator.searchRepository, tag, initialPage) as T
        }

    }
}
