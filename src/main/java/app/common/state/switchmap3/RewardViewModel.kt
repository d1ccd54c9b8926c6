package app.common.state.switchmap3

import app.api.BookRepository
import app.api.UserRepository
import app.book.model.BookReward
import app.book.model.User
import app.service.ServiceLocator
import com.evbetor.app.common.config.PageState
import e.p.h0
import e.p.k0
import k.a.b0.b
import k.a.l0.a

class RewardViewModel(
    private val bookId: Int,
    private val bookRepo: BookRepository,
    private val userRepo: UserRepository
) : h0() {

    private val disposables = k.a.b0.a()
    var rewardSubject: a<List<BookReward>> = a.V()
        private set
    var statusSubject: a<PageState> = a.V()
        private set
    var loginSubject: a<User> = a.V()
        private set

    init {
        // Both loads start as soon as the factory builds the model.
        loadRewards()
        loadLoginInfo()
    }

    override fun d() {
        super.d()
        // Every request passed to addDisposable sits in disposables, so this one call covers all
        // of them.
        disposables.d()
    }

    fun addDisposable(disposable: b) {
        disposables.b(disposable)
    }

    fun rewardStream() = rewardSubject.t()
    fun statusStream() = statusSubject.t()
    fun loginStream() = loginSubject.t()

    fun loadLoginInfo() {
        addDisposable(userRepo.downloadStatus.l {
            loginSubject.onNext(it)
        }.z())
    }

    fun loadRewards() {
        addDisposable(bookRepo.getShelfStatus(bookId).l {
            // An empty fanRanks list is still sent to rewardSubject; only the status marks the
            // page EMPTY. The status is sent before the list.
            if (it.fanRanks.isEmpty()) {
                statusSubject.onNext(PageState.EMPTY)
            } else {
                statusSubject.onNext(PageState.COMPLETE)
            }
            rewardSubject.onNext(it.fanRanks)
        }.j {
            // On error only the status changes; rewardSubject receives no new list.
            statusSubject.onNext(PageState.ERROR)
        }.z())
    }

    class RewardViewModelFactory(private val bookId: Int) : k0.b {
        @Suppress("UNCHECKED_CAST")
        override fun <T : h0> a(modelClass: Class<T>): T {
            // Only RewardViewModel or one of its supertypes is accepted; any other class fails at
            // once.
            if (!modelClass.isAssignableFrom(RewardViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            // The unchecked cast holds because of the check above; the repositories come from
            // ServiceLocator.
            return RewardViewModel(bookId, ServiceLocator.bookDetailRepository, ServiceLocator.userRepository) as T
        }
    }
}
