/*
 * Loads two premium book lists and the current user from services, and exposes each as a replaying
 * RxJava stream. Each fetch maps the service result into a Resource and turns failures into an
 * error Resource. It then pushes the result into a BehaviorSubject, so list observers get the
 * latest value and never a terminal error. The premiumLoaded flag, set only by a non-empty ranking
 * response, decides whether loadPremiumList calls the chapters endpoint or the ranking endpoint.
 */
package premium.list

import app.api.BookService
import app.api.DownloadService
import app.book.model.PremiumDetail
import app.book.model.UserProfile as User
import app.error.resolveError
import app.resource.Resource
import app.viewmodel.BaseViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class PremiumPresenter(private val userRepository: DownloadService, private val repository: BookService) : BaseViewModel() {
    /**
     * Stays false until getBookRanking returns a non-empty list; nothing here resets it.
     */
    private var premiumLoaded = false
    private val disposables = CompositeDisposable()
    private val premiumListSubject = BehaviorSubject.create<Resource<List<PremiumDetail>>>()
    private val oldPremiumListSubject = BehaviorSubject.create<Resource<List<PremiumDetail>>>()
    private val userSubject = BehaviorSubject.create<User>()

    fun refresh() {
        fetchOldPremiumList(0)
        fetchUser()
    }

    fun observeOldPremiumList(): Observable<Resource<List<PremiumDetail>>> {
        return oldPremiumListSubject.hide()
    }

    fun observePremiumList(): Observable<Resource<List<PremiumDetail>>> {
        return premiumListSubject.hide()
    }

    fun loadPremiumList() {
        // Example: on the first call premiumLoaded is false, so chapters are fetched; after a
        // refresh whose ranking returned items, the ranking list is fetched instead.
        if (!premiumLoaded) {
            fetchPremiumList(0)
        } else {
            fetchOldPremiumList(0)
        }
    }

    fun fetchPremiumList(page: Int) {
        disposables.add(
            repository.getBookChapters(page)
                .map(PremiumListMapper)
                .onErrorReturn(PremiumErrorMapper)
                .doOnSuccess {
                    // Chapter results feed the subject exposed by observeOldPremiumList, not
                    // observePremiumList.
                    oldPremiumListSubject.onNext(it)
                }
                .subscribe()
        )
    }

    fun fetchOldPremiumList(page: Int) {
        disposables.add(
            repository.getBookRanking(page)
                .map(object : Function<List<PremiumDetail>, Resource<List<PremiumDetail>>>{
                    override fun apply(t: List<PremiumDetail>): Resource<List<PremiumDetail>> {
                        return if (t.isEmpty()) {
                            Resource.ResourceCreator.empty()
                        } else {
                            // This mapper has a side effect: a non-empty ranking page switches
                            // loadPremiumList over to the ranking endpoint.
                            premiumLoaded = true
                            Resource.ResourceCreator.success(t)
                        }
                    }
                })
                .onErrorReturn(OldPremiumErrorMapper)
                .doOnSuccess {
                    // Ranking results feed the subject exposed by observePremiumList.
                    premiumListSubject.onNext(it)
                }
                .subscribe()
        )
    }

    fun fetchUser() {
        // Registered through the base class addDisposable rather than the local disposables set;
        // every user emitted by getDownloadPending is forwarded.
        addDisposable(
            userRepository.getDownloadPending().doOnNext {
                userSubject.onNext(it)
            }.subscribe()
        )
    }

    fun observeUser(): Observable<User> {
        return userSubject.hide()
    }

    private object PremiumListMapper : Function<List<PremiumDetail>, Resource<List<PremiumDetail>>> {
        override fun apply(t: List<PremiumDetail>): Resource<List<PremiumDetail>> {
            // Example: [] becomes an empty Resource, while [a, b] becomes a success carrying both
            // items.
            return if (t.isEmpty()) {
                Resource.ResourceCreator.empty()
            } else {
                Resource.ResourceCreator.success(t)
            }
        }

    }

    private object PremiumErrorMapper : Function<Throwable, Resource<List<PremiumDetail>>> {
        override fun apply(t: Throwable): Resource<List<PremiumDetail>> {
            return Resource.ResourceCreator.error(resolveError(t).code, resolveError(t).desc)
        }
    }

    private object OldPremiumErrorMapper : Function<Throwable, Resource<List<PremiumDetail>>> {
        override fun apply(t: Throwable): Resource<List<PremiumDetail>> {
            return Resource.ResourceCreator.error(resolveError(t).code, resolveError(t).desc)
        }
    }

}
