/*
 * Fetches a UserProfile from the repository's getDownloadPending stream and keeps the latest one
 * for synchronous reads through user.
 */
package app.user.info

import app.api.DownloadService
import app.book.model.UserProfile as User
import app.viewmodel.BaseViewModel
import io.reactivex.subjects.BehaviorSubject

class UserInfoViewModel(
    private val repository: DownloadService
) : BaseViewModel() {

    private val subject = BehaviorSubject.create<User>()

    fun refresh() {
        fetchUser()
    }

    val user: User?
        get() = subject.value

    fun fetchUser() {
        repository.getDownloadPending().doOnNext {
            subject.onNext(it)
        }.subscribe().also { addDisposable(it) }
    }

}
