/*
 * Exposes a user profile stream and the outcome of moving one book into a group, for the book id
 * fixed at construction. Construction starts the user load at once, and every subscription goes
 * into one CompositeDisposable that is disposed in onCleared.
 */
package app.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.BookShelfService
import app.api.DownloadService
import app.book.model.UserProfile
import app.error.resolveError
import app.resource.Resource
import app.service.ServiceLocator
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.subjects.BehaviorSubject

class BookDetailViewModel(private val bookId: Int,
                          private val userRepo: DownloadService,
                          private val bookRepo: BookShelfService) : ViewModel() {

    /**
     * Builds the view model with repositories from ServiceLocator; any class not assignable from
     * BookDetailViewModel throws IllegalArgumentException.
     */
    class BookDetailViewModelFactory(private val bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(BookDetailViewModel::class.java)) {
                return BookDetailViewModel(bookId,
                        ServiceLocator.getUserRepository(),
                        ServiceLocator.getBookDetailRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    private val result = BehaviorSubject.create<Resource<Any>>()
    fun getResultObservable(): Observable<Resource<Any>> = result.hide()

    private val disposables = CompositeDisposable()

    private val userSubject = BehaviorSubject.create<UserProfile>()

    /**
     * Runs after the fields above are initialised, since Kotlin runs initialisers in declaration
     * order; placed above disposables, addDisposable would hit a null field.
     */
    init {
        loadUser()
    }

    fun getUserObservable(): Observable<UserProfile> = userSubject.hide()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun loadUser() {
        fetchUser()
    }
    
    private fun fetchUser() {
        addDisposable(userRepo.getDownloadPending() // user info
                .doOnNext { user -> userSubject.onNext(user) }
                .subscribe())
    }

    fun loadBook(groupId: Int) {
        // Completion publishes Resource.loading(), and a failure publishes its resolved code and
        // desc as Resource.error.
        addDisposable(bookRepo.moveBookToGroup(bookId, groupId)
                .doOnComplete(Action { result.onNext(Resource.loading()) })
                .doOnError { error: Throwable ->
                    result.onNext(Resource.error(error.resolveError().code, error.resolveError().desc))
                }
                .subscribe())
    }
}
