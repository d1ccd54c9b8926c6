/*
 * Once initialize is called, it subscribes to the DownloadService pending-download stream, pushing
 * each emitted item into a BehaviorSubject and setting userLoaded. The subscription is registered
 * with BaseViewModel through addDisposable.
 */
package app.bookshelf2

import app.api.DownloadService
import app.book.model.UserProfile as User
import app.viewmodel.BaseViewModel
import io.reactivex.subjects.BehaviorSubject

class ShelfUserViewModel(
    private val userRepository: DownloadService
) : BaseViewModel() {
    private val userSubject = BehaviorSubject.create<User>()
    private var userLoaded = false

    fun initialize() {
        loadUser()
    }

    private fun loadUser() {
        val disposable = userRepository.getDownloadPending()
            .doOnNext {
                userLoaded = true
                userSubject.onNext(it)
            }
            .subscribe()

        addDisposable(disposable)
    }
}
