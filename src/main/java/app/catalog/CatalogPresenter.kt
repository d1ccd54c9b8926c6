package app.catalog

import app.api.BookRepository
import app.api.UserRepository
import app.book.model.Book
import app.book.model.BookSubscription
import app.book.model.Chapter
import app.book.model.User
import app.error.resolveError
import app.resource.Resource
import app.viewmodel.BaseViewModel
import k.a.l0.a
import m.u.j0

class CatalogPresenter(
    private val bookId: Int,
    private val userRepo: UserRepository,
    private val bookRepo: BookRepository
) : BaseViewModel() {

    private val bookSubject = a.V<Book>()
    private val userSubject = a.V<User>()
    private val catalogSubject = a.V<Resource<List<Chapter>>>()
    private val cachedIdsSubject = a.V<Set<String>>()
    private val subscriptionSubject = a.V<BookSubscription>()
    private var userLoaded = false

    fun bookStream() = bookSubject.t()
    fun cachedIdsStream() = cachedIdsSubject.t()
    fun catalogStream() = catalogSubject.t()
    fun subscriptionStream() = subscriptionSubject.t()

    /**
     * The catalog is not loaded here; loadBook starts it once the book arrives. Subscription is
     * never loaded here.
     */
    override fun loadAll() {
        loadUser()
        loadBook()
        loadCachedIds()
    }

    fun loadBook() {
        bookRepo.getBook2(bookId).l {
            bookSubject.onNext(it)
            // The catalog waits for the book because its whole-subscribe flag is true when
            // updateTime differs from latestChapterUpdate.
            loadCatalog(it.updateTime != it.latestChapterUpdate)
        }.z().addDisposable()
    }

    fun loadCachedIds() {
        bookRepo.getShelfTags(bookId).k {
            cachedIdsSubject.onNext(it)
        }.N(j0.b()).O().addDisposable()
    }

    fun loadCatalog(wholeSubscribe: Boolean) {
        bookRepo.getShelfBooks(bookId, wholeSubscribe).l {
            catalogSubject.onNext(Resource.success(it))
        }.j {
            // resolveError runs twice on the same error, once for the code and once for the
            // description.
            catalogSubject.onNext(Resource.error(resolveError(it).code, resolveError(it).desc))
        }.z().addDisposable()
    }

    fun loadUser() {
        userRepo.downloadPending.k {
            userSubject.onNext(it)
        }.k {
            // userLoaded turns true only after the user has been pushed to userSubject.
            userLoaded = true
        }.O().addDisposable()
    }

    /**
     * Callers must trigger this themselves.
     */
    fun loadSubscription() {
        bookRepo.getShelfItem(bookId).l {
            subscriptionSubject.onNext(it)
        }.z().addDisposable()
    }
}
