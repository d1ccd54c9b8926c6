/*
 * Loads a book's data through two repositories and republishes each result on a BehaviorSubject,
 * exposed read-only through hide(), so late subscribers still get the latest value. loadAll starts
 * the user, book and cached-id loads together. The catalog load is chained off the book result,
 * while the subscription load runs only when loadSubscription is called on its own. Every
 * subscription is registered with the base view model.
 */
package app.catalog

import app.api.BookShelfService as BookRepository
import app.api.DownloadService as UserRepository
import app.book.model.Book
import app.book.model.ChapterBatch as BookSubscription
import app.book.model.Chapter
import app.book.model.UserProfile as User
import app.error.resolveError
import app.resource.Resource
import app.viewmodel.BaseViewModel
import io.reactivex.subjects.BehaviorSubject

class CatalogPresenter(
    private val bookId: Int,
    private val userRepo: UserRepository,
    private val bookRepo: BookRepository
) : BaseViewModel() {

    private val bookSubject = BehaviorSubject.create<Book>()
    private val userSubject = BehaviorSubject.create<User>()
    private val catalogSubject = BehaviorSubject.create<Resource<List<Chapter>>>()
    private val cachedIdsSubject = BehaviorSubject.create<Set<String>>()
    private val subscriptionSubject = BehaviorSubject.create<BookSubscription>()
    private var userLoaded = false

    fun bookStream() = bookSubject.hide()
    fun cachedIdsStream() = cachedIdsSubject.hide()
    fun catalogStream() = catalogSubject.hide()
    fun subscriptionStream() = subscriptionSubject.hide()

    fun loadAll() {
        loadUser()
        loadBook()
        loadCachedIds()
    }

    fun loadBook() {
        bookRepo.getBook(bookId).doOnSuccess {
            bookSubject.onNext(it)
            // The flag is true when updateTime differs from latestChapterUpdate, so the catalog
            // request waits for the book to arrive.
            loadCatalog(it.updateTime != it.latestChapterUpdate)
        }.subscribe().addDisposable()
    }

    fun loadCachedIds() {
        // onErrorReturnItem sits after doOnNext, so its empty set ends the chain without reaching
        // cachedIdsSubject.
        bookRepo.getShelfOrder(bookId).doOnNext {
            cachedIdsSubject.onNext(it)
        }.onErrorReturnItem(emptySet()).subscribe().addDisposable()
    }

    fun loadCatalog(wholeSubscribe: Boolean) {
        bookRepo.getShelfBooks(bookId, wholeSubscribe).doOnSuccess {
            catalogSubject.onNext(Resource.success(it))
        }.doOnError {
            // Errors reach catalogStream as a Resource carrying resolveError's code and desc; the
            // subject itself is never terminated.
            catalogSubject.onNext(Resource.error(resolveError(it).code, resolveError(it).desc))
        }.subscribe().addDisposable()
    }

    fun loadUser() {
        userRepo.getDownloadPending().doOnNext {
            userSubject.onNext(it)
        }.doOnNext {
            userLoaded = true
        }.subscribe().addDisposable()
    }

    fun loadSubscription() {
        bookRepo.getShelfItem(bookId).doOnSuccess {
            subscriptionSubject.onNext(it)
        }.subscribe().addDisposable()
    }

    /**
     * The distinct JVM name keeps this extension from clashing with the inherited
     * addDisposable(Disposable) signature.
     */
    @JvmName("addToPresenter")
    private fun io.reactivex.disposables.Disposable.addDisposable() {
        // The qualified this forwards the receiver to the base class method instead of recursing
        // into this extension.
        this@CatalogPresenter.addDisposable(this)
    }
}
