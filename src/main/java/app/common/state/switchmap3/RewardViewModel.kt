/*
 * Holds reward and login state for one book, starting both loads as soon as the view model is
 * built and publishing results on BehaviorSubjects that the stream methods expose read-only. A
 * reward load drives two subjects: a page state chosen by whether the list is empty, then the list
 * itself. Errors map to PageState.ERROR. All subscriptions go into one CompositeDisposable that
 * onCleared clears, and the nested factory builds instances with repositories taken from
 * ServiceLocator.
 */
package app.common.state.switchmap3

import app.api.BookShelfService as BookRepository
import app.api.DownloadService as UserRepository
import app.book.model.BookReward
import app.book.model.UserProfile as User
import app.service.ServiceLocator
import com.evbetor.app.common.config.PageState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class RewardViewModel(
    private val bookId: Int,
    private val bookRepo: BookRepository,
    private val userRepo: UserRepository
) : ViewModel() {

    /**
     * clear() disposes the current subscriptions but leaves the container usable for later adds.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    var rewardSubject: BehaviorSubject<List<BookReward>> = BehaviorSubject.create()
        private set
    var statusSubject: BehaviorSubject<PageState> = BehaviorSubject.create()
        private set
    var loginSubject: BehaviorSubject<User> = BehaviorSubject.create()
        private set

    /**
     * Requests start at construction, so creating the view model through the factory is enough to
     * trigger both loads.
     */
    init {
        loadRewards()
        loadLoginInfo()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun rewardStream() = rewardSubject.hide()
    fun statusStream() = statusSubject.hide()
    fun loginStream() = loginSubject.hide()

    fun loadLoginInfo() {
        addDisposable(userRepo.getDownloadStatus().doOnSuccess {
            loginSubject.onNext(it)
        }.subscribe())
    }

    fun loadRewards() {
        addDisposable(bookRepo.getShelfStatus(bookId).doOnSuccess {
            // An empty list is still sent to rewardSubject; only the status marks the
            // page EMPTY. The status is sent before the list.
            if (it.list.isEmpty()) {
                statusSubject.onNext(PageState.EMPTY)
            } else {
                statusSubject.onNext(PageState.COMPLETE)
            }
            rewardSubject.onNext(it.list)
        }.doOnError {
            // On failure only the status is sent, and rewardSubject keeps its previous value or
            // stays empty.
            statusSubject.onNext(PageState.ERROR)
        }.subscribe())
    }

    class RewardViewModelFactory(private val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts RewardViewModel or any supertype of it; any other requested class throws.
            if (!modelClass.isAssignableFrom(RewardViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return RewardViewModel(bookId, ServiceLocator.bookDetailRepository, ServiceLocator.userRepository) as T
        }
    }
}
