/*
 * Holds the bookshelf edit state that the screen shares: emptiness and toggle flags for the shelf
 * and history pages, an integer event stream in mStatus, and the latest search result used for
 * hints. Callers flip flags or emit codes through the public methods and read them back through
 * observeStatus and the getters. Each reload fetches the search result, which is kept in a
 * BehaviorSubject so late subscribers get the last value. Events on the PublishSubject reach only
 * the subscribers present when they are emitted.
 */
package app.bookshelf2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.model.SearchBook
import app.book.model.TotalPagination
import app.error.resolveError
import app.resource.Resource
import app.service.ServiceLocator
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ShelfEditStatusViewModel : ViewModel() {
    private val shelfRepository =
        ServiceLocator.getSearchRepository()
    private val subscriptions = CompositeDisposable()
    private var pageIndex: Int = 0
    /**
     * Replays its latest value to each new subscriber.
     */
    private val mGenreList =
        BehaviorSubject.create<Resource<TotalPagination<SearchBook>>>()

    // Edit events: 1 reset, 2/10 select all (shelf/history), 3/11 edit mode toggled (shelf/history),
    // 8/9 select-all label shows "cancel all"/"select all"
    private val mStatus = PublishSubject.create<Int>()
    /**
     * Both start true, so Manage shows the empty-page toast until content is reported.
     */
    private var shelfEmpty = true
    private var historyEmpty = true
    private var allSelected = false
    private var historySelectAll = false


    override fun onCleared() {
        super.onCleared()
        subscriptions.clear()
    }


    fun reload() {
        fetchGenres()
    }

    fun emitReset() {
        mStatus.onNext(1)
    }


    fun observeGenres(): Observable<Resource<TotalPagination<SearchBook>>> =
        mGenreList.hide()

    fun isHistoryEmpty(): Boolean {
        return historyEmpty
    }


    fun isShelfEmpty(): Boolean {
        return shelfEmpty
    }

    fun isAllSelected(): Boolean {
        return allSelected
    }

    fun isHistorySelectAll(): Boolean {
        return historySelectAll
    }

    private fun fetchGenres() {
        // pageIndex is never changed here, so every reload asks for page 0, with null as the
        // second argument.
        val sub = shelfRepository.getSearchResult(pageIndex, null)
            .map {
                Resource.success(it)
            }
            .onErrorReturn {
                Resource.error(it.resolveError().code, it.resolveError().desc)
            }
            .doOnSuccess {
                mGenreList.onNext(it)
            }
            .subscribe()
        subscriptions.add(sub)
    }

    fun emitShelfAction() {
        mStatus.onNext(2)
    }

    fun emitHistoryAction() {
        mStatus.onNext(10)
    }


    fun setHistoryEmpty(historyEmpty: Boolean) {
        this.historyEmpty = historyEmpty
    }

    fun setShelfEmpty(shelfEmpty: Boolean) {
        this.shelfEmpty = shelfEmpty
    }

    fun observeStatus(): Observable<Int> = mStatus.hide()

    /**
     * Event 3 makes the fragment call setEditModeUi with this flag, so true means the shelf edit
     * UI is shown; starting from false, the first toggle enters edit mode.
     */
    fun toggleAllSelected() {
        allSelected = !allSelected
        mStatus.onNext(3)
    }

    fun toggleHistorySelectAll() {
        historySelectAll = !historySelectAll
        mStatus.onNext(11)
    }

    fun emitCancelAll() {
        mStatus.onNext(8)
    }

    fun emitSelectAll() {
        mStatus.onNext(9)
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other ViewModel class is rejected with IllegalArgumentException; the unchecked
            // cast holds after the isAssignableFrom check.
            if (modelClass.isAssignableFrom(ShelfEditStatusViewModel::class.java)) {
                return ShelfEditStatusViewModel() as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
