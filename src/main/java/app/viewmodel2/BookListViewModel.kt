/*
 * Streams recent shelf books into a replaying subject and writes subscription toggles back to the
 * shelf service on the io scheduler. Observers see an empty list first, then each list the service
 * emits.
 */
package app.viewmodel2

import app.api.BookShelfService
import app.book.model.Book
import app.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Completable

class BookListViewModel(private val repository: BookShelfService) : BaseViewModel() {
    private val mBookList: BehaviorSubject<List<Book>> = BehaviorSubject.create()

    private object EmptyBookListMapper : Function<Throwable, List<Book>> {
        override fun apply(it: Throwable): List<Book> {
            return emptyList()
        }
    }

    fun start() {
        loadBooks()
    }

    fun loadBooks() {
        // startWith comes before onErrorReturn, so the empty seed is always sent and a failure
        // becomes one more empty list. For example, a service that emits [a, b] and then fails
        // gives the subject [], [a, b], [].
        val disposable: Disposable = repository.getShelfRecent()
            .startWith(mutableListOf<Book>())
            .onErrorReturn(EmptyBookListMapper)
            .doOnNext(mBookList::onNext)
            .subscribe()
        addDisposable(disposable)
    }

    fun getBookList(): Observable<List<Book>> {
        return mBookList.hide()
    }

    fun saveBookState(id: Int, checked: Boolean) {
        // Wrapping the update in a Completable runs it on the io scheduler rather than on the
        // caller's thread.
        Completable
            .fromAction {
                repository.updateShelfSubscription(id, checked)
            }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

}
